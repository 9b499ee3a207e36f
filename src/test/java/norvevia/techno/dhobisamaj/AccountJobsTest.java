/*
 * Drives the account screens end to end under Robolectric against the stub server that AppTestBase
 * starts. Each test opens MainActivity or FragmentMaster with an "frgNo" intent, types into views,
 * clicks and taps drawer rows. It then polls with await or settle until background tasks and the
 * main looper have delivered their results. Outcomes are checked in four places: the next started
 * intent (opened with next), toasts, the "SamajSession" preferences and the stub's tables. Tests
 * that need a member write the session with signIn before opening a screen, since the drawer and
 * header are built from the session when the activity is created.
 */
package norvevia.techno.dhobisamaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import fluent.tech.MenuModel.BannerModel;
import fluent.tech.MenuModel.CityModel;
import fluent.tech.MenuModel.MenuModel;
import fluent.tech.MenuModel.ProductModel;
import fluent.tech.MenuModel.StateModel;

import norvevia.database.mysql.JsonHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs J1 to J9 (start, drawer, home, sign in, register, forgot password, sign out, own profile,
 * edit profile), each started as the user starts it, against the stand-in service.
 */
public class AccountJobsTest extends AppTestBase {

	/**
	 * Guest drawer titles in adapter order; the drawer test maps positions 0 to 4 of this list
	 * onto its screens array.
	 */
	private static final List<String> GUEST_ROWS = List.of("Dashboard", "Message", "Photo Gallery", "Video", "Login");

	// J1: the splash hands over to FragmentMaster's home screen.
	@Test
	public void splashOpensTheHomeScreen() {
		// setup() runs the activity through create, start and resume, so its splash thread is
		// already running here.
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The start comes from the splash thread rather than the looper, so this polls until an
		// intent has been queued.
		await(started(splash));
		// peek leaves the intent queued, so next() below can still consume and open it.
		Intent intent = shadowOf(splash).peekNextStartedActivity();
		assertEquals(FragmentMaster.class.getName(), intent.getComponent().getClassName());
		assertEquals("0", intent.getStringExtra("frgNo"));
		assertTrue(shown(next(splash)) instanceof HomePage);
	}

	// J1: a splash recreated (rotation) opens the home screen once; a splash left with back opens none.
	@Test
	public void recreatedSplashOpensTheHomeScreenOnceAndALeftOneNone() throws Exception {
		// Captures the first instance's splash thread before recreate() replaces the activity,
		// which gets its own thread.
		ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
		Thread first = rotated.get().splashTread;
		rotated.recreate();
		ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// Joining all three threads guarantees every start they could make has happened before the
		// queue is read.
		for (Thread splash : new Thread[] {first, rotated.get().splashTread, left.get().splashTread}) {
			splash.join();
		}
		// Consumes exactly one queued intent: the home screen.
		assertEquals("0", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("frgNo"));
		// A second read finding nothing shows the three threads together opened the home screen
		// only once.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	// J2: guest rows, signed-in rows, a row opens its screen; the call item dials the number.
	@Test
	public void drawerRowsOpenTheirScreensAndTheCallItemDials() throws Exception {
		// No session has been written in this test, so the drawer has the guest rows.
		FragmentMaster guest = open("0");
		assertEquals(GUEST_ROWS, rows(guest));
		Class<?>[] screens = {HomePage.class, Message.class, Legal.class, VideoCategory.class, Login.class};
		// Row 0 comes last so that every tap changes the shown fragment; tapping Dashboard first
		// would leave HomePage where it already was and prove nothing.
		for (int row : new int[] {1, 2, 3, 4, 0}) {
			// Lets the previous screen's tasks deliver their results before the tap, so none lands
			// on the new screen.
			settle();
			tapRow(drawer(guest), row);
			assertEquals(screens[row], shown(guest).getClass());
		}

		// The session must exist before the activity is created, so a fresh FragmentMaster is
		// opened afterwards.
		signIn("ramesh", "ramesh123");
		FragmentMaster member = open("0");
		// Signed in, Login gives way to Profile and Logout, so row 4 now opens the profile.
		assertEquals(List.of("Dashboard", "Message", "Photo Gallery", "Video", "Profile", "Logout"), rows(member));
		settle();
		tapRow(drawer(member), 4);
		assertTrue(shown(member) instanceof MyAccountView);

		// The options-menu call item; the dial intent is consumed and checked against the
		// phone_number string resource.
		shadowOf(member).clickMenuItem(R.id.callmenu);
		Intent dial = shadowOf(member).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + member.getString(R.string.phone_number), dial.getDataString());
	}

