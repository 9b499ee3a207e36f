/*
 * A fragment that collects a person's bio-data in a form and submits it. onCreateView binds the
 * views, reads the stored user id from "SamajSession", fills the marital-status and gender
 * spinners, and attaches a date picker to the date-of-birth field. The send button copies each
 * field into a String field and runs a chain of checks. If they pass, it starts ProcessInquiry,
 * which posts those strings with JsonHelper. On success the task opens FragmentMaster and finishes
 * the current activity; on failure the form stays as it was.
 */
package norvevia.techno.dhobisamaj;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import org.json.JSONObject;

public class Matrimonial extends Fragment {

	/**
	 * These views are bound in onCreateView; each send tap reads them once into the String fields
	 * below, which the background task then posts.
	 */
	EditText edname, edsurname, edmamakul, eddob, edbirth_place, edbirth_time,
			ednative_place, ededucation, edbloodgroup, edprofession, edsalary,
			edcontact, edaddress;
	EditText edfname, edmname, edbro_no, edsis_no, edheight, edweight,
			edcolor, edmanglik,eddetail;
	ArrayList<StateModel> slist;
	ArrayList<CityModel> clist;
	StateAdapter stateAdapter;
	CityAdapter cityAdapter;
	Spinner spmarried, spgender;
	ArrayList<ProductModel> productList;
	ProductAdapter productAdapter;
	/**
	 * statusname and gendername hold the names chosen last in the two spinners and are sent as
	 * they are, so they stay null until a selection callback has run.
	 */
	String  Id,statusname, gendername;

