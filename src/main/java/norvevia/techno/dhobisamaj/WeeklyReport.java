/*
 * Shows a weekly amount report for the signed-in user and offers two buttons to leave the screen.
 * onCreateView reads the user's "uid", sets a custom font on the title and starts a background
 * Process whose request path carries that id as the Id parameter. Process parses each "record"
 * entry into a WeeklyReportModel from its "start", "end" and "amount" strings and stores them in
 * llist, which onPostExecute binds to the ListView. The close button takes the user to the home
 * screen, and the home button opens FragmentMaster with "frgNo" set to "0".
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import fluent.tech.MenuAdapter.WeeklyReportAdapter;
import fluent.tech.MenuModel.WeeklyReportModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows weekly rows (start, end, amount) for the user whose id is stored in "SamajSession".
 */
public class WeeklyReport extends Fragment 
{
	TextView income,headerText,titleText,dateText,titleTextView;
	ListView listView;
	WeeklyReportAdapter weeklyReportAdapter;
	ArrayList<WeeklyReportModel> llist;
	JsonHelper jsonHelper;
	JSONObject obj=null;
	String Id;
	Button btnback,btnhome;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.weeklyreport, null);
		listView=(ListView) v.findViewById(R.id.listView1);
		btnback=(Button) v.findViewById(R.id.Close);
		btnhome=(Button) v.findViewById(R.id.btnhome);
		titleTextView=(TextView) v.findViewById(R.id.textView4);
		dateText=(TextView) v.findViewById(R.id.textView3);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The signed-in user's "uid", as Login stores it. With nothing stored, the request is sent
		// as Id=NA.
		SharedPreferences pref=this.getActivity().getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
		Id=pref.getString("uid", "NA");
		// Loaded from the app's assets on each view creation; Typeface.createFromAsset throws if
		// the font file is missing.
		Typeface customfont=Typeface.createFromAsset(this.getActivity().getAssets(),"fonts/KaushanScript-Regular.otf");
		titleTextView.setTypeface(customfont);
		// The id goes into the query string as stored, with no URL encoding applied here.
		new Process().execute(new String[] {"selectweeklyreport.php?Id="+Id});
		btnback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				Toast.makeText(getActivity(), "Close", Toast.LENGTH_LONG).show();
				// ACTION_MAIN with CATEGORY_HOME starts the launcher, which sends this app to the
				// background rather than finishing it; FLAG_ACTIVITY_NEW_TASK lets that activity
				// start in its own task.
				Intent in = new Intent(Intent.ACTION_MAIN);
				in.addCategory(Intent.CATEGORY_HOME);
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in);
			}
		});
		btnhome.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				Toast.makeText(getActivity(), "Home", Toast.LENGTH_LONG).show();
				Intent in=new Intent(getActivity(),FragmentMaster.class);
				// The extra is the String "0", so FragmentMaster must read it with getStringExtra
				// to see it.
				in.putExtra("frgNo", "0");
				startActivity(in);
			}
		});
		return v;
	}
	private class Process extends AsyncTask<String, Void ,Boolean>
	{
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
			if (args.length > 0) 
			{
				String Url=args[0];
				jsonHelper = new JsonHelper();
				obj=jsonHelper.MakeJsonCall(Url, JsonHelper.POST);
				try 
				{
					// A new empty list is assigned before parsing and filled in place, so a JSON
					// error leaves llist with the rows read before it, possibly none.
					llist=new ArrayList<WeeklyReportModel>();
					JSONArray ja=obj.getJSONArray("record");
					for(int i=0;i<ja.length();i++)
					{
						JSONObject jo=ja.getJSONObject(i);
						WeeklyReportModel model=new WeeklyReportModel(jo.getString("start"),jo.getString("end"),jo.getString("amount"));
						llist.add(model);
					}
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				return true;
			}
			return true;
		}
		protected void onPostExecute(final Boolean success) 
		{
			// Binds llist whatever the parse outcome, so after a JSON error the list shows only
			// the rows read so far.
			weeklyReportAdapter = new WeeklyReportAdapter(getActivity(),llist);
			listView.setAdapter(weeklyReportAdapter);
			if(success)
			{
				
			}
			// Dismissed only after the adapter is set, so the dialog covers the whole load
			// including binding.
			dialog.dismiss();
		}	
	}
}
