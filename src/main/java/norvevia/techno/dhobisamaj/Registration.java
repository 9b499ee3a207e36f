/*
 * Collects a new member's details and posts them to "insertcustomer.php". The country, state and
 * city spinners are chained: ProcessCountry loads countries at startup, a country selection stores
 * countryid and starts ProcessState, a state selection stores stateid and starts ProcessCity, and
 * a city selection stores cityid. Gender and marital status come from fixed two-item lists, and
 * the date of birth comes from a date picker. The send button copies every text box into the
 * String fields and checks name, surname, username and password length before starting
 * ProcessInquiry. ProcessInquiry sends those fields in the background and, on success, opens
 * FragmentMaster and finishes this activity.
 */
package norvevia.techno.dhobisamaj;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.Toast;

import fluent.tech.MenuAdapter.CityAdapter;
import fluent.tech.MenuAdapter.GenderAdapter;
import fluent.tech.MenuAdapter.ProductAdapter;
import fluent.tech.MenuAdapter.StateAdapter;
import fluent.tech.MenuAdapter.StatusAdapter;
import fluent.tech.MenuModel.CityModel;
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

public class Registration extends Fragment{
	/**
	 * Filled by the spinner listeners and read by ProcessInquiry; they stay null until a selection
	 * event arrives.
	 */
	String countryid;
	String stateid;
	String  gendername,statusname;
	 EditText edname, edsurname, edusername, edpassword, edemail, eddob,
	 ededucation, edbloodgroup, edprofession, edcontact, edaddress,
	 edarea, ednative;
	DatePickerDialog datedialog;
	SimpleDateFormat dateFormatter;
	Spinner spgender,spmarried,spcountry,spstate,spcity;
	Button btnsend;
	JsonHelper jsonHelper;
	JSONObject obj=null;
	String no;
	/**
	 * Snapshot of the form taken on the send click, so the background task reads plain strings
	 * instead of touching views off the UI thread.
	 */
	String fullName;
	String surname;
	String username;
	String password;
	String email;
	String dob;
	String education;
	String bloodgroup;
	String profession;
	String contact;
	String address;
	String area;
	String nativepalce;
	String cityid;
	CityAdapter cityAdapter;
	StateAdapter stateAdapter;
	/**
	 * Each load replaces these lists, and every listener looks up its item by the spinner position
	 * in them.
	 */
	ArrayList<CityModel>clist;
	ArrayList<StateModel>slist;
	ArrayList<ProductModel>countryList;
	ProductAdapter countryAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

		
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.registration, null);
			getActivity().setTitle("Registration");
			edname = (EditText) rootView.findViewById(R.id.editname);
			edsurname = (EditText) rootView.findViewById(R.id.editsurname);
			edusername = (EditText) rootView.findViewById(R.id.editusername);
			edpassword = (EditText) rootView.findViewById(R.id.editpassword);
			edemail = (EditText) rootView.findViewById(R.id.editemail);
			eddob = (EditText) rootView.findViewById(R.id.editdob);
			ededucation = (EditText) rootView.findViewById(R.id.editeducation);
			edbloodgroup = (EditText) rootView.findViewById(R.id.editbloodgroup);
			edprofession = (EditText) rootView.findViewById(R.id.editprofession);
			edcontact = (EditText) rootView.findViewById(R.id.editcontact);
			edaddress = (EditText) rootView.findViewById(R.id.editaddress);
			edarea = (EditText) rootView.findViewById(R.id.editarea);
			ednative = (EditText) rootView.findViewById(R.id.editnative);
			spmarried = (Spinner) rootView.findViewById(R.id.editmarriedstatus);
			
			spcountry=(Spinner) rootView.findViewById(R.id.editcountry);
			spstate=(Spinner) rootView.findViewById(R.id.editstate);
			spcity=(Spinner) rootView.findViewById(R.id.editcity);
			spgender = (Spinner) rootView.findViewById(R.id.editgender);
			btnsend = (Button) rootView.findViewById(R.id.btnsend);
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			// The thread-pool executor lets this load run beside the state and city tasks instead
			// of queuing behind them on the default serial executor.
			new ProcessCountry().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"selectcountry.php");
			
			
			
			final ArrayList<StatusModel> marraylist = new ArrayList<StatusModel>();
			// Spinner positions follow this array order, so the selected position indexes
			// marraylist directly.
			String[] statuses = { "Single", "Married" };
			for (String data : statuses) {
				marraylist.add(new StatusModel(data));
			}
			final StatusAdapter statusAdapter = new StatusAdapter(
					getActivity(), marraylist);
			spmarried.setAdapter(statusAdapter);
			spmarried.setPrompt("Select Marital Status");
			spmarried.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					statusname = marraylist.get(arg2).getStatusName();

				}
			});
			final ArrayList<GenderModel> marraylistg = new ArrayList<GenderModel>();
			String[] genders = { "Male", "Female" };
			for (String data : genders) {
				marraylistg.add(new GenderModel(data));
			}
			final GenderAdapter genderAdapter = new GenderAdapter(getActivity(),
					marraylistg);
			spgender.setAdapter(genderAdapter);
			spgender.setPrompt("Select Gender");
			spgender.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The selected position indexes marraylistg, built from the fixed genders
					// array.
					gendername = marraylistg.get(arg2).getGenderName();
				}
			});

			// With no input type, no soft keyboard appears, so the date can be entered only
			// through the picker.
			eddob.setInputType(InputType.TYPE_NULL);
			// A fixed locale keeps the digits and order stable; for example 5 March 2001 becomes
			// "05/03/2001".
			dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			Calendar newCalendar = Calendar.getInstance();
			// The picker opens on today's date.
			datedialog = new DatePickerDialog(getActivity(),
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							Calendar newDate = Calendar.getInstance();
							// The picker's month is zero-based, like Calendar's, so it is passed
							// through unchanged.
							newDate.set(year, monthOfYear, dayOfMonth);
							eddob.setText(dateFormatter.format(newDate
									.getTime()));
						}
					}, newCalendar.get(Calendar.YEAR), newCalendar
							.get(Calendar.MONTH), newCalendar
							.get(Calendar.DAY_OF_MONTH));
			eddob.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					datedialog.show(); 
				}
			});
			
			
			btnsend.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					fullName = edname.getText().toString();
					surname = edsurname.getText().toString();
					username = edusername.getText().toString();
					password = edpassword.getText().toString();
					email = edemail.getText().toString();
					dob = eddob.getText().toString();
					education = ededucation.getText().toString();
					bloodgroup = edbloodgroup.getText().toString();
					profession = edprofession.getText().toString();
					contact = edcontact.getText().toString();
					address = edaddress.getText().toString();
					area = edarea.getText().toString();
					nativepalce = ednative.getText().toString();

					// Checks run in order, so only the first failing field shows an error; the
					// password needs at least 4 characters, so "abc" is rejected.
					if (fullName == null || fullName == ""
							|| fullName.length() < 1) {
						edname.setError("Please Enter  Fullname");
					} else if (surname == null || surname == ""
							|| surname.length() < 1) {
						edsurname.setError("Please Enter Surname");
					} else if (username == null || username == "" 
							|| username.length() < 1) {
						edusername.setError("Please Enter Userid");
					} else if (password == null || password == ""
							|| password.length() < 4) {

						edpassword.setError("Please Enter Proper Password ");
					} else {
						// Each valid click starts a new task that reads the snapshot fields set
						// just above.
						new ProcessInquiry()
								.execute("insertcustomer.php");

					}

				}
			});
			return rootView;
		}

		private class ProcessInquiry extends AsyncTask<String, Void, Boolean> {
			ProgressDialog dialog = new ProgressDialog(getActivity());

			@SuppressWarnings("deprecation")
			@Override
			protected void onPreExecute() {
				dialog.setMessage("Please wait processing..");
				dialog.show();
			}

			@Override
			protected Boolean doInBackground(String... params) {
				
				if (params.length > 0) {
					String url = params[0];
					jsonHelper = new JsonHelper();

					ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
					// These parameter names are the keys the form is posted under.
					list.add(new BasicNameValuePair("membno", no));
					list.add(new BasicNameValuePair("name", fullName));
					list.add(new BasicNameValuePair("surname", surname));
					list.add(new BasicNameValuePair("username", username));
					list.add(new BasicNameValuePair("password", password));
					list.add(new BasicNameValuePair("email", email));
					list.add(new BasicNameValuePair("dob", dob));
					list.add(new BasicNameValuePair("education", education));
					list.add(new BasicNameValuePair("bloodgroup", bloodgroup));
					list.add(new BasicNameValuePair("profession", profession));
					list.add(new BasicNameValuePair("contactno", contact));
					list.add(new BasicNameValuePair("address", address));
					list.add(new BasicNameValuePair("area", area));
					list.add(new BasicNameValuePair("native", nativepalce));
					list.add(new BasicNameValuePair("countryid", countryid));
					list.add(new BasicNameValuePair("stateid", stateid));
					list.add(new BasicNameValuePair("cityid", cityid));
					
					list.add(new BasicNameValuePair("gender", gendername));
					list.add(new BasicNameValuePair("maritulstatus", statusname));
					// Posts the whole parameter list to the given endpoint.
					obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST, list);
					Log.e("Url",url);
					try {
						// Only success equal to 1 counts as created; a null answer or a missing
						// key throws, and the catch turns that into false.
						if(obj.getInt("success")==1) {
							return true;
						} else {
							return false;
						}
						
					} catch (Exception e) {
						return false;
					}

				}              
				return false;
					
			}

			@SuppressWarnings("deprecation")
			@Override
			protected void onPostExecute(Boolean b) {
				// Without an attached activity no Toast or Intent can be built, so the method
				// returns before any UI work.
				if (getActivity() == null) return;

				if(b) {
					 Toast.makeText(getActivity(),"Account has been Created"
								, Toast.LENGTH_LONG).show();  
					 // CLEAR_TOP with NEW_TASK starts FragmentMaster as the new top screen,
					 // passing frgNo "19" and the registered username.
					 Intent i = new Intent(getActivity(), FragmentMaster.class);i.putExtra("frgNo", "19");i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("username", username);
						startActivity(i);
					 // The activity is closing; the field clearing below still runs on the views
					 // it holds.
					 getActivity().finish();
						
						edname .setText("");
						edsurname.setText("");
						edusername .setText("");
						edpassword.setText("") ;
						edcontact.setText("") ;
						edemail .setText("");
						eddob.setText("");
						ededucation.setText("");
						edbloodgroup.setText("") ;
						edprofession .setText("");
						edaddress.setText("");
						edarea.setText("") ;
						ednative.setText("");
							
				} else{
					 // Every false result, whatever its cause, shows this duplicate-userid
					 // message.
					 Toast.makeText(getActivity(), "Opps! This Userid Already Registered ? Please Enter Different Userid ! "
						, Toast.LENGTH_LONG).show();    	
				}
				
				
			dialog.dismiss();
			}
		}

		
		/**
		 * Runs without a progress dialog, and its selection handler starts the state load.
		 */
		private class ProcessCountry extends AsyncTask<String, Void, Boolean> {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Boolean doInBackground(String... params) {
				if (params.length > 0) {
					String url = params[0];
				jsonHelper = new JsonHelper();
				obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST);
				try {

					// Replaced before parsing, so a JSON error leaves only the countries read
					// before it.
					countryList = new ArrayList<ProductModel>();
					

					JSONArray list = obj.getJSONArray("record");
					for (int i = 0; i < list.length(); i++) {
						JSONObject child = list.getJSONObject(i);
						countryList.add(new ProductModel(
								child.getString("country_id"), child
										.getString("country_name")));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			// Reports true even after a parse error, and onPostExecute ignores the value anyway.
			return true;
		}

			@Override
			protected void onPostExecute(Boolean b) {
				countryAdapter = new ProductAdapter(getActivity(), countryList);
				spcountry.setAdapter(countryAdapter);
				spcountry.setPrompt("Select Country ");
				// Preselects the country whose id is "100", using the adapter's lookup from id to
				// position.
				spcountry.setSelection(countryAdapter.getItemIndexById("100"));
				spcountry.setOnItemSelectedListener(new OnItemSelectedListener() {

	                 				@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Stored before the request, so a later send uses the most recent choice;
						// id 5 requests "selectstate.php?country_id=5".
						countryid=countryList.get(arg2).getCountryId();
						new ProcessState().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"selectstate.php?country_id="+countryid);
					}
				});

			}
		}

		/**
		 * Reloads the state list for one country and chains the city load from its selection
		 * handler.
		 */
		private class ProcessState extends AsyncTask<String, Void, Boolean> {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Boolean doInBackground(String... params) {
				if (params.length > 0) {
					String url = params[0];
				// Its own helper and answer: a state and a city load can run at the same time.
				JsonHelper jsonHelper = new JsonHelper();
				JSONObject obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST);
				try {

					// Shared with the selection handler below, which indexes it by spinner
					// position.
					slist = new ArrayList<StateModel>();
					

					JSONArray list = obj.getJSONArray("record");
					for (int i = 0; i < list.length(); i++) {
						JSONObject child = list.getJSONObject(i);
						slist.add(new StateModel(
								child.getString("state_id"), child
										.getString("state_name")));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			return true;
		}

			@Override
			protected void onPostExecute(Boolean b) {
				stateAdapter = new StateAdapter(getActivity(), slist);
				spstate.setAdapter(stateAdapter);
				spstate.setPrompt("Select State ");
				// Preselects the state whose id is "738".
				spstate.setSelection(stateAdapter.getItemIndexById("738"));
				spstate.setOnItemSelectedListener(new OnItemSelectedListener() {

	                 				@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						stateid=slist.get(arg2).getStateId();
						// Each state selection starts a new city load for that state id.
						new ProcessCity().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"selectcity.php?state_id="+stateid);
						Log.e("City Date are :","selectcity.php?state_id="+stateid);
					}
				});

			}
		}



		/**
		 * Reloads the city list for one state; the chosen city ends up in cityid for the send
		 * request.
		 */
		private class ProcessCity extends AsyncTask<String, Void, Boolean> {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Boolean doInBackground(String... params) {
				if (params.length > 0) {
					String url = params[0];
				// Its own helper and answer: a state and a city load can run at the same time.
				JsonHelper jsonHelper = new JsonHelper();
				JSONObject obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST);
				try {

					// Replaced on every load, so the handler below always indexes the latest city
					// list.
					clist = new ArrayList<CityModel>();
					

					JSONArray list = obj.getJSONArray("record");
					for (int i = 0; i < list.length(); i++) {
						JSONObject child = list.getJSONObject(i);
						clist.add(new CityModel(
								child.getString("city_id"), child
										.getString("city_name")));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} 

			}
			return true;
		}

			@Override
			protected void onPostExecute(Boolean b) {
				cityAdapter = new CityAdapter(getActivity(), clist);
				spcity.setAdapter(cityAdapter);
				spcity.setPrompt("Select City ");
				// Preselects the city whose id is "3398".
				spcity.setSelection(cityAdapter.getItemIndexById("3398"));
				spcity.setOnItemSelectedListener(new OnItemSelectedListener() {

	                 				@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Last field of the country, state and city chain; ProcessInquiry sends it
						// as "cityid".
						cityid=clist.get(arg2).getCityId();
					}
				});

			}
		}

	
}