	JSONObject obj = null;
	JsonHelper jsonHelper;
	String name, surname, mamakul ,dob, birth_time,
			birth_place, native_place, education, bloodgroup,
			profession, salary, contact, address, no;
	String father, mother, brother, sister, height, weight,
			color, manglik,detail;
	Button btnsend;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.matrimonial, null);
		
				getActivity().getActionBar().setTitle("Add Your Bio-data");

		edname = (EditText) view.findViewById(R.id.editname);

		edsurname = (EditText) view.findViewById(R.id.editsurnamekul);
		edmamakul = (EditText) view.findViewById(R.id.editmamakul);
		eddob = (EditText) view.findViewById(R.id.editdob);
		edbirth_place = (EditText) view.findViewById(R.id.editbirthplace);
		edbirth_time = (EditText) view.findViewById(R.id.editbirthtime);
		ednative_place = (EditText) view.findViewById(R.id.editnativeplace);
		ededucation = (EditText) view.findViewById(R.id.editeducation);
		edbloodgroup = (EditText) view.findViewById(R.id.editbloodgroup);
		edprofession = (EditText) view.findViewById(R.id.editprofession);
		edsalary = (EditText) view.findViewById(R.id.editsalary);
		edcontact = (EditText) view.findViewById(R.id.editcontact);
		edaddress = (EditText) view.findViewById(R.id.editaddress);
		edfname = (EditText) view.findViewById(R.id.editfname);
		edmname = (EditText) view.findViewById(R.id.editmname);
		edbro_no = (EditText) view.findViewById(R.id.editbro_no);
		edsis_no = (EditText) view.findViewById(R.id.editsis_no);
		edheight = (EditText) view.findViewById(R.id.editheight);
		edweight = (EditText) view.findViewById(R.id.editweight);
		edcolor = (EditText) view.findViewById(R.id.editcolor);
		edmanglik = (EditText) view.findViewById(R.id.editmanglik);
		eddetail = (EditText) view.findViewById(R.id.editdetail);
		spmarried = (Spinner) view.findViewById(R.id.editmarriedstatus);
		spgender = (Spinner) view.findViewById(R.id.editgender);
		btnsend = (Button) view.findViewById(R.id.btnsend);

		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The uid comes from the private "SamajSession" preferences; when none is stored, the
		// literal "NA" is sent as uid and later passed on as username.
		SharedPreferences pref = getActivity().getSharedPreferences(
				"SamajSession", Context.MODE_PRIVATE);
		this.Id = pref.getString("uid", "NA");

		// The labels are wrapped in StatusModel for StatusAdapter, and the listener maps the
		// selected index back into this same list, so the list order must match the spinner
		// positions.
		final String[] Marriedstatus = { "Single", "Divorced", "Separated",
				"Widowed" };

		final ArrayList<StatusModel> marraylist = new ArrayList<StatusModel>();
		for (String s : Marriedstatus) {
			marraylist.add(new StatusModel(s));
		}
		StatusAdapter adapter = new StatusAdapter(getActivity(), marraylist);
		spmarried.setAdapter(adapter);
		spmarried.setPrompt("Select Marital Status");

		spmarried.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View arg1,
					int index, long row_id) {
				statusname = marraylist.get(index).getStatusName();

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Gender uses the same pattern as marital status: GenderModel wrappers, and an index
		// looked up in the same list.
		final String[] Gender = { "Male", "Female" };

		final ArrayList<GenderModel> marraylistg = new ArrayList<GenderModel>();
		for (String s : Gender) {
			marraylistg.add(new GenderModel(s));
		}
		GenderAdapter adaptergender = new GenderAdapter(getActivity(),
				marraylistg);
		spgender.setAdapter(adaptergender);
		spgender.setPrompt("Select Gender");

		spgender.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View arg1,
					int index, long row_id) {
				gendername = marraylistg.get(index).getGenderName();

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// TYPE_NULL keeps the soft keyboard from opening on the date field, so the date is entered
		// through the picker that the click listener shows.
		eddob.setInputType(InputType.TYPE_NULL);
		dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

		// Get Current Date
		final Calendar c = Calendar.getInstance();

		// The picker opens on today's date. onDateSet receives a zero-based month, as Calendar
		// expects, so year 1995, month 2, day 7 is written as "07/03/1995".
		datedialog = new DatePickerDialog(getActivity(),
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						newDate.set(year, monthOfYear, dayOfMonth);
						eddob.setText(dateFormatter.format(newDate.getTime()));
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
        eddob.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				datedialog.show();
				
			}
		});
		// Each tap first copies every field into the String fields, because the task reads those
		// fields rather than the views.
		btnsend.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				name = edname.getText().toString();

				surname = edsurname.getText().toString();
				mamakul = edmamakul.getText().toString();
				dob = eddob.getText().toString();
				birth_place = edbirth_place.getText().toString();
				birth_time = edbirth_time.getText().toString();
				native_place = ednative_place.getText().toString();
				education = ededucation.getText().toString();
				bloodgroup = edbloodgroup.getText().toString();
				profession = edprofession.getText().toString();
				salary = edsalary.getText().toString();
				contact = edcontact.getText().toString();
				address = edaddress.getText().toString();

				father = edfname.getText().toString();
				mother = edmname.getText().toString();
				sister = edsis_no.getText().toString();
				brother = edbro_no.getText().toString();
				height = edheight.getText().toString();
				weight = edweight.getText().toString();
				color = edcolor.getText().toString();
				manglik = edmanglik.getText().toString();
				detail=eddetail.getText().toString();
				// The checks run in order and stop at the first failure, which is the only field
				// given an error. The minimum lengths are 1 for name, 6 for date of birth, 1 for
				// birth place, 3 for birth time and 5 for the father's name, so a father's name of
				// "Ram" (3 characters) is rejected even when every earlier check passes.
				if (!(name != null && name != "" && name.length() >= 1)) {

					edname.setError("Please Enter  Fullname");
				} else if (!(dob != null && dob != "" && dob.length() >= 6)) {
					eddob.setError("Please Enter Date of Birth");

				} else if (!(birth_place != null && birth_place != "" && birth_place
						.length() >= 1)) {
					edbirth_place.setError("Please Enter Birth of Place");

				} else if (!(birth_time != null && birth_time != "" && birth_time
						.length() >= 3)) {
					edbirth_time.setError("Please Enter Birth of Time");

				} else if (!(father != null && father != "" && father.length() >= 5)) {
					edfname.setError("Please Enter Father Full Name");

				} else {
					// A task starts only when every check passes, with the script name as its only
					// argument; each passing tap starts another task.
					new ProcessInquiry().execute("insertmatrimonial.php");
				}
			}
		});

		return view;
	}

	/**
	 * Runs the submission off the UI thread: onPreExecute shows the dialog, doInBackground posts
	 * the fields, and onPostExecute reports the outcome back on the UI thread.
	 */
	private class ProcessInquiry extends AsyncTask<String, Void, Boolean> {
		/**
		 * The dialog is built when the task object is constructed, which happens in the click
		 * handler on the UI thread while the fragment is attached.
		 */
		ProgressDialog dialog = new ProgressDialog(getActivity());

		@Override
		protected void onPreExecute() {
			this.dialog.setMessage("Please wait processing..");
			this.dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... args) {
			// With no argument, no request is made and the task reports success.
			if (args.length > 0) {
				String url = args[0];

				try {
					jsonHelper = new JsonHelper();
					ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

					// Some keys, such as contactno and maritulstatus, differ from the field names,
					// so renaming a field leaves the sent key unchanged.
					params.add(new BasicNameValuePair("uid", Id));
					params.add(new BasicNameValuePair("name", name));
					params.add(new BasicNameValuePair("surname", surname));
					params.add(new BasicNameValuePair("mamakul", mamakul));
					params.add(new BasicNameValuePair("dob", dob));
					params.add(new BasicNameValuePair("birth_time", birth_time));
					params.add(new BasicNameValuePair("birth_place",
							birth_place));
					params.add(new BasicNameValuePair("native_place",
							native_place));
					params.add(new BasicNameValuePair("education", education));
					params.add(new BasicNameValuePair("bloodgroup", bloodgroup));
					params.add(new BasicNameValuePair("profession", profession));
					params.add(new BasicNameValuePair("salary", salary));
					params.add(new BasicNameValuePair("contactno", contact));
					params.add(new BasicNameValuePair("address", address));
					params.add(new BasicNameValuePair("gender", gendername));
					params.add(new BasicNameValuePair("maritulstatus",
							statusname));
					params.add(new BasicNameValuePair("manglik", manglik));
					params.add(new BasicNameValuePair("mname", mother));
					params.add(new BasicNameValuePair("fname", father));
					params.add(new BasicNameValuePair("bro_no", brother));
					params.add(new BasicNameValuePair("sis_no", sister));
					params.add(new BasicNameValuePair("height", height));
					params.add(new BasicNameValuePair("weight", weight));
					params.add(new BasicNameValuePair("color", color));
					params.add(new BasicNameValuePair("detail", detail));
					// The task reports success only when the reply's "success" is 1.
					obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST, params);
					Log.e("Url", url);

					return obj.getInt("success") == 1;
				} catch (Exception e) {
					return false;
				}
			}
			return true;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			// If the fragment has been detached, nothing below runs, since every later step needs
			// the activity.
			if (getActivity() == null) return;

			if (result) {
				Toast.makeText(getActivity(),
						"Matrimonial Detail has been Added", Toast.LENGTH_LONG)
						.show();
				// On success, FragmentMaster is opened with frgNo "57", the user id as username
				// and the chosen gender as cat_name. CLEAR_TOP removes activities above an
				// existing instance of that class, and the current activity is then finished.
				Intent i = new Intent(getActivity(), FragmentMaster.class);
				i.putExtra("frgNo", "57");
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("username", Id);
				i.putExtra("cat_name", gendername);
				startActivity(i);
				getActivity().finish();
				// These fields are cleared after finish has been requested; the other fields keep
				// their text.
				edname.setText("");
				edcontact.setText("");
				eddob.setText("");
				ededucation.setText("");
				edbloodgroup.setText("");
				edprofession.setText("");

				edaddress.setText("");

			} else {
				Toast.makeText(getActivity(),
						"Matrimonial Detail Not Added.Please Try Again", Toast.LENGTH_LONG)
						.show();
			}
			// The dialog is dismissed on both outcomes. On failure the form keeps its input.
			this.dialog.dismiss();

		}

	}

	/**
	 * Both are created in onCreateView: the date field's click listener shows datedialog, and the
	 * picker's callback formats the chosen date with dateFormatter.
	 */
	DatePickerDialog datedialog;
	SimpleDateFormat dateFormatter;
}
