/*
 * Shows a paged member directory and an autocomplete box of member suggestions, loaded by two
 * tasks at once. Process fetches a page of members into llist and rebuilds the list adapter. The
 * scroll listener asks for the next page when the list rests at its end, up to page 30, guarded by
 * flag_loading. Processsearch runs on the thread pool, so it does not wait behind Process; it
 * fetches the suggestion list into prollist and wires it to the search box. Picking a suggestion
 * opens FragmentMaster with a fragment code chosen by whether a user id is stored in the session
 * preferences.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.DirectoryAdapter;
import fluent.tech.MenuAdapter.SearchAdapter;
import fluent.tech.MenuModel.DirectoryModel;
import fluent.tech.MenuModel.SearchModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Directory extends Fragment 
{	
	JsonHelper jsonHelper;
	JSONObject obj=null;
	
	ArrayList<DirectoryModel> llist;
	DirectoryAdapter directoryAdapter;    	
	
	AutoCompleteTextView txtsearchkey;
	SearchAdapter searchAdapter;   
	/**
	 * Suggestion rows; item clicks index into this list by position.
	 */
	ArrayList<SearchModel> prollist;
	
	TextView titleText;
	TextView bannerText;
	TextView footerText;
	/**
	 * Session user id, "NA" when none is stored; it decides which screen a picked suggestion
	 * opens.
	 */
	String Id;
	TextView income;
	Button btnnext,btnprev;
	ListView listView;
	Boolean flag_loading=false;
	int currentpage=1;
		
	public Directory() {
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.directory, null);
		
		getActivity().getActionBar().setTitle("Directory");
		
		listView = (ListView) rootView.findViewById(R.id.listView1);
		txtsearchkey =(AutoCompleteTextView) rootView.findViewById(R.id.txtKey);
		income=(TextView)rootView.findViewById(R.id.textView1);
		
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		SharedPreferences shared = getActivity().getSharedPreferences("SamajSession",
				Context.MODE_PRIVATE);
			Id = shared.getString("uid", "NA");
	 
		
		new Process().execute("selectdirectory2.php?currentpage="+currentpage);
		// execute runs AsyncTasks one at a time; executeOnExecutor with THREAD_POOL_EXECUTOR lets
		// the suggestion load run alongside the page load instead of queueing behind it.
		new Processsearch().executeOnExecutor(Processsearch.THREAD_POOL_EXECUTOR,"selectdirectory.php");
		
		listView.setOnScrollListener(onScrollListener());
		return rootView;
	}

	private OnScrollListener onScrollListener() 
	{
		return new OnScrollListener() 
		{
			@Override
			public void onScrollStateChanged(final AbsListView view, final int scrollState) 
			{
				int count = listView.getCount();
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// Loads the next page only when the list rests with its last row shown. With
					// 20 rows, a last visible position of 19 passes. currentpage < 30 caps
					// requests at page 30, and flag_loading blocks overlapping loads.
					if (listView.getLastVisiblePosition() >= count -1 && currentpage < 30 && !flag_loading) {
						flag_loading = true;
						// Incremented first so the URL names the new page, e.g. page 2 on the
						// first trigger.
						currentpage=currentpage+1;
						new Process().execute("selectdirectory2.php?currentpage="+currentpage);
					}
				}
			}
			
			@Override
			public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
					final int totalItemCount) {
			}
		};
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
			   // llist is replaced before parsing, so a JSON error leaves it with the members read
			   // before the bad record.
			   llist =new ArrayList<DirectoryModel>();                                
			   JSONArray jarray=obj.getJSONArray("record");
			   int i;                
			   for(i=0;i<jarray.length();i++)
			   {
			   JSONObject tobj=jarray.getJSONObject(i);
			   // The shown name joins name and surname with one space, e.g. "A" and "B" give "A
			   // B". The image name is appended to the directory images path.
			   DirectoryModel model=new DirectoryModel(tobj.getString("uid"),tobj.getString("name") +" "+tobj.getString("surname") , tobj.getString("email"), tobj.getString("education"), tobj.getString("bloodgroup"),tobj.getString("contactno"), tobj.getString("city_name"),tobj.getString("native"), tobj.getString("gender"),"http://www.community.example/images/directory/"+tobj.getString("img"));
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
		// Returns before touching views once the fragment is detached, since the adapter needs an
		// activity.
		if (getActivity() == null) return;
		// Cleared here so the scroll listener may request the next page.
		flag_loading = false;
		directoryAdapter=new DirectoryAdapter(getActivity(), llist);
		
		listView.setAdapter(directoryAdapter);
			
		for (DirectoryModel addressModel: llist)
		{
			addressModel.LoadImage(directoryAdapter);
		}
		dialog.dismiss();
	}	
}

