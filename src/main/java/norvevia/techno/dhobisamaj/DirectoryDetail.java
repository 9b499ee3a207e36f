/*
 * Shows one directory profile. onCreateView reads an integer Id from the arguments and starts
 * Process with a selectprofile.php query for it. Process shows a progress dialog and parses the
 * response's "record" array into DirectoryDetailModel items in the background. Then, on the UI
 * thread, it binds them to the ListView and starts each item's image load.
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

import fluent.tech.MenuAdapter.DirectoryDetailAdapter;
import fluent.tech.MenuModel.DirectoryDetailModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryDetail extends Fragment
{
	JsonHelper jsonHelper;
	DirectoryDetailAdapter directoryDetailAdapter;
	TextView t1,b2,income,t3;
	ArrayList<DirectoryDetailModel> llist;
	ListView listView;
	String amt;
	JSONObject obj = null;
	/**
	 * Stays 0 when the fragment has no argument bundle, and the query is then still sent with
	 * Id=0.
	 */
	int Id=0;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v =  inflater.inflate(R.layout.directorydetail,null);
		listView=(ListView) v.findViewById(R.id.listView1);
		t3=(TextView) v.findViewById(R.id.textView3);		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		  Bundle data = getArguments();
		  if (data != null)
		  {
		    Id = data.getInt("Id");
		  }
		  Log.e("Found Id", "Id"+Id);
		  // For Id 7 the path is "selectprofile.php?Id=7".
		  new Process().execute("selectprofile.php?Id="+Id);
		return v;
	}
	private class Process extends AsyncTask<String, Void, Boolean>
	{

	/**
	 * Built when Process is constructed, so the task must be created while the fragment is
	 * attached and getActivity() returns its activity.
	 */
	ProgressDialog dialog = new ProgressDialog(getActivity());
	 

      protected void onPreExecute() 
      {
          dialog.setMessage("Loading Please wait...");
          dialog.setIndeterminate(false);
          // Cancelling only closes the dialog; the request is not tied to it and still runs on to
          // onPostExecute.
          dialog.setCancelable(true);
          dialog.show();
      }
	 
      protected Boolean doInBackground(String... params) 
      {
    	  if (params.length > 0)
  	      {
  			String url = params[0];
  		 	jsonHelper = new JsonHelper();
  			obj = jsonHelper.MakeJsonCall(url,JsonHelper.POST);
  		 	try 
  		 	{
  				// A fresh list per run; a JSONException ends the loop and keeps the records parsed
  				// before it.
  				llist = new ArrayList<DirectoryDetailModel>();
  			   	JSONArray jArray = obj.getJSONArray("record");
  			   	for (int i = 0; i < jArray.length(); i++)
  		 		{
  					JSONObject oneObject = jArray.getJSONObject(i);
  					// Name and surname are joined by two spaces, so "Ravi" and "Kumar" give "Ravi
  					// Kumar"; the img value is appended to the server's directory image path to
  					// form a full URL.
  					llist.add(new DirectoryDetailModel(oneObject.getString("uid"),oneObject.getString("name")+"  "+oneObject.getString("surname"),oneObject.getString("email"),oneObject.getString("username"),oneObject.getString("password"),oneObject.getString("relation"),
  					oneObject.getString("dob"),oneObject.getString("education"),oneObject.getString("bloodgroup"),oneObject.getString("profession"),oneObject.getString("contactno"),oneObject.getString("address"),oneObject.getString("area"),
  					oneObject.getString("native"),oneObject.getString("maritulstatus"),oneObject.getString("gender"),oneObject.getString("country_name"),oneObject.getString("state_name"),oneObject.getString("city_name"),
  					"http://www.community.example/images/directory/"+oneObject.getString("img"),
  				    oneObject.getString("pdf")));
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
      	directoryDetailAdapter=new DirectoryDetailAdapter(getActivity(),llist);
    	listView.setAdapter(directoryDetailAdapter);
		// Image loads start only once the adapter exists, since each LoadImage call receives it.
		for (DirectoryDetailModel po:llist)
		{
			po.LoadImage(directoryDetailAdapter);	
		}
		result.booleanValue();
	      dialog.dismiss();
	    }
	}
}
