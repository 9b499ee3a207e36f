/*
 * Robolectric tests for the information screens: messages, news, gallery, video, business pages,
 * useful links, contact, products, enquiry, and screens 117 to 123. Each test opens FragmentMaster
 * by screen number or through a home tile or drawer row, waits for a list's adapter with list, and
 * reads rows through views the adapter builds. It types into the search box to filter and follows
 * started intents with next. The on helper searches only the shown fragment's view, because the
 * drawer's list uses some of the same ids. The stub tables are read for stored enquiries and
 * edited to make the PDF download fail.
 */
package norvevia.techno.dhobisamaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import fluent.tech.MenuModel.AdvertiseDescriptionModel;
import fluent.tech.MenuModel.AdvertiseModel;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs J22 to J30 and J32: messages, news, photo gallery, video, business directory, useful links,
 * contact, products, enquiry, and the screens FragmentMaster's numbers 117 to 123 start.
 */
public class InformationJobsTest extends AppTestBase {

	@Test
	public void messagesWithPicturesOpenTheirDetail() {
		FragmentMaster home = open("0");
		// Tile 0 shows the Message screen inside the home activity, and the drawer's row 1 is
		// tapped before the grid is read.
		tile(home, 0);
		assertTrue(shown(home) instanceof Message);
		drawerRow(home, 1);
		GridView messages = list(home, R.id.listView1);
		assertEquals(3, messages.getAdapter().getCount());
		assertShows(messages, "Welcome", "Blood Donation Camp", "Office Hours");
		// The pictures are awaited before the tap, so a row rebinding on a late picture does not
		// race the click.
		awaitPictures(messages);
		row(messages, 1).performClick();
		FragmentMaster detail = next(home);
		ListView message = list(detail, R.id.listView1);
		assertEquals(1, message.getAdapter().getCount());
		assertShows(message, "Blood Donation Camp", "A blood donation camp will be held on Sunday at the hall.");
		awaitPictures(message);
	}

	@Test
	public void newsFilterOpensTheChosenItem() {
		// Screen "115" opened directly gives the same four items that tile 5 shows below.
		FragmentMaster news = open("115");
		assertEquals(4, list(news, R.id.listView1).getAdapter().getCount());
		FragmentMaster home = open("0");
		tile(home, 5);
		ListView items = list(home, R.id.listView1);
		assertEquals(4, items.getAdapter().getCount());
		awaitPictures(items);
		// typed in capitals: the filter still finds "General Body Meeting" and nothing else
		type(home, "MEET");
		assertEquals(1, items.getAdapter().getCount());
		// Only one row is left after filtering, and its btnsend opens that item's detail.
		row(items, 0).findViewById(R.id.btnsend).performClick();
		FragmentMaster detail = next(home);
		ListView item = list(detail, R.id.listView1);
		assertEquals(1, item.getAdapter().getCount());
		assertShows(item, "General Body Meeting", "All members are invited to the yearly general meeting.");
		awaitPictures(item);
	}

	@Test
	public void photoGalleryCategoriesPhotosAndOnePhoto() {
		FragmentMaster home = open("0");
		// Tile 3 shows the Legal screen, and drawer row 2 then shows the gallery categories.
		tile(home, 3);
		assertTrue(shown(home) instanceof Legal);
		drawerRow(home, 2);
		GridView categories = list(home, R.id.ListView1);
		assertEquals(3, categories.getAdapter().getCount());
		assertShows(categories, "Festivals", "Sports", "Events");
		awaitPictures(categories);
		row(categories, 0).performClick();
		FragmentMaster photos = next(home);
		GridView festival = list(photos, R.id.ListView1);
		assertEquals(3, festival.getAdapter().getCount());
		assertShows(festival, "Diwali Lights", "Garba Night", "Rangoli");
		awaitPictures(festival);
		row(festival, 1).performClick();
		FragmentMaster photo = next(photos);
		ListView one = list(photo, R.id.listView1);
		assertEquals(1, one.getAdapter().getCount());
		assertShows(one, "Garba Night", "Members dancing garba on Navratri.");
		awaitPictures(one);
	}

