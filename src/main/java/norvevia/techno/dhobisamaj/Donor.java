/*
 * Lists the donors of one category and offers a name search over the same data. onCreateView reads
 * CatId from the arguments and fires two tasks at the same selectdonor.php query. Process posts
 * the query, builds DonorModel items for the ListView and starts their image loads. Processsearch
 * fetches the same records with GET, keeps only id, name and address, and wires them to the
 * autocomplete box. The two requests overlap and may finish in either order; each task fills its
 * own list field.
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
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.DonorAdapter;
import fluent.tech.MenuAdapter.DonorSearchAdapter;
import fluent.tech.MenuModel.DonorModel;
import fluent.tech.MenuModel.DonorSearchModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Donor extends Fragment
{
	String Id;
	JsonHelper jsonHelper;
	DonorAdapter donorAdapter;
	Button  btnnext,btnprev;
	ListView listView;
	TextView t1,b2,income,t4;
	ArrayList<DonorModel> llist;
	ArrayList<DonorSearchModel> prollist;
	
	DonorSearchAdapter donorSearchAdapter;
	AutoCompleteTextView txtsearchkey;
	JSONObject obj = null;
	int currentpage = 1;
	/**
	 * Category sent to the server; 0 when no argument bundle was passed.
	 */
	int CatId = 0;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v =  inflater.inflate(R.layout.donor,null);
		getActivity().getActionBar().setTitle("Village Head");
		listView=(ListView) v.findViewById(R.id.listView1);	
		income=(TextView) v.findViewById(R.id.textView1);
		
		txtsearchkey=(AutoCompleteTextView) v.findViewById(R.id.txtKey);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		SharedPreferences preferences = getActivity().getSharedPreferences("SuccessSession", Context.MODE_PRIVATE);
		// Read from the "SuccessSession" preferences; "NA" when no user id was stored.
		Id=preferences.getString("u_id", "NA");
		 Bundle data = getArguments();
		  if (data != null)
		  {
		    CatId = data.getInt("CatId");
		  }
		  Log.e("Found catId", "CatId"+CatId);
		  new Process().execute("selectdonor.php?CatId="+CatId);
		  // execute queues the list load on the default serial executor, while this task goes to
		  // THREAD_POOL_EXECUTOR, so the search request is not held behind the list load.
		  new Processsearch().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"selectdonor.php?CatId="+CatId);
		return v;
	}
	private class Processsearch extends AsyncTask<String, Void, Boolean>
	{
		ProgressDialog dialog = new ProgressDialog(getActivity());

		protected void onPreExecute()
		{
		}

		protected Boolean doInBackground(String... params) 
		{
			if (params.length > 0)
			{
				String url = params[0];
				// Its own helper and answer: the list load runs at the same time and sets the shared ones.
				JsonHelper jsonHelper = new JsonHelper();
				JSONArray jArray;
				JSONObject obj = jsonHelper.MakeJsonCall(url,JsonHelper.GET);

				try
				{
					// Created before the array is read, so a response without "record" leaves an
					// empty suggestion list; a bad record ends the loop and keeps the entries read
					// before it.
					prollist = new ArrayList<DonorSearchModel>();
					jArray = obj.getJSONArray("record");
					Log.e("Error", "JsonError"+obj.getJSONArray("record"));
					for (int i = 0; i < jArray.length(); i++)
					{
						JSONObject oneObject = jArray.getJSONObject(i);
						prollist.add(new DonorSearchModel(oneObject.getString("id"),oneObject.getString("dname"),oneObject.getString("address")));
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
			// Skips binding when the fragment was detached while the request ran, since the
			// adapter and the click handler need the activity.
			if (getActivity() == null) return;
			if(result)
			{
				donorSearchAdapter=new DonorSearchAdapter(getActivity(),prollist);
				txtsearchkey.setAdapter(donorSearchAdapter);
				// Suggestions appear after the first typed character.
				txtsearchkey.setThreshold(1);
				txtsearchkey.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						String selection=prollist.get(position).getName();
						txtsearchkey.setText(selection);
						Toast.makeText(getActivity(), prollist.get(position).getName(), Toast.LENGTH_SHORT).show();
						// Opens FragmentMaster with screen code "105" and the chosen donor's id as
						// cat_id; the box is cleared afterwards so it is empty on return.
						Intent i=new Intent(getActivity(),FragmentMaster.class);
						i.putExtra("frgNo", "105");
						i.putExtra("cat_id",prollist.get(position).getDonorId());
						startActivity(i);
						txtsearchkey.setText("");
					}
				});
			}
			dialog.dismiss();
		}
	}
	private class Process extends AsyncTask<String, Void, Boolean>
	{
		ProgressDialog dialog = new ProgressDialog(getActivity());
		protected void onPreExecute()
		{
			dialog.setMessage("Loading Please wait...");
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
			dialog.show();
		}

		protected Boolean doInBackground(String... params) 
		{
			if (params.length > 0)
			{
				String url = params[0];
				jsonHelper = new JsonHelper();
				JSONArray jArray;
				obj = jsonHelper.MakeJsonCall(url,JsonHelper.POST);
				try
				{
					// A fresh list per run; on a JSONException the donors parsed so far are kept.
					llist = new ArrayList<DonorModel>();
					jArray = obj.getJSONArray("record");
					for (int i = 0; i < jArray.length(); i++)
					{
						JSONObject oneObject = jArray.getJSONObject(i);
						// The img value is appended to the server's donor image path to build each
						// full image URL.
						llist.add(new DonorModel(oneObject.getString("id"),oneObject.getString("dname"),oneObject.getString("phone"),oneObject.getString("address"),oneObject.getString("amount"),
											"http://www.community.example/images/donor/"+oneObject.getString("img")));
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
			// Same detach guard as the search task, checked before the adapter is built.
			if (getActivity() == null) return;
			donorAdapter=new DonorAdapter(getActivity(),llist);
			listView.setAdapter(donorAdapter);
			for (DonorModel po:llist)
			{
				po.LoadImage(donorAdapter);	

			}
			dialog.dismiss();
		}
	}
}
