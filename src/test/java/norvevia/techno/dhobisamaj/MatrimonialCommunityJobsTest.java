/*
 * Robolectric tests that drive FragmentMaster screens for the matrimonial, committee,
 * village-head, donor and team listings against the stub service that AppTestBase starts. Each
 * test opens a screen by its "frgNo", waits with await until the list's adapter holds the expected
 * rows (background loads and posted messages run meanwhile), then taps rows, buttons or
 * suggestions. It checks the next started intent, the toasts, and the stub's "matrimonial" table.
 * Where a member is needed, signIn runs before open, so the session is already in place when the
 * screen starts. The row helpers at the end bind every row afresh through the adapter, so
 * assertions see exactly what the adapter produces, whether or not it has been laid out.
 */
package norvevia.techno.dhobisamaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import fluent.tech.MenuModel.DonorModel;
import fluent.tech.MenuModel.DonorNewModel;
import fluent.tech.MenuModel.MatrimonialDetailModel;
import fluent.tech.MenuModel.MatrimonialModel;
import fluent.tech.MenuModel.TeamModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J15 to J21 and J31: matrimonial, committee, village heads, donors, team. */
public class MatrimonialCommunityJobsTest extends AppTestBase {

	// ------------------------------------------------------------ J15 matrimonial list

	@Test
	public void matrimonialTileListsOneGenderWithPhotosAndGuestSignsInToTheBioData() {
		// Opens the home screen ("0") and clicks the view the grid adapter binds for position 6,
		// which here leads to the gender choice.
		FragmentMaster home = open("0");
		tile(home, 6);
		tapWord(home, "Female"); // the word lies on its picture and the tap reaches the picture
		FragmentMaster female = next(home);
		ListView list = screen(female, R.id.listView1);
		// count is -1 while no adapter is set, so this wait cannot pass early on an empty screen;
		// it passes only once the list holds 3 rows.
		await(() -> count(list) == 3);
		// Photos arrive after the rows. Waiting until every model holds its bitmap keeps late
		// image loads out of the assertions below.
		await(() -> allPhotos(list, m -> ((MatrimonialModel) m).getImagesrc() != null));
		String shown = rowsText(list);
		// The row text is the failure message. Amit is a male entry, so his absence shows the list
		// holds one gender only.
		assertTrue(shown, shown.contains("Pooja") && shown.contains("Neha") && shown.contains("Sneha") && !shown.contains("Amit"));

		// suggestions (selectmatrimonial.php) match name, surname, address or education; a guest is sent to sign in
		AutoCompleteTextView box = screen(female, R.id.txtKey);
		// suggest returns the adapter's count after its filter publishes: "Engineer" gives none,
		// while "mb" gives exactly one suggestion.
		assertEquals(0, suggest(box, "Engineer"));
		assertEquals(1, suggest(box, "mb"));
		// For a guest, committing a suggestion starts the sign-in screen (frgNo "4") instead of a
		// bio-data.
		pick(box, "Pooja");
		assertEquals("4", nextFrgNo(female));
		// a guest's "Add Bio-Data" also goes to sign in
		view(female, R.id.textView4).performClick();
		assertEquals("Please Login", ShadowToast.getTextOfLatestToast());
		assertEquals("4", nextFrgNo(female));

		// a guest's row: 116 (sign in with the bio-data's Id), then that bio-data
		row(list, 2).findViewById(R.id.btnsend).performClick();
		// The row's send button, tapped as a guest, starts sign in. The credentials below belong
		// to a member in the stub.
		FragmentMaster login = next(female);
		type(login, R.id.editname, "mahesh");
		type(login, R.id.editcontact, "mahesh123");
		screen(login, R.id.btnsend).performClick();
		// Login answers from a background task. peek waits for its next screen without consuming
		// the intent, so next() can still open it.
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		FragmentMaster detail = next(login);
		// uid 5 in "SamajSession" shows that the login record was stored before the detail opened.
		assertEquals("5", session().getString("uid", "NA"));
		ListView fields = screen(detail, R.id.listView1);
		await(() -> count(fields) == 1);
		// The detail opened after sign in is the tapped row's bio-data (Sneha, row 2), not one of
		// the member's own.
		assertTrue(rowsText(fields).contains("Sneha"));
	}

