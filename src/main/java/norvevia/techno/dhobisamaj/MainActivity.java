package norvevia.techno.dhobisamaj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity {

	ImageView i1;
	TextView t1;
	Thread splashTread;
	String Id;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
     }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		StartAnimations();

	}

	private void StartAnimations() {

		splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;

					while (waited < 3500) {
						sleep(100);
						waited += 100;
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// A splash left (back) or recreated (rotation) meanwhile opens nothing; its new
					// instance has its own thread.
					if (!isFinishing() && !isDestroyed()) {
						Intent intent = new Intent(getApplicationContext(),
								FragmentMaster.class);
						intent.putExtra("frgNo", "0");
						startActivity(intent);
						finish();
					}
				}
			}
		};
		splashTread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
