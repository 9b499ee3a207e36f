/*
 * Shows the donors of one category in a list and offers a name search over that same category.
 * onCreateView reads cat_id and cat_name from the arguments, sets the title, then starts two
 * background loads. Process fetches full donor rows, fills the ListView and then starts each row's
 * image load. Processsearch fetches id, name and address rows alongside it and wires them into the
 * autocomplete field. Picking a suggestion opens FragmentMaster with frgNo "107" and that donor's
 * id.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.DonorNewAdapter;
import fluent.tech.MenuAdapter.DonorNewSearchAdapter;
import fluent.tech.MenuModel.DonorNewModel;
import fluent.tech.MenuModel.DonorNewSearchModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonorNew extends Fragment {

	ListView listView;
	TextView headerText;

	DonorNewAdapter donorNewAdapter;
	/**
	 * Replaced by Process on its worker thread and read by its onPostExecute once the load ends.
	 */
	ArrayList<DonorNewModel> llist;

	JsonHelper jsonHelper;
	JSONObject obj = null;

	Boolean flag_loading = false;
	TextView income;
	String Id;
	/**
	 * Stays 0 when no arguments are passed, and the requests then send cat_id=0.
	 */
	int cat_id = 0;

	TextView nameText, amountText;
	DonorNewSearchAdapter donorNewSearchAdapter;
	/**
	 * Suggestion rows; the click listener reads them by the tapped position.
	 */
	ArrayList<DonorNewSearchModel> prollist;
	AutoCompleteTextView txtsearchkey;
	String cat_name;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.donornew, null);

		listView = (ListView) v.findViewById(R.id.listView1);
		income = (TextView) v.findViewById(R.id.textView1);

		txtsearchkey = (AutoCompleteTextView) v.findViewById(R.id.txtKey);

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		SharedPreferences shared = getActivity().getSharedPreferences("SuccessSession", Context.MODE_PRIVATE);
		// "NA" when no user id was saved under u_id in the SuccessSession preferences.
		Id = (shared.getString("u_id", "NA"));

		Bundle bb = getArguments();
		// Without arguments, cat_id stays 0 and cat_name stays null, so the title below is set to
		// null.
		if (bb != null) {
			cat_id = bb.getInt("cat_id");
			cat_name = bb.getString("cat_name");
		}
		
		
		  getActivity().getActionBar().setTitle(cat_name);

		// execute() queues on AsyncTask's serial executor.
		new Process().execute("selectdonornew2.php?" + "cat_id=" + cat_id);

		// The thread pool lets the search load run at the same time as the list load instead of
		// waiting behind it on the serial executor.
		new Processsearch().executeOnExecutor(Processsearch.THREAD_POOL_EXECUTOR,
				"selectdonornew.php?" + "cat_id=" + cat_id);

		return v;
	}

	private class Process extends AsyncTask<String, Void, Boolean> {

		/**
		 * Built when new Process() runs in onCreateView, on the UI thread while the fragment is
		 * attached.
		 */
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

				// The query string is already part of apiAddress, and the call is sent as POST.
				obj = jsonHelper.MakeJsonCall(apiAddress, JsonHelper.POST);

				try {

					// A fresh list is made for each load; if a JSONException is thrown, the rows
					// added before it stay and the rest are skipped.
					llist = new ArrayList<DonorNewModel>();

					JSONArray arr = obj.getJSONArray("record");

					for (int i = 0; i < arr.length(); i++) {

						JSONObject jsonObject = arr.getJSONObject(i);

						// The image URL is the donornew image folder followed by the row's img
						// value.
						DonorNewModel model = new DonorNewModel(
								jsonObject.getString("id"),
								jsonObject.getString("dname"),
								jsonObject.getString("phone"),
								jsonObject.getString("address"),
								jsonObject.getString("amount"),
								"http://www.community-portal.example/images/donornew/"
										.toString()
										+ jsonObject.getString("img"));

						llist.add(model);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Both branches return true, so onPostExecute gets the same flag whatever happens.
				return true;
			} else {
				return true;

			}

		}

		@Override
		protected void onPostExecute(Boolean b) {
			// Once the fragment is detached getActivity() is null, so nothing is built for the
			// screen.
			if (getActivity() == null) return;
			donorNewAdapter = new DonorNewAdapter(getActivity(), llist);
			listView.setAdapter(donorNewAdapter);

			// Image loads start only after the adapter is attached, and each model is given that
			// adapter.
			for (DonorNewModel model : llist) {
				model.LoadImage(donorNewAdapter);
			}
			dialog.dismiss();
		}
	}

	private class Processsearch extends AsyncTask<String, Void, Boolean> {

		ProgressDialog dialog = new ProgressDialog(getActivity());

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... params) {
			if (params.length > 0) {
				String apiAddress = params[0];
				// Its own helper and answer: the list load runs at the same time and sets the shared ones.
				JsonHelper jsonHelper = new JsonHelper();
				// This list is fetched with GET, while the donor list uses POST.
				JSONObject obj = jsonHelper.MakeJsonCall(apiAddress, JsonHelper.GET);
				try {
					prollist = new ArrayList<DonorNewSearchModel>();
					JSONArray arr = obj.getJSONArray("record");
					// Logs the whole fetched array at error level.
					Log.e("Error", "JsonError" + obj.getJSONArray("record"));
					for (int i = 0; i < arr.length(); i++) {
						JSONObject jsonObject = arr.getJSONObject(i);
						DonorNewSearchModel model = new DonorNewSearchModel(
								jsonObject.getString("id"), jsonObject.getString("dname"),
								jsonObject.getString("address"));
						prollist.add(model);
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
			if (getActivity() == null) return;
			// doInBackground returns true on every path, so this branch always runs.
			if (b) {
				donorNewSearchAdapter = new DonorNewSearchAdapter(getActivity(), prollist);
				txtsearchkey.setAdapter(donorNewSearchAdapter);
				// Suggestions appear after one typed character.
				txtsearchkey.setThreshold(1);
				txtsearchkey.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String Name = prollist.get(position).getName();
						txtsearchkey.setText(Name);

						Toast.makeText(getActivity(), prollist.get(position).getName(),
								Toast.LENGTH_SHORT).show();

						Intent iMain = new Intent(getActivity(),
								FragmentMaster.class);
						iMain.putExtra("frgNo", "107");
						// The donor id is sent under the key cat_id, next to frgNo "107".
						iMain.putExtra("cat_id", prollist.get(position).getDonorId());
						startActivity(iMain);
						
						// Clears the field after the new screen is started, so it is empty on
						// return.
						txtsearchkey.setText("");

					}
				});
			}

			dialog.dismiss();
		}

	}

}
