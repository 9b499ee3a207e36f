package norvevia.techno.dhobisamaj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterViewFlipper;

import java.io.File;
import java.io.FileOutputStream;

import fluent.tech.MenuModel.BannerModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the host. Runs the launcher MainActivity, starts the activity its
 * splash names, lets the home screen load its banners from the stand-in service, saves a picture
 * of the window to target/start.png and prints the texts on the screen. Run by the README's start
 * command, not by the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		FragmentMaster home = open(intent);
		AdapterViewFlipper banners = view(home, R.id.viewFlipper1);
		await(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0
				&& ((BannerModel) banners.getAdapter().getItem(banners.getDisplayedChild())).getImagesrc() != null);
		View window = home.getWindow().getDecorView();
		window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
		window.layout(0, 0, window.getWidth(), window.getHeight());
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + png.getAbsolutePath());
		System.out.println("Texts on the screen:");
		System.out.println(texts(home));
	}
}
