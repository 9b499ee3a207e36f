/*
 * Shows the detail rows for one business category chosen elsewhere. The category id comes from the
 * fragment's arguments and is sent as a query parameter. A Process task posts that request and, on
 * a worker thread, parses the "record" array into DescriptionModel rows with full image URLs. On
 * the UI thread it sets a DescriptionAdapter on the list and starts each row's image load.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.DescriptionAdapter;
import fluent.tech.MenuModel.DescriptionModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Description extends Fragment {
	
	String Id,s_id;
	TextView titleText;
	TextView bannerText;
	JsonHelper jsonHelper;
	JSONObject obj=null;
	Button btnlogin,close,btnhome,btnback;
	String AdvocateId;
	/**
	 * Category id sent to the server; it stays 0 when no arguments are passed.
	 */
	int CatId=0;
	
	ArrayList<DescriptionModel> llist;
	DescriptionAdapter descriptionAdapter;    	
			
	ListView listView;
	
	public Description() 
		{
			
		}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.description, null);	
		getActivity().getActionBar().setTitle("Business Detail");			
		listView = (ListView) rootView.findViewById(R.id.listView1);
		btnback=(Button)rootView.findViewById(R.id.Close);
		btnhome=(Button)rootView.findViewById(R.id.btnhome);	 	
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
		//get arguments passed to this fragment
		Bundle bundle = this.getArguments();
		if (bundle != null) 
		{
			// getInt returns 0 when the key is absent, so a missing CatId and a missing bundle
			// both request category 0.
			CatId = bundle.getInt("CatId");    
		}
		Log.e("Found catId","CatId"+CatId);
		// Example: CatId 7 requests selectbusinessdetail.php?CatId=7.
		new Process().execute("selectbusinessdetail.php?CatId="+CatId);	
		return rootView;
	}
	
	//AsyncTask class to Fetch data from database
	private class Process extends AsyncTask<String, Void, Boolean> 
	{       
	/**
	 * Built from getActivity() at task construction, so the task must be created while the
	 * fragment is attached.
	 */
	ProgressDialog dialog= new ProgressDialog(getActivity());

	@Override
	protected void onPreExecute()
	{
		dialog.setMessage("Loading Please wait...");
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.show();
	}

	@Override
	protected Boolean doInBackground(String... params)
	{       
		String url;
		if(params.length>0)
		{
			 url=params[0];    
			 jsonHelper=new JsonHelper();
			 obj=jsonHelper.MakeJsonCall(url,JsonHelper.POST);                 
			 try
			 {
			   // llist is replaced before parsing, so a JSONException leaves it holding the rows
			   // read before the bad record.
			   llist =new ArrayList<DescriptionModel>();                                
			   JSONArray jarray=obj.getJSONArray("record");
			   int i;                
			   for(i=0;i<jarray.length();i++)
			   {
			   JSONObject tobj=jarray.getJSONObject(i);
			   // Seven string keys per record, all required; the image name is joined to the
			   // business images path.
			   DescriptionModel model=new DescriptionModel(tobj.getString("id"), tobj.getString("name"), tobj.getString("contactno"), tobj.getString("address"), tobj.getString("bizname"), tobj.getString("detail"), "http://www.community.example/images/business/"+tobj.getString("img"));
			   llist.add(model);
			   }
			 }
			 catch(JSONException e)
			 {
				 e.printStackTrace();
			 }	    
			return true;
		}
		return true;    		
	}

	@Override
	protected void onPostExecute(Boolean result)
	{       
		// The rows are shown first, and each row's image load is then started against the adapter
		// just set.
		descriptionAdapter=new DescriptionAdapter(getActivity(), llist);
		
		listView.setAdapter(descriptionAdapter);
			
		for (DescriptionModel descriptionModel: llist)
		{
			descriptionModel.LoadImage(descriptionAdapter);
		}
		// Dismissed last, after the adapter is set and the image loads are started.
		dialog.dismiss();
	}
	}
	
}
