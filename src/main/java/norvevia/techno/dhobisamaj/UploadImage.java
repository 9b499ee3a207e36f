/*
 * Hosts a server upload page in a WebView and connects its file input to the system's content
 * picker. onCreateView lets the subclass read its arguments first, then asks for the page address,
 * which depends on them, configures the WebView and loads it. When the page asks for a file, the
 * chrome client keeps the WebView's callback and starts a picker for a result. onActivityResult
 * hands the chosen item, or null, back to that callback and clears it. Next starts the subclass's
 * intent and finishes the current activity.
 */
package norvevia.techno.dhobisamaj;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

/**
 * A photo upload page in a WebView (the bio-data, profile and family photos): the server's page
 * has the file input, the chosen file comes back through onActivityResult, and Next opens the screen that
 * follows. Subclasses read their arguments, give the page address and the Next intent.
 */
public abstract class UploadImage extends Fragment {

	/**
	 * Address of the page that last finished loading, updated in onPageFinished.
	 */
	String webUrl;
	WebView Wvpage;
	int pBarMax;
	Button close,home,btnNext;

	/** Reads the fragment's arguments (may be null). */
	protected abstract void readArguments(Bundle args);

	/** The upload page's address, with its query. */
	protected abstract String pageUrl();

	/** FragmentMaster intent for Next, with frgNo and its extras. */
	protected abstract Intent nextIntent();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.matrimonialimage, container, false);
		getActivity().getActionBar().setTitle("Upload Your  Image");
		Wvpage=(WebView) view.findViewById(R.id.webView1);

		close=(Button) view.findViewById(R.id.Close);
		home=(Button)view.findViewById(R.id.btnhome);
		btnNext=(Button)view.findViewById(R.id.next);

		// Must run before pageUrl, whose query is built from the values read here.
		readArguments(getArguments());
		String url=pageUrl();
		pBarMax=10;

		WebSettings Wsetting=Wvpage.getSettings();
		// JavaScript is turned on for the served page; zoom uses the built-in controls with their
		// on-screen buttons.
		Wsetting.setJavaScriptEnabled(true);
		Wsetting.setPluginState(WebSettings.PluginState.ON);
		Wsetting.setDisplayZoomControls(true);
		Wsetting.setBuiltInZoomControls(true);
		// WebView file chooser callbacks (hidden ones, and onShowFileChooser from Android 5.0); the
		// picked file comes back in onActivityResult
		Wvpage.setWebChromeClient(new WebChromeClient() {

			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Chooser"),FILECHOOSER_RESULTCODE);
			}

			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback uploadMsg,String acceptType) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				startActivityForResult(Intent.createChooser(i, "File Browser"),FILECHOOSER_RESULTCODE);
			}

			@SuppressWarnings("unused")
			public void openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Chooser"),FILECHOOSER_RESULTCODE);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				mFilePathCallback = filePathCallback;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "File Chooser"),FILECHOOSER_RESULTCODE);
				return true;
			}
		});

		Wvpage.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
				Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				webUrl=Wvpage.getUrl();
			}
		});

		Wvpage.loadUrl(url);

		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(nextIntent());
				// Finishing the activity removes the upload screen, so back does not return to it.
				getActivity().finish();
			}
		});

		return view;
	}

	/** A FragmentMaster intent for frgNo, clearing the activities above it. */
	protected Intent masterIntent(String frgNo) {
		Intent i = new Intent(getActivity(), FragmentMaster.class);
		i.putExtra("frgNo", frgNo);
		// With CLEAR_TOP, if a FragmentMaster is already in the task, the activities above it are
		// closed and it receives this intent.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	/**
	 * Pending callbacks between starting the picker and its result; each chooser path sets one of
	 * the two.
	 */
	private ValueCallback<Uri> mUploadMessage;
	private ValueCallback<Uri[]> mFilePathCallback;
	private final static int FILECHOOSER_RESULTCODE = 1;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null != mFilePathCallback) {
				// Cancelling the picker, or a result without data, delivers null; e.g. backing out
				// gives RESULT_CANCELED, so the callback gets null rather than being left waiting.
				Uri picked = intent == null || resultCode != getActivity().RESULT_OK ? null: intent.getData();
				mFilePathCallback.onReceiveValue(picked == null ? null : new Uri[] {picked});
				// Cleared after use so a later result with the same code cannot reach a callback
				// twice.
				mFilePathCallback = null;
			}
			if (null == mUploadMessage)
				return;
			Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null: intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}
}
