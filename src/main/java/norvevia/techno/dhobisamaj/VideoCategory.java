/*
 * Lists video categories fetched from the server and narrows the list as the user types.
 * onCreateView binds the views, starts a background Process with the request path, and attaches a
 * text watcher that calls setSearchResult after each edit. Process runs the JSON call off the UI
 * thread and turns each "record" entry into a VideoCategoryModel from its "v_id" and "v_name"
 * fields. It publishes the rows in llist, which onPostExecute binds to the ListView.
 * setSearchResult reads the same llist, so typing before loading ends leaves nothing to filter and
 * shows an empty list.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.VideoCategoryAdapter;
import fluent.tech.MenuModel.VideoCategoryModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoCategory extends Fragment 
{
	
	EditText txtsearchkey;
	TextView income;
	ListView listView;
	VideoCategoryAdapter videoCategoryAdapter;
	ArrayList<VideoCategoryModel> llist;
	JsonHelper jsonHelper;
	JSONObject obj=null;
	String Id;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.videocategory, null);
		getActivity().getActionBar().setTitle("Video Category");
		listView=(ListView) v.findViewById(R.id.listView1);
		txtsearchkey = (EditText) v.findViewById(R.id.txtKey);
		income=(TextView) v.findViewById(R.id.textView1);
		// Locks this screen to portrait; the lock is set on the host activity, so it stays after
		// this fragment is replaced.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// When no "uid" is stored, Id becomes "NA".
		SharedPreferences pref=this.getActivity().getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
		Id=pref.getString("uid", "NA");
		// Runs on every view creation, so rebuilding the view fetches the categories again and
		// replaces llist.
		new Process().execute(new String[] {"selectvideocategory.php?"});
		TextWatcher filterTextWatcher = new TextWatcher() 
		{
	        public void afterTextChanged(Editable s) 
	        {
	        	setSearchResult(txtsearchkey.getText().toString());
	        }
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	        public void onTextChanged(CharSequence s, int start, int before, int count){}
	    };
	    // Each edit rebuilds the adapter from the filter result, replacing the one set by
	    // onPostExecute.
	    txtsearchkey.addTextChangedListener(filterTextWatcher);
		return v;
	}
	/**
	 * Builds a new adapter from the rows of llist whose getDate() text contains the search, and
	 * sets it on the list. An empty search matches every row, since every string contains "", so
	 * clearing the box shows all loaded rows again.
	 */
	public void setSearchResult(String search)
	{
		ArrayList<VideoCategoryModel> rlist=new ArrayList<VideoCategoryModel>();
		if(llist!=null)
		{
			for (VideoCategoryModel p1 : llist) 
			{
				// The typed text is folded to lower case too, so "Ab" matches "abc".
				if (p1.getDate().toLowerCase(Locale.getDefault()).contains(search.toLowerCase(Locale.getDefault())))
				{
					rlist.add(p1);
				}
				else if(p1.getDate().toUpperCase(Locale.getDefault()).contains(search))
				{
					rlist.add(p1);
				}
			}
		}
		ArrayList<VideoCategoryModel> lolist = (search == "") ? llist : rlist;
		videoCategoryAdapter = new VideoCategoryAdapter(getActivity(),lolist);
		listView.setAdapter(videoCategoryAdapter);
	}
	/**
	 * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
	 * worker, so the dialog appears before the network call and goes away after the list is bound.
	 */
	private class Process extends AsyncTask<String, Void ,Boolean>
	{
		/**
		 * Built when the task is constructed inside onCreateView, while the fragment is attached
		 * and getActivity() returns its activity.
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
			// Only the first argument is used; with none, no call is made and onPostExecute binds
			// whatever llist already holds.
			if (args.length > 0) 
			{
				String Url=args[0];
				jsonHelper = new JsonHelper();
				obj=jsonHelper.MakeJsonCall(Url, JsonHelper.POST);
				// Built apart and set as llist once read: the filter goes through llist on the UI
				// thread meanwhile.
				ArrayList<VideoCategoryModel> rows=new ArrayList<VideoCategoryModel>();
				try 
				{
					// A JSON error partway through leaves the records read so far in llist.
					JSONArray ja=obj.getJSONArray("record");
					for(int i=0;i<ja.length();i++)
					{
						JSONObject jo=ja.getJSONObject(i);
						VideoCategoryModel model=new VideoCategoryModel(jo.getString("v_id"),jo.getString("v_name"));
						rows.add(model);
					}
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				llist=rows;
				return true;
			}
			return true;
		}
		protected void onPostExecute(final Boolean success) 
		{
			// Without an activity there is no Context for the adapter, so binding stops here when
			// the fragment has been detached.
			if (getActivity() == null) return;
			videoCategoryAdapter = new VideoCategoryAdapter(getActivity(),llist);
			listView.setAdapter(videoCategoryAdapter);
			dialog.dismiss();
		}	
	}
}
