/*
 * Shows a paged list of business entries fetched as JSON, with a text box that filters the rows
 * already loaded. onCreateView starts a Process task for page 1. The scroll listener starts
 * another Process with the next page number each time the list comes to rest at its last row, up
 * to page 30. Each Process parses the reply's "record" array into BusinessModel rows off the UI
 * thread and stores them in llist. Back on the UI thread it sets a new BusinessAdapter on the list
 * and starts each row's image load; flag_loading, set by the listener and cleared in
 * onPostExecute, keeps two scroll-triggered loads from overlapping.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.BusinessAdapter;
import fluent.tech.MenuModel.BusinessModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Business extends Fragment 
{
	JsonHelper jsonHelper;
	JSONObject obj=null;
	ArrayList<BusinessModel> llist;
	BusinessAdapter businessAdapter;    	
	TextView titleText;
	TextView bannerText;
	TextView footerText;
	TextView income;	
	Button btnnext,btnprev;
	ListView listView;
	EditText txtsearchkey;
	/**
	 * User id read from the "SamajSession" preferences, or "NA" when no uid is stored.
	 */
	String Id;
	/**
	 * True from the moment the scroll listener starts a page load until that load's onPostExecute
	 * runs.
	 */
	Boolean flag_loading=false;
	/**
	 * Page number sent to the server: it starts at 1 and grows by one per scroll-triggered load,
	 * never past 30.
	 */
	int currentpage=1;
	public Business() {}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	View rootView = inflater.inflate(R.layout.business, null);
	
	getActivity().getActionBar().setTitle("Business Directory");
	listView = (ListView) rootView.findViewById(R.id.listView1);
	income=(TextView)rootView.findViewById(R.id.textView1);
	txtsearchkey = (EditText) rootView.findViewById(R.id.txtKey);
	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
	SharedPreferences shared = getActivity().getSharedPreferences("SamajSession",
			Context.MODE_PRIVATE);
		Id = shared.getString("uid", "NA");
	
		// The first page load starts here, before the listeners are attached, and does not set
		// flag_loading.
		new Process().execute("selectbusiness2.php?currentpage="+currentpage);

		TextWatcher filterTextWatcher = new TextWatcher() 
		{
			public void afterTextChanged(Editable s) 
			{
				// Filters on every edit, reading the field's whole text; each call replaces the
				// list's adapter.
				setSearchResult(txtsearchkey.getText().toString());
	      	}
	      	public void beforeTextChanged(CharSequence s, int start, int count,int after) 
	      	{
	      		
	      	}
	      	public void onTextChanged(CharSequence s, int start, int before,int count) {
	      		
	      	}
	    };
		txtsearchkey.addTextChangedListener(filterTextWatcher);		

		    // Load the next page when the list is scrolled to its end
		    listView.setOnScrollListener(onScrollListener());

	    return rootView;
		}
		private OnScrollListener onScrollListener() {
			return new OnScrollListener() {
				@Override
				public void onScrollStateChanged(final AbsListView view, final int scrollState) {
					int count = listView.getCount();
					if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
						// Fires when the list comes to rest with its last row shown. With 10 rows,
						// a last visible position of 9 satisfies 9 >= 9 and loads the next page.
						// currentpage < 30 makes 30 the highest page ever asked for, and
						// flag_loading blocks a second request until the current one finishes.
						if (listView.getLastVisiblePosition() >= count -1 &&currentpage < 30 && !flag_loading) {
							flag_loading = true;
							// Incremented before the request so the URL carries the new number,
							// e.g. page 2 on the first trigger.
							currentpage=currentpage+1;
							new Process().execute("selectbusiness2.php?currentpage="+currentpage);
						}
					}
				}
				@Override
				public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
						final int totalItemCount) {
				}
			};
		}
		
		/**
		 * Keeps the rows of llist whose username, contact or address contains txt, whatever the
		 * case of either (both are compared in lower case).
		 */
		public void setSearchResult(String txt)
			{
				// Matches go into a fresh list, so filtering leaves llist itself unchanged.
				ArrayList<BusinessModel>temp=new ArrayList<BusinessModel>();
		    if(llist!=null)
		    {
		    	for(BusinessModel model:llist)
		 	    {
				   if((model.getUsername().toLowerCase(Locale.getDefault()).contains(txt.toLowerCase(Locale.getDefault())))||(model.getUsername().toUpperCase(Locale.getDefault()).contains(txt))||(model.getContact().toUpperCase(Locale.getDefault()).contains(txt))||(model.getContact().toLowerCase(Locale.getDefault()).contains(txt.toLowerCase(Locale.getDefault())))||(model.getAddress().toLowerCase(Locale.getDefault()).contains(txt.toLowerCase(Locale.getDefault())))||(model.getAddress().toUpperCase(Locale.getDefault()).contains(txt)))
				    {
					    temp.add(model);
				    }
			    }
		    }

		    if (txt == "") 
		    {
		    	temp = llist;
		    }		    
		    // A new adapter over the chosen rows replaces the old one, and each row's image load
		    // is then started with this adapter.
		    businessAdapter=new BusinessAdapter(getActivity(), temp);
		    listView.setAdapter(businessAdapter);
		    for (BusinessModel addressModel: temp)
		    {
			   addressModel.LoadImage(businessAdapter);
		 	}
	}

//AsyncTask class to Fetch data from database
private class Process extends AsyncTask<String, Void, Boolean> 
{       
/**
 * Built from getActivity() when the task object is constructed, so a Process must be created while
 * the fragment is attached.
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
		 // Posts to the given path; the reply's "record" array holds one object per business.
		 obj=jsonHelper.MakeJsonCall(url,JsonHelper.POST);                 
		 // Built apart and set as llist once read: the filter goes through llist on the UI thread
		 // meanwhile.
		 ArrayList<BusinessModel> rows=new ArrayList<BusinessModel>();
		 try
		 {
		   JSONArray jarray=obj.getJSONArray("record");
		   int i;                
		   for(i=0;i<jarray.length();i++)
		   {
		   JSONObject tobj=jarray.getJSONObject(i);
		   // Each record must supply all seven string keys; a missing one throws JSONException,
		   // which ends the loop and keeps the rows parsed before it. The image name is appended
		   // to a fixed images path to form the full image URL.
		   BusinessModel model=new BusinessModel(tobj.getString("id"), tobj.getString("name"), tobj.getString("contactno"), tobj.getString("address"), tobj.getString("bizname"), tobj.getString("detail"), "http://www.community.example/images/business/"+tobj.getString("img"));
		   rows.add(model);
		   }
		 }
		 catch(JSONException e)
		 {
			 e.printStackTrace();
		 }	    
		 llist=rows;
		// Returns true on every path, and onPostExecute does not look at the result.
		return true;
	}
	return true;    		
}

@Override
protected void onPostExecute(Boolean result)
{       
	// Skips the UI update once the fragment is no longer attached, since the adapter needs an
	// activity context.
	if (getActivity() == null) return;
	flag_loading = false;
	// The adapter is rebuilt from llist, which holds only the rows of the page just fetched.
	businessAdapter=new BusinessAdapter(getActivity(), llist);
	
	listView.setAdapter(businessAdapter);
		
	for (BusinessModel addressModel: llist)
	{
		addressModel.LoadImage(businessAdapter);
	}
	dialog.dismiss();
}
}
	
}