	// J3: banners, the news notification (only when the last news status is not "0"), the 12
	// tiles, and the guest's header link to sign in.
	@Test
	public void homeShowsBannersAndNewsAndItsTilesOpenTheirScreens() {
		// Robolectric's shadow of this manager counts every notification the app posts.
		NotificationManager notes = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The last news row decides the notification. Edits to this map change what the stub
		// serves to screens opened later.
		Map<String, String> lastNews = stub.table("news").get(stub.table("news").size() - 1);
		lastNews.put("status", "0");
		FragmentMaster quiet = open("0");
		HomePage quietPage = (HomePage) shown(quiet);
		// Waits for the news to be bound first, so a count of 0 means "not posted" rather than
		// "not loaded yet".
		await(() -> quietPage.newsEventAdapter != null);
		assertEquals(0, shadowOf(notes).size());
		// For a guest, textView1 in the header holds the sign-in link.
		TextView header = view(quiet, R.id.textView1);
		assertEquals("Already a Member ? Login Me", header.getText().toString());
		settle();
		header.performClick();
		assertTrue(shown(next(quiet)) instanceof Login);

		lastNews.put("status", "1");
		FragmentMaster home = open("0");
		AdapterViewFlipper banners = view(home, R.id.viewFlipper1);
		// Waits for all three banners to be bound, using the image source of the last one (index
		// 2).
		await(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3
				&& ((BannerModel) banners.getAdapter().getItem(2)).getImagesrc() != null);
		await(() -> shadowOf(notes).size() == 1);
		// The news notification is posted under id 1; its content intent reopens FragmentMaster on
		// screen 115.
		Notification note = shadowOf(notes).getNotification(1);
		Intent news = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals("115", news.getStringExtra("frgNo"));
		// Title and date are joined with "|" so a single assertion compares both and shows both on
		// failure.
		assertEquals(lastNews.get("title") + "|" + lastNews.get("newsdate"),
				shadowOf(note).getContentTitle() + "|" + shadowOf(note).getContentText());

		GridView tiles = view(home, R.id.gridViewdash);
		// Screens listed in tile order; a tile replaces the fragment inside the same activity, so
		// shown(home) is checked rather than a started intent.
		Class<?>[] screens = {Message.class, DonorCategory.class, Directory.class, Legal.class, VideoCategory.class,
				NewsEvent.class, MatrimonialOption.class, VillageCategory.class, Business.class, DonorNewCategory.class,
				Service.class, Chairmain.class};
		assertEquals(screens.length, tiles.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			settle();
			// Each tile is a fresh view from the adapter, clicked through its own listener as a
			// finger would, not through the grid's item click.
			tiles.getAdapter().getView(i, null, tiles).performClick();
			idle();
			assertEquals(screens[i], shown(home).getClass());
		}
	}

	// J3: the home screen left by a drawer row before its news arrive (their load held back behind
	// another task until then) and maybe its banners.
	@Test
	public void homeLeftBeforeItsBannersAndNewsArrive() {
		// Parks a blocking task on AsyncTask's serial executor, so the home screen's loads queue
		// behind it.
		CountDownLatch left = holdSerialTasks();
		FragmentMaster home = open("0");
		// The user leaves for Message while the home loads are still held.
		tapRow(drawer(home), 1);
		left.countDown();
		// Releases the held loads and lets their results arrive after the home screen has already
		// been replaced.
		settle();
		// The late results must neither bring the home screen back nor break the Message screen.
		assertTrue(shown(home) instanceof Message);
	}

