/*
 * Shows advertisements a page at a time in a grid. onCreateView starts a Process task for page 1
 * of selectadvertise2.php. The next and previous buttons change currentpage and start a new task
 * for that page; previous shows a toast instead of going below page 1. Each task builds
 * AdvertiseModel entries from the "record" array and puts them in a fresh AdvertiseAdapter. It
 * then asks each model to load its image through that adapter, and makes a grid tap open
 * FragmentMaster with fragment number 20 and the tapped entry's id.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.AdvertiseAdapter;
import fluent.tech.MenuModel.AdvertiseModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Advertise extends Fragment 
{
	GridView gridView;	
	
	ArrayList<AdvertiseModel> llist;
	JsonHelper jsonHelper;
	JSONObject obj = null;
	AdvertiseAdapter advertiseAdapter;
	TextView headerText;
	TextView titleText;
	String AdvocateId;
	String s_id,Id;
	Button btnnext,btnprev;
	/**
	 * The one-based page number, shared by both buttons and put into the query string. The
	 * previous button keeps it at 1 or above.
	 */
	int currentpage=1;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.advertise, null);   
		 getActivity().getActionBar().setTitle("Advertise");
		 
		 gridView = (GridView) view.findViewById(R.id.ListView1);
		 btnprev=(Button) view.findViewById(R.id.prev);
		 btnnext=(Button) view.findViewById(R.id.next);
		 
		 getActivity()
         .setRequestedOrientation(
                 ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		 // The first load always asks for page 1, because currentpage starts at 1 whenever the
		 // fragment is created.
		 new Process().execute("selectadvertise2.php?currentpage="+currentpage);	
	 	 btnnext.setOnClickListener(new OnClickListener() {
			
			public void onClick(View clicked) {
				// This code sets no upper limit; from page 2, a click requests currentpage=3.
				currentpage++;
				Log.e("next", "value are : "+currentpage);
				new Process().execute("selectadvertise2.php?currentpage="+currentpage);	
			}
		});
		 btnprev.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View clicked)
			{
				// From page 2 a click loads page 1; on page 1 it only shows the toast and sends no
				// request.
				if (currentpage==1) 
				{
					Toast.makeText(getActivity(), "Sorry No Data Available", Toast.LENGTH_LONG).show();
				}
				else
				{  
					currentpage--;
					Log.e("decrement", "value are : "+currentpage);
					new Process().execute("selectadvertise2.php?currentpage="+currentpage);
				}
			}
		});
		 return view;
	}
	private class Process extends AsyncTask<String, Void, Boolean>
	{

		/**
		 * Each task owns its own dialog, so every page change shows and dismisses a new one.
		 */
		ProgressDialog dialog = new ProgressDialog(getActivity());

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
			
			if (params.length > 0) 
			{
				
				String url = params[0];

				try 
				{
					jsonHelper = new JsonHelper();
					obj = jsonHelper.MakeJsonCall(url,JsonHelper.POST);
					
					// A new list for every page, so the grid shows only the page just fetched.
					llist=new ArrayList<AdvertiseModel>();
					JSONArray jarry=obj.getJSONArray("record");
					
					for(int i = 0; i < jarry.length(); i++){
						JSONObject objval = jarry.getJSONObject(i);
						
						// The image URL is the fixed advertise images path with the record's "img"
						// file name appended.
						llist.add(new AdvertiseModel(objval.getString("id"),objval.getString("name"),"http://www.portal.example/images/advertise/"+objval.getString("img")));
					}
					
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
			 
				return true;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) 
		{
			advertiseAdapter= new AdvertiseAdapter(getActivity(), llist);
			gridView.setAdapter(advertiseAdapter);
			// Each model is handed the adapter that shows it, after the adapter has been set on
			// the grid.
			for(AdvertiseModel c : llist)
			{  	  	
				c.LoadImage(advertiseAdapter);
			}
				// The listener is replaced on each page load and reads llist when tapped, so the
				// tapped position indexes the page currently shown.
				gridView.setOnItemClickListener(new OnItemClickListener() 
				{

				public void onItemClick(AdapterView<?> parent,	View itemView, int position, long id) 
				{
					Intent intent=new Intent(getActivity(),FragmentMaster.class);
					intent.putExtra("frgNo","20");
					// Passes the tapped entry's getLegalIdd value as a string extra named "Id".
					intent.putExtra("Id",llist.get(position).getLegalIdd());
					startActivity(intent);

					}
			});	

			dialog.dismiss();
		}

	}

}
