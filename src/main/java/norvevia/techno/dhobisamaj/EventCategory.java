/*
 * Lists news and event categories and narrows the list as the user types. onCreateView starts
 * Process and attaches a TextWatcher that calls setSearchResult after every edit. Process parses
 * the rows into a local list and publishes it as llist. setSearchResult builds a new adapter from
 * the rows that match the typed text. The user id here comes from the SamajSession preferences
 * under uid, not the SuccessSession/u_id pair that the donor screens read.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.EventCategoryAdapter;
import fluent.tech.MenuModel.EventCategoryModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCategory extends Fragment {

	ListView listView;
	TextView headerText;

	EventCategoryAdapter eventCategoryAdapter;
	ArrayList<EventCategoryModel> llist;

	JsonHelper jsonHelper;
	JSONObject obj = null;
	int currentpage = 1;

	TextView income;
	String Id;

	TextView nameText, amountText;
	Button previousButton, btnnext;
	EditText txtsearchkey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.eventcategory, null);

		getActivity().getActionBar().setTitle("News and Events");

		listView = (ListView) v.findViewById(R.id.listView1);
		txtsearchkey = (EditText) v.findViewById(R.id.txtKey);
		income = (TextView) v.findViewById(R.id.textView1);

		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		SharedPreferences shared = getActivity().getSharedPreferences(
				"SamajSession", Context.MODE_PRIVATE);
		// "NA" when no uid is stored.
		Id = (shared.getString("uid", "NA"));

		// The address ends in "?" and carries no parameters.
		new Process().execute("selectnewscategory.php?");

		TextWatcher filterTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after each edit, deletions included, with the field's whole current text.
				setSearchResult(txtsearchkey.getText().toString());
			}
		};
		txtsearchkey.addTextChangedListener(filterTextWatcher);

		return v;

	}

	/**
	 * A row matches when its getDate() text contains searchStr, whatever the case of either: for
	 * "Mar", typing "mar", "MAR" or "Mar" matches. Before loading finishes, llist is null and the
	 * result is empty.
	 */
	public void setSearchResult(String searchStr) {
		// A new result list is built on each call, so earlier results are never kept.
		ArrayList<EventCategoryModel> slist = new ArrayList<EventCategoryModel>();
		if (llist != null) {
			for (EventCategoryModel mod : llist) {
				if (mod.getDate()
						.toLowerCase(Locale.getDefault())
						.contains(searchStr.toLowerCase(Locale.getDefault()))
						|| mod.getDate().toUpperCase(Locale.getDefault())
								.contains(searchStr)) {

					slist.add(mod);

				}
			}
		}
		if (searchStr == "") {
			slist = llist;
		}
		// Each search replaces the list's adapter with a new one holding slist.
		eventCategoryAdapter = new EventCategoryAdapter(getActivity(), slist);
		listView.setAdapter(eventCategoryAdapter);

	}

	private class Process extends AsyncTask<String, Void, Boolean> {

		ProgressDialog dialog = new ProgressDialog(getActivity());

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading Please wait...");
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {

			if (params.length > 0) {
				String apiAddress = params[0];

				jsonHelper = new JsonHelper();

				// Sent as POST.
				obj = jsonHelper.MakeJsonCall(apiAddress, JsonHelper.POST);

				// Built apart and set as llist once read: the filter goes through llist on the UI
				// thread meanwhile.
				ArrayList<EventCategoryModel> rows = new ArrayList<EventCategoryModel>();
				try {


					JSONArray arr = obj.getJSONArray("record");

					for (int i = 0; i < arr.length(); i++) {

						JSONObject jsonObject = arr.getJSONObject(i);

						// Each row is built from only cat_id and cat_name.
						EventCategoryModel model = new EventCategoryModel(
								jsonObject.getString("cat_id"),
								jsonObject.getString("cat_name"));
						rows.add(model);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				llist = rows;

				// Both branches return true.
				return true;
			} else {
				return true;

			}

		}

		@Override
		protected void onPostExecute(Boolean b) {
			// Once the fragment is detached getActivity() is null, so no adapter is built.
			if (getActivity() == null) return;
			// Shows every loaded row whatever text is in the search field at that moment.
			eventCategoryAdapter = new EventCategoryAdapter(getActivity(), llist);
			listView.setAdapter(eventCategoryAdapter);

			dialog.dismiss();
		}
	}

}
