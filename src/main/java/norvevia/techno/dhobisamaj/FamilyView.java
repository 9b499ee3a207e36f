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

import fluent.tech.MenuAdapter.FamilyViewAdapter;
import fluent.tech.MenuModel.FamilyViewModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the signed-in member's own family members, read-only, chosen by the int argument "Id"
 * (the fid). The row's Edit button (FamilyViewAdapter) opens frgNo 56 for that member.
 */
public class FamilyView extends Fragment{

	ListView listView;
	FamilyViewAdapter madap;
	ArrayList<FamilyViewModel> llist;
	JsonHelper jsonHelper;
	JSONObject obj = null;

	int Id=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.familyview, null);
		getActivity().getActionBar().setTitle("Family Detail");

		listView=(ListView) v.findViewById(R.id.listView1);

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Bundle bb= getArguments();
		if(bb!=null){
			Id=bb.getInt("Id");
		}
		Log.e("Found Id", "Id"+Id);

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
		protected Boolean doInBackground(String... strNum) {
			llist = new ArrayList<FamilyViewModel>();
			if (strNum.length > 0) {
				String apiAddress = strNum[0];
				jsonHelper = new JsonHelper();
				obj = jsonHelper.MakeJsonCall(apiAddress, 2);
				try {
					JSONArray arr=obj.getJSONArray("record");
					for(int i=0;i<arr.length();i++){
						JSONObject jsonObject = arr.getJSONObject(i);
						llist.add(new FamilyViewModel(jsonObject.getString("fid"),
								jsonObject.getString("name"),
								jsonObject.getString("relation"),
								jsonObject.getString("dob"),
								jsonObject.getString("education"),
								jsonObject.getString("bloodgroup"),
								jsonObject.getString("profession"),
								jsonObject.getString("maritulstatus"),
								jsonObject.getString("gender"),
								jsonObject.getString("city"),
								JsonHelper.ImgUrlDirectory+jsonObject.getString("img")));
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean b) {
			madap = new FamilyViewAdapter(getActivity(), llist);
			listView.setAdapter(madap);
			for(FamilyViewModel model: llist){
				model.LoadImage(madap);
			}
			dialog.dismiss();
		}
	}
}
