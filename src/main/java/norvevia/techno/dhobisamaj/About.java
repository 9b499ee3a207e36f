/*
 * Shows the about-us text as a list. onCreateView inflates the layout, sets the action bar title,
 * finds the ListView, starts a Process task with the selectabout.php path and locks the screen to
 * portrait. The task's background step turns each element of the "record" array in the JSON reply
 * into an AboutModel built from its id and content strings. onPostExecute then binds that list to
 * the ListView through an AboutAdapter, with a progress dialog shown while the fetch runs.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import fluent.tech.MenuAdapter.AboutAdapter;
import fluent.tech.MenuModel.AboutModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class About extends Fragment
{	
	JsonHelper jsonHelper;
	ListView listView;
	/**
	 * Holds the last reply from JsonHelper; it is written on the background thread and read only
	 * inside the task.
	 */
	JSONObject obj = null;
	/**
	 * Filled in doInBackground and read in onPostExecute, which AsyncTask runs on the UI thread
	 * after the background step returns.
	 */
	ArrayList<AboutModel> llist;
	AboutAdapter aboutAdapter;
				@Override
				public void onCreate(Bundle savedInstanceState) 
				{
					
					super.onCreate(savedInstanceState);
					
				}

				@Override
				public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState)
				{
					View view;
					
					 view = inflater.inflate(R.layout.about, null);   
					 getActivity().getActionBar().setTitle("About us");
					 listView=(ListView) view.findViewById(R.id.listView1);
										// listView is looked up before the task starts, so
										// onPostExecute can always find it to set the adapter.
										new Process().execute("selectabout.php");	
				   						   getActivity()
			   				            .setRequestedOrientation(
			   				            		ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
											return view;
										}
				
				private class Process extends AsyncTask<String, Void, Boolean> {

					/**
					 * Created when the task object is built, using the fragment's current
					 * activity. It is shown in onPreExecute and dismissed once the list is bound.
					 */
					ProgressDialog dialog = new ProgressDialog(getActivity());

					@Override
					protected void onPreExecute() 
					{
						dialog.setMessage("Loading Please wait...");
						dialog.setIndeterminate(false);
						dialog.setCancelable(true);
						dialog.show();
					}

					@Override
					protected Boolean doInBackground(String... params)
					{
						
						if (params.length > 0)
						{
							
							String url = params[0];

							try 
							{
								jsonHelper = new JsonHelper();
								// A POST with no parameters; the reply is expected to hold a
								// "record" array of objects with "id" and "content" keys.
								obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST);
								
								// A new list on each run, so results from an earlier run are not
								// carried over.
								llist=new ArrayList<AboutModel>();
								JSONArray jarry=obj.getJSONArray("record");
							
								for(int i = 0; i < jarry.length(); i++)
								{	
									JSONObject objval = jarry.getJSONObject(i);
									llist.add(new AboutModel(objval.getString("id"),objval.getString("content")));

								}
								
							} 
							catch (JSONException e) 
							{
								
								// On a parse error the loop stops, the list keeps only the entries
								// added before the error, and the task still returns true.
								e.printStackTrace();
							}
							return true;
						}

						return true;
					}

					@Override
					protected void onPostExecute(Boolean result)
					{
						// Runs on the UI thread, so the adapter and the ListView are touched only
						// after the background fetch has finished.
						aboutAdapter= new AboutAdapter(getActivity(), llist);
						listView.setAdapter(aboutAdapter);

						dialog.dismiss();
					}
				}
}