	// ------------------------------------------------------------ J16 bio-data detail

	@Test
	public void memberRowOpensBioDataWithEveryFieldAndPhotoPopup() throws Exception {
		signIn("suresh", "suresh123");
		// "109" with cat_name opens one gender's list directly, without going through home.
		FragmentMaster male = open("109", "cat_name", "Male");
		ListView list = screen(male, R.id.listView1);
		await(() -> count(list) == 3);
		row(list, 1).findViewById(R.id.btnsend).performClick(); // Rohit, 203
		FragmentMaster detail = next(male);
		ListView d = screen(detail, R.id.listView1);
		// Waits for the photo too, because the popup check below compares the model's very bitmap.
		await(() -> count(d) == 1 && ((MatrimonialDetailModel) d.getAdapter().getItem(0)).getImagesrc() != null);
		String shown = rowsText(d);
		// Every field of stub record 203 except id, uid and img must appear somewhere in the bound
		// row's text.
		for (Map.Entry<String, String> field : record("203").entrySet()) {
			if (!field.getKey().matches("id|uid|img")) {
				assertTrue(field + " in " + shown, shown.contains(field.getValue()));
			}
		}

		// the photo opens in the ImagePopup; a tap on the picture closes it
		row(d, 0).findViewById(R.id.imageView1).performClick();
		// The popup is the latest dialog, because the image click is the last thing that showed
		// one.
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		ImageView big = find(popup.getWindow().getDecorView(), ImageView.class);
		// assertSame proves the popup shows the model's own Bitmap object, not a reloaded one.
		assertSame(((MatrimonialDetailModel) d.getAdapter().getItem(0)).getImagesrc(),
				((BitmapDrawable) big.getDrawable()).getBitmap());
		// ImagePopup closes on a picture tap only when imageOnClickClose was set, so this also
		// checks that option.
		big.performClick();
		assertFalse(popup.isShowing());

		// a guest gets the same detail as 112
		session().edit().clear().commit();
		FragmentMaster guest = open("112", "Id", "206");
		ListView g = screen(guest, R.id.listView1);
		await(() -> count(g) == 1);
		assertTrue(rowsText(g).contains("18 Marine Lines, Mumbai"));
	}

	// ------------------------------------------------------------ J17 add bio-data

