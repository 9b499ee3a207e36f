/*
 * Fetches the text and image of a gallery photo and lists them, with Close and Home buttons like
 * the other gallery levels. onCreateView reads both ids, builds the query from them and starts
 * Process. The background step turns each entry of "record" into a model, and onPostExecute
 * attaches an adapter over the list and then starts each model's image. Each entry returned is
 * shown as its own row, so the list has as many rows as the answer has records.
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
import android.widget.ListView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.LegalDescriptionAdapter;
import fluent.tech.MenuModel.LegalDescriptionModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photo gallery, third level: one photo with its text, chosen by the int arguments "Id" (the
 * photo) and "cat_id" (its category).
 */
public class LegalDescription extends Fragment {

	JsonHelper jsonHelper;
	JSONObject obj = null;
	ListView listView;
	LegalDescriptionAdapter legalDescriptionAdapter;
	ArrayList<LegalDescriptionModel> llist;
	int Id=0;
	int catId=0;
	Button close,btnhome;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.legaldescription, null);

		getActivity().getActionBar().setTitle("Photo Detail");

		listView = (ListView)v.findViewById(R.id.listView1);
		close = (Button) v.findViewById(R.id.Close);
		btnhome = (Button) v.findViewById(R.id.btnhome);

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Bundle args = getArguments();
		if (args != null)
		{
			// A missing key, or no arguments at all, leaves that id at 0.
			Id = args.getInt("Id");
			catId = args.getInt("cat_id");
		}
		Log.e("Found Id", "Id"+Id+" cat_id"+catId);

		// Both ids are ints, so they go into the query as plain digits; e.g. Id 5 and cat_id 2
		// give "selectgallerydescription.php?Id=5&cat_id=2".
		new Process().execute("selectgallerydescription.php?Id="+Id+"&cat_id="+catId);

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
		return v;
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

		protected Boolean doInBackground(final String... args)
		{
			// A fresh list, so a failed call shows an empty list.
			llist = new ArrayList<LegalDescriptionModel>();
			if(args.length > 0)
			{
				String stringurl =args[0];
				jsonHelper=new JsonHelper();
				obj=jsonHelper.MakeJsonCall(stringurl, JsonHelper.POST);
				try {
					// A JSON error ends the loop; rows read before it are kept.
					JSONArray array = obj.getJSONArray("record");
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject o =array.getJSONObject(i);
						// The model takes id, cat_id, title and detail, then the image address:
						// Productgallery with the "img" name appended.
						llist.add(new LegalDescriptionModel(
								o.getString("id"),
								o.getString("cat_id"),
								o.getString("title"),
								o.getString("detail"),
								JsonHelper.Productgallery+o.getString("img")));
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
			// Set on the list before the models get the adapter in LoadImage.
			legalDescriptionAdapter = new LegalDescriptionAdapter(getActivity(), llist);
			listView.setAdapter(legalDescriptionAdapter);
			for(LegalDescriptionModel fmodel : llist)
			{
				fmodel.LoadImage(legalDescriptionAdapter);
			}
			dialog.dismiss();
		}
	}
}
