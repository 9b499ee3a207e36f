/*
 * Shows committee categories in a grid and opens the member list for a tapped one. Process fetches
 * selectcommitteecategory.php in the background and turns each "record" entry into a
 * DonorCategoryModel with a full image URL. Then, on the UI thread, it binds the grid, starts the
 * image loads and installs the click handler that launches FragmentMaster.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.DonorCategoryAdapter;
import fluent.tech.MenuModel.DonorCategoryModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonorCategory extends Fragment
{
	String Id,s_id,AdvocateId;	
	JsonHelper jsonHelper;
	DonorCategoryAdapter donorCategoryAdapter;
	GridView gridView;
	ArrayList<DonorCategoryModel> llist;
	Button btnlogin,btnhome,btnback,close;
	JSONObject obj = null;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v =  inflater.inflate(R.layout.donorcategory,null);
		getActivity().getActionBar().setTitle("Committee Member");
		gridView=(GridView)v.findViewById(R.id.ListView1);	
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		new Process().execute("selectcommitteecategory.php");
		return v;
	}
	private class Process extends AsyncTask<String, Void, Boolean>
	{ProgressDialog dialog = new ProgressDialog(getActivity());
		 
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
				obj = jsonHelper.MakeJsonCall(url,JsonHelper.POST);
				try
				{
					// Fresh list per run; a JSONException ends parsing and keeps the categories
					// read before it, or leaves the grid empty when "record" is missing.
					llist = new ArrayList<DonorCategoryModel>();
					JSONArray jArray = obj.getJSONArray("record");
					for (int i = 0; i < jArray.length(); i++)
					{
						JSONObject oneObject = jArray.getJSONObject(i);
						// cat_img is appended to the server's committee image path to form the URL
						// passed to the model.
						llist.add(new DonorCategoryModel(oneObject.getString("cat_id"),oneObject.getString("cat_name"),"http://www.community.example/images/committee/"+oneObject.getString("cat_img")));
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
        	donorCategoryAdapter=new DonorCategoryAdapter(getActivity(),llist);
			gridView.setAdapter(donorCategoryAdapter);
			for (DonorCategoryModel po:llist)
			{
				po.LoadImage(donorCategoryAdapter);	

			}
			// Installed only after the adapter is set; it indexes llist directly, so grid position
			// p maps to the p-th record of the response.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
					{
							Toast.makeText(getActivity(), ""+llist.get(position).getCourseName(), Toast.LENGTH_LONG).show();
							Intent i=new Intent(getActivity(),FragmentMaster.class);
							// Passes screen code "104" plus the tapped category's id and name as
							// extras to FragmentMaster.
							i.putExtra("frgNo", "104");
							i.putExtra("cat_id",llist.get(position).getServiceId());
							i.putExtra("cat_name",llist.get(position).getCourseName());
							startActivity(i);
						}
					});
	      dialog.dismiss();
        }
	}
}
