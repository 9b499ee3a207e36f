/*
 * Collects a family member's details for the logged-in user and posts them to the server.
 * onCreateView reads the user id from the SamajSession preferences, starts ProcessMember to fill
 * the relation spinner from selectfamilyrelation.php, fills the marital status and gender spinners
 * from fixed arrays, and wires a date picker to the birth date field. Listeners on the spinners
 * keep the chosen values in statusname, gendername and rat_id. The send button copies the text
 * fields into string fields and, when a name is present, runs ProcessInquiry, which posts
 * everything to insertfamily.php. On success it opens FragmentMaster with fragment number 59 and
 * clears the form.
 */
package norvevia.techno.dhobisamaj;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.CityAdapter;
import fluent.tech.MenuAdapter.DropAdapter;
import fluent.tech.MenuAdapter.GenderAdapter;
import fluent.tech.MenuAdapter.ProductAdapter;
import fluent.tech.MenuAdapter.StateAdapter;
import fluent.tech.MenuAdapter.StatusAdapter;
import fluent.tech.MenuModel.CityModel;
import fluent.tech.MenuModel.DropModel;
import fluent.tech.MenuModel.GenderModel;
import fluent.tech.MenuModel.ProductModel;
import fluent.tech.MenuModel.StateModel;
import fluent.tech.MenuModel.StatusModel;

