/*
 * Fetches the contact records once, when the view is created, and shows them in a list. A Process
 * task posts to the contact page path and parses the reply's "record" array into ChairmainModel
 * rows in llist on a worker thread. Then, on the UI thread, it sets a new ChairmainAdapter over
 * those rows and closes its progress dialog.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import fluent.tech.MenuAdapter.ChairmainAdapter;
import fluent.tech.MenuModel.ChairmainModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chairmain extends Fragment {
	
	JsonHelper jsonHelper;
	JSONObject obj=null;
	
	ArrayList<ChairmainModel> llist;
	ChairmainAdapter chairmainAdapter;    	
		
	ListView listView;
	
	public Chairmain() 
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
		View rootView = inflater.inflate(R.layout.chairmain, null);
		
		getActivity().getActionBar().setTitle("Contact Us");
		
		listView = (ListView) rootView.findViewById(R.id.listView1);
			
		
		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The only load: the list is filled once per view creation, with no paging or refresh.
		new Process().execute("selectchairmain.php");
		
		return rootView;
	}

	//AsyncTask class to Fetch data from database
	private class Process extends AsyncTask<String, Void, Boolean> 
	{       
	/**
	 * Built from getActivity() when the task is constructed, so the task must be created while the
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
			   // llist is replaced before parsing. On a JSONException it keeps the rows read
			   // before the bad record, and onPostExecute still shows them.
			   llist =new ArrayList<ChairmainModel>();                                
			   JSONArray jarray=obj.getJSONArray("record");
			   int i;                
			   for(i=0;i<jarray.length();i++)
			   {
			   JSONObject tobj=jarray.getJSONObject(i);
			   // All seven string keys are required per record; any missing key throws and stops
			   // the loop.
			   ChairmainModel model=new ChairmainModel(tobj.getString("id"), tobj.getString("address"), tobj.getString("phone"), tobj.getString("mobile"), tobj.getString("email"), tobj.getString("maplink"), tobj.getString("weblink"));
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
		// Uses the llist filled in doInBackground; unlike the other lists, no image loads are
		// started for these rows.
		chairmainAdapter=new ChairmainAdapter(getActivity(), llist);
		listView.setAdapter(chairmainAdapter);
		dialog.dismiss();
	}	
	}
}
