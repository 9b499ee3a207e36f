/*
 * Fetches the photo gallery's categories and shows them as image cells in a grid, with Close and
 * Home buttons in the layout. onCreateView starts Process. Its background step builds a fresh
 * model list from the answer's "record" array, and its UI-thread step puts an adapter over that
 * list on the grid and then starts each cell's image. The list field is written only in the
 * background step and read afterwards in onPostExecute.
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

import fluent.tech.MenuAdapter.LegalAdapter;
import fluent.tech.MenuModel.LegalModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photo gallery, first level: the categories in a grid. A tap on a cell (LegalAdapter) opens
 * frgNo 14 with the category's "Id".
 */
public class Legal extends Fragment
{
	JSONObject obj=null;
	GridView gridView;
	Button close,btnhome;
	LegalAdapter legalAdapter;
	ArrayList<LegalModel> llist;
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
		getActivity().getActionBar().setTitle("Photo Gallery");

		//********* Find ID *******//
		gridView =(GridView)homeView.findViewById(R.id.ListView1);
		close =(Button)homeView.findViewById(R.id.Close);
		btnhome=(Button)homeView.findViewById(R.id.btnhome);

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//******* Async Task Gallery Category *******//
		new Process().execute("selectgallerycategory.php");

		// Close brings the device's home screen forward in a new task; this activity is not
		// finished and stays where it was.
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
				// Home opens FragmentMaster at frgNo "0"; no flags are added here.
				Intent intent=new Intent(getActivity(),FragmentMaster.class);
				intent.putExtra("frgNo", "0");
				startActivity(intent);
			}});
		return homeView;
	}

	//********* Async Task Gallery Category Start Here ********//
	private class Process extends AsyncTask<String, Void, Boolean>
	{
		ProgressDialog dialog=new ProgressDialog(getActivity());

		@Override
		protected Boolean doInBackground(String... params)
		{
			// Starts empty, so a failed call shows an empty grid.
			llist=new ArrayList<LegalModel>();
			if(params.length>0)
			{
				String call=params[0];
				jsonHelper=new JsonHelper();
				obj=jsonHelper.MakeJsonCall(call, JsonHelper.POST);
				try
				{
					// A JSON error, such as a missing "record" array or a cell without "cat_name",
					// ends the loop; cells read before it stay in the list.
					JSONArray ja = obj.getJSONArray("record");
					for(int i=0;i<ja.length();i++)
					{
						JSONObject jobj=ja.getJSONObject(i);
						// The image address is Productgallerycat with the cell's "cat_img" name
						// appended.
						llist.add(new LegalModel(jobj.getString("cat_id"),jobj.getString("cat_name"),
								JsonHelper.Productgallerycat+jobj.getString("cat_img")));
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
			// Always true; onPostExecute does not look at it.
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
			// The adapter is set on the grid before any model is handed it in LoadImage.
			legalAdapter=new LegalAdapter(getActivity(), llist);
			gridView.setAdapter(legalAdapter);
			for(LegalModel ownModel : llist)
			{
				ownModel.LoadImage(legalAdapter);
			}
			dialog.dismiss();
		}
	}
	//********* Async Task Gallery Category End Here ********//
}
