/*
 * Shows the members of one committee category. The category id and name arrive in the fragment
 * arguments. The name becomes the action bar title, and the id is sent by the inner Process task
 * in a committee request. The task builds a TeamModel for each returned record in the background.
 * onPostExecute then binds the models to listView and passes each one the adapter through
 * LoadImage.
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
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.TeamAdapter;
import fluent.tech.MenuModel.TeamModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeam extends Fragment {
	
	JsonHelper jsonHelper;
	JSONObject obj = null;
	ListView listView;
	TextView income;
	String Id,cat_name;
	TeamAdapter teamAdapter;
	ArrayList<TeamModel>  llist;
	/**
	 * Stays 0 when the fragment has no arguments, so the request then becomes
	 * "selectcommittee2.php?cat_id=0".
	 */
	int cat_id=0;
		 
		
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		View v = inflater.inflate(R.layout.myteam, null);
		listView = (ListView)v.findViewById(R.id.listView1);
		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		income=(TextView)v.findViewById(R.id.textView1);
		
		 SharedPreferences userpref2 = getActivity().getSharedPreferences("SamajSession",Context.MODE_PRIVATE);
		    // Read from the shared session preferences with "NA" as the default; the committee
		    // request below does not include it.
		    Id = userpref2.getString("uid", "NA");
		    
		    Bundle args = getArguments();  
			// Without arguments, cat_id keeps 0 and cat_name stays null, and that null is what
			// setTitle receives.
			if (args != null) {  
				cat_id = args.getInt("cat_id");
				cat_name = args.getString("cat_name");
				
			} 
			getActivity().getActionBar().setTitle(cat_name);
		    
		    Log.e("Found cat_id", "cat_id : "+cat_id+"-----cat_name : "+cat_name);
	    new Process().execute("selectcommittee2.php?cat_id="+cat_id);
		
		return v;
	}
	
	private class Process extends AsyncTask<String, Void, Boolean> 
	{
		
	/**
	 * Built with the task in onCreateView, so the dialog is bound to the current host activity.
	 */
	ProgressDialog dialog = new ProgressDialog(getActivity());
	
		protected void onPreExecute() 
		{
			dialog.setMessage("Loading Please wait...");  
            dialog.setIndeterminate(false);  
            dialog.setCancelable(true);  
            dialog.show();
			
					
		}
			
		protected Boolean doInBackground(final String... args)
		{
			
			if(args.length > 0)
			{
				String stringurl =args[0];
				jsonHelper=new JsonHelper();
				obj=jsonHelper.MakeJsonCall(stringurl, JsonHelper.POST);
				
				try {
					
					llist = new ArrayList<TeamModel>();
					JSONArray array = obj.getJSONArray("record");

					for (int i = 0; i < array.length(); i++) 
				    {
				    	
						JSONObject o =array.getJSONObject(i);
						// The third to fifth fields take contact number, address and post. The
						// image file name is appended to the committee image directory URL.
						TeamModel myTeamModel = new TeamModel(
								
								o.getString("id"), 
								o.getString("name"),
								o.getString("contactno"),
								o.getString("address"),
								o.getString("post"),
								"http://www.community.example/images/committee/"+o.getString("img"));
						
						llist.add(myTeamModel);
						
						
				    
				    }
				} 
				
				
				catch (JSONException e) 
				{
					// A record missing any of these keys stops the loop. Models built from earlier
					// records are still shown.
					e.printStackTrace();
				}
				
			}

			// Returned whether or not parsing succeeded.
			return true;
		}
		protected void onPostExecute(Boolean result) 
		{
			
			// SetAdapter
			teamAdapter = new TeamAdapter(getActivity(),llist);
			listView.setAdapter(teamAdapter);
            
            for(TeamModel fmodel : llist) 
            {
            	
            	// Called for every model after the adapter is attached, so each has the adapter it
            	// is displayed in.
            	fmodel.LoadImage(teamAdapter);
            	
            }
           
            
            dialog.dismiss();
           
		}
			
	}
	 
}
