/*
 * Lists the signed-in user's profile for viewing. The stored "uid" is sent in a profile request by
 * the inner Process task. The background step turns each element of the reply's "record" array
 * into an AccountViewModel. onPostExecute then shows those models through an AccountViewAdapter
 * and passes that adapter to each model's LoadImage. The list field llist is filled on the worker
 * thread and read afterwards on the UI thread.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.AccountViewAdapter;
import fluent.tech.MenuModel.AccountViewModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountView extends Fragment {
	
	JsonHelper jsonHelper;
	JSONObject obj = null;
	ListView listView;
	TextView headerLabel,balanceLabel,income,titleLabel;
	String Id,amt;
	AccountViewAdapter accountViewAdapter;
	/**
	 * Replaced with a new list on each run of doInBackground and read by onPostExecute once that
	 * run has finished.
	 */
	ArrayList<AccountViewModel>  llist;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		View v = inflater.inflate(R.layout.myaccountview, null);
		listView = (ListView)v.findViewById(R.id.listView1);
		
		headerLabel=(TextView)v.findViewById(R.id.textView3);
		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		 // My Account
	    SharedPreferences userpref2 = getActivity().getSharedPreferences("SamajSession",Context.MODE_PRIVATE);
	    // If no "uid" was saved, "NA" is sent as the id.
	    Id = userpref2.getString("uid", "NA");

	    new Process().execute("selectprofile.php?"+"Id="+Id);
		
		return v;
	}
	
	private class Process extends AsyncTask<String, Void, Boolean> 
	{
		
	/**
	 * Created together with the task inside onCreateView, so getActivity() already returns the
	 * host activity.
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
					
					llist = new ArrayList<AccountViewModel>();
					JSONArray array = obj.getJSONArray("record");

					for (int i = 0; i < array.length(); i++) 
				    {
				    	
						JSONObject o =array.getJSONObject(i);
						// Country, state and city are passed by name only; their ids are not read.
						// The name is built with two spaces between name and surname, and "img"
						// becomes a full URL under the directory path.
						AccountViewModel myAccountModel = new AccountViewModel(
								o.getString("uid"), 
								o.getString("name")+ "  "+ o.getString("surname"),
								o.getString("email"),
								o.getString("username"),
								o.getString("password"),
								o.getString("relation"),
								o.getString("dob"),
								o.getString("education"),
								o.getString("bloodgroup"),
								o.getString("profession"),
								o.getString("contactno"),
								o.getString("address"),
								o.getString("area"),
								o.getString("native"),
								o.getString("maritulstatus"),
								o.getString("gender"),
								o.getString("country_name"),
								o.getString("state_name"),
								o.getString("city_name"),
								"http://www.community.example/images/directory/"+o.getString("img"),
								o.getString("pdf")
								);
						
						llist.add(myAccountModel);
						
						
				    
				    }
				} 
				
				
				catch (JSONException e) 
				{
					// Parsing stops at the first bad record. Earlier records remain in llist, so a
					// reply with five records where the fourth lacks "dob" shows three.
					e.printStackTrace();
				}
				
			}

			// Returned on every normal exit, so the empty check on result below never separates
			// success from failure.
			return true;
		}
		protected void onPostExecute(Boolean result) 
		{
			
			// SetAdapter
			accountViewAdapter = new AccountViewAdapter(getActivity(),llist);
			listView.setAdapter(accountViewAdapter);
            
            for(AccountViewModel fmodel : llist) 
            {
            	
            	// Each model gets the adapter that is already attached to listView.
            	fmodel.LoadImage(accountViewAdapter);
            	
            }
            if(result){
             	
             
            }
           
            
            // Dismissed after binding, so the dialog stays up until the list has been set.
            dialog.dismiss();
           
		}
			
	}
}
