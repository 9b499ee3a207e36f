/*
 * Shows the family members of the record whose Id arrives in the fragment's arguments, each with a
 * photo. onCreateView reads that Id, logs it and starts Process. Process fetches the rows in the
 * background and parses them into FamilyModel objects. Its onPostExecute attaches the adapter and
 * starts every row's image load.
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

import fluent.tech.MenuAdapter.FamilyAdapter;
import fluent.tech.MenuModel.FamilyModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Family extends Fragment{

	ListView listView;
	TextView income,headerText,nameText,countText;
	FamilyAdapter familyAdapter;
	ArrayList<FamilyModel> llist;
	JsonHelper jsonHelper;
	JSONObject obj = null;
	String amt;
	
	/**
	 * Stays 0 when no arguments are passed, and the request then sends Id=0.
	 */
	int Id=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.family, null);
		
		listView=(ListView) v.findViewById(R.id.listView1);
		countText=(TextView) v.findViewById(R.id.textView3);
		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Bundle bb= getArguments();
		if(bb!=null){
			// getInt gives 0 when the "Id" key is absent.
			Id=bb.getInt("Id");
		}
		
		Log.e("Found Id", "Id"+Id);
		
		// Id is sent in the query string.
		new Process().execute("selectfamilydetail.php?Id="+Id);
		return v;
}

	private class Process extends AsyncTask<String, Void, Boolean> {

		ProgressDialog dialog=new ProgressDialog(getActivity());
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
				
				// Sent as POST; the answer's "record" array holds one object per family member.
				obj = jsonHelper.MakeJsonCall(apiAddress, JsonHelper.POST);

				try {

					 // On a JSONException the members read before it stay and the rest are
					 // skipped.
					 llist = new ArrayList<FamilyModel>();
					 
					 JSONArray arr=obj.getJSONArray("record");
					 
					 for(int i=0;i<arr.length();i++){

						 JSONObject jsonObject = arr.getJSONObject(i);
						 
						 // Ten text fields are read by name, and the image URL is the directory
						 // folder followed by img.
						 FamilyModel model = new FamilyModel(jsonObject.getString("fid"),
						 jsonObject.getString("name"),
						 jsonObject.getString("relation"),
						 jsonObject.getString("dob"),
						 jsonObject.getString("education"),
						 jsonObject.getString("bloodgroup"),
						 jsonObject.getString("profession"),
						 jsonObject.getString("maritulstatus"),
						 jsonObject.getString("gender"),
						 jsonObject.getString("city"),
						 "http://www.community-portal.example/images/directory/"+jsonObject.getString("img"));
							
						 llist.add(model);	
								
				         }
					 }
					catch (JSONException e) {
					e.printStackTrace();
				}
				
				return true;
			} else {
				return true;

			}
		}

		@Override
		protected void onPostExecute(Boolean b) {
			// Uses getActivity() as the adapter's context.
			familyAdapter = new FamilyAdapter(getActivity(), llist);
			listView.setAdapter(familyAdapter);
			
			for(FamilyModel model: llist){
				// Each model gets the adapter only after it is set on the list.
				model.LoadImage(familyAdapter);
			}

			dialog.dismiss();
		}
	}


}