	@Test
	public void memberAddsBioDataThroughItsChecksUploadsPhotoAndSeesItListed() throws Exception {
		signIn("priya", "priya123"); // uid 3, no bio-data yet
		FragmentMaster listing = open("109", "cat_name", "Female");
		view(listing, R.id.textView4).performClick();
		FragmentMaster form = next(listing);
		// The member's "Add Bio-Data" opens the form, frgNo "51".
		assertEquals("51", form.getIntent().getStringExtra("frgNo"));
		Spinner gender = screen(form, R.id.editgender);
		gender.setSelection(1); // Female
		Matrimonial bioData = (Matrimonial) shown(form);
		// The spinner's choice reaches the fragment's gendername field through posted work, so the
		// test waits for the field instead of reading it at once.
		await(() -> "Female".equals(bioData.gendername));
		// Table size before sending, so the rejected sends below can be shown to add nothing.
		int before = stub.table("matrimonial").size();

		// Each check sends with the named field invalid, and the next line fixes that field. The
		// checks therefore walk the form's validations in their order.
		check(form, R.id.editname, "Please Enter  Fullname");
		type(form, R.id.editname, "Kiran");
		check(form, R.id.editdob, "Please Enter Date of Birth");
		screen(form, R.id.editdob).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so (1998, 1, 20) is 20 February, shown as
		// "20/02/1998".
		picker.updateDate(1998, 1, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("20/02/1998", this.<EditText>screen(form, R.id.editdob).getText().toString());
		check(form, R.id.editbirthplace, "Please Enter Birth of Place");
		type(form, R.id.editbirthplace, "Vadodara");
		type(form, R.id.editbirthtime, "9"); // too short
		check(form, R.id.editbirthtime, "Please Enter Birth of Time");
		type(form, R.id.editbirthtime, "09:30 AM");
		// "Raj" is three letters, which fails the form's five-letter rule for the father's name.
		type(form, R.id.editfname, "Raj"); // under five letters
		check(form, R.id.editfname, "Please Enter Father Full Name");
		assertEquals(before, stub.table("matrimonial").size());

		type(form, R.id.editfname, "Rajesh Desai");
		type(form, R.id.editeducation, "B.Com");
		screen(form, R.id.btnsend).performClick();
		await(() -> shadowOf(form).peekNextStartedActivity() != null);
		// The stub appends records, so the new one sits at index before. "Single" is stored
		// although the test never sets a marital status.
		Map<String, String> saved = stub.table("matrimonial").get(before);
		assertEquals("3", saved.get("uid"));
		assertEquals("Kiran", saved.get("name"));
		assertEquals("Female", saved.get("gender"));
		assertEquals("Single", saved.get("maritulstatus"));

		// the upload page (57) gets the owner's uid; the photo posted to it is saved for the new bio-data
		FragmentMaster upload = next(form);
		String page = shadowOf(this.<WebView>screen(upload, R.id.webView1)).getLastLoadedUrl();
		// The upload page's URL carries priya's uid, 3, as username.
		assertTrue(page, page.endsWith("inserimagematrimonial.php?username=3"));
		assertTrue(postPhoto(page).contains("has been uploaded"));
		// The uploaded photo is stored under the new record's id, e.g. "matrimonial_7.png" for id
		// 7.
		assertEquals("matrimonial_" + saved.get("id") + ".png", saved.get("img"));

		// Next: the list of that gender with the new entry and its photo
		screen(upload, R.id.next).performClick();
		FragmentMaster after = next(upload);
		ListView list = screen(after, R.id.listView1);
		// The Female list now has 4 rows: the three seeded ones plus Kiran. The new entry is at
		// index 3, and its photo is awaited there.
		await(() -> count(list) == 4);
		assertTrue(rowsText(list).contains("Kiran"));
		await(() -> ((MatrimonialModel) list.getAdapter().getItem(3)).getImagesrc() != null);
	}

	// J17: a bio-data the service refuses (a name of spaces) is not shown as added; one whose answer
	// comes after the member cancelled the wait and left opens nothing.
	@Test
	public void bioDataRefusedOrAnsweredAfterLeavingIsNotShownAsAdded() throws Exception {
		signIn("priya", "priya123");
		FragmentMaster form = open("51");
		// Two spaces get past the form's own checks, so the refusal shown below comes from the
		// service's answer.
		type(form, R.id.editname, "  ");
		type(form, R.id.editdob, "20/02/1998");
		type(form, R.id.editbirthplace, "Vadodara");
		type(form, R.id.editbirthtime, "09:30 AM");
		type(form, R.id.editfname, "Rajesh Desai");
		int before = stub.table("matrimonial").size();
		screen(form, R.id.btnsend).performClick();
		String notAdded = "Matrimonial Detail Not Added.Please Try Again";
		await(() -> notAdded.equals(ShadowToast.getTextOfLatestToast()));
		// After a refusal no screen is started and the table is unchanged.
		assertNull(shadowOf(form).peekNextStartedActivity());
		assertEquals(before, stub.table("matrimonial").size());

		type(form, R.id.editname, "Kiran");
		// leaveBeforeTheAnswer holds the stub's lock while the form sends, the wait is cancelled
		// and Message opens. The answer can only arrive after the member has left.
		leaveBeforeTheAnswer(form);
		assertNull(shadowOf(form).peekNextStartedActivity());
		// The stub did save this record; the test checks only that the late answer started
		// nothing.
		assertEquals(before + 1, stub.table("matrimonial").size());
	}

	// J17: the photo page's file input opens a picker of images, and the picked photo goes back to the page.
	@Test
	public void bioDataPhotoPageAnswersItsFileInput() throws Exception {
		signIn("priya", "priya123");
		// The photo page for bio-data, "57", opened directly with the owner's uid 3.
		FragmentMaster upload = open("57", "username", "3", "cat_name", "Female");
		assertFileInputPicksAnImage(upload);
	}

	// ------------------------------------------------------------ J18 delete own bio-data

	@Test
	public void ownerDeletesOnlyTheirOwnBioData() throws Exception {
		signIn("ramesh", "ramesh123"); // uid 1 owns Amit (201)
		FragmentMaster male = open("109", "cat_name", "Male");
		ListView list = screen(male, R.id.listView1);
		await(() -> count(list) == 3);

		// another member's row (Rohit, uid 5) has no delete, also when it reuses the owner's row view
		Dialog loading = ShadowDialog.getLatestDialog();
		row(list, 1).findViewById(R.id.imageView2).performClick();
		// Binds Rohit's row into the owner's row view, so a delete listener left over from the
		// owner's binding would show up here.
		list.getAdapter().getView(1, row(list, 0), list).findViewById(R.id.imageView2).performClick();
		assertSame(loading, ShadowDialog.getLatestDialog());

		// the owner's row asks first; "No" keeps the entry
		row(list, 0).findViewById(R.id.imageView2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle runs any posted work before checking that record 201 is still in the table.
		idle();
		assertNotNull(record("201"));
		// "Yes" removes it, also when the list has bound other rows meanwhile (as a photo's arrival does)
		row(list, 0).findViewById(R.id.imageView2).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove  Entry from a List ?", shadowOf(confirm).getMessage().toString());
		// Binds another row between showing the confirm and pressing "Yes". The delete must still
		// remove the row that was asked about.
		row(list, 2);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A successful delete starts the next screen from a background answer, so the test waits
		// for that intent.
		await(() -> shadowOf(male).peekNextStartedActivity() != null);
		assertEquals("Amit   Removed from List", ShadowToast.getTextOfLatestToast());
		assertNull(record("201"));
		assertNotNull(record("203"));

		FragmentMaster after = next(male); // 52: both genders, without the deleted one
		assertEquals("52", after.getIntent().getStringExtra("frgNo"));
		ListView all = screen(after, R.id.listView1);
		// "52" lists both genders: 3 female plus 3 male, minus Amit, gives 5.
		await(() -> count(all) == 5);
		String shown = rowsText(all);
		assertTrue(shown, shown.contains("Pooja") && shown.contains("Rohit") && !shown.contains("Amit"));
	}

	@Test
	public void ownerDeleteThatRemovesNothingSaysSoAndKeepsTheList() throws Exception {
		signIn("ramesh", "ramesh123");
		FragmentMaster male = open("109", "cat_name", "Male");
		ListView list = screen(male, R.id.listView1);
		await(() -> count(list) == 3);
		// The record is gone before "Yes", so the service's delete removes nothing.
		stub.table("matrimonial").removeIf(r -> r.get("id").equals("201")); // gone meanwhile, from another phone

		row(list, 0).findViewById(R.id.imageView2).performClick();
		// Holding the stub's lock keeps the answer back until row 2 has been bound after the
		// confirm.
		synchronized (stub) { // another row is bound before the answer, as a photo's arrival does
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			list.getAdapter().getView(2, null, list);
		}
		// settle lets the delete task and the main looper finish before the toast and started
		// intents are read.
		settle();
		assertEquals("Amit   not Removed from List", ShadowToast.getTextOfLatestToast());
		// After a failed delete no screen is started; the list keeps its rows, Amit included.
		assertNull(shadowOf(male).getNextStartedActivity());
		String shown = rowsText(list);
		assertTrue(shown, shown.contains("Amit") && shown.contains("Rohit"));
	}

	// ------------------------------------------------------------ J19 committee

	@Test
	public void committeeTileListsMembersWithPhotosAndCallDials() {
		FragmentMaster home = open("0");
		tile(home, 1);
		// The committee categories are a GridView whose id is ListView1, a different id from the
		// listView1 used elsewhere.
		GridView categories = screen(home, R.id.ListView1);
		await(() -> count(categories) == 3);
		assertTrue(rowsText(categories).contains("Youth Wing"));
		// tapRow measures and lays out the grid before clicking, so the item click has a row to
		// act on.
		tapRow(categories, 0);

		FragmentMaster members = next(home);
		ListView list = screen(members, R.id.listView1);
		await(() -> count(list) == 3);
		await(() -> allPhotos(list, m -> ((TeamModel) m).getImagesrc() != null));
		String shown = rowsText(list);
		assertTrue(shown, shown.contains("Ramesh Patel") && shown.contains("Vijay Gohil") && !shown.contains("Amit Patel"));

		row(list, 0).findViewById(R.id.btnsend).performClick();
		Intent dial = shadowOf(members).getNextStartedActivity();
		// The call button uses ACTION_DIAL, which only fills in the dialer rather than calling.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:9876500001", dial.getDataString());
		// Vijay Gohil has no number: a toast, no dialer
		row(list, 2).findViewById(R.id.btnsend).performClick();
		assertEquals("Opps Sorry ! Contact not Found ?", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(members).getNextStartedActivity());
	}

	// ------------------------------------------------------------ J20 village heads

	@Test
	public void villageHeadTileFiltersCategoriesAndSuggestionOpensTheHead() {
		FragmentMaster home = open("0");
		tile(home, 7);
		ListView categories = screen(home, R.id.listView1);
		await(() -> count(categories) == 3);
		EditText filter = screen(home, R.id.txtKey);
		filter.setText("punjab");
		// The assertion runs right after setText with no wait, so the category filter applies
		// synchronously. Lowercase "surat" below matches "Surat Zone".
		assertEquals(0, count(this.<ListView>screen(home, R.id.listView1)));
		filter.setText("surat");
		ListView one = screen(home, R.id.listView1);
		// One row holding one TextView gives "Surat Zone\n|": each TextView adds its text and a
		// newline, and each row ends with "|".
		assertEquals("Surat Zone\n|", rowsText(one));
		// The click goes to the bound row view itself, so the listener that opens the heads list
		// sits on the row view.
		row(one, 0).performClick();

		FragmentMaster heads = next(home); // 113, CatId 2
		ListView list = screen(heads, R.id.listView1);
		await(() -> count(list) == 2);
		await(() -> allPhotos(list, m -> ((DonorModel) m).getImagesrc() != null));
		String shown = rowsText(list);
		assertTrue(shown, shown.contains("Ishwar Desai") && shown.contains("Natubhai Parmar") && !shown.contains("Bhikhabhai"));

		AutoCompleteTextView box = screen(heads, R.id.txtKey);
		// "Jaipur" offers no head, while "at" offers exactly one.
		assertEquals(0, suggest(box, "Jaipur"));
		assertEquals(1, suggest(box, "at"));
		pick(box, "Natubhai Parmar");
		FragmentMaster head = next(heads); // 105
		ListView detail = screen(head, R.id.listView1);
		await(() -> count(detail) == 1);
		shown = rowsText(detail);
		assertTrue(shown, shown.contains("Natubhai Parmar") && shown.contains("2500"));
	}

	@Test
	public void villageHeadCategoryIsFoundTypedAsItIsShown() {
		FragmentMaster home = open("0");
		tile(home, 7);
		ListView categories = screen(home, R.id.listView1);
		await(() -> count(categories) == 3);
		// Typed with the capital letter as the category is shown, the filter still gives the
		// single Surat row.
		this.<EditText>screen(home, R.id.txtKey).setText("Surat");
		assertEquals("Surat Zone\n|", rowsText(this.<ListView>screen(home, R.id.listView1)));
	}

	// ------------------------------------------------------------ J21 donors

	@Test
	public void donorTileListsDonorsWithAmountsAndSuggestionOpensTheDonor() {
		FragmentMaster home = open("0");
		// Tile 9 opens the donor categories, which are also a GridView with id ListView1.
		tile(home, 9);
		GridView categories = screen(home, R.id.ListView1);
		await(() -> count(categories) == 3);
		tapRow(categories, 1); // Silver Donors

		FragmentMaster donors = next(home); // 108
		ListView list = screen(donors, R.id.listView1);
		await(() -> count(list) == 2);
		await(() -> allPhotos(list, m -> ((DonorNewModel) m).getImagesrc() != null));
		String shown = rowsText(list);
		// Amounts are shown as "Rs . " followed by the figure. Kanubhai's absence shows that only
		// Silver donors are listed.
		assertTrue(shown, shown.contains("Ramila Desai") && shown.contains("Rs . 25000")
				&& shown.contains("Prakash Makwana") && shown.contains("Rs . 21000") && !shown.contains("Kanubhai"));

		AutoCompleteTextView box = screen(donors, R.id.txtKey);
		assertEquals(0, suggest(box, "Surat"));
		assertEquals(1, suggest(box, "ka"));
		pick(box, "Prakash Makwana");
		FragmentMaster donor = next(donors); // 107
		ListView one = screen(donor, R.id.listView1);
		await(() -> count(one) == 1);
		shown = rowsText(one);
		assertTrue(shown, shown.contains("Prakash Makwana") && shown.contains("21000"));
	}

	// ------------------------------------------------------------ J31 team

	@Test
	public void teamScreenListsTheGivenMembersTeam() throws Exception {
		signIn("ramesh", "ramesh123");
		// "41" with Id "1" lists the team of member 1. textView1 on that screen must read "900".
		FragmentMaster team = open("41", "Id", "1");
		ListView list = screen(team, R.id.listView1);
		await(() -> count(list) == 3);
		String shown = rowsText(list);
		assertTrue(shown, shown.contains("Amit Patel") && shown.contains("neha@example.com") && !shown.contains("Pooja"));
		assertEquals("900", this.<TextView>screen(team, R.id.textView1).getText().toString());
	}

	// ------------------------------------------------------------ helpers

	/** A view inside the shown screen (the drawer has its own listView1). */
	@SuppressWarnings("unchecked")
	private <T extends View> T screen(android.app.Activity activity, int id) {
		// The search is limited to the fragment container, because the drawer has its own
		// listView1 that the activity-wide view() could return first.
		View found = view(activity, R.id.fragmentmastermenuid).findViewById(id);
		if (found == null) {
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on the screen");
		}
		return (T) found;
	}

	private static String nextFrgNo(android.app.Activity from) {
		// getNextStartedActivity consumes the intent. If nothing was started, this throws a
		// NullPointerException instead of returning null.
		return shadowOf(from).getNextStartedActivity().getStringExtra("frgNo");
	}

	private void type(android.app.Activity activity, int id, String text) {
		this.<EditText>screen(activity, id).setText(text);
	}

	/** Taps the form's send button and expects the error on the field. */
	private void check(FragmentMaster form, int field, String error) {
		EditText edit = screen(form, field);
		screen(form, R.id.btnsend).performClick();
		// String.valueOf turns a missing error into "null", so the comparison fails instead of
		// throwing.
		assertEquals(error, String.valueOf(edit.getError()));
	}

	/** Types into the search box and returns how many suggestions its filter then offers. */
	private static int suggest(AutoCompleteTextView box, String typed) {
		// The box gets its adapter only after its data loads, so the test waits for it first.
		await(() -> box.getAdapter() != null);
		boolean[] published = {false};
		DataSetObserver observer = new DataSetObserver() {
			@Override
			public void onChanged() {
				published[0] = true;
			}
		};
		// The observer is registered before typing, so the filter's publish cannot be missed.
		// Filtering runs off the main thread and publishes through the looper that await drains.
		box.getAdapter().registerDataSetObserver(observer);
		box.requestFocus();
		box.setText(typed);
		await(() -> published[0]);
		box.getAdapter().unregisterDataSetObserver(observer);
		// Read after onChanged, the count is the filtered one, not the count from before typing.
		return box.getAdapter().getCount();
	}

	/** Picks the offered suggestion with this name. */
	private static void pick(AutoCompleteTextView box, String name) {
		Filterable f = (Filterable) box.getAdapter();
		for (int i = 0; i < box.getAdapter().getCount(); i++) {
			// Matches on the text the filter would put in the box, not on the item's toString.
			if (f.getFilter().convertResultToString(box.getAdapter().getItem(i)).toString().equals(name)) {
				box.showDropDown();
				idle();
				// onCommitCompletion acts only while the drop-down is showing, hence showDropDown
				// and this assertion before committing position i.
				assertTrue("suggestions shown", box.isPopupShowing());
				box.onCommitCompletion(new CompletionInfo(i, i, name));
				idle();
				return;
			}
		}
		throw new AssertionError("no suggestion " + name);
	}

	/** Taps the middle of a shown word as a finger does: the touch goes to the view under it. */
	private static void tapWord(android.app.Activity activity, String word) {
		View window = activity.getWindow().getDecorView();
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches substrings without regard to case, so the first match is
		// checked to be exactly the word.
		window.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(word, ((TextView) found.get(0)).getText().toString());
		int[] at = new int[2];
		found.get(0).getLocationInWindow(at);
		float x = at[0] + found.get(0).getWidth() / 2f;
		// The centre of the word's view in window coordinates. For example, a 100 by 40 view at
		// (20, 300) is tapped at (70, 320).
		float y = at[1] + found.get(0).getHeight() / 2f;
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// DOWN then UP go to the decor view, which hit-tests them. Whichever view lies under
			// the point gets the tap, even if it is not the TextView.
			window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
		idle();
	}

	/** The stub's bio-data record with this id, or null. */
	private Map<String, String> record(String id) {
		// Null once the record is deleted, which the delete tests assert on.
		return stub.table("matrimonial").stream().filter(r -> r.get("id").equals(id)).findFirst().orElse(null);
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// A depth-first search that returns the first match in pre-order, or null if nothing in
		// the tree matches.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static int count(AdapterView<?> list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/** Row pos of a list as the adapter binds it (its buttons carry the row's listeners). */
	private static View row(AdapterView<?> list, int pos) {
		// A null convertView makes the adapter build and bind a fresh row on each call, setting
		// its listeners again every time.
		return list.getAdapter().getView(pos, null, list);
	}

	/** The texts of every row of a list, as its adapter binds them. */
	private static String rowsText(AdapterView<?> list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Calls this class's own static collect, which hides the base class's version. That
			// one skips invisible and empty TextViews; this one keeps every TextView.
			collect(row(list, i), out);
			out.append("|");
		}
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static boolean allPhotos(AdapterView<?> list, Predicate<Object> loaded) {
		// An empty list counts as all photos loaded; the callers wait for the row count first.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (!loaded.test(list.getAdapter().getItem(i))) {
				return false;
			}
		}
		return true;
	}
}