import norvevia.database.mysql.JsonHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFamily extends Fragment
{
	/**
	 * The user id from the SamajSession preferences, or "NA" when no "uid" is stored. It is sent
	 * as the "uid" parameter and passed on as the "fid" extra.
	 */
	String  Id;
	EditText edname,eddob,ededucation,edbloodgroup,edprofession,edcity,edaddress,edarea,edemail,edcontact,ednative,edrelation,edmemberno,edusername,edpassword,edsurname,edcountry;
	/**
	 * Form values copied from the text fields when send is clicked; ProcessInquiry reads them on
	 * its background thread.
	 */
	String na,bloodgroup,profession,city,address,area,email,contact,surname,countryid,nativepalce,username,password,rat_id,dob,education,relation,em,name,no;
	Spinner sprelatioin,spmarried,spgender;

	Button btnsend,btnback;
	TextView subtitleText,footerText;
	JsonHelper jsonHelper;
	DatePickerDialog datedialog;	
	SimpleDateFormat dateFormatter;
	ProductAdapter productAdapter;
	DropAdapter dropAdapter;
	CityAdapter cityAdapter;
	StateAdapter stateAdapter;
	ArrayList<ProductModel> productList;
	ArrayList<CityModel> clist;
	JSONObject obj = null;
	Button home;
	Button close;
	String statusname;
	String gendername;
	String WebUrl;
	String UrlImg;
	 ArrayList<DropModel> dlist;
	 ArrayList<StateModel> slist;
	String stateid;
	Spinner spstate,spcity;
	Spinner spcountry;
	String cityid;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.addfamily, null);   
		 getActivity().getActionBar().setTitle("Add Family Member Detail");
				 edname=(EditText) view.findViewById(R.id.editname);
				 eddob=(EditText) view.findViewById(R.id.editdob);
				 ededucation=(EditText) view.findViewById(R.id.editeducation);
				 edbloodgroup=(EditText) view.findViewById(R.id.editbloodgroup);
				 edprofession=(EditText) view.findViewById(R.id.editprofession);
				 spmarried=(Spinner) view.findViewById(R.id.editmarriedstatus);
				 edcity=(EditText) view.findViewById(R.id.editcity);
				spgender=(Spinner) view.findViewById(R.id.editgender);
				sprelatioin=(Spinner) view.findViewById(R.id.editrelate);
				 btnsend=(Button)view.findViewById(R.id.btnsend);
				 getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				 // Private session preferences, where the "uid" value for the posted record is
				 // read.
				 SharedPreferences shared=getActivity().getSharedPreferences("SamajSession", getActivity().MODE_PRIVATE);
					Id = (shared.getString("uid", "NA"));

		                    // Runs on the thread pool executor, so the relation fetch does not
		                    // wait behind other AsyncTasks queued on the default serial executor.
		                    new ProcessMember().executeOnExecutor(
		                    		AsyncTask.THREAD_POOL_EXECUTOR, "selectfamilyrelation.php");
		        			
						final ArrayList<StatusModel> marraylist = new ArrayList<StatusModel>();
						// The order here fixes the spinner positions: position 0 is "Single" and
						// position 1 is "Married".
						String[] marray = { "Single", "Married" };
						 for (int i = 0; i < marray.length; i++) 
						 {
							 StatusModel st = new StatusModel(marray[i]);
													
							marraylist.add(st);
						 }
						 
						 StatusAdapter adapter = new StatusAdapter(getActivity(), marraylist);
							spmarried.setAdapter(adapter);
       
							spmarried.setPrompt("Select Marital Status");
					
							spmarried.setOnItemSelectedListener(new OnItemSelectedListener() {

							public void onItemSelected(AdapterView<?> parent, View itemView,int value, long id) {

								// The spinner position indexes the same list given to the adapter.
								// Selecting position 1, for example, stores the name of the model
								// built from "Married".
								statusname = marraylist.get(value)
										.getStatusName();
							}

							public void onNothingSelected(AdapterView<?> parent) {

							}

						});
					
							 // The same pattern as the marital status spinner: position 0 is
							 // "Male" and position 1 is "Female", and the choice is kept in
							 // gendername.
							 final ArrayList<GenderModel> marraylistg = new ArrayList<GenderModel>();
							String[] marrayg = { "Male", "Female" };
							 for (int i = 0; i < marrayg.length; i++) 
							 {
								 GenderModel st= new GenderModel(marrayg[i]);
														
								marraylistg.add(st);
							 }
							 
							 GenderAdapter adapterg = new GenderAdapter(getActivity(), marraylistg);
							spgender.setAdapter(adapterg);
	       
								spgender.setPrompt("Select Gender");
						
								spgender.setOnItemSelectedListener(new OnItemSelectedListener() {

								public void onItemSelected(AdapterView<?> parent, View itemView,int value, long id) {

									gendername = marraylistg.get(value)
											.getGenderName();
								}

								public void onNothingSelected(AdapterView<?> parent) {

								}

							});

								// Date of birth is picked from a dialog, not typed
								eddob.setInputType(InputType.TYPE_NULL); 
				 				 // Formats the picked date as a two-digit day and month followed
				 				 // by a four-digit year, separated by slashes. The US locale keeps
				 				 // the digits independent of the device language.
				 				 dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
								Calendar newCalendar = Calendar.getInstance();

								 // The picker opens on the date current when the view was created,
								 // not when it is tapped.
								 datedialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener()
								 {

								     public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
								     {

								         Calendar newDate = Calendar.getInstance();
								         // DatePicker months are zero-based, the same as Calendar,
								         // so monthOfYear is passed on unchanged. Only the date
								         // part is kept by the formatter.
								         newDate.set(year, monthOfYear, dayOfMonth);
								         eddob.setText(dateFormatter.format(newDate.getTime()));
								     }

								    }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
								 // Because the field takes no typed input, tapping it is the only
								 // way to set the birth date.
								 eddob.setOnClickListener(new OnClickListener() {
										
										public void onClick(View clicked) {
											datedialog.show();
											
										}
									});

				 btnsend.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) 
				{
					 // All values are read again on each click, so edits made after an earlier
					 // send are picked up.
					 na=edname.getText().toString();
					 dob=eddob.getText().toString();
					 education=ededucation.getText().toString();
					 bloodgroup=edbloodgroup.getText().toString();
					 profession=edprofession.getText().toString();
					 city=edcity.getText().toString();
					 // Only the name is required; empty birth date, education and other fields are
					 // still sent. When the name is empty, the error is shown on the field and
					 // nothing is posted.
					 if (na != null && na != "" && na.length() >= 1) 
					 {
		                     // Each valid click starts a new ProcessInquiry, so repeated clicks
		                     // post repeated requests.
		                     new ProcessInquiry().execute("insertfamily.php");
					 }
					 else{
							edname.setError("Please Enter  Name");
						}
					
				}
			});	

				return view;
			}
	/**
	 * Fetches the relation choices and fills the relation spinner. No progress dialog is shown,
	 * and onPreExecute does nothing.
	 */
	private class ProcessMember extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... params) {
			
			if (params.length > 0) {
				
				String url = params[0];

				try {
					jsonHelper = new JsonHelper();
					obj = jsonHelper.MakeJsonCall(url,
							JsonHelper.POST);
					
					// Replaced on every run. The relation listener indexes this list by spinner
					// position.
					dlist=new ArrayList<DropModel>();
					JSONArray jarry=obj.getJSONArray("record");
					
					for(int i = 0; i < jarry.length(); i++){
						JSONObject objval = jarry.getJSONObject(i);
						// Each record supplies "r_id" and "r_name" strings to build a DropModel.
						dlist.add(new DropModel(objval.getString("r_id"),objval.getString("r_name")));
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
			// The adapter and listener are set here because dlist exists only after the fetch
			// completes.
			dropAdapter= new DropAdapter(getActivity(), dlist);
			sprelatioin.setAdapter(dropAdapter);
			sprelatioin.setPrompt("Select Relation ");
			
			sprelatioin.setOnItemSelectedListener(new OnItemSelectedListener() {

				public void onItemSelected(AdapterView<?> parent, View itemView,
						int pos, long id) {
					// Stores the selected model's getR_Name value, which ProcessInquiry sends as
					// the "relation" parameter.
					rat_id = dlist.get(pos).getR_Name();
				}

				public void onNothingSelected(AdapterView<?> parent) {
					
				}

			});
		}
	}
	
	 /**
	  * Posts the form to the server and reports the outcome, with a progress dialog open while the
	  * request runs.
	  */
	 private class ProcessInquiry extends AsyncTask<String, Void, Boolean>{

        ProgressDialog dialog = new ProgressDialog(getActivity());

        protected void onPreExecute() 
        {
           dialog.setMessage("Please wait Adding Detail..");
           dialog.show();
        }

        protected Boolean doInBackground(String... params) 
        {
            if (params.length > 0) 
            {
                
                String url = params[0];
                
              try 
              {
            		jsonHelper = new JsonHelper();
            		// Parameter names as the server expects them; null values, such as a spinner
            		// never selected, are added as they are.
            		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
            		  list.add(new BasicNameValuePair("uid",Id));
            		  list.add(new BasicNameValuePair("name",na));
            		  list.add(new BasicNameValuePair("relation",rat_id));
            		  list.add(new BasicNameValuePair("dob",dob));
            		  list.add(new BasicNameValuePair("education",education));
            		  list.add(new BasicNameValuePair("bloodgroup",bloodgroup));
            		  list.add(new BasicNameValuePair("profession",profession));
            		  list.add(new BasicNameValuePair("city",city));
            		  list.add(new BasicNameValuePair("gender",gendername));
            		  list.add(new BasicNameValuePair("maritulstatus",statusname));

              		  // A POST that carries the parameter list, unlike the fetches that send none.
              		  obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST,list);
					
					Log.e("Url", url);
					// True only when the reply's "success" value is 1. Any exception, including a
					// failed call or a missing key, gives false.
					return obj.getInt("success") == 1;
				} 
			 catch (Exception e) 
			 {
					return false;
			 }
			 
			}
			
			// With no URL argument nothing is posted, yet the task still reports success.
			return true;
		}

        protected void onPostExecute(Boolean result){
            // If the fragment is no longer attached, the result is dropped before any toast or
            // navigation.
            if (getActivity() == null) return;

            if (result) 
            {
            	 Toast.makeText(getActivity(), "Family Detail has been Added", Toast.LENGTH_LONG).show();
            	    // Opens FragmentMaster with fragment number "59" and this user's id as "fid".
            	    // CLEAR_TOP finishes any activities above an existing FragmentMaster in the
            	    // task.
            	    Intent intent=new Intent(getActivity(),FragmentMaster.class);
            	    intent.putExtra("frgNo", "59");
            	    intent.putExtra("fid",Id);
            	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	    startActivity(intent);
            	    // The text fields are cleared after navigation starts; the spinner selections
            	    // and their stored values are left as they were.
            	    edname.setText("");
            	    eddob.setText("");
            	    ededucation.setText("");
            	    edbloodgroup.setText("");
            	    edprofession.setText("");
            	    edcity.setText("");
            }
            else
            {
            	 Toast.makeText(getActivity(), "Family Detail Not Added.Please Try Again", Toast.LENGTH_LONG).show();
            }

            dialog.dismiss();
        }

    }

}
