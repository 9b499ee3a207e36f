/*
 * Shows a category's video page from the web service inside an embedded WebView. It takes the
 * category number from the fragment arguments as a query parameter, and it is 0 when no arguments
 * are given. A progress dialog covers each page load, and load errors appear as short toasts.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

public class LoadVideo extends Fragment {

	
	Button  close,home;
	WebView Wvpage;
	int pBarMax;
	/**
	 * Stays 0 unless the arguments carry "cat_id"; Bundle.getInt also returns 0 when the key is
	 * missing.
	 */
	int cat_id=0;
	String webUrl;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.loadvideo, container, false);

		getActivity().getActionBar().setTitle("Video Gallery");
		Wvpage = (WebView) view.findViewById(R.id.webView1);
		close = (Button) view.findViewById(R.id.Close);
		home=(Button)view.findViewById(R.id.btnhome);
		
	
		Bundle bundle = this.getArguments();
		if(bundle != null)
		{
		cat_id = bundle.getInt("cat_id");
		}
		Log.e("Found catId","cat_id"+cat_id );
		
		// Shown at once because onPageStarted only fires after loading has begun; cancelable so
		// the user can dismiss a slow load.
		final ProgressDialog progDailog = ProgressDialog.show(getActivity(),
				"DHOBHI SAMAJ", "Please Wait Loading ...", true);
		progDailog.setCancelable(true);

		String webAddress = "http://10.0.2.2/dhobisamajnew/webservice/videoapp.php?cat_id="+cat_id;
		pBarMax = 10;

		WebSettings sett = Wvpage.getSettings();
		// Lets the loaded page run scripts and plugin content, on top of the built-in zoom
		// controls set below.
		sett.setJavaScriptEnabled(true);
		sett.setPluginState(WebSettings.PluginState.ON);

		sett.setDisplayZoomControls(true);
		sett.setBuiltInZoomControls(true);
		// Installing a WebViewClient keeps followed links inside this WebView; onPageStarted
		// re-shows the same dialog for every navigation.
		Wvpage.setWebViewClient(new WebViewClient() {

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT)
						.show();
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progDailog.show();
			}

			public void onPageFinished(WebView view, String url) {
				// Page loading finished
				progDailog.dismiss();
				// Holds the address actually displayed, which can differ from webAddress after
				// redirects.
				webUrl = Wvpage.getUrl();
			}
		});
		Wvpage.loadUrl(webAddress);
		
		return view;
		
		
	}
}
