/*
 * Lists all messages in a grid. onCreateView starts Process, which posts to the message service on
 * a background thread. It turns each record into a MessageModel whose picture sits in the news
 * image folder. Then, on the main thread, it binds the grid adapter and starts the image loads.
 * The progress dialog covers the time from onPreExecute to onPostExecute.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.MessageAdapter;
import fluent.tech.MenuModel.MessageModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message extends Fragment {
	JSONObject  obj=null;
	
	
	Button btnprev,btnnext;	
	
	JsonHelper jsonHelper;
	
	GridView gridView;
	ArrayList<MessageModel> llist;
	MessageAdapter messageAdapter;
	
	EditText txtsearchkey;
	String Id;
	TextView income;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.message, null);
		getActivity().getActionBar().setTitle("Message");		
		gridView = (GridView) view.findViewById(R.id.listView1);
		
		btnprev	=(Button) view.findViewById(R.id.prev);
		btnnext	=(Button) view.findViewById(R.id.next);

		
		income=(TextView) view.findViewById(R.id.textView1);
		
		txtsearchkey = (EditText)view.findViewById(R.id.txtKey);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Read the same way as in the matrimonial list, falling back to "NA" when no uid is saved.
		Id = getActivity().getSharedPreferences("SamajSession", Context.MODE_PRIVATE).getString("uid", "NA");
		
		new Process().execute("selectmessage.php");

		return view;

	}

	
	private class Process extends
	AsyncTask<String, Void, Boolean> {
		
		/**
		 * Built from the host activity when the task is created, which happens inside
		 * onCreateView.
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
					// A new list per run; a JSONException leaves the records parsed before it, and
					// the grid shows those.
					llist= new ArrayList<MessageModel>();

					 jarray = obj.getJSONArray("record");
				
					 for (int i = 0; i < jarray.length(); i++) {
						 JSONObject jdataobject = jarray.getJSONObject(i);
						 // Each record needs id, title, detail and img; the picture address is the
						 // news image folder plus img.
						 llist.add( new MessageModel(jdataobject.getString("id"),jdataobject.getString("title"),jdataobject.getString("detail"),"http://www.community.example/images/news/" +jdataobject.getString("img")));
						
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
			// Skips the UI work if the fragment left its activity while the request ran.
			if (getActivity() == null) return;
			messageAdapter = new MessageAdapter(getActivity(), llist );
			gridView.setAdapter(messageAdapter);
			
			// Image loads start after the adapter is set and receive it.
			for (MessageModel home : llist) {
				home.LoadImage(messageAdapter);
			}
			
			
			dialog.dismiss();
		}

	}
	
}
