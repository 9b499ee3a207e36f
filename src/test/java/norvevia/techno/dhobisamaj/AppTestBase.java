package norvevia.techno.dhobisamaj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import norvevia.database.mysql.JsonHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.StubServer;

/**
 * Starts the stand-in service for each test and points the app at it through Java's proxy
 * setting, then drives FragmentMaster the way the app starts it: an intent with "frgNo" and its
 * extras, with or without a signed-in member in the "SamajSession" preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.Tracked.class)
public abstract class AppTestBase {
	protected StubServer stub;

	@Before
	public void startStub() {
		stub = StubServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stub.port()));
	}

	/**
	 * Lets every background task and looper message finish before the stub stops, so no late
	 * onPostExecute reaches the next test. Login keeps the ids of 111 and 116 in statics (left as
	 * they are): they are cleared so that no later test signs in onto them.
	 */
	@After
	public void stopStub() {
		settle();
		stub.stop();
		Login.Id = 0;
		Login.MID = 0;
	}

	/**
	 * Waits until every AsyncTask started so far has run its onPostExecute and the main looper has
	 * nothing due. (The pool's counts can't tell: a task handed to an idle worker that has not
	 * woken yet is neither queued nor active.)
	 */
	protected static void settle() {
		await(() -> Tracked.started.stream().allMatch(task -> task.getStatus() == AsyncTask.Status.FINISHED)
				&& shadowOf(Looper.getMainLooper()).isIdle());
		Tracked.started.clear();
	}

	/** Robolectric's AsyncTask shadow that also keeps each task the app starts, for settle(). */
	@Implements(AsyncTask.class)
	public static class Tracked<P, G, R> extends ShadowPausedAsyncTask<P, G, R> {
		static final Set<AsyncTask<?, ?, ?>> started = ConcurrentHashMap.newKeySet();
		@RealObject
		private AsyncTask<P, G, R> task;

		@Implementation
		@SuppressWarnings("unchecked")
		@Override
		protected AsyncTask<P, G, R> executeOnExecutor(Executor executor, P... params) {
			started.add(task);
			return super.executeOnExecutor(executor, params);
		}
	}

	protected static SharedPreferences session() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
	}

	/** Signs in as Login does: the login record's values go into "SamajSession". */
	protected void signIn(String username, String password) throws Exception {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("username", username));
		pairs.add(new BasicNameValuePair("password", password));
		JSONObject record = new JsonHelper().MakeJsonCall("selectlogin.php", JsonHelper.POST, pairs)
				.getJSONArray("record").getJSONObject(0);
		SharedPreferences.Editor editor = session().edit();
		for (Iterator<String> keys = record.keys(); keys.hasNext();) {
			String key = keys.next();
			editor.putString(key, record.getString(key));
		}
		editor.commit();
	}

	/** Starts FragmentMaster with "frgNo" and the given extras (key, value pairs). */
	protected static FragmentMaster open(String frgNo, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentMaster.class);
		intent.putExtra("frgNo", frgNo);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return open(intent);
	}

	protected static FragmentMaster open(Intent intent) {
		FragmentMaster activity = Robolectric.buildActivity(FragmentMaster.class, intent).setup().get();
		idle();
		return activity;
	}

	/** The next screen the activity started, opened as FragmentMaster. */
	protected static FragmentMaster next(android.app.Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no screen was started");
		}
		return open(intent);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background tasks finish meanwhile). */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the screen shows the text. */
	protected static void awaitText(android.app.Activity activity, String text) {
		try {
			await(() -> texts(activity).contains(text));
		} catch (AssertionError e) {
			throw new AssertionError("no \"" + text + "\" in " + texts(activity));
		}
	}

	/** All text shown in the activity's window, in view order. */
	protected static String texts(android.app.Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	protected static <T extends View> T view(android.app.Activity activity, int id) {
		T found = activity.findViewById(id);
		if (found == null) {
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
		}
		return found;
	}

	/** The fragment FragmentMaster shows now. */
	protected static android.support.v4.app.Fragment shown(FragmentMaster activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentmastermenuid);
	}

	/** Taps a home tile as a user does: the tile's own click. */
	protected static void tile(FragmentMaster home, int pos) {
		android.widget.GridView grid = view(home, R.id.gridViewdash);
		grid.getAdapter().getView(pos, null, grid).performClick();
		idle();
	}

	/** Posts a photo to an upload page as its form does (multipart, field "image"); the answer. */
	protected static String postPhoto(String page) throws java.io.IOException {
		String boundary = "----photo" + System.nanoTime();
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(page).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try (java.io.OutputStream out = c.getOutputStream()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"me.png\"\r\n"
					+ "Content-Type: image/png\r\n\r\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
			out.write(java.nio.file.Files.readAllBytes(java.nio.file.Path.of("stubs/images/member1.png")));
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
		try (java.io.InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	/** Taps row position of a list or grid, laying it out first so its rows exist. */
	protected static void tapRow(AdapterView<?> list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		idle();
	}

	/** Holds the tasks the app puts on AsyncTask's serial executor until the latch is counted down. */
	protected static CountDownLatch holdSerialTasks() {
		CountDownLatch held = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				held.await();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		});
		return held;
	}

	/**
	 * Sends the form, cancels the wait and opens Message from the drawer before the service answers
	 * (the stub answers under its own lock).
	 */
	protected void leaveBeforeTheAnswer(FragmentMaster form) {
		synchronized (stub) {
			view(form, R.id.btnsend).performClick();
			ShadowDialog.getLatestDialog().cancel();
			tapRow((ListView) ((DrawerLayout) view(form, R.id.drawerlayoutid)).getChildAt(1), 1);
		}
		settle();
		assertTrue(shown(form) instanceof Message);
	}

	/** The upload page's file input opens a picker of images, and the picked photo goes back to the page. */
	protected static void assertFileInputPicksAnImage(FragmentMaster upload) {
		WebView page = view(upload, R.id.webView1);
		Uri[][] picked = new Uri[1][];
		assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> picked[0] = uris, null));
		Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
		assertArrayEquals(new Uri[] {photo}, picked[0]);
	}
}