//AsyncTask class to load the search suggestions
private class Processsearch extends AsyncTask<String, Void, Boolean> 
{       
	@Override
	protected void onPreExecute()
	{
		
	}

	@Override
	protected Boolean doInBackground(String... params)
	{       
		String url;
		if(params.length>0)
		{
			 url=params[0];    
			 // Its own helper and answer: the page load runs at the same time and sets the shared ones.
			 JsonHelper jsonHelper=new JsonHelper();
			 // Uses GET, unlike the page loads, which post.
			 JSONObject obj=jsonHelper.MakeJsonCall(url,JsonHelper.GET);                 
			 try
			 {
				
				 // prollist is replaced before parsing, so a JSON error leaves the suggestions
				 // read up to the bad record.
				 prollist =new ArrayList<SearchModel>();                                
			   JSONArray jarray=obj.getJSONArray("record");
			   Log.e("Error", "JsonError"+obj.getJSONArray("record"));
			   int i;                
				for(i=0;i<jarray.length();i++)
			   {	
			   JSONObject tobj=jarray.getJSONObject(i);
				// SearchModel keeps name and surname as separate fields, unlike the combined name
				// in the page rows.
				prollist.add(new SearchModel(tobj.getString("uid"), tobj.getString("name"), tobj.getString("surname"), tobj.getString("email"),  tobj.getString("education"), tobj.getString("bloodgroup"), tobj.getString("contactno"), tobj.getString("city_name"), tobj.getString("native"), tobj.getString("gender"),"http://www.community.example/images/directory/"+tobj.getString("img")));
			  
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
		if (getActivity() == null) return;
		// doInBackground returns true on every path, so this block runs whenever the fragment is
		// still attached.
		if(result)
		{
			searchAdapter = new SearchAdapter(getActivity(),prollist);
	        txtsearchkey.setAdapter(searchAdapter);
	        // Suggestions appear after a single typed character.
	        txtsearchkey.setThreshold(1);                 
			txtsearchkey.setOnItemClickListener(new OnItemClickListener() 
			{
		    	public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
		    	{
		    		// The clicked position is used as an index into prollist to get the member's
		    		// name and id.
		    		String selection = prollist.get(position).getName();
					txtsearchkey.setText(selection);
					
					
					

						// Id "NA" means no uid is in the session. In that case the member's id
						// goes as "DId" with fragment code "111"; otherwise it goes as "Id" with
						// code "101".
						if(Id.compareTo("NA")==0)
						{
							Toast.makeText(getActivity(),"Please Login",Toast.LENGTH_LONG).show();
							Intent mIntent = new Intent(getActivity(), FragmentMaster.class);
							mIntent.putExtra("frgNo", "111");
							mIntent.putExtra("DId",prollist.get(position).getUserId());
							Log.e("Product Id", "productid  : - "+prollist.get(position).getUserId());
							startActivity(mIntent);
						}
						else
						{
							Toast.makeText(getActivity(),prollist.get(position).getName(),Toast.LENGTH_SHORT).show();
							Intent mIntent = new Intent(getActivity(), FragmentMaster.class);
							mIntent.putExtra("frgNo", "101");
							mIntent.putExtra("Id",prollist.get(position).getUserId());
							startActivity(mIntent);
							
						}

						

					}    		
		    	});
								
		}
	}
				
	}
}
