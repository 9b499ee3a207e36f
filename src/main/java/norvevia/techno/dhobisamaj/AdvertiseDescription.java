/*
 * Shows the images of one advertisement in a grid. onCreateView reads an int "Id" from the
 * fragment arguments and starts a Process task with selectadvertisedetail.php and that id in the
 * query string. The task turns each "record" element into an AdvertiseDescriptionModel built from
 * its id and an image URL. onPostExecute then binds the list to the grid through an adapter and
 * asks each model to load its image, with a progress dialog shown while the fetch runs.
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
import android.widget.GridView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.AdvertiseDescriptionAdapter;
import fluent.tech.MenuModel.AdvertiseDescriptionModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseDescription extends Fragment {

	GridView gridView;
	ArrayList<AdvertiseDescriptionModel> llist;
	JsonHelper jsonHelper;
	JSONObject obj = null;
	/**
	 * The advertisement id taken from the arguments; it stays 0 when no arguments were given.
	 */
	int Id;
	AdvertiseDescriptionAdapter advertiseDescriptionAdapter;
	TextView headerText;
	TextView titleText;
	int cat_id = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.advertisedescription, null);

		gridView = (GridView) view.findViewById(R.id.ListView1);

		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Bundle.getInt returns 0 when the key is missing or holds a value of another type, so
		// such cases request Id=0.
		Bundle b = getArguments();
		if (b != null) {
			Id = b.getInt("Id");
		}
		Log.e("Found Id", "Id" + Id);

		// The id goes into the query string; an Id of 7, for example, requests
		// selectadvertisedetail.php?Id=7.
		new Process().execute("selectadvertisedetail.php?Id=" + Id);

		return view;
	}

	private class Process extends AsyncTask<String, Void, Boolean> {

		/**
		 * Created with the fragment's current activity when the task is built; it is dismissed
		 * once the grid is bound.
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

				String url = params[0];

				try {
					jsonHelper = new JsonHelper();
					obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST);

					// A new list on each run; on a parse error it keeps only the records read
					// before the error.
					llist = new ArrayList<AdvertiseDescriptionModel>();
					JSONArray jarry = obj.getJSONArray("record");

					for (int i = 0; i < jarry.length(); i++) {
						JSONObject objval = jarry.getJSONObject(i);

						// Each image URL is the fixed advertise images path followed by the
						// record's "img" file name.
						llist.add(new AdvertiseDescriptionModel(objval
								.getString("id"), "http://www.portal.example/images/advertise/"
								.toString() + objval.getString("img")));

					}

				} catch (JSONException e) {

					e.printStackTrace();
				}

				return true;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			advertiseDescriptionAdapter = new AdvertiseDescriptionAdapter(getActivity(), llist);
			gridView.setAdapter(advertiseDescriptionAdapter);
			// Image loading starts only after the adapter is set, and each model is given the
			// adapter that displays it.
			for (AdvertiseDescriptionModel c : llist) {
				c.LoadImage(advertiseDescriptionAdapter);
			}

			dialog.dismiss();
		}

	}

}
