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
	JsonHelper jsonHelper;
	JSONObject obj = null;
	ArrayList<String[]> rows = new ArrayList<String[]>();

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

	/** Fills the list with the member's record, each row with its Edit button. */
	protected void show(ArrayList<String[]> records) {
		ArrayList<FamilyViewModel> llist = new ArrayList<FamilyViewModel>();
		for(String[] f: records){
			llist.add(new FamilyViewModel(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10]));
		}
		FamilyViewAdapter familyViewAdapter = new FamilyViewAdapter(getActivity(), llist);
		listView.setAdapter(familyViewAdapter);
		for(FamilyViewModel model: llist){
			model.LoadImage(familyViewAdapter);
		}
	}

	/**
	 * Each record's values in the order the family models take them, the photo as its address. A
	 * record that fails to parse ends the list; those read before it are kept.
	 */
	static ArrayList<String[]> records(JSONObject obj) {
		ArrayList<String[]> records = new ArrayList<String[]>();
		try {
			JSONArray arr=obj.getJSONArray("record");
			for(int i=0;i<arr.length();i++){
				JSONObject o = arr.getJSONObject(i);
				records.add(new String[]{o.getString("fid"), o.getString("name"), o.getString("relation"),
						o.getString("dob"), o.getString("education"), o.getString("bloodgroup"),
						o.getString("profession"), o.getString("maritulstatus"), o.getString("gender"),
						o.getString("city"), JsonHelper.ImgUrlDirectory+o.getString("img")});
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return records;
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
				jsonHelper = new JsonHelper();
				obj = jsonHelper.MakeJsonCall(params[0], JsonHelper.POST);
				rows = records(obj);
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean b) {
			show(rows);
			dialog.dismiss();
		}
	}
}
