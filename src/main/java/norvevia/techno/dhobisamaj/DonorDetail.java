/*
 * Lists the donors of one category. onCreateView reads cat_id from the arguments and starts
 * Process with a selectdonordetail.php query for it. Process posts the query in the background and
 * builds a DonorModel per "record" entry with a full image URL. It then binds them to the ListView
 * and starts each image load on the UI thread; llist is written in the background step and read in
 * onPostExecute.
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

public class DonorDetail extends Fragment
{
	String Id;
	JsonHelper jsonHelper;
	DonorAdapter donorAdapter;
	ListView listView;
	TextView t1,b2,income,t4;
	ArrayList<DonorModel> llist;
	ArrayList<DonorSearchModel> prollist;
	
	DonorSearchAdapter donorSearchAdapter;
	AutoCompleteTextView txtsearchkey;
	JSONObject obj = null;
	int currentpage = 1;
	/**
	 * Stays 0 without arguments; Bundle.getInt also gives 0 when the bundle lacks the key.
	 */
	int cat_id = 0;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v =  inflater.inflate(R.layout.donordetail,null);
		getActivity().getActionBar().setTitle("Village Head");
		listView=(ListView) v.findViewById(R.id.listView1);	
		income=(TextView) v.findViewById(R.id.textView1);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		SharedPreferences preferences = getActivity().getSharedPreferences("SuccessSession", Context.MODE_PRIVATE);
		// "NA" when no u_id is stored in the SuccessSession preferences.
		Id=preferences.getString("u_id", "NA");
		 Bundle data = getArguments();
		  if (data != null)
		  {
		    cat_id = data.getInt("cat_id");
		  }
		  Log.e("Found cat_id", "cat_id : "+cat_id);
		  // For cat_id 3 the path is "selectdonordetail.php?cat_id=3".
		  new Process().execute("selectdonordetail.php?cat_id="+cat_id);
		return v;
	}
	private class Process extends AsyncTask<String, Void, Boolean>
	{
		/**
		 * Built with the task, so Process must be created while the fragment is attached.
		 */
		ProgressDialog dialog = new ProgressDialog(getActivity());
		protected void onPreExecute()
		{
			dialog.setMessage("Loading Please wait...");
			dialog.setIndeterminate(false);
			// Cancelling only hides the dialog; the request still completes and binds the list.
			dialog.setCancelable(true);
			dialog.show();
		}

		protected Boolean doInBackground(String... params) 
		{
			if (params.length > 0)
			{
				String url = params[0];
				jsonHelper = new JsonHelper();
				JSONArray jArray;
				obj = jsonHelper.MakeJsonCall(url,JsonHelper.POST);
				try
				{
					// New list each run; on a JSONException the records parsed so far are kept.
					llist = new ArrayList<DonorModel>();
					jArray = obj.getJSONArray("record");
					for (int i = 0; i < jArray.length(); i++)
					{
						JSONObject oneObject = jArray.getJSONObject(i);
						llist.add(new DonorModel(oneObject.getString("id"),oneObject.getString("dname"),oneObject.getString("phone"),oneObject.getString("address"),oneObject.getString("amount"),
											"http://www.community.example/images/donor/"+oneObject.getString("img")));
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			return true;
		}

		protected void onPostExecute(Boolean result) 
		{
			donorAdapter=new DonorAdapter(getActivity(),llist);
			listView.setAdapter(donorAdapter);
			// Image loads start after the adapter is set, since each LoadImage call receives it.
			for (DonorModel po:llist)
			{
				po.LoadImage(donorAdapter);	

			}
			dialog.dismiss();
		}
	}
	
		
}
