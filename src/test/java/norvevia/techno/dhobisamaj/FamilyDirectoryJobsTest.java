/*
 * Robolectric tests that drive the app's family, directory and member-detail screens the way a
 * user taps through them, and check the results against the stub service's "family" table, the
 * toasts shown and the intents started. Most tests sign in, open a FragmentMaster by screen
 * number, wait for its list with loadedList, tap controls inside rows found by rowView, and then
 * follow the started intent to the next screen with next. The stub tables belong to the test base
 * and are shared within a test, so a test can change a row mid-flow to imitate a change made on
 * another phone. The tall screen qualifier lets every row be laid out at once, which loadedList
 * and rowView both rely on.
 */
package norvevia.techno.dhobisamaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import fluent.tech.MenuModel.FamilyModel;
import fluent.tech.MenuModel.RelationModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/**
 * J10 to J14: the member's own family (list, delete, add with photo, view, edit with photo), the
 * directory (pages, suggestions, call, guest and member rows) and a member's detail with family.
 * A tall screen, so every row of a list is laid out at once.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class FamilyDirectoryJobsTest extends AppTestBase {

	// ---------------------------------------------------------------- J10 own family

	@Test
	public void familyListFromProfileShowsFamilyAndDeleteRemovesConfirmedMember() throws Exception {
		// Screen "4" is the profile, and its txt31 control leads to the member's own family list.
		signIn("ramesh", "ramesh123");
		FragmentMaster profile = open("4");
		// The profile's views are looked up only after they exist, since findViewById returns null
		// until the screen's layout is in place.
		await(() -> profile.findViewById(R.id.txt31) != null);
		view(profile, R.id.txt31).performClick();
		FragmentMaster family = next(profile);
		ListView list = loadedList(family, 3);
		assertShows(family, "Sarla Patel", "Amit Patel", "Neha Patel");
		// let the photos arrive (and the rows rebind) before the taps
		await(() -> IntStream.range(0, 3).allMatch(i -> ((RelationModel) list.getAdapter().getItem(i)).getImagesrc() != null));

		// imageView2 is the row's delete control, and it raises a confirmation dialog rather than
		// deleting straight away.
		rowView(list, 0, R.id.imageView2).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove Family Entry from a List ?", shadowOf(confirm).getMessage().toString());
		// Cancelling must store nothing: all three fids 101, 102 and 103 remain in the table.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(List.of("101", "102", "103"), fids("1"));

		// Row 1 is deleted while row 0 rebinds before the confirmation, so the removal must still
		// hit Amit (fid 102) and not whichever row was bound last.
		rowView(list, 1, R.id.imageView2).performClick();
		list.getAdapter().getView(0, list.getChildAt(0), list); // the first row bound again meanwhile, as a photo's arrival does
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The removal's answer comes back asynchronously, so the test waits for the list to be
		// reopened instead of a single idle.
		await(() -> shadowOf(family).peekNextStartedActivity() != null);
		assertEquals("Amit Patel   Removed from List", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("101", "103"), fids("1"));
		// The reopened list is built from the service again and must show the two remaining rows.
		FragmentMaster after = next(family);
		loadedList(after, 2);
		assertShows(after, "Sarla Patel", "Neha Patel");
		assertFalse(texts(after).contains("Amit Patel"));
	}

	/**
	 * The row is removed from the stub after the list loads, so the service deletes nothing and
	 * the screen must report that and stay as it is.
	 */
	@Test
	public void familyDeleteThatRemovesNothingSaysSoAndKeepsTheList() throws Exception {
		signIn("ramesh", "ramesh123");
		FragmentMaster family = open("46");
		ListView list = loadedList(family, 3);
		await(() -> IntStream.range(0, 3).allMatch(i -> ((RelationModel) list.getAdapter().getItem(i)).getImagesrc() != null));
		stub.table("family").removeIf(r -> r.get("fid").equals("102")); // gone meanwhile, from another phone

		rowView(list, 1, R.id.imageView2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// settle lets the delete request and its answer run to the end before the toast is read.
		settle();
		assertEquals("Amit Patel   not Removed from List", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(family).getNextStartedActivity());
		// A new layout pass is asked for so that the child-count check in loadedList sees the list
		// as it is bound now.
		list.requestLayout();
		loadedList(family, 3);
		assertShows(family, "Sarla Patel", "Amit Patel", "Neha Patel");
	}

	// ---------------------------------------------------------------- J11 add family member

	@Test
	public void addFamilyMemberChecksNameStoresMemberAndItsPhoto() throws Exception {
		// The add flow has two stages, a form that writes a family row and then a WebView page
		// that uploads that row's photo, and both are checked before the list shows four members.
		signIn("ramesh", "ramesh123");
		FragmentMaster family = open("46");
		loadedList(family, 3);
		view(family, R.id.textView4).performClick();
		FragmentMaster add = next(family);
		Spinner relation = view(add, R.id.editrelate);
		await(() -> relation.getAdapter() != null);
		// The relation spinner offers 8 entries once its adapter is loaded.
		assertEquals(8, relation.getAdapter().getCount());

		// The table size is read first, so the empty-name tap can be shown to store nothing.
		int stored = stub.table("family").size();
		view(add, R.id.btnsend).performClick();
		// An empty name puts an error on the name field, and the idle below gives any stray
		// request a chance to run before the size is compared.
		assertEquals("Please Enter  Name", ((EditText) view(add, R.id.editname)).getError().toString());
		idle();
		assertEquals(stored, stub.table("family").size());

		type(add, R.id.editname, "Ravi Patel");
		view(add, R.id.editdob).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so (2003, 5, 15) is stored as "15/06/2003", as the
		// joined row below expects.
		date.updateDate(2003, 5, 15);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		type(add, R.id.editeducation, "B.Com");
		type(add, R.id.editbloodgroup, "O+");
		type(add, R.id.editprofession, "Accountant");
		type(add, R.id.editcity, "Ahmedabad");
		relation.setSelection(4); // Son
		AddFamily form = (AddFamily) shown(add);
		// rat_id is set by the spinner's selection callback, which runs later, so the send waits
		// for it to read "Son".
		await(() -> "Son".equals(form.rat_id));
		view(add, R.id.btnsend).performClick();
		await(() -> shadowOf(add).peekNextStartedActivity() != null);
		assertEquals("Family Detail has been Added", ShadowToast.getTextOfLatestToast());
		// The new row is appended, so it sits at the index equal to the old size.
		Map<String, String> ravi = stub.table("family").get(stored);
		// Gender "Male" and status "Single" are never set by the test, so they are the values the
		// form sends by default; uid "1" is the signed-in member.
		assertEquals("1|Ravi Patel|Son|15/06/2003|B.Com|O+|Accountant|Ahmedabad|Male|Single",
				String.join("|", ravi.get("uid"), ravi.get("name"), ravi.get("relation"), ravi.get("dob"),
						ravi.get("education"), ravi.get("bloodgroup"), ravi.get("profession"), ravi.get("city"),
						ravi.get("gender"), ravi.get("maritulstatus")));

		FragmentMaster photo = next(add);
		String page = shadowOf((WebView) view(photo, R.id.webView1)).getLastLoadedUrl();
		assertTrue(page, page.endsWith("/insertfamilyimage.php?fid=1"));
		// postPhoto sends an image to the page's address, and the reply text confirms the upload.
		assertTrue(postPhoto(page).contains("has been uploaded"));
		// After the upload, the row's img column names the file after the row's fid.
		assertEquals("family_" + ravi.get("fid") + ".png", ravi.get("img"));
		view(photo, R.id.next).performClick();
		FragmentMaster list = next(photo);
		loadedList(list, 4);
		assertShows(list, "Sarla Patel", "Ravi Patel");
	}

	// J11: the member cancels the wait and leaves the form before the service answers; nothing opens.
	@Test
	public void addFamilyMemberLeftBeforeTheAnswerOpensNothing() throws Exception {
		signIn("ramesh", "ramesh123");
		FragmentMaster add = open("47");
		Spinner relation = view(add, R.id.editrelate);
		await(() -> relation.getAdapter() != null);
		type(add, R.id.editname, "Ravi Patel");
		int stored = stub.table("family").size();
		// The row is still stored (size + 1). Only the answer is dropped, so no screen opens.
		leaveBeforeTheAnswer(add);
		assertNull(shadowOf(add).peekNextStartedActivity());
		assertEquals(stored + 1, stub.table("family").size());
	}

	// ---------------------------------------------------------------- J12 family member

	@Test
	public void familyMemberViewThenEditStoresUpdateAndPhoto() throws Exception {
		signIn("ramesh", "ramesh123");
		FragmentMaster family = open("46");
		ListView list = loadedList(family, 3);
		// btnsend on row 1 opens Amit's own detail, a one-row list.
		rowView(list, 1, R.id.btnsend).performClick();
		FragmentMaster member = next(family);
		loadedList(member, 1);
		assertShows(member, "Amit Patel", "Son", "14/08/1996", "B.E.", "Engineer", "Single", "Male");
		assertFalse(texts(member).contains("Sarla Patel"));

		// txt32 on the detail opens the edit form for the same member.
		view(member, R.id.txt32).performClick();
		FragmentMaster edit = next(member);
		ListView form = loadedList(edit, 1);
		// a rebind (the photo arriving) resets the fields and reloads the relations: let it settle
		await(() -> ((FamilyModel) form.getAdapter().getItem(0)).getImagesrc() != null
				&& ((Spinner) rowView(form, 0, R.id.txt3t)).getAdapter() != null);
		// After the rebind settles, the typed values are no longer overwritten by a late reset.
		settle();
		// txt5 is the education field and txt9 the profession field, as the stored row checked
		// below shows.
		type(edit, R.id.txt5, "M.Tech");
		type(edit, R.id.txt9, "Architect");
		view(edit, R.id.txt32).performClick();
		await(() -> shadowOf(edit).peekNextStartedActivity() != null);
		assertEquals("Your Family Detail has been Updated", ShadowToast.getTextOfLatestToast());
		// The row is looked up by fid 102; relation and city, which were not typed, must keep
		// their old values.
		Map<String, String> amit = member(stub.table("family"), "fid", "102");
		assertEquals("M.Tech|Architect|Son|Ahmedabad", String.join("|", amit.get("education"),
				amit.get("profession"), amit.get("relation"), amit.get("city")));
		FragmentMaster shown = next(edit);
		loadedList(shown, 1);
		assertShows(shown, "Amit Patel", "M.Tech", "Architect");

		// The photo control is tapped on the edit screen, not on the one just opened, and it leads
		// to the edit-image page for fid 102.
		view(edit, R.id.imageView1).performClick();
		FragmentMaster photo = next(edit);
		String page = shadowOf((WebView) view(photo, R.id.webView1)).getLastLoadedUrl();
		assertTrue(page, page.endsWith("/editfamilyimage.php?fid=102"));
		assertTrue(postPhoto(page).contains("has been uploaded"));
		assertEquals("family_102.png", amit.get("img"));
		view(photo, R.id.next).performClick();
		FragmentMaster back = next(photo);
		loadedList(back, 1);
		assertShows(back, "Amit Patel", "M.Tech");
	}

	// J12: the member was removed meanwhile (from another sign-in): the update is refused, the form stays.
	@Test
	public void familyMemberEditOfARemovedMemberIsRefused() throws Exception {
		signIn("ramesh", "ramesh123");
		// Screen "56" with extra Id "103" opens Neha's edit form directly, without going through
		// the list.
		FragmentMaster edit = open("56", "Id", "103");
		ListView form = loadedList(edit, 1);
		await(() -> ((Spinner) rowView(form, 0, R.id.txt3t)).getAdapter() != null);
		settle();
		// The row is removed after the form has loaded, so the update finds nothing to change.
		stub.table("family").removeIf(r -> r.get("fid").equals("103"));
		view(edit, R.id.txt32).performClick();
		// The refusal arrives asynchronously, so the test waits for its toast, and no screen is
		// opened.
		await(() -> "Family Detail Not Updated ! Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(edit).peekNextStartedActivity());
	}

	// ---------------------------------------------------------------- J13 directory

	@Test
	public void directoryFromHomeTilePagesSuggestsCallsAndOpensMember() throws Exception {
		signIn("ramesh", "ramesh123");
		FragmentMaster home = open("0");
		GridView tiles = view(home, R.id.gridViewdash);
		await(() -> tiles.getAdapter() != null);
		// Tile 2 is built from the grid's adapter and clicked, and the directory then appears
		// inside the home activity itself, so no next() is needed.
		tiles.getAdapter().getView(2, null, tiles).performClick();
		idle();
		// The first page holds five members, and Kavita Parmar belongs to the next page.
		ListView list = loadedList(home, 5);
		assertShows(home, "Ramesh Patel", "Suresh Shah", "Priya Desai", "Anita Joshi", "Mahesh Rathod");
		assertFalse(texts(home).contains("Kavita Parmar"));

		// Row 1 (Suresh) dials his number, while row 4 (Mahesh) has no contact, so only a toast
		// appears and no intent starts.
		rowView(list, 1, R.id.btncall).performClick();
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:9876500002", dial.getDataString());
		rowView(list, 4, R.id.btncall).performClick();
		assertEquals("Opps Sorry ! Contact not Found ?", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		// Reaching the list's end replaces the first page with the second, so Ramesh Patel is no
		// longer shown.
		swipeUp(list);
		awaitText(home, "Kavita Parmar");
		assertShows(home, "Dinesh Solanki", "Sunita Chauhan", "Rajesh Makwana", "Geeta Vaghela");
		assertFalse(texts(home).contains("Ramesh Patel"));

		AutoCompleteTextView search = view(home, R.id.txtKey);
		await(() -> search.getAdapter() != null);
		search.setText("Ra");
		await(() -> search.getAdapter().getCount() == 4); // Ramesh, Rathod, Rajkot (native), Rajesh
		search.setText("ge");
		await(() -> search.getAdapter().getCount() == 1);
		search.showDropDown(); // the box opens it itself on a shown window; Robolectric's stays GONE
		// The only suggestion left for "ge" is tapped, which fills the box with "Geeta" and opens
		// screen 101 for Id 10.
		tapRow(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), 0);
		assertEquals("Geeta", search.getText().toString());
		Intent suggested = shadowOf(home).getNextStartedActivity();
		assertEquals("101|10", suggested.getStringExtra("frgNo") + "|" + suggested.getStringExtra("Id"));

		// The list now shows the second page, where row 2 is Sunita Chauhan, and screen 45 shows
		// her detail.
		rowView(list, 2, R.id.btnsend).performClick();
		FragmentMaster detail = next(home);
		assertEquals("45", detail.getIntent().getStringExtra("frgNo"));
		// The detail joins first and last name with two spaces.
		awaitText(detail, "Sunita  Chauhan");
	}

	@Test
	public void guestDirectoryRowSignsInThenShowsThatMember() throws Exception {
		// There is no sign-in here, so screen "100" is the guest directory, and a row tap asks for
		// a login first.
		FragmentMaster directory = open("100");
		ListView list = loadedList(directory, 5);
		rowView(list, 1, R.id.btnsend).performClick();
		assertEquals("Please Login", ShadowToast.getTextOfLatestToast());
		FragmentMaster login = next(directory);
		// The login screen carries screen "111" and DId "2", which lets it return to Suresh after
		// a successful login.
		assertEquals("111|2", login.getIntent().getStringExtra("frgNo") + "|" + login.getIntent().getStringExtra("DId"));

		type(login, R.id.editname, "ramesh");
		// The first attempt uses the wrong password "ram", and it is refused with an error on the
		// password field.
		type(login, R.id.editcontact, "ram");
		view(login, R.id.btnsend).performClick();
		assertEquals("Please Enter Password", ((EditText) view(login, R.id.editcontact)).getError().toString());
		type(login, R.id.editcontact, "ramesh123");
		view(login, R.id.btnsend).performClick();
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals("1", session().getString("uid", "NA"));
		FragmentMaster detail = next(login);
		// After the login, screen 101 shows member 2, the row tapped as a guest.
		assertEquals("101", detail.getIntent().getStringExtra("frgNo"));
		loadedList(detail, 1);
		assertShows(detail, "Suresh  Shah", "suresh@example.com", "9876500002");
	}

	// ---------------------------------------------------------------- J14 member detail

	@Test
	public void memberDetailOpensThatMembersFamilyAndOneFamilyMember() throws Exception {
		signIn("ramesh", "ramesh123");
		// Screen "45" with Id "2" is Suresh's detail, and txt32 opens his family.
		FragmentMaster detail = open("45", "Id", "2");
		loadedList(detail, 1);
		assertShows(detail, "Suresh  Shah", "suresh@example.com");
		view(detail, R.id.txt32).performClick();
		FragmentMaster relations = next(detail);
		ListView list = loadedList(relations, 2);
		assertShows(relations, "Usha Shah", "Pooja Shah");

		rowView(list, 1, R.id.btnsend).performClick();
		FragmentMaster one = next(relations);
		// Row 1 is Pooja, fid 105, shown by screen 50.
		assertEquals("50|105", one.getIntent().getStringExtra("frgNo") + "|" + one.getIntent().getStringExtra("Id"));
		loadedList(one, 1);
		assertShows(one, "Pooja Shah", "Daughter", "MBA", "Banker");
		assertFalse(texts(one).contains("Usha Shah"));
	}

	@Test
	public void memberWithoutFamilyGetsNoFamilyAlertLeadingToDirectory() throws Exception {
		signIn("ramesh", "ramesh123");
		// Member 4 has no family rows, so the relations screen answers with an alert instead of a
		// list.
		FragmentMaster detail = open("101", "Id", "4");
		loadedList(detail, 1);
		assertShows(detail, "Anita  Joshi");
		view(detail, R.id.txt32).performClick();
		FragmentMaster relations = next(detail);
		// A progress dialog is also an AlertDialog and can be the latest one while loading, so the
		// wait skips it and waits for the message alert.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Family Detail Found ", shadowOf(alert).getMessage().toString());
		// The negative button leads on to the directory, screen 54.
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		FragmentMaster directory = next(relations);
		assertEquals("54", directory.getIntent().getStringExtra("frgNo"));
		loadedList(directory, 5);
		assertShows(directory, "Ramesh Patel", "Mahesh Rathod");
	}

	// ---------------------------------------------------------------- helpers

	/** Waits until the screen's list shows the number of rows, and returns it. */
	private static ListView loadedList(FragmentMaster activity, int rows) {
		// Both counts are required: the adapter's count shows the data arrived, and the child
		// count shows the rows were laid out, which rowView needs.
		await(() -> {
			ListView list = activity.findViewById(R.id.listView1);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == rows
					&& list.getChildCount() == rows;
		});
		return activity.findViewById(R.id.listView1);
	}

	/**
	 * getChildAt indexes only the laid-out rows, so the position is shifted by the first visible
	 * one; a row that is not laid out gives null here.
	 */
	private static View rowView(ListView list, int position, int id) {
		return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
	}

	private static void assertShows(FragmentMaster activity, String... shown) {
		// Each expected text only has to appear somewhere in the screen's collected text, so it
		// may be part of a longer string.
		String all = texts(activity);
		for (String s : shown) {
			assertTrue("no \"" + s + "\" in " + all, all.contains(s));
		}
	}

	private static void type(FragmentMaster activity, int id, String text) {
		((EditText) view(activity, id)).setText(text);
	}

	/** The fids the service holds for a member. */
	private List<String> fids(String uid) {
		// fids come in table order, which is why whole lists can be compared.
		return stub.table("family").stream().filter(r -> r.get("uid").equals(uid)).map(r -> r.get("fid"))
				.collect(Collectors.toList());
	}

	private static Map<String, String> member(List<Map<String, String>> rows, String key, String value) {
		// If no row matches, orElseThrow fails the test.
		return rows.stream().filter(r -> r.get(key).equals(value)).findFirst().orElseThrow();
	}

	/** A finger drag up the list, held still before lifting: the list reports it idle at its end. */
	private static void swipeUp(ListView list) {
		// The finger goes down at 80% of the height, moves up 60 px every 50 ms until it is 300 px
		// higher, and lifts 750 ms after the last move at the same spot, so there is no fling and
		// the list goes idle at its end.
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		float y = list.getHeight() * 0.8f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 300, 0));
		idle();
	}

}
