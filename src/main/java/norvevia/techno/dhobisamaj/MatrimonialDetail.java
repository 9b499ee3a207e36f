/*
 * A fragment that shows the matrimonial records for one Id in a list. onCreateView reads the "Id"
 * argument and starts Process with a script URL that carries that Id. Process fetches the reply
 * with JsonHelper and turns each entry of its "record" array into a MatrimonialDetailModel with a
 * full image address. onPostExecute then sets the adapter and starts image loading for each model.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.MatrimonialDetailAdapter;
import fluent.tech.MenuModel.MatrimonialDetailModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatrimonialDetail extends Fragment {

	JsonHelper jsonHelper;
	JSONObject obj = null;
	ArrayList<MatrimonialDetailModel> llist;
	MatrimonialDetailAdapter matrimonialDetailAdapter;
	String amt;
	/**
	 * Id stays 0 when the fragment has no arguments, and getInt also gives 0 when the "Id" key is
	 * absent.
	 */
	ListView listView;int Id=0; 
	TextView t1,t3,income;
	TextView b2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.matrimonialdetail, null);
		listView=(ListView) view.findViewById(R.id.listView1);
	t3=(TextView) view.findViewById(R.id.textView3);
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Bundle args = getArguments();
		if (args != null) {
			Id = args.getInt("Id");
		}
		Log.e("Found Id", "Id" + Id);

		// Id goes into the query string, so Id 12 requests "selectmatrimonialdetail.php?Id=12",
		// even though the call is made with POST.
		new Process().execute("selectmatrimonialdetail.php?"
				+ "Id=" + Id);

		return view;

	}

	private class Process extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog = new ProgressDialog(getActivity());

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Loading Please wait...");
			this.dialog.setIndeterminate(false);
			this.dialog.setCancelable(true);
			this.dialog.show();
		}

		protected Boolean doInBackground(String... args) {

			if (args.length > 0) {
				String url = args[0];
				jsonHelper = new JsonHelper();
				obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST);

				try {
					// The list is replaced on each run before parsing. If a JSONException occurs
					// part-way, the records parsed before it stay in the list.
					llist = new ArrayList<MatrimonialDetailModel>();
					JSONArray item = obj.getJSONArray("record");

					for (int i = 0; i < item.length(); i++) {

						JSONObject node = item.getJSONObject(i);
						// Each model gets a full image address built from a fixed folder prefix
						// plus the record's img value.
						String imgurl = "http://www.community.example/images/matrimonial/";

						llist.add(new MatrimonialDetailModel(node.getString("id"), node
								.getString("name"), node.getString("surname"), node
								.getString("mamakul"), node
								.getString("dob"), node
								.getString("birth_time"), node
								.getString("birth_place"), node
								.getString("native_place"), node
								.getString("education"), node
								.getString("bloodgroup"), node
								.getString("profession"), node
								.getString("salary"),
								node.getString("maritulstatus"), node
										.getString("manglik"), node
										.getString("gender"), node
										.getString("address"), node
										.getString("contactno"), node
										.getString("mname"), node
										.getString("fname"), node
										.getString("bro_no"), node
										.getString("sis_no"), node
										.getString("height"), node
										.getString("weight"), node
										.getString("color"),node
										.getString("detail"), imgurl
										+ node.getString("img")));

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The result is true whether or not parsing succeeded, so a failure shows only as
				// a shorter or empty list.
				return true;
			}
			return true;
		}

		protected void onPostExecute(Boolean result) {

			// The adapter is set on the list before image loading starts, and each model receives
			// that same adapter for its LoadImage call.
			matrimonialDetailAdapter = new MatrimonialDetailAdapter(getActivity(), llist);
			listView.setAdapter(matrimonialDetailAdapter);
			for (MatrimonialDetailModel m : llist) {

				m.LoadImage(matrimonialDetailAdapter);

			}

			result.booleanValue();


			this.dialog.dismiss();

		}

	}
}
