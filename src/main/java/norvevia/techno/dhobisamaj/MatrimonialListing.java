/*
 * Shows the matrimonial profiles of one category, with a name search over the same category. Two
 * background tasks start together from onCreateView. Process posts to the listing service, parses
 * each record into a MatrimonialModel and fills the ListView. Processsearch fetches shorter search
 * records into the autocomplete box. Both keep their results in fragment fields and touch views
 * only in onPostExecute, after checking the fragment is still attached. The stored uid decides
 * whether a tap leads to the login screen or on to adding or viewing a bio-data.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.MatrimonialAdapter;
import fluent.tech.MenuAdapter.MatrimonialSearchAdapter;
import fluent.tech.MenuModel.MatrimonialModel;
import fluent.tech.MenuModel.MatrimonialSearchModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatrimonialListing extends Fragment {
	/**
	 * Last response of the list load; it is set and read on the background thread of Process.
	 */
	JSONObject  obj=null;

	
	
	JsonHelper jsonHelper;
	ListView listView;
	ArrayList<MatrimonialModel> llist;
	MatrimonialAdapter matrimonialAdapter;
	
	AutoCompleteTextView txtsearchkey;
	ArrayList<MatrimonialSearchModel> prollist;
	MatrimonialSearchAdapter matrimonialSearchAdapter;
	
	String Id,cat_name;
	TextView addBioDataView, income;
	
	int currentpage = 1;
	Boolean flag_loading = false;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.matrimoniallisting, null);
		getActivity().getActionBar().setTitle("Matrimonial List");
		
		listView = (ListView) view.findViewById(R.id.listView1);
		addBioDataView = (TextView) view.findViewById(R.id.textView4);

		txtsearchkey = (AutoCompleteTextView) view.findViewById(R.id.txtKey);

		income = (TextView) view.findViewById(R.id.textView1);

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Falls back to "NA" when no uid is saved; both tap handlers treat "NA" as not logged in.
		Id = getActivity().getSharedPreferences("SamajSession", Context.MODE_PRIVATE).getString("uid", "NA");
		
		Bundle datafromfrg= getArguments();
		// Without arguments cat_name stays null, and string concatenation then sends the text null
		// as the category.
		if (datafromfrg !=null) {
			
			cat_name=datafromfrg.getString("cat_name");	
			
		}
		
		Log.e("Found Id", "cat_name"+cat_name);
		
		// The list load uses the default serial executor and the search load uses the thread pool,
		// so the search request does not wait for the list request to finish.
		new Process().execute("selectmatrimonial2.php"+"?cat_name="+cat_name);

		new Processsearch().executeOnExecutor(
				Processsearch.THREAD_POOL_EXECUTOR,
				"selectmatrimonial.php"+"?cat_name="+cat_name);
		
		
		addBioDataView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// compareTo returns 0 only for an equal string, so this is an exact match on "NA".
				if (Id.compareTo("NA") == 0) {
					Toast.makeText(getActivity(), "Please Login",Toast.LENGTH_LONG).show();
				
					Intent i = new Intent(getActivity(), FragmentMaster.class);
					i.putExtra("frgNo", "4");
					startActivity(i);
				
				} else {
					Toast.makeText(getActivity(), "Add Bio-Data",Toast.LENGTH_LONG).show();

					Intent i = new Intent(getActivity(), FragmentMaster.class);
					i.putExtra("frgNo", "51");
					startActivity(i);

				}

			}
		
		});
		

		return view;

	}

	/**
	 * Loads the autocomplete records (id, name, surname, address, education) with a GET and binds
	 * them to the search box.
	 */
	private class Processsearch extends
			AsyncTask<String, Void, Boolean> {

		ProgressDialog dialog  = new ProgressDialog(getActivity());


		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... StrUrl) {

			if (StrUrl.length > 0) {

				String url = StrUrl[0];
				// Its own helper and answer: the list load runs at the same time and sets the shared ones.
				JsonHelper jsonHelper = new JsonHelper();
				JSONObject obj = jsonHelper.MakeJsonCall(url, JsonHelper.GET);

				JSONArray jarray;
				try {
					// The list is created before parsing, so a JSONException part way through
					// keeps the records read before the bad one.
					prollist = new ArrayList<MatrimonialSearchModel>();

					jarray = obj.getJSONArray("record");
					Log.e("Error", "JsonError" +obj.getJSONArray("record"));

					for (int i = 0; i < jarray.length(); i++) {
						JSONObject jdataobject = jarray.getJSONObject(i);
						prollist.add(new MatrimonialSearchModel (jdataobject.getString("id"), jdataobject.getString("name"),  jdataobject.getString("surname"),jdataobject.getString("address"),jdataobject.getString("education")));

					}

				} catch (JSONException e) {
					e.printStackTrace();

				}
				// Both branches return true, so onPostExecute binds the adapter even to an empty
				// or partly filled list.
				return true;
			}
			return true;
		}
		
		@Override
		protected void onPostExecute(Boolean response) {
			// The fragment may be detached when the request ends; without a host activity the
			// adapter and toasts cannot be built.
			if (getActivity() == null) return;
			if (response) {

				matrimonialSearchAdapter = new MatrimonialSearchAdapter(getActivity(), prollist);
				txtsearchkey.setAdapter(matrimonialSearchAdapter);
				// Suggestions appear from the first typed character.
				txtsearchkey.setThreshold(1);
				txtsearchkey.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent,View v, int position, long id) {
						
						txtsearchkey.setText(prollist.get(position).getName());
						if (Id.compareTo("NA") == 0) {
							Toast.makeText(getActivity(), "Please Login",Toast.LENGTH_LONG).show();
						
							Intent i = new Intent(getActivity(), FragmentMaster.class);
							i.putExtra("frgNo", "4");
							startActivity(i);
							
						} else {
							Toast.makeText(getActivity(),"" + prollist.get(position).getName(), Toast.LENGTH_LONG).show();
							
							Intent i = new Intent(getActivity(), FragmentMaster.class);
							i.putExtra("frgNo", "53");
							// The chosen record's id goes to screen 53 under the key Id.
							i.putExtra("Id",prollist.get(position).getDonorId());
							startActivity(i);
							// Clears the box so the search starts empty when the user comes back.
							txtsearchkey.setText("");
						
							}
						
					}
				});
				
			}
			
				dialog.dismiss();

		}
		
	}
	
	
	/**
	 * Loads the full profile records with a POST and shows them in the ListView, with a progress
	 * dialog while it runs.
	 */
	private class Process extends
	AsyncTask<String, Void, Boolean> {
		
		 ProgressDialog dialog  = new ProgressDialog(getActivity());

		
		@Override
		protected void onPreExecute() {
			
			dialog.setMessage("Loading Please wait...");
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
			// The user can dismiss the dialog; that does not cancel the task, which still fills
			// the list.
			dialog.show();
			
		}

		@Override
		protected Boolean doInBackground(String... StrUrl) {
			
			if (StrUrl.length > 0) {
				
				String url = StrUrl[0];
				jsonHelper = new JsonHelper();
				obj   = jsonHelper.MakeJsonCall(url, JsonHelper.POST);    
				
				JSONArray jarray;
				try {
					llist= new ArrayList<MatrimonialModel>();

					 jarray = obj.getJSONArray("record");
				
					 for (int i = 0; i < jarray.length(); i++) {
						 JSONObject jdataobject = jarray.getJSONObject(i);
						 // Each record needs all nineteen keys, and a missing one throws
						 // JSONException and ends the loop; the picture address is the image
						 // folder path plus the img file name.
						 llist.add( new MatrimonialModel(jdataobject.getString("id"),jdataobject.getString("uid"),jdataobject.getString("name"),jdataobject.getString("dob"),jdataobject.getString("education"),jdataobject.getString("bloodgroup"),jdataobject.getString("profession"),jdataobject.getString("maritulstatus"),jdataobject.getString("gender"),jdataobject.getString("address"),jdataobject.getString("contactno"),jdataobject.getString("mname"),jdataobject.getString("fname"),jdataobject.getString("bro_no"),jdataobject.getString("sis_no"),jdataobject.getString("height"),jdataobject.getString("weight"),jdataobject.getString("detail"),"http://www.community.example/images/matrimonial/" +jdataobject.getString("img")));
						
					 }
					 
					} catch (JSONException e) {
						 e.printStackTrace();
						 
					}
				 return true;
			}
			return true;
		}  
		
		@Override
		protected void onPostExecute(Boolean result) {
			if (getActivity() == null) return;
			matrimonialAdapter = new MatrimonialAdapter(getActivity(), llist );
			listView.setAdapter(matrimonialAdapter);
			
			// Image loads start only after the adapter is set, and each model is given that
			// adapter.
			for (MatrimonialModel home : llist) {
				home.LoadImage(matrimonialAdapter);
			}
			
			
			dialog.dismiss();
		}

	}
}
