/*
 * Shows the gallery screen: a background task posts to selectgallery.php through JsonHelper, turns
 * each entry of the reply's "record" array into a GalleryModel whose image address is built from
 * the entry's "image" field, and fills the grid with them. Work is split across threads:
 * doInBackground fills the llist field off the UI thread, and onPostExecute reads it on the UI
 * thread to build the adapter. The close button brings the home screen forward, and the home
 * button reopens FragmentMaster on fragment "0".
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.GalleryAdapter;
import fluent.tech.MenuModel.GalleryModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gallery extends Fragment 
{
	JSONObject obj=null;
	GridView gridView;
	Button close,btnhome;
	GalleryAdapter galleryAdapter;
	/**
	 * Replaced by each Process run in the background and read by onPostExecute once that run has
	 * finished.
	 */
	ArrayList<GalleryModel> llist;
	JsonHelper jsonHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);			
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View homeView=inflater.inflate(R.layout.gallery, null);
		getActivity().getActionBar().setTitle("Gallery");
		
		//********* Find ID *******//
		gridView =(GridView)homeView.findViewById(R.id.ListView1);
		close =(Button)homeView.findViewById(R.id.Close);
		btnhome=(Button)homeView.findViewById(R.id.btnhome);
		
		
		// Portrait is requested before the task starts.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//******* Async Task Gallery *******//
		new Process().execute("selectgallery.php");
		
		close.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
			
				Toast.makeText(getActivity(), "Close", 1000).show();
				// ACTION_MAIN with CATEGORY_HOME shows the device home screen; the app's activity
				// is not finished, only sent to the back.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   	     	startActivity(intent);
				
			}});
		btnhome.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				
				Intent intent=new Intent(getActivity(),FragmentMaster.class);
				// The fragment number goes as a string extra.
				intent.putExtra("frgNo", "0");
				startActivity(intent);
			}});
		return homeView;
	}
	
	//********* Async Task Gallery Start Here ********//
	private class Process extends AsyncTask<String, Void, Boolean>
	{
		/**
		 * Built when the task object is created, which happens inside onCreateView, so the
		 * activity is attached at that point.
		 */
		ProgressDialog dialog=new ProgressDialog(getActivity());

		@Override
		protected Boolean doInBackground(String... params) 
		{
			if(params.length>0)
			{
				String call=params[0];
				jsonHelper=new JsonHelper();
				obj=jsonHelper.MakeJsonCall(call,JsonHelper.POST);
				/// In-side Try Start ///
				try
				{
					// A new list for each run; if parsing stops on a JSONException, the rows read
					// before the failing one stay in it.
					llist=new ArrayList<GalleryModel>();
					JSONArray ja = obj.getJSONArray("record");
					
					for(int i=0;i<ja.length();i++)
					{
						JSONObject jobj=ja.getJSONObject(i);
						//====== add Gallery Data ======//
						llist.add(new GalleryModel(jobj.getString("g_id"),jobj.getString("g_name"),
						"http://www.community-portal.example/images/gallery/"+jobj.getString("image")));
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
				/// End of Try ////
			}
			// True is returned either way, and onPostExecute does not read the result.
			return true;
		}
		@Override
		protected void onPreExecute()
		{
			dialog.setMessage("Loading Please wait...");
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            dialog.show();
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			// The fragment may already be detached when the task ends, and then there is no
			// activity for the adapter.
			if (getActivity() == null) return;
			galleryAdapter=new GalleryAdapter(getActivity(), llist);
			//****** Adapter Set Associate ********//
			gridView.setAdapter(galleryAdapter);
			// Each model gets the adapter only after the adapter is set on the grid.
			for(GalleryModel ownModel : llist)
			{
				ownModel.LoadImage(galleryAdapter);
			}
			// The dialog is dismissed last, after the grid has its adapter.
			dialog.dismiss();
		}
	}
	//********* Async Task Gallery End Here ********//
}