	@Test
	public void videoCategoryFilterLoadsThatCategorysPage() throws Exception {
		FragmentMaster home = open("0");
		tile(home, 4);
		assertTrue(shown(home) instanceof VideoCategory);
		drawerRow(home, 3);
		ListView categories = list(home, R.id.listView1);
		assertEquals(3, categories.getAdapter().getCount());
		// The capital letters still match "Speeches", leaving 1 of the 3 categories.
		type(home, "SPEE");
		assertEquals(1, categories.getAdapter().getCount());
		assertShows(categories, "Speeches");
		row(categories, 0).performClick();
		FragmentMaster video = next(home);
		// The video screen loads a page for the tapped category, cat_id=2.
		String url = shadowOf((WebView) on(video, R.id.webView1)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/videoapp.php?cat_id=2"));
		// what the WebView would show: the page at that address, reached through the proxy setting
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The response code is read after the body, and it must be 200.
		assertEquals(200, page.getResponseCode());
		assertTrue(html, html.contains("President Address") && html.contains("Scholarship Day Speech"));
		assertFalse(html.contains("Navratri Garba"));
	}

	@Test
	public void businessPagesFilterAndDetailDials() {
		FragmentMaster home = open("0");
		tile(home, 8);
		ListView firms = list(home, R.id.listView1);
		assertEquals(5, firms.getAdapter().getCount());
		assertShows(firms, "Patel Traders", "Gohil Travels");
		awaitPictures(firms);
		// scrolled to the end: the next page replaces this one
		row(firms, 4);
		// The list keeps its listener in AbsListView's private field, read here by reflection, and
		// sending it SCROLL_STATE_IDLE starts the same handling as a finished scroll.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(firms, "mOnScrollListener");
		scroll.onScrollStateChanged(firms, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page holds two firms.
		await(() -> firms.getAdapter().getCount() == 2);
		assertShows(firms, "Dabhi Classes", "Rathod Electricals");
		// On this page the filter leaves one firm, whose btnsend opens the Dabhi Classes detail.
		type(home, "SURAT");
		assertEquals(1, firms.getAdapter().getCount());
		row(firms, 0).findViewById(R.id.btnsend).performClick();
		FragmentMaster detail = next(home);
		ListView rows = list(detail, R.id.listView1);
		assertEquals(1, rows.getAdapter().getCount());
		assertShows(rows, "Dabhi Classes", "Coaching for school students.", "9876500012");
		// The detail's enquiry control dials the firm's number and toasts the contact person's
		// name.
		row(rows, 0).findViewById(R.id.enquiry).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:9876500012", dial.getDataString());
		assertEquals("Call to Meena Dabhi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void usefulLinkCategoryOpensItsLinksAndPdf() throws Exception {
		FragmentMaster home = open("0");
		tile(home, 10);
		GridView categories = list(home, R.id.ListView1);
		assertEquals(3, categories.getAdapter().getCount());
		tapRow(categories, 1);
		FragmentMaster links = next(home);
		ListView rows = list(links, R.id.listView1);
		assertEquals(3, rows.getAdapter().getCount());
		assertShows(rows, "Scholarship Guide", "Admission Calendar", "Hostel List");
		// a link without a PDF offers no enquiry button; its row view, reused for a link with one, does
		View noPdf = row(rows, 2);
		// Row 2 has no PDF, so its control is INVISIBLE. Binding row 0 into that same view through
		// convertView must make it VISIBLE again.
		assertEquals(View.INVISIBLE, noPdf.findViewById(R.id.enquiry).getVisibility());
		assertEquals(View.VISIBLE, rows.getAdapter().getView(0, noPdf, rows).findViewById(R.id.enquiry).getVisibility());
		row(rows, 0).findViewById(R.id.enquiry).performClick();
		await(() -> "File downloaded".equals(ShadowToast.getTextOfLatestToast()));
		File pdf = new File(Environment.getExternalStorageDirectory(), "DownloadPDF/link1.pdf");
		// The saved file under DownloadPDF must match the stub's source PDF byte for byte.
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(Path.of("stubs/images/link1.pdf")), Files.readAllBytes(pdf.toPath())));
		Intent view = shadowOf(links).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// After the download, the PDF is opened with a view intent on the saved file's path.
		assertEquals(pdf.getAbsolutePath(), view.getData().getPath());
	}

	// J27: a PDF that can't be saved, or that the server lacks, is a download error, not a downloaded file opened.
	@Test
	public void usefulLinkPdfThatCannotBeSavedOrFetchedIsADownloadError() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "DownloadPDF");
		Files.write(folder.toPath(), new byte[0]); // a file lies where the download folder goes
		assertUsefulLinkDownloadError();
		// delete must return true, so the blocking file is gone before the second case runs.
		assertTrue(folder.delete());
		// The table row at index 2 is given a file name the server does not hold.
		stub.table("usefullinks").get(2).put("img", "link9.pdf"); // a PDF the server lacks
		assertUsefulLinkDownloadError();
	}

	private static void assertUsefulLinkDownloadError() {
		// Each call opens screen 102 afresh for category 2 and taps the first link's download
		// control.
		FragmentMaster links = open("102", "cat_id", "2", "cat_name", "Education");
		row(list(links, R.id.listView1), 0).findViewById(R.id.enquiry).performClick();
		settle();
		// Both failures give the same toast, and no viewer is started.
		assertEquals("Download error: false", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(links).getNextStartedActivity());
	}

	@Test
	public void contactShowsTheStoredRecord() {
		FragmentMaster home = open("0");
		tile(home, 11);
		ListView contact = list(home, R.id.listView1);
		assertEquals(1, contact.getAdapter().getCount());
		assertShows(contact, "9876500001 / 07922000000", "office@samaj.example", "http://www.samaj.example/",
				"Samaj Bhavan, 1 Relief Road, Ahmedabad 380001");
	}

	@Test
	public void productOpensItsBusinessWithCallAndWebLinks() {
		// Screen "11" with category_id "2" shows that category's products.
		FragmentMaster products = open("11", "category_id", "2");
		GridView grid = list(products, R.id.ListView1);
		assertEquals(2, grid.getAdapter().getCount());
		assertShows(grid, "Tax Filing", "GST Returns");
		awaitPictures(grid);
		// textViewt2 starts ACTION_CALL rather than a dial screen, and textView1 opens the web
		// address.
		on(products, R.id.textViewt2).performClick();
		Intent call = shadowOf(products).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550100000", call.getDataString());
		on(products, R.id.textView1).performClick();
		Intent web = shadowOf(products).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.supplier.example/", web.getDataString());
		tapRow(grid, 1);
		FragmentMaster business = next(products);
		ListView firm = list(business, R.id.listView1);
		assertEquals(1, firm.getAdapter().getCount());
		assertShows(firm, "Parmar Accounts", "Accounting and tax filing.", "9876500006");
	}

	@Test
	public void enquiryChecksItsFieldsAndIsStoredForGuestAndMember() throws Exception {
		FragmentMaster guest = open("7");
		// An empty name, an email with no dot after the @, and a message of a single space are
		// each refused with their own toast, and the feedback table stays empty.
		send(guest, "", "asha@example.com", "9876500100", "Hall booking?");
		assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
		send(guest, "Asha Vora", "asha@example", "9876500100", "Hall booking?");
		assertEquals("Please Enter Valid Email", ShadowToast.getTextOfLatestToast());
		send(guest, "Asha Vora", "asha@example.com", "9876500100", " ");
		assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
		assertTrue(stub.table("feedback").isEmpty());
		send(guest, "Asha Vora", "asha@example.com", "9876500100", "Is the hall free on Sunday?");
		await(() -> "Enquiry Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
		// After a successful send, the form clears its fields.
		assertEquals("", ((EditText) on(guest, R.id.editname)).getText().toString());

		signIn("suresh", "suresh123");
		// A signed-in member enquires from screen 13 for proid 4, and an empty contact number is
		// accepted there.
		FragmentMaster member = open("13", "proid", "4");
		send(member, "Suresh Parmar", "suresh@example.com", "", "Price of the tax filing service?");
		await(() -> stub.table("feedback").size() == 2);
		List<Map<String, String>> stored = stub.table("feedback");
		// The guest's enquiry, sent from screen 7, is stored with proid "0".
		assertEquals(List.of("Asha Vora", "asha@example.com", "9876500100", "Is the hall free on Sunday?", "0"),
				List.of(stored.get(0).get("name"), stored.get(0).get("email"), stored.get(0).get("contactno"),
						stored.get(0).get("message"), stored.get(0).get("proid")));
		assertEquals("Suresh Parmar", stored.get(1).get("name"));
		assertEquals("4", stored.get(1).get("proid"));
	}

	@Test
	public void aboutDirectorAndGalleryShowTheirPages() {
		ListView about = list(open("117"), R.id.listView1);
		assertEquals(2, about.getAdapter().getCount());
		assertShows(about, "The Dhobi Samaj is a community organisation",
				"It runs a community hall, a scholarship fund and a matrimonial service.");
		ListView director = list(open("118"), R.id.listView1);
		assertShows(director, "Message from the director");
		awaitPictures(director);
		GridView gallery = list(open("121"), R.id.ListView1);
		assertEquals(4, gallery.getAdapter().getCount());
		assertShows(gallery, "Community Hall", "Annual Function", "Sports Day", "Temple Visit");
		awaitPictures(gallery);
	}

	@Test
	public void advertisePagesOpenTheChosenAdvertisement() {
		FragmentMaster ads = open("119");
		GridView grid = list(ads, R.id.ListView1);
		assertEquals(5, grid.getAdapter().getCount());
		// On the first page, prev has nothing before it.
		on(ads, R.id.prev).performClick();
		assertEquals("Sorry No Data Available", ShadowToast.getTextOfLatestToast());
		// The current adapter is kept so the wait can see next install a new adapter object.
		Object first = grid.getAdapter();
		on(ads, R.id.next).performClick();
		await(() -> grid.getAdapter() != first);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Dabhi Classes", ((AdvertiseModel) grid.getAdapter().getItem(0)).getLegalName());
		awaitPictures(grid);
		tapRow(grid, 1);
		FragmentMaster ad = next(ads);
		GridView picture = list(ad, R.id.ListView1);
		assertEquals(1, picture.getAdapter().getCount());
		// Row 1 of page two opens the advertisement with legalIdd "7".
		assertEquals("7", ((AdvertiseDescriptionModel) picture.getAdapter().getItem(0)).getLegalIdd());
		awaitPictures(picture);
	}

	@Test
	public void eventCategoryFilterOpensTheNews() {
		FragmentMaster events = open("120");
		ListView categories = list(events, R.id.listView1);
		assertEquals(3, categories.getAdapter().getCount());
		type(events, "meet");
		assertEquals(1, categories.getAdapter().getCount());
		assertShows(categories, "Meetings");
		row(categories, 0).performClick();
		// peek leaves the intent in place, so next can still follow it.
		Intent intent = shadowOf(events).peekNextStartedActivity();
		assertEquals("106", intent.getStringExtra("frgNo"));
		assertEquals("2", intent.getStringExtra("CatId"));
		FragmentMaster news = next(events);
		assertTrue(shown(news) instanceof NewsEvent);
		assertShows(list(news, R.id.listView1), "General Body Meeting");
	}

	// A name typed as the lists show it, with a capital first letter, is found.
	@Test
	public void filtersFindANameTypedAsItIsShown() throws Exception {
		FragmentMaster home = open("0");
		tile(home, 4);
		ListView videos = list(home, R.id.listView1);
		type(home, "Spee");
		assertEquals(1, videos.getAdapter().getCount());
		FragmentMaster firms = open("0");
		tile(firms, 8);
		ListView names = list(firms, R.id.listView1);
		type(firms, "Gohil");
		assertEquals(1, names.getAdapter().getCount());
		FragmentMaster events = open("120");
		ListView categories = list(events, R.id.listView1);
		type(events, "Meet");
		assertEquals(1, categories.getAdapter().getCount());
		signIn("ramesh", "ramesh123");
		FragmentMaster joined = open("122");
		ListView users = list(joined, R.id.listView1);
		type(joined, "Lata");
		assertEquals(1, users.getAdapter().getCount());
	}

	@Test
	public void joinedUsersAndWeeklyReportAreTheSignedInMembers() throws Exception {
		// When no one is signed in, screen 122 places no fragment in the menu container.
		assertNull(open("122").getSupportFragmentManager().findFragmentById(R.id.fragmentmastermenuid));
		signIn("ramesh", "ramesh123");
		FragmentMaster joined = open("122");
		ListView users = list(joined, R.id.listView1);
		assertEquals(3, users.getAdapter().getCount());
		// The screen toasts the number of users it loaded.
		assertEquals("Total User is : 3", ShadowToast.getTextOfLatestToast());
		assertShows(users, "Hemant Parmar", "Lata Solanki", "Kiran Desai");
		type(joined, "LATA");
		assertEquals(1, users.getAdapter().getCount());
		ListView weeks = list(open("123"), R.id.listView1);
		assertEquals(3, weeks.getAdapter().getCount());
		assertShows(weeks, "01/01/2025", "08/01/2025", "15/01/2025", "Amount : 2200");
	}

	// Left for the dashboard before the joined users arrive (their load held back behind another
	// task until then): the late answer finds no screen.
	@Test
	public void joinedUsersLeftBeforeTheyArrive() throws Exception {
		signIn("ramesh", "ramesh123");
		// The latch holds back queued tasks, so the users' load only runs after the drawer has
		// already shown the dashboard.
		CountDownLatch left = holdSerialTasks();
		FragmentMaster joined = open("122");
		drawerRow(joined, 0);
		left.countDown();
		settle();
		assertTrue(shown(joined) instanceof HomePage);
	}

	// ---------------------------------------------------------------- helpers

	/** A view of the screen shown now (the drawer's list shares some ids). */
	private static <T extends View> T on(FragmentMaster activity, int id) {
		// Fails with the resource name when the shown fragment has no such view.
		T found = shown(activity).getView().findViewById(id);
		if (found == null) {
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
		}
		return found;
	}

	/** A list or grid of the screen, once its data has arrived. */
	private static <T extends AdapterView<?>> T list(FragmentMaster activity, int id) {
		T list = on(activity, id);
		// A list has no adapter until its data arrives, so the wait stands in for loading.
		await(() -> list.getAdapter() != null);
		return list;
	}

	/** Taps a drawer row as a user does. */
	private static void drawerRow(FragmentMaster activity, int pos) {
		// The drawer's list is the drawer layout's second child.
		tapRow((ListView) ((ViewGroup) view(activity, R.id.drawerlayoutid)).getChildAt(1), pos);
	}

	/** The row view shown at pos, the list laid out first. */
	private static View row(AdapterView<?> list, int pos) {
		// A fixed 1080×1920 measure and layout give the list children even when its window has not
		// laid it out.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	/** Types into the screen's search box. */
	private static void type(FragmentMaster activity, String text) {
		((EditText) on(activity, R.id.txtKey)).setText(text);
		// idle lets the filter run before counts are read.
		idle();
	}

	/** Checks that the list's rows, as its adapter shows them, hold each text. */
	private static void assertShows(AdapterView<?> list, String... wanted) {
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh with no convertView, so rows off the screen are checked too.
			collect(list.getAdapter().getView(i, null, list), shown);
		}
		for (String text : wanted) {
			assertTrue("no \"" + text + "\" in " + shown, shown.toString().contains(text));
		}
	}

	private static void collect(View view, StringBuilder out) {
		// Subclasses of TextView, such as buttons and edit fields, add their text as well.
		if (view instanceof android.widget.TextView) {
			out.append(((android.widget.TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Waits until every row's model has its picture from the service. */
	private static void awaitPictures(AdapterView<?> list) {
		await(() -> {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// The row models share no type, so getImagesrc is called by reflection, and a
				// single null keeps the wait going.
				if (ReflectionHelpers.callInstanceMethod(list.getAdapter().getItem(i), "getImagesrc") == null) {
					return false;
				}
			}
			return true;
		});
	}

	/** Fills the enquiry form and taps send. */
	private static void send(FragmentMaster form, String name, String email, String contact, String message) {
		((EditText) on(form, R.id.editname)).setText(name);
		((EditText) on(form, R.id.editemail)).setText(email);
		((EditText) on(form, R.id.editcontact)).setText(contact);
		((EditText) on(form, R.id.editmessage)).setText(message);
		on(form, R.id.btnsend).performClick();
		// idle lets the send's checks and any request run before the caller reads toasts or
		// tables.
		idle();
	}
}
