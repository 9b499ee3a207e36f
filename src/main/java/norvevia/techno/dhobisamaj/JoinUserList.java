package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.JoinUserListAdapter;
import fluent.tech.MenuModel.TeamModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists joined users for the signed-in member's id ("uid" in SamajSession). A search box filters the list by
 * username.
 */
public class JoinUserList extends Fragment 
{
	JSONObject obj=null; String Id;
	ListView userListView;
	Button btnback,btnhome;
	JoinUserListAdapter joinUserListAdapter;
	ArrayList<TeamModel> llist;
	JsonHelper jsonHelper;TextView headerText;TextView titleText,subtitleText;
	EditText txtsearchkey;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);			
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View homeView=inflater.inflate(R.layout.joinuserlist, null);		
		//******* Find ID *******//
		userListView= (ListView)homeView.findViewById(R.id.listView1);
		btnback=(Button)homeView.findViewById(R.id.Close);
		btnhome=(Button)homeView.findViewById(R.id.btnhome);
		txtsearchkey=(EditText)homeView.findViewById(R.id.txtKey);	
		
		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//******* User Report Call *********//
		SharedPreferences pref=getActivity().getSharedPreferences("SamajSession",Context.MODE_PRIVATE);					
		// Falls back to "NA" when no id is stored, and that value is still sent in the request.
		Id=pref.getString("uid", "NA");
		// Id is appended to the query string as stored, without encoding.
		new Process().execute("selectjoinuserlist.php?Id="+Id);
		
		btnback.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {				
				// Close sends the user to the launcher home screen without finishing this
				// activity.
				Toast.makeText(getActivity(), "Close", Toast.LENGTH_LONG).show();
				Intent a = new Intent(Intent.ACTION_MAIN);
				a.addCategory(Intent.CATEGORY_HOME);
				a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   	     	startActivity(a);				
			}});
		btnhome.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Toast.makeText(getActivity(), "Home", Toast.LENGTH_LONG).show();
				Intent intent=new Intent(getActivity(),FragmentMaster.class);
				intent.putExtra("frgNo", "0");
				startActivity(intent);
			}});
		// Every edit re-runs the filter and replaces the list adapter.
		txtsearchkey.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s) 
			{
				setSearchResult(txtsearchkey.getText().toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count)
			{
			}});
		return homeView;
	}
	/**
	 * Keeps users whose name contains key, whatever the case of either: the lower-case forms of
	 * both are compared, so "ram", "RAM" and "rAm" all match "Ram". Before loading finishes, llist
	 * is null and the result is empty.
	 */
	public void setSearchResult(String key)
	{
		ArrayList<TeamModel> mllist = new ArrayList<TeamModel>();
	    if(llist!=null)
	    {
			 for (TeamModel n : llist)
			 { 
				 if (n.getUsername().toLowerCase(Locale.getDefault()).contains(key.toLowerCase(Locale.getDefault()))|| n.getUsername().contains(key) 
					|| n.getUsername().toUpperCase(Locale.getDefault()).contains(key))
				 {
		    	  mllist.add(n);
				 }
		  }
	    }
	  if(key=="")
	  {
		  mllist = llist;
	  }
	  //****** Adapter Call ******//
	  joinUserListAdapter= new JoinUserListAdapter(getActivity(),mllist);
	  //****** Set on List View *******//
	  userListView.setAdapter(joinUserListAdapter);
	}
	//********* Async Task User Report Start Here ********//
	private class Process extends AsyncTask<String, Void, Boolean>
	{
		ProgressDialog dialog=new ProgressDialog(getActivity());
		@Override
		protected Boolean doInBackground(String... params) 
		{
			if(params.length>0)
			{
				String call=params[0];
				jsonHelper=new JsonHelper();
				obj=jsonHelper.MakeJsonCall(call, JsonHelper.POST);
				// Built apart and set as llist once read: the filter goes through llist on the UI
				// thread meanwhile.
				ArrayList<TeamModel> rows=new ArrayList<TeamModel>();
				/// In-side Try Start ///
				try
				{
					JSONArray ja = obj.getJSONArray("record");
					
					for(int i=0;i<ja.length();i++)
					{
						JSONObject jobj=ja.getJSONObject(i);
						//********* Add Data *******//
						rows.add(new TeamModel(jobj.getString("u_id"),jobj.getString("fullname"),
								jobj.getString("u_email"), jobj.getString("status"),jobj.getString("date")+"      "+jobj.getString("time"),
								jobj.getString("placed")));
					}					
				}
				catch(JSONException e)
				{
					e.printStackTrace();
					llist=rows;
					return false;
				}
				llist=rows;
			}
			return true;
		}
		@Override
		protected void onPreExecute()
		{
			dialog.setMessage("Loading Please wait...");
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            dialog.show();
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			if (getActivity() == null) return;
			joinUserListAdapter=new JoinUserListAdapter(getActivity(),llist);
			//******** Adapter Set Associate ********//
			userListView.setAdapter(joinUserListAdapter);
			// doInBackground returns false after a parse error, so the total is shown only for a
			// whole reply.
			if(result)
			{
				//******** Get The Total Records in Database ********//
				Toast.makeText(getActivity(), "Total User is : "+llist.size(), Toast.LENGTH_LONG).show();
			}
			dialog.dismiss();	
		}
	}
	//********* Async Task User Report End Here ********//
}
