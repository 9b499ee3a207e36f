/*
 * Fetches the donors of the category given by the cat_id argument and shows them with their images
 * in a list. onCreateView reads the argument, logs it and starts Process. Process downloads and
 * parses the rows in the background, then its onPostExecute attaches the adapter and starts each
 * row's image load. Its rows take their images from the donor folder, not the donornew folder
 * DonorNew uses.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.DonorAdapter;
import fluent.tech.MenuAdapter.DonorSearchAdapter;
import fluent.tech.MenuModel.DonorModel;
import fluent.tech.MenuModel.DonorSearchModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonorNewDetail extends Fragment {

	ListView listView;
	TextView headerText;

	DonorAdapter donorAdapter;
	ArrayList<DonorModel> llist;

	JsonHelper jsonHelper;
	JSONObject obj = null;
	int currentpage = 1;

	TextView income;
	String Id;
	int cat_id = 0;

	TextView nameText, amountText;

	DonorSearchAdapter donorSearchAdapter;
	ArrayList<DonorSearchModel> prollist;
	AutoCompleteTextView txtsearchkey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.donornewdetail, null);

		// Fixed title, whichever category is shown.
		getActivity().getActionBar().setTitle("Donor List");

		listView = (ListView) v.findViewById(R.id.listView1);
		income = (TextView) v.findViewById(R.id.textView1);

		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		SharedPreferences shared = getActivity().getSharedPreferences(
				"SuccessSession", Context.MODE_PRIVATE);
		// "NA" when no u_id is stored in the SuccessSession preferences.
		Id = (shared.getString("u_id", "NA"));

		Bundle bb = getArguments();
		if (bb != null) {
			// getInt gives 0 when the key is absent, the same as the field's default.
			cat_id = bb.getInt("cat_id");

		}
		Log.e("Found cat_id", "cat_id : " + cat_id);
		// The category id travels in the query string.
		new Process().execute("selectnewdonordetail.php?" + "cat_id=" + cat_id);
		return v;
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

				// Sent as POST; the answer's "record" array holds the donor rows.
				obj = jsonHelper.MakeJsonCall(apiAddress, JsonHelper.POST);

				try {

					// On a JSONException the rows read before it stay and the remaining ones are
					// dropped.
					llist = new ArrayList<DonorModel>();

					JSONArray arr = obj.getJSONArray("record");

					for (int i = 0; i < arr.length(); i++) {

						JSONObject jsonObject = arr.getJSONObject(i);

						// Each of the six values is read by name; the image URL is the donor
						// folder followed by img.
						DonorModel model = new DonorModel(
								jsonObject.getString("id"),
								jsonObject.getString("dname"),
								jsonObject.getString("phone"),
								jsonObject.getString("address"),
								jsonObject.getString("amount"),
								"http://www.community-portal.example/images/donor/"
										.toString()
										+ jsonObject.getString("img"));

						llist.add(model);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				return true;
			} else {
				return true;

			}

		}

		@Override
		protected void onPostExecute(Boolean b) {
			// getActivity() is passed in as the adapter's context.
			donorAdapter = new DonorAdapter(getActivity(), llist);
			listView.setAdapter(donorAdapter);

			for (DonorModel model : llist) {
				// Started only after the adapter is set on the list, with that adapter passed to
				// each model.
				model.LoadImage(donorAdapter);
			}

			dialog.dismiss();
		}
	}

}