	// J4, and issue 4's check: a seeded member signs in through the Login screen.
	@Test
	public void memberSignsInThroughTheLoginScreen() {
		FragmentMaster home = open("0");
		settle();
		// Row 4 is Login in the guest drawer.
		tapRow(drawer(home), 4);
		submitLogin(home, "ramesh", "ramesh123");
		// The activity is started only after the stub has answered, so the test polls for it.
		await(started(home));
		// Matches the app's toast exactly, trailing space included.
		assertEquals("Login Success ", ShadowToast.getTextOfLatestToast());
		assertEquals("0", shadowOf(home).peekNextStartedActivity().getStringExtra("frgNo"));
		// Session values are copied from the stub's login record for "ramesh".
		assertEquals("1", session().getString("uid", null));
		assertEquals("Ramesh", session().getString("name", null));
		assertEquals("ramesh@example.com", session().getString("email", null));
		// The password must never appear in any log message.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("ramesh123")));

		FragmentMaster back = next(home);
		// The next screen reads the new session, so its header shows the name and its drawer has
		// six rows.
		assertEquals("Ramesh", ((TextView) view(back, R.id.textView1)).getText().toString());
		assertEquals(6, rows(back).size());
	}

	// J4: the screen's own checks, and a wrong pair gets the app's error toast.
	@Test
	public void signInRefusesAnEmptyUseridAShortPasswordAndAWrongPair() {
		// With no session, screen "4" opens Login; with a session, the profile test shows it opens
		// MyAccountView.
		FragmentMaster login = open("4");
		submitLogin(login, "", "ramesh123");
		// An empty user id is caught on the device: the error sits on editname and nothing is
		// sent.
		assertEquals("Please Enter  Userid", error(login, R.id.editname));
		submitLogin(login, "ramesh", "abc");
		// "abc" is refused as too short; the error sits on editcontact, which this screen uses for
		// the password.
		assertEquals("Please Enter Password", error(login, R.id.editcontact));

		// Long enough to pass the screen's own checks, so the request reaches the stub, which
		// finds no matching pair.
		submitLogin(login, "ramesh", "ramesh12");
		String wrong = "User Login detail not found. Username and Password may Wrong..Please Try Again";
		await(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(session().contains("uid"));
		assertNull(shadowOf(login).peekNextStartedActivity());
	}

	// J4: started by a directory row (111 with DId) or a bio-data (116 with Id), it goes on to it.
	@Test
	public void signInFromAMemberOrABioDataGoesOnToIt() {
		// Login opened from a directory row carries the row's key as "DId"; after sign-in it goes
		// on to screen 101 and passes the key as "Id".
		FragmentMaster login = open("111", "DId", "3");
		submitLogin(login, "ramesh", "ramesh123");
		await(started(login));
		Intent detail = shadowOf(login).peekNextStartedActivity();
		assertEquals("101", detail.getStringExtra("frgNo"));
		assertEquals("3", detail.getStringExtra("Id"));
		awaitText(next(login), "Priya");

		// Clearing the session makes the second half sign in from a guest state.
		session().edit().clear().commit();
		// Opened from a bio-data (116 with Id), sign-in goes on to screen 53 with the same Id.
		FragmentMaster bioLogin = open("116", "Id", "202");
		submitLogin(bioLogin, "suresh", "suresh123");
		await(started(bioLogin));
		Intent bio = shadowOf(bioLogin).peekNextStartedActivity();
		assertEquals("53", bio.getStringExtra("frgNo"));
		assertEquals("202", bio.getStringExtra("Id"));
		assertEquals("2", session().getString("uid", null));
		awaitText(next(bioLogin), "Pooja");
	}

	// J5: the country, state and city chain, a new account, its photo upload page, then sign in.
	@Test
	public void newMemberRegistersUploadsAPhotoAndSignsIn() throws Exception {
		FragmentMaster login = open("4");
		view(login, R.id.btncreate).performClick();
		FragmentMaster form = next(login);
		assertTrue(shown(form) instanceof Registration);
		Spinner country = view(form, R.id.editcountry);
		Spinner state = view(form, R.id.editstate);
		Spinner city = view(form, R.id.editcity);
		// The first country and state are selected by default, so the city list loads for the
		// first state.
		await(() -> names(city).equals(List.of("Ahmedabad", "Surat", "Vadodara")));
		assertEquals(List.of("India", "Nepal"), names(country));
		assertEquals(List.of("Gujarat", "Rajasthan", "Maharashtra"), names(state));
		// Changing the state reloads the city list for that state.
		state.setSelection(1);
		await(() -> names(city).equals(List.of("Jaipur", "Udaipur")));
		city.setSelection(1);
		((Spinner) view(form, R.id.editgender)).setSelection(1);
		Registration registration = (Registration) shown(form);
		// cityid and gendername are set by the spinners' listeners, which run on the looper, so
		// the test waits for them.
		await(() -> "3402".equals(registration.cityid) && "Female".equals(registration.gendername));

		type(form, R.id.editname, "Nilesh");
		type(form, R.id.editsurname, "Vora");
		type(form, R.id.editusername, "4455");
		// "nv1" fails the form's password length check, so nothing is sent.
		type(form, R.id.editpassword, "nv1");
		type(form, R.id.editemail, "nilesh@example.com");
		type(form, R.id.editcontact, "9876500013");
		type(form, R.id.editprofession, "Engineer");
		click(form, R.id.btnsend);
		assertEquals("Please Enter Proper Password ", error(form, R.id.editpassword));
		type(form, R.id.editpassword, "nv1234");
		click(form, R.id.btnsend);
		// Only after the stub has stored the account does the form start the upload page.
		await(started(form));
		assertEquals("Account has been Created", ShadowToast.getTextOfLatestToast());
		Intent photoIntent = shadowOf(form).peekNextStartedActivity();
		assertEquals("19", photoIntent.getStringExtra("frgNo"));
		assertEquals("4455", photoIntent.getStringExtra("username"));
		// Reads back the row the stub inserted, by user id, to see what the form sent.
		Map<String, String> member = member("4455");
		assertEquals("Nilesh", member.get("name"));
		assertEquals("100", member.get("countryid"));
		assertEquals("739", member.get("stateid"));
		assertEquals("3402", member.get("cityid"));
		assertEquals("Female", member.get("gender"));

		FragmentMaster photo = next(form);
		assertTrue(shown(photo) instanceof LoadImage);
		// The upload page is the URL the WebView last loaded, built from JsonHelper.fullUrl and
		// the new user id.
		String page = shadowOf((WebView) view(photo, R.id.webView1)).getLastLoadedUrl();
		assertEquals(JsonHelper.fullUrl + "insertimage.php?username=4455", page);
		// Posts the page's form as a browser would, multipart with an "image" field; the stub
		// names the stored file after the member's uid.
		assertTrue(postPhoto(page).contains("has been uploaded"));
		assertEquals("member_" + member.get("uid") + ".png", member.get("img"));

		// The upload page's next button leads to a sign-in screen.
		click(photo, R.id.next);
		FragmentMaster signIn = next(photo);
		submitLogin(signIn, "4455", "nv1234");
		await(started(signIn));
		// The session takes uid and img from the new member's stored row.
		assertEquals(member.get("uid"), session().getString("uid", null));
		assertEquals(member.get("img"), session().getString("img", null));
	}

	// J5: the form's own checks, and a taken user id gets the app's "already registered" message.
	@Test
	public void registrationChecksItsFieldsAndRefusesATakenUserid() {
		FragmentMaster form = open("16");
		// Fields are checked one at a time, in form order; each click reports only the first empty
		// one.
		click(form, R.id.btnsend);
		assertEquals("Please Enter  Fullname", error(form, R.id.editname));
		type(form, R.id.editname, "Ramesh");
		click(form, R.id.btnsend);
		assertEquals("Please Enter Surname", error(form, R.id.editsurname));
		type(form, R.id.editsurname, "Patel");
		click(form, R.id.btnsend);
		assertEquals("Please Enter Userid", error(form, R.id.editusername));
		type(form, R.id.editusername, "ramesh");
		// A password that passes the length check, so the stub is asked and rejects the taken user
		// id.
		type(form, R.id.editpassword, "other99");
		click(form, R.id.btnsend);
		String taken = "Opps! This Userid Already Registered ? Please Enter Different Userid ! ";
		await(() -> taken.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(form).peekNextStartedActivity());
		// The member count is unchanged, so no row was added for the taken user id.
		assertEquals(12, stub.table("members").size());
	}

	// J5: the user cancels the wait and leaves the form before the service answers; nothing opens.
	@Test
	public void registrationLeftBeforeTheAnswerOpensNothing() {
		FragmentMaster form = open("16");
		type(form, R.id.editname, "Nilesh");
		type(form, R.id.editsurname, "Vora");
		type(form, R.id.editusername, "4455");
		type(form, R.id.editpassword, "nv1234");
		// Lets the form's own loads finish so that only the submit is in flight when the user
		// leaves.
		settle();
		// Holds the stub's lock while clicking, cancelling the wait dialog and tapping Message, so
		// the answer can only arrive after the user has left.
		leaveBeforeTheAnswer(form);
		assertNull(shadowOf(form).peekNextStartedActivity());
		// The stub still stored the account; only the app's follow-up (opening the next screen) is
		// skipped.
		assertEquals("Nilesh", member("4455").get("name"));
	}

	// J6: the address checks, then the service looks the member up and records the reminder.
	@Test
	public void forgotPasswordChecksTheAddressAndTheReminderIsRecorded() {
		FragmentMaster login = open("4");
		// On the Login screen, textView1 is the forgot-password link.
		view(login, R.id.textView1).performClick();
		FragmentMaster forgot = next(login);
		assertTrue(shown(forgot) instanceof ForgotPassword);
		click(forgot, R.id.btnsend);
		assertEquals("Please Enter The Email", error(forgot, R.id.editname));
		// "priya@ex" has no proper domain, so the address check refuses it before any request.
		type(forgot, R.id.editname, "priya@ex");
		click(forgot, R.id.btnsend);
		assertEquals("Please Enter Valid Email", error(forgot, R.id.editname));
		// No mail row shows that nothing reached the stub for the refused addresses.
		assertTrue(stub.table("mails").isEmpty());

		type(forgot, R.id.editname, "priya@example.com");
		click(forgot, R.id.btnsend);
		await(started(forgot));
		assertEquals("Successfully Send.Please Check Your Email for Password", ShadowToast.getTextOfLatestToast());
		assertEquals("0", shadowOf(forgot).peekNextStartedActivity().getStringExtra("frgNo"));
		assertEquals(1, stub.table("mails").size());
		Map<String, String> mail = stub.table("mails").get(0);
		assertEquals("priya@example.com", mail.get("to"));
		// The stub records the reminder mail, and its body holds the member's stored password.
		assertTrue(mail.get("body"), mail.get("body").contains("priya123"));
	}

	// J6: an address the service does not know gets the app's "not sent" message, and the form stays;
	// a reminder answered after the user cancelled the wait and left opens nothing.
	@Test
	public void forgotPasswordForAnUnknownAddressOrLeftBeforeTheAnswerClaimsNothing() {
		FragmentMaster forgot = open("17");
		// Well formed, so it is sent; the stub knows no member with this address.
		type(forgot, R.id.editname, "nobody@example.com");
		click(forgot, R.id.btnsend);
		String notSent = "Not Send.Please Check Your Email and Try Again";
		await(() -> notSent.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(forgot).peekNextStartedActivity());
		assertTrue(stub.table("mails").isEmpty());

		type(forgot, R.id.editname, "priya@example.com");
		// Priya's address is known, so the stub records a mail even though the user has already
		// left.
		leaveBeforeTheAnswer(forgot);
		assertNull(shadowOf(forgot).peekNextStartedActivity());
		assertEquals(1, stub.table("mails").size());
	}

	// J7: the Logout row clears the session and the next screen has the guest's drawer.
	@Test
	public void signOutClearsTheSessionAndTheDrawerIsTheGuests() throws Exception {
		signIn("suresh", "suresh123");
		FragmentMaster home = open("0");
		settle();
		// Row 5 is Logout in the signed-in drawer.
		tapRow(drawer(home), 5);
		await(started(home));
		// Both keys are gone, so the next screen builds the guest drawer and header link.
		assertFalse(session().contains("uid"));
		assertFalse(session().contains("name"));
		FragmentMaster after = next(home);
		assertEquals(GUEST_ROWS, rows(after));
		assertEquals("Already a Member ? Login Me", ((TextView) view(after, R.id.textView1)).getText().toString());
	}

	// J8: the signed-in header link opens the profile, which shows the stored record.
	@Test
	public void profileShowsTheStoredRecord() throws Exception {
		signIn("priya", "priya123");
		FragmentMaster home = open("0");
		TextView header = view(home, R.id.textView1);
		assertEquals("Priya", header.getText().toString());
		settle();
		header.performClick();
		FragmentMaster profile = next(home);
		assertTrue(shown(profile) instanceof MyAccountView);
		// The profile loads asynchronously, so each value is awaited in turn.
		for (String shown : List.of("Priya  Desai", "priya@example.com", "21/01/1985", "Doctor", "9876500003",
				"44 Park Street", "Bharuch", "India", "Gujarat", "Vadodara")) {
			awaitText(profile, shown);
		}
	}

	// J9: the profile's edit button, an edit saved with updateprofile, and the profile shows it.
	@Test
	public void editedProfileIsSavedAndShown() throws Exception {
		signIn("priya", "priya123");
		// With a session, screen "4" opens the profile (MyAccountView).
		FragmentMaster profile = open("4");
		awaitText(profile, "Priya  Desai");
		settle();
		// On the profile, txt32 is the edit button; on the edit form it is the save button.
		click(profile, R.id.txt32);
		FragmentMaster edit = next(profile);
		assertTrue(shown(edit) instanceof MyAccount);
		awaitText(edit, "priya@example.com"); // the form's row is bound once the profile has loaded
		Spinner city = view(edit, R.id.txt25);
		await(() -> names(city).contains("Vadodara"));
		// Lets the spinner's listener pick the stored city before its selection is read.
		settle();
		assertEquals("Vadodara", names(city).get(city.getSelectedItemPosition()));
		assertEquals("priya@example.com", ((EditText) view(edit, R.id.txt3)).getText().toString());
		type(edit, R.id.txt9, "Surgeon");
		type(edit, R.id.txt13, "7 Lake Road");
		// Surat is chosen by its position in the loaded list, whatever order the stub serves.
		city.setSelection(names(city).indexOf("Surat"));
		settle(); // the spinner's listener runs after its layout pass
		click(edit, R.id.txt32);
		await(started(edit));
		assertEquals("Your Profile has been Updated", ShadowToast.getTextOfLatestToast());
		Map<String, String> priya = member("priya");
		assertEquals("Surgeon", priya.get("profession"));
		assertEquals("7 Lake Road", priya.get("address"));
		// Surat's id must be stored, and the password must remain as it was.
		assertEquals("3399", priya.get("cityid"));
		assertEquals("priya123", priya.get("password"));

		// After saving, the edit form starts the profile again, which reloads and shows the new
		// values.
		FragmentMaster shown = next(edit);
		awaitText(shown, "Surgeon");
		awaitText(shown, "7 Lake Road");
		awaitText(shown, "Surat");
	}

	// J9: a user id that another member has is refused: the app says so and stays on the form.
	@Test
	public void profileEditWithATakenUseridIsRefused() throws Exception {
		signIn("priya", "priya123");
		// Screen "55" opens the edit form directly for the signed-in member.
		FragmentMaster edit = open("55");
		awaitText(edit, "priya@example.com");
		settle();
		// txt27 holds the user id; "ramesh" belongs to another member.
		type(edit, R.id.txt27, "ramesh");
		click(edit, R.id.txt32);
		await(() -> "Profile Not Updated ! Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(edit).peekNextStartedActivity());
		// Priya's row remains under uid 3 after the refusal.
		assertEquals("3", member("priya").get("uid"));
	}

	// J9: the photo on the edit screen opens this member's upload page (58), which saves a photo.
	@Test
	public void profilePhotoOpensThisMembersUploadPage() throws Exception {
		signIn("anita", "anita123");
		FragmentMaster edit = open("55");
		awaitText(edit, "anita@example.com");
		settle();
		click(edit, R.id.imageView1);
		// The photo opens screen 58; the extra named contactno carries the value 4.
		Intent upload = shadowOf(edit).peekNextStartedActivity();
		assertEquals("58", upload.getStringExtra("frgNo"));
		assertEquals("4", upload.getStringExtra("contactno"));
		FragmentMaster page = next(edit);
		assertTrue(shown(page) instanceof EditImage);
		String url = shadowOf((WebView) view(page, R.id.webView1)).getLastLoadedUrl();
		assertEquals(JsonHelper.fullUrl + "editimage.php?contactno=4", url);
		assertTrue(postPhoto(url).contains("has been uploaded"));
		// The stub stores the upload for anita as member_4.png.
		assertEquals("member_4.png", member("anita").get("img"));
		// Checks the page's file input, which opens an image picker, and that the picked Uri is
		// passed back to the page.
		assertFileInputPicksAnImage(page);
	}

	// ---------------------------------------------------------------- helpers

	private static BooleanSupplier started(android.app.Activity activity) {
		// Uses peek so the intent stays queued for next().
		return () -> shadowOf(activity).peekNextStartedActivity() != null;
	}

	private static ListView drawer(FragmentMaster activity) {
		// The drawer list is the DrawerLayout's second child.
		return (ListView) ((DrawerLayout) view(activity, R.id.drawerlayoutid)).getChildAt(1);
	}

	/**
	 * Titles come from the adapter's items, not from drawn rows, so no layout pass is needed.
	 */
	private static List<String> rows(FragmentMaster activity) {
		List<String> out = new ArrayList<String>();
		ListView list = drawer(activity);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(((MenuModel) list.getAdapter().getItem(i)).gettitle());
		}
		return out;
	}

	private static List<String> names(Spinner spinner) {
		List<String> out = new ArrayList<String>();
		// The adapter is re-checked on each pass, so an empty list is returned until one is set;
		// await can poll on that.
		for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
			Object item = spinner.getAdapter().getItem(i);
			// The item's type picks the name getter; anything that is not a country or a state is
			// cast to a city.
			out.add(item instanceof ProductModel ? ((ProductModel) item).getCountryName()
					: item instanceof StateModel ? ((StateModel) item).getStateName() : ((CityModel) item).getCityName());
		}
		return out;
	}

	private static void type(FragmentMaster activity, int id, String text) {
		((EditText) view(activity, id)).setText(text);
	}

	/**
	 * Idles the looper so work posted by the click runs before the caller checks anything.
	 */
	private static void click(FragmentMaster activity, int id) {
		view(activity, id).performClick();
		idle();
	}

	/**
	 * Gives null when the field shows no error.
	 */
	private static String error(FragmentMaster activity, int id) {
		CharSequence error = ((EditText) view(activity, id)).getError();
		return error == null ? null : error.toString();
	}

	/**
	 * On the Login screen, editname holds the user id and editcontact the password.
	 */
	private static void submitLogin(FragmentMaster activity, String user, String password) {
		type(activity, R.id.editname, user);
		type(activity, R.id.editcontact, password);
		click(activity, R.id.btnsend);
	}

	/**
	 * Takes the first stub member with this user id and fails the test with its name if there is
	 * none.
	 */
	private Map<String, String> member(String username) {
		return stub.table("members").stream().filter(m -> m.get("username").equals(username)).findFirst()
				.orElseThrow(() -> new AssertionError("no member " + username));
	}

}
