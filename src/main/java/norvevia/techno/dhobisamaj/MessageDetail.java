/*
 * Shows the messages of one category in a list. The category number comes from the CatId argument
 * and goes into the query string. Process posts the request in the background and builds a
 * MessageDetailModel per record with its news image address. On the main thread it then sets the
 * list adapter and starts the image loads.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import fluent.tech.MenuAdapter.MessageDetailAdapter;
import fluent.tech.MenuModel.MessageDetailModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetail extends Fragment {
	JSONObject  obj=null;
	
	
	Button btnback,btnhome;
	
	JsonHelper jsonHelper;
	ListView listView;
	ArrayList<MessageDetailModel> llist;
	MessageDetailAdapter messageDetailAdapter;

	/**
	 * Stays 0 when no arguments arrive, and the request then asks for CatId=0.
	 */
	int CatId = 0;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.messagedetail, null);
		getActivity().getActionBar().setTitle("Message Detail");
		
		listView = (ListView) view.findViewById(R.id.listView1);
		btnback	= (Button) view.findViewById(R.id.Close);
		btnhome	= (Button) view.findViewById(R.id.btnhome);

		

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Bundle datafromfrg= getArguments();
		
		if (datafromfrg !=null) {
			// getInt returns 0 if the key is missing, so a bundle without CatId gives the same
			// request as no bundle.
			CatId				=datafromfrg.getInt("CatId");
		}
		
		Log.e("Found catId", "CatId"+CatId);
		
		new Process().execute("selectmessagedetail.php"+"?CatId="+CatId);

		
		return view;

	}
	private class Process extends
	AsyncTask<String, Void, Boolean> {
		
		/**
		 * Created from the host activity when the task is built inside onCreateView.
		 */
		ProgressDialog dialog = new ProgressDialog(getActivity());

		@Override
		protected void onPreExecute() {
			
			dialog.setMessage("Loading Please wait...");
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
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
					// Fresh list per run; records read before a JSONException stay in it.
					llist= new ArrayList<MessageDetailModel>();

					 jarray = obj.getJSONArray("record");
				
					 for (int i = 0; i < jarray.length(); i++) {
						 JSONObject jdataobject = jarray.getJSONObject(i);
						 // Needs id, title, detail and img in each record; images come from the
						 // same news folder the message grid uses.
						 llist.add( new MessageDetailModel(jdataobject.getString("id"),jdataobject.getString("title"),jdataobject.getString("detail"),"http://www.community.example/images/news/"+jdataobject.getString("img")));
						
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
			
			// Runs on the main thread after the background load; an empty list gives an empty
			// ListView.
			messageDetailAdapter = new MessageDetailAdapter(getActivity(), llist );
			listView.setAdapter(messageDetailAdapter);
			
			for (MessageDetailModel home : llist) {
				home.LoadImage(messageDetailAdapter);
			}
			
			
			dialog.dismiss();
		}

	}
}
