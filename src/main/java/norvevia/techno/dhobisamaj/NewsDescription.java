/*
 * Shows the details of one news item in a list. The action bar title is set to "News Detail", and
 * CatId is taken from the fragment arguments and sent by the inner Process task in a news-detail
 * request. Each element of the reply's "record" array becomes a NewsDescriptionModel on the worker
 * thread. onPostExecute then binds the models to listView and passes each one the adapter through
 * LoadImage.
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
import android.widget.TextView;

import fluent.tech.MenuAdapter.NewsDescriptionAdapter;
import fluent.tech.MenuModel.NewsDescriptionModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDescription extends Fragment {
	
	JsonHelper jsonHelper;
	JSONObject obj = null;
	ListView listView;
	TextView balanceLabel,titleLabel;
	String Id,s_id,AdvocateId;
	NewsDescriptionAdapter newsDescriptionAdapter;
	ArrayList<NewsDescriptionModel>  llist;
	/**
	 * Stays 0 without arguments, giving the request "selectnewsdetail.php?CatId=0".
	 */
	int CatId=0;
	Button close,btnlogin,btnback,btnhome;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		View v = inflater.inflate(R.layout.newsdescription, null);
		
		// Sets the title on the host activity's action bar, so the title stays after this fragment
		// is replaced unless another screen sets its own.
		getActivity().getActionBar().setTitle("News Detail");
		
		listView = (ListView)v.findViewById(R.id.listView1);
		
		btnback = (Button) v.findViewById(R.id.Close);
		btnhome = (Button) v.findViewById(R.id.btnhome);
				
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Bundle args = getArguments();  
		if (args != null) 
		{  
			CatId = args.getInt("CatId");
			
		}
		
		// Logged at error level, so it appears even when lower log levels are filtered out.
		Log.e("Found catId", "CatId"+CatId);
		    
		
	     new Process().execute("selectnewsdetail.php?"+"CatId="+CatId);
		
		
		return v;
	}
	
	private class Process extends AsyncTask<String, Void, Boolean> 
	{
		
	/**
	 * Built with the task during onCreateView, while the fragment is attached.
	 */
	ProgressDialog dialog = new ProgressDialog(getActivity());
	
		protected void onPreExecute() 
		{
			dialog.setMessage("Loading Please wait...");  
            dialog.setIndeterminate(false);  
            dialog.setCancelable(true);  
            // Back can dismiss the dialog without stopping the task, since no cancel listener is
            // set.
            dialog.show();
			
					
		}
			
		protected Boolean doInBackground(final String... args)
		{
			
			if(args.length > 0)
			{
				String stringurl =args[0];
				jsonHelper=new JsonHelper();
				obj=jsonHelper.MakeJsonCall(stringurl, JsonHelper.POST);
				
				try {
					
					llist = new ArrayList<NewsDescriptionModel>();
					JSONArray array = obj.getJSONArray("record");

					for (int i = 0; i < array.length(); i++) 
				    {
				    	
						JSONObject o =array.getJSONObject(i);
						// "news_img" is passed as received, while "img" is prefixed with the news
						// image directory URL, so the model holds both.
						NewsDescriptionModel newsModel = new NewsDescriptionModel(
								
								o.getString("id"),
								o.getString("title"),
								o.getString("content"),
								o.getString("newsdate"),
								o.getString("news_img"),
								"http://www.community.example/images/news/"+o.getString("img"));
						
						llist.add(newsModel);
						
						
				    
				    }
				} 
				
				
				catch (JSONException e) 
				{
					// Parsing ends at the first record missing a key. Earlier records remain in
					// llist and are shown.
					e.printStackTrace();
				}
				
			}

			// Returned after a caught exception too, and onPostExecute does not read it.
			return true;
		}
		protected void onPostExecute(Boolean result) 
		{
			
			// SetAdapter
			newsDescriptionAdapter = new NewsDescriptionAdapter(getActivity(),llist);
			listView.setAdapter(newsDescriptionAdapter);
            
            for(NewsDescriptionModel fmodel : llist) 
            {
            	
            	// Each model is given the adapter after it is attached to listView.
            	fmodel.LoadImage(newsDescriptionAdapter);
            	
            }
            
           
            
            // Closed only after the list is bound, so it covers the whole load.
            dialog.dismiss();
           
		}
			
	}
}
