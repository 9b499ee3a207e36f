/*
 * Loads the donor categories into a grid and opens the donor list of whichever category is tapped.
 * onCreateView starts Process, which fetches the categories in the background. Its onPostExecute
 * sets the adapter, starts the image loads and only then attaches the click listener. A tap starts
 * FragmentMaster with frgNo "108" plus the category's id and name, under the keys cat_id and
 * cat_name that DonorNew reads from its arguments.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.DonorNewCategoryAdapter;
import fluent.tech.MenuModel.DonorNewCategoryModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonorNewCategory extends Fragment {

	GridView categoryGrid;
	Button  btnback,btnhome,close,btnlogin;
	String AdvocateId,s_id;

	ArrayList<DonorNewCategoryModel> llist;
	DonorNewCategoryAdapter donorNewCategoryAdapter;
	JsonHelper jsonHelper;
	JSONObject obj = null;
	String Id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.donorcategory, null);

		getActivity().getActionBar().setTitle("Donor Category");

		categoryGrid = (GridView) v.findViewById(R.id.ListView1);

		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The category request takes no parameters.
		new Process().execute("selectdonorcategory.php");

		return v;

	}

	private class Process extends AsyncTask<String, Void, Boolean> {
		/**
		 * Created on the UI thread, because new Process() runs inside onCreateView.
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
				// Fetched as POST; the "record" array in the answer holds the categories.
				obj = jsonHelper.MakeJsonCall(apiAddress, JsonHelper.POST);

				try {
					// A JSONException keeps the categories read before it and drops the rest.
					llist = new ArrayList<DonorNewCategoryModel>();
					JSONArray arr = obj.getJSONArray("record");
					for (int i = 0; i < arr.length(); i++) {
						JSONObject jsonObject = arr.getJSONObject(i);

						// The image URL is the donornew image folder followed by cat_img.
						DonorNewCategoryModel model = new DonorNewCategoryModel(
								jsonObject.getString("cat_id"),
								jsonObject.getString("cat_name"),
								"http://www.community-portal.example/images/donornew/"
										.toString()
										+ jsonObject.getString("cat_img") );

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

			donorNewCategoryAdapter = new DonorNewCategoryAdapter(getActivity(), llist);
			categoryGrid.setAdapter(donorNewCategoryAdapter);
			for (DonorNewCategoryModel model : llist) {
				// Each model gets the adapter once the adapter is attached to the grid.
				model.LoadImage(donorNewCategoryAdapter);
			}
			dialog.dismiss();
			
			// Set after the load, so grid positions index the llist that was just loaded.
			categoryGrid.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

                     // The empty-string prefix turns the name into text for the toast.
                     Toast.makeText(getActivity(), ""+llist.get(position).getCourseName(), Toast.LENGTH_LONG).show();
                     
                     Intent iMain = new Intent(getActivity(), FragmentMaster.class);
     				 iMain.putExtra("frgNo" , "108");
     				 // getServiceId() is sent as cat_id and getCourseName() as cat_name.
     				 iMain.putExtra("cat_id", llist.get(position).getServiceId());
     				 iMain.putExtra("cat_name", llist.get(position).getCourseName());
     					
     				 startActivity(iMain);
                     
                }
            });

		}
		
		
	}

}
