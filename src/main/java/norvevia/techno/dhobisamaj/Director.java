/*
 * Fetches the director's message records once, when the view is created, and shows them in a list.
 * A Process task posts the request and parses the "record" array into DirectorModel rows on a
 * worker thread. On the UI thread it sets a DirectorAdapter and starts each row's image load
 * before closing the progress dialog.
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

import fluent.tech.MenuAdapter.DirectorAdapter;
import fluent.tech.MenuModel.DirectorModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Director extends Fragment {
	
	JsonHelper jsonHelper;
	JSONObject obj=null;
	
	ArrayList<DirectorModel> llist;
	DirectorAdapter directorAdapter;    	
		
	ListView listView;
	
	public Director() 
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
		View rootView = inflater.inflate(R.layout.director, null);
		
		getActivity().getActionBar().setTitle("Director Message");
		
		listView = (ListView) rootView.findViewById(R.id.listView1);
			
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// The only load for this screen; nothing refreshes the list afterwards.
		new Process().execute("selectdirector.php");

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
			   // llist is replaced before parsing; on a JSONException it keeps the records read
			   // before the bad one.
			   llist =new ArrayList<DirectorModel>();                                
			   JSONArray jarray=obj.getJSONArray("record");
			   int i;                
			   for(i=0;i<jarray.length();i++)
			   {
			   JSONObject tobj=jarray.getJSONObject(i);
			   // Each record gives an id, the message content and an image name, which is joined
			   // to the page images path.
			   DirectorModel model=new DirectorModel(tobj.getString("id"), tobj.getString("content"), "http://www.community.example/images/page/"+tobj.getString("img"));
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
		directorAdapter=new DirectorAdapter(getActivity(), llist);
		listView.setAdapter(directorAdapter);
		// Image loads start only after the adapter is on the list, each one passed that adapter.
		for (DirectorModel directorModel: llist)
		{
			directorModel.LoadImage(directorAdapter);
		}
		dialog.dismiss();
	}	
	}
}
