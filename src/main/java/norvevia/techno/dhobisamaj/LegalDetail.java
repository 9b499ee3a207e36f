/*
 * Fetches the photos of one gallery category and shows them as image cells in a grid, reusing the
 * category page's layout and its Close and Home buttons. onCreateView reads the category id,
 * starts Process with it in the query, and keeps it in catId. onPostExecute passes catId to the
 * adapter along with the list. The background step builds a fresh model list from the answer's
 * "record" array; onPostExecute attaches the adapter and then starts each cell's image.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.LegalDetailAdapter;
import fluent.tech.MenuModel.LegalDetailModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photo gallery, second level: the photos of the category in the int argument "Id". A tap on a
 * cell (LegalDetailAdapter) opens frgNo 15 with the photo's "Id" and this "cat_id".
 */
public class LegalDetail extends Fragment
{
	JSONObject obj=null;
	GridView gridView;
	Button close,btnhome;
	LegalDetailAdapter legalDetailAdapter;
	ArrayList<LegalDetailModel> llist;
	JsonHelper jsonHelper;
	/**
	 * The category shown; it fills both the query and the adapter's cat_id.
	 */
	int catId=0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View homeView=inflater.inflate(R.layout.gallery, null);
		getActivity().getActionBar().setTitle("Photo Gallery");

		//********* Find ID *******//
		gridView =(GridView)homeView.findViewById(R.id.ListView1);
		close =(Button)homeView.findViewById(R.id.Close);
		btnhome=(Button)homeView.findViewById(R.id.btnhome);

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Bundle args = getArguments();
		if (args != null)
		{
			// The category comes in under the key "Id", not "cat_id"; without it catId stays 0.
			catId = args.getInt("Id");
		}
		Log.e("Found catId", "cat_id"+catId);

		//******* Async Task Gallery Detail *******//
		new Process().execute("selectgallerydetail.php?cat_id="+catId);

		// As on the other gallery levels, the home screen comes forward and this activity is left
		// as it is.
		close.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Toast.makeText(getActivity(), "Close", Toast.LENGTH_SHORT).show();
				Intent a = new Intent(Intent.ACTION_MAIN);
				a.addCategory(Intent.CATEGORY_HOME);
				a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(a);
			}});
		btnhome.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(getActivity(),FragmentMaster.class);
				intent.putExtra("frgNo", "0");
				startActivity(intent);
			}});
		return homeView;
	}

	//********* Async Task Gallery Detail Start Here ********//
	private class Process extends AsyncTask<String, Void, Boolean>
	{
		ProgressDialog dialog=new ProgressDialog(getActivity());

		@Override
		protected Boolean doInBackground(String... params)
		{
			llist=new ArrayList<LegalDetailModel>();
			if(params.length>0)
			{
				String call=params[0];
				jsonHelper=new JsonHelper();
				obj=jsonHelper.MakeJsonCall(call, JsonHelper.POST);
				try
				{
					// A JSON error, such as a photo without "title", ends the loop; photos read
					// before it stay in the grid.
					JSONArray ja = obj.getJSONArray("record");
					for(int i=0;i<ja.length();i++)
					{
						JSONObject jobj=ja.getJSONObject(i);
						// The image address is Productgallery plus "img", the same base the photo
						// detail page uses.
						llist.add(new LegalDetailModel(jobj.getString("id"),jobj.getString("title"),
								JsonHelper.Productgallery+jobj.getString("img")));
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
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
			// catId is set in onCreateView before the task starts, so the adapter gets the
			// category that was queried; e.g. Id 7 queries "selectgallerydetail.php?cat_id=7" and
			// hands 7 on.
			legalDetailAdapter=new LegalDetailAdapter(getActivity(), llist, catId);
			gridView.setAdapter(legalDetailAdapter);
			for(LegalDetailModel ownModel : llist)
			{
				ownModel.LoadImage(legalDetailAdapter);
			}
			dialog.dismiss();
		}
	}
	//********* Async Task Gallery Detail End Here ********//
}
