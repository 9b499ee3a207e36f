/*
 * Shows the list of records for one id passed in the fragment arguments. A custom font is applied
 * to the header, and two buttons lead away: one to the device home screen and one to
 * FragmentMaster. The inner Process task fetches the records off the UI thread into llist.
 * onPostExecute binds llist to listView and writes a total derived from the record count into
 * income. The buttons are wired after the task starts; the task runs asynchronously, so that order
 * does not hold up the view.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.TeamAdapter;
import fluent.tech.MenuModel.TeamModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamCycle extends Fragment {
	
	JsonHelper jsonHelper;
	JSONObject obj = null;
	ListView listView;
	TextView headerLabel,balanceLabel,income,titleLabel;
	/**
	 * Read from the "Id" argument. It stays 0 when no arguments are given, which sends
	 * "selectteam.php?Id=0".
	 */
	int Id=0;
	TeamAdapter teamAdapter;
	ArrayList<TeamModel>  llist;
	Button btnback,btnhome;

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
		btnback = (Button) v.findViewById(R.id.Close);
		btnhome = (Button) v.findViewById(R.id.btnhome);
		
		headerLabel=(TextView)v.findViewById(R.id.textView4);
		income=(TextView)v.findViewById(R.id.textView1);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Bundle args = getArguments();  
		if (args != null) 
		{  
			Id = args.getInt("Id");
		}
		// Loads the font file from the app's assets folder each time the view is created.
		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/KaushanScript-Regular.otf");  
		headerLabel.setTypeface(typeface);
	    new Process().execute("selectteam.php?"+"Id="+Id);
		
		btnback.setOnClickListener(new View.OnClickListener() 
		  { 
			  @Override 
			  public void onClick(View v)
			  {
				  
				  Toast.makeText(getActivity(),
						  "Close", Toast.LENGTH_LONG).show(); 
			  	// ACTION_MAIN with CATEGORY_HOME brings up the launcher. FLAG_ACTIVITY_NEW_TASK
			  	// starts it in its own task while the app stays in the background.
			  	Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
			
			  }
		  
		  });
		
		btnhome.setOnClickListener(new View.OnClickListener() 
		  { 
			  @Override 
			  public void onClick(View v)
			  {
				  
				  Toast.makeText(getActivity(),
						  "Home", Toast.LENGTH_LONG).show(); 
				  // The extra "frgNo" is put as the String "0", not an int, so FragmentMaster must
				  // read it as a String.
				  Intent i=new Intent(getActivity(),FragmentMaster.class);
				  i.putExtra("frgNo", "0");
					startActivity(i);
			  
			  }
		  
		  });

	    
		return v;
	}
	
	private class Process extends AsyncTask<String, Void, Boolean> 
	{
		
	/**
	 * Created with the task in onCreateView, so getActivity() returns the host activity.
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
						// TeamModel's six slots are filled with user id, full name, email and
						// status. The fifth joins date and time with six spaces. The sixth gets
						// the raw "placed" value, with no URL prefix.
						TeamModel myTeamModel = new TeamModel(
								
								o.getString("u_id"), 
								o.getString("fullname"),
								o.getString("u_email"),
								o.getString("status"),
								o.getString("date")+"      "+o.getString("time"),
								o.getString("placed"));
						
						llist.add(myTeamModel);
						
						
				    
				    }
				} 
				
				
				catch (JSONException e) 
				{
					// On a bad record the loop stops, and llist keeps the records parsed before
					// it.
					e.printStackTrace();
				}
				
			}

			// True on every normal return, so the branch in onPostExecute always runs.
			return true;
		}
		protected void onPostExecute(Boolean result) 
		{
			
			// SetAdapter
			teamAdapter = new TeamAdapter(getActivity(),llist);
			// No LoadImage call follows, so models get no adapter reference here.
			listView.setAdapter(teamAdapter);
            if(result)
            {
    
            	int size=llist.size();
            	// The total is the record count times 300, so 4 records show "1200" and an empty
            	// reply shows "0".
            	income.setText(String.valueOf(size*300));
             		
            }
           
            
            dialog.dismiss();
           
		}
			
	}
}
