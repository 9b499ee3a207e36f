/*
 * Lists village head categories from the server and filters them as text is typed into the search
 * box. onCreateView binds the views, launches Process with the request path and hooks a text
 * watcher to setSearchResult. Process parses each "record" entry into a VillageCategoryModel from
 * "cat_id" and "cat_name" on a worker thread and hands the finished list over through llist.
 * onPostExecute shows that list, and later edits replace the adapter with a filtered one built
 * from the same llist.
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

import fluent.tech.MenuAdapter.VillageCategoryAdapter;
import fluent.tech.MenuModel.VillageCategoryModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VillageCategory extends Fragment 
{
	int currentpage=1;
	Button btnnext,btnprev;
	EditText txtsearchkey;
	TextView income,headerText,titleText,subtitleText;
	ListView listView;
	VillageCategoryAdapter villageCategoryAdapter;
	ArrayList<VillageCategoryModel> llist;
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
		View v = inflater.inflate(R.layout.villagecategory, null);
		getActivity().getActionBar().setTitle("Village Head Category");
		listView=(ListView) v.findViewById(R.id.listView1);
		txtsearchkey = (EditText) v.findViewById(R.id.txtKey);
		income=(TextView) v.findViewById(R.id.textView1);
		// The orientation request goes to the activity, so it outlasts this fragment.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// With no "uid" stored, Id holds "NA".
		SharedPreferences pref=this.getActivity().getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
		Id=pref.getString("uid", "NA");
		// Each new view starts its own load, so returning to this screen fetches the categories
		// again.
		new Process().execute(new String[] {"selectvillagecategory.php?"});
		TextWatcher filterTextWatcher = new TextWatcher() 
		{
	        public void afterTextChanged(Editable s) 
	        {
	        	setSearchResult(txtsearchkey.getText().toString());
	        }
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	        public void onTextChanged(CharSequence s, int start, int before, int count){}
	    };
	    // Attached after the load starts; edits made before onPostExecute filter a null llist and
	    // show no rows.
	    txtsearchkey.addTextChangedListener(filterTextWatcher);
		return v;
	}
	/**
	 * Keeps the rows of llist whose getDate() text contains the search and shows them through a
	 * fresh adapter. Clearing the box gives an empty search, which every row contains, so all
	 * loaded rows come back.
	 */
	public void setSearchResult(String search)
	{
		ArrayList<VillageCategoryModel> rlist=new ArrayList<VillageCategoryModel>();
		if(llist!=null)
		{
			for (VillageCategoryModel p1 : llist) 
			{
				// The model text and the typed text are both folded to lower case, so mixed case
				// such as "Ab" matches too.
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
		ArrayList<VillageCategoryModel> lolist = (search == "") ? llist : rlist;
		villageCategoryAdapter = new VillageCategoryAdapter(getActivity(),lolist);
		listView.setAdapter(villageCategoryAdapter);
	}
	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker, so the
	 * dialog brackets the network call and the list binding.
	 */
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
			// Only args[0] is read; called with no argument the task skips the request and
			// onPostExecute shows the current llist.
			if (args.length > 0) 
			{
				String Url=args[0];
				jsonHelper = new JsonHelper();
				obj=jsonHelper.MakeJsonCall(Url, JsonHelper.POST);
				// Built apart and set as llist once read: the filter goes through llist on the UI
				// thread meanwhile.
				ArrayList<VillageCategoryModel> rows=new ArrayList<VillageCategoryModel>();
				try 
				{
					JSONArray ja=obj.getJSONArray("record");
					for(int i=0;i<ja.length();i++)
					{
						JSONObject jo=ja.getJSONObject(i);
						VillageCategoryModel model=new VillageCategoryModel(jo.getString("cat_id"),jo.getString("cat_name"));
						rows.add(model);
					}
				} 
				catch (JSONException e) 
				{
					// On a JSON error the rows parsed before it stay in rows and are still
					// published below, possibly none.
					e.printStackTrace();
				}
				llist=rows;
				return true;
			}
			return true;
		}
		protected void onPostExecute(final Boolean success) 
		{
			// A detached fragment has no Context for the adapter, so binding stops here.
			if (getActivity() == null) return;
			villageCategoryAdapter = new VillageCategoryAdapter(getActivity(),llist);
			listView.setAdapter(villageCategoryAdapter);
			dialog.dismiss();
		}	
	}
}
