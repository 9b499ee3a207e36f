/*
 * Shows a searchable list of news items loaded from a server. When the view is created it reads
 * the stored "uid" into Id and starts Process, which posts to "selectnews2.php" in the background
 * and parses the "record" array into llist. Back on the UI thread, Process binds llist to the list
 * view and asks each model to load its image. Every edit in the search box calls setSearchResult,
 * which rebuilds a new adapter from llist with only the matching items. llist is shared by the
 * background task and the filter, so while it is still null a query shows an empty list.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.NewsEventAdapter;
import fluent.tech.MenuModel.NewsEventModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsEvent extends Fragment{
	/**
	 * Last JSON answer from the server, written by Process on its background thread.
	 */
	JSONObject obj=null;
	JsonHelper jsonHelper;
	Button btnprev,btnnext;
	TextView income,b2,t1,t4;
	int currentpage=1,CatId=0;
	ListView newsListView;
	EditText txtsearchkey;
	Boolean flag_loading=false;
	/**
	 * Full unfiltered list; Process replaces it on each run, and setSearchResult only reads it.
	 */
	ArrayList<NewsEventModel> llist;
	NewsEventAdapter newsEventAdapter;
	/**
	 * Holds "NA" when the preferences have no stored uid.
	 */
	String Id;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root's layout parameters from the XML are not applied.
		View rootView = inflater.inflate(R.layout.newsevent, null);
		getActivity().getActionBar().setTitle("News and Events");
		newsListView=(ListView) rootView.findViewById(R.id.listView1);
		txtsearchkey=(EditText) rootView.findViewById(R.id.txtKey);
		income=(TextView) rootView.findViewById(R.id.textView1);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		SharedPreferences preferences  = getActivity().getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
	    Id = preferences.getString("uid", "NA");
		// The list stays empty until this task's onPostExecute binds the loaded items.
		new Process().execute("selectnews2.php");
		TextWatcher filterTextWatcher=new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable etp) {
				// Runs after each change to the text, so every keystroke rebuilds the adapter.
				setSearchResult(txtsearchkey.getText().toString());
			}
		};
		txtsearchkey.addTextChangedListener(filterTextWatcher);
		return rootView;
	}
	/**
	 * Keeps a model when its title, content or date, lower-cased or upper-cased, contains stemp;
	 * for example the query "news" matches the title "Annual NEWS" because lower-casing gives
	 * "annual news".
	 */
	public void setSearchResult(String stemp)
	{
		ArrayList<NewsEventModel>rlist=new ArrayList<>();
		if(llist!=null)
		{
			for(NewsEventModel nmodel:llist)
			{
				if(nmodel.getTitle().toLowerCase(Locale.getDefault()).contains(stemp)||nmodel.getTitle().toUpperCase(Locale.getDefault()).contains(stemp)
					||	nmodel.getContent().toUpperCase(Locale.getDefault()).contains(stemp)||	nmodel.getContent().toLowerCase(Locale.getDefault()).contains(stemp)||
					nmodel.getDate().toLowerCase(Locale.getDefault()).contains(stemp)||		nmodel.getDate().toUpperCase(Locale.getDefault()).contains(stemp)	)
				{
					   
					rlist.add(nmodel);
				}
				
			}
		}
		// This branch drops the filtered copy and uses llist itself, so the adapter then shows
		// every loaded item.
		if(stemp=="")
		{
			rlist=llist;
		}
		// A fresh adapter is built each time rather than updating the previous one.
		newsEventAdapter=new NewsEventAdapter(getActivity(), rlist);
		  newsListView.setAdapter(newsEventAdapter);
	}
	private class Process extends AsyncTask<String, Void, Boolean> {

		/**
		 * Built when the task object is constructed, so the fragment must already be attached
		 * then.
		 */
		ProgressDialog dialog = new ProgressDialog(getActivity());

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			dialog.setMessage("Loading Please wait...");
			dialog.setIndeterminate(false);
			// The user can dismiss the dialog with back, but the task keeps running and still
			// binds the list.
			dialog.setCancelable(true);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			if (params.length > 0) {
				String url = params[0];
				jsonHelper = new JsonHelper();				
				obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST);
				try {
					
					// Replaced before parsing, so a JSON error partway leaves only the records
					// read before the bad one.
					llist=new ArrayList<NewsEventModel>();
				
					    JSONArray list = obj.getJSONArray("record");
						for (int i = 0; i < list.length(); i++) {
							JSONObject child = list.getJSONObject(i);						
							// The image URL joins a fixed base path with the record's "img" field,
							// while "news_img" is passed along as received.
							llist.add(new NewsEventModel(child.getString("id"),
									child.getString("title"),child.getString("content"),child.getString("newsdate"),child.getString("news_img"),
									"http://www.news-portal.example/images/news/"+ child.getString("img")
									,child.getString("status")));
							
								
						}
					
				} catch (JSONException e) {
					// JSON errors are only printed, and the task still reports true.
					e.printStackTrace();
				}
				
			}
			return true;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Boolean b) {
			// Runs on the UI thread, so touching the list view here is allowed.
			newsEventAdapter=new NewsEventAdapter(getActivity(), llist);
			newsListView.setAdapter(newsEventAdapter);
			for(NewsEventModel nmodel:llist)
			{
				// Image loading starts only once the adapter exists, because each model is handed
				// that adapter.
				nmodel.LoadImage(newsEventAdapter);
			}
			dialog.dismiss();
		}
	}
}
