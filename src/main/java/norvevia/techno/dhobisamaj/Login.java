/*
 * Logs a member in and caches their profile. The form needs a non-empty user id and a password of
 * at least four characters before a background task posts both through JsonHelper. When the
 * reply's success flag is 1, every field of the first returned record goes into the "SamajSession"
 * shared preferences. On success the user moves to a FragmentMaster screen picked from the static
 * Id and MID values, and otherwise an error toast shows. The username and password fields are
 * written by the click handler before the task starts and read by the task on its background
 * thread.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends Fragment {

	String username = "", password = "";
	EditText edname, edpassword;
	Button btnsend, btncreate;
	JsonHelper jsonHelper;
	JSONObject obj = null;
	/**
	 * Static, so Id and MID outlive this fragment; a later Login created without arguments keeps
	 * the values an earlier one set.
	 */
	public static int Id;
	public static int MID;

	TextView forgotPasswordLink;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.login, null);
		getActivity().getActionBar().setTitle("Login");
		edname = (EditText) view.findViewById(R.id.editname);
		edpassword = (EditText) view.findViewById(R.id.editcontact);
		forgotPasswordLink = (TextView) view.findViewById(R.id.textView1);
		btnsend = (Button) view.findViewById(R.id.btnsend);
		btncreate = (Button) view.findViewById(R.id.btncreate);
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// Argument key "DId" feeds Id, while key "Id" feeds MID.
			Id = bundle.getInt("DId");
			MID = bundle.getInt("Id");
		}

		Log.e(" Id", "Id  : - " + Id+"MId  : - " + MID	);

		btncreate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Toast.makeText(getActivity(), "Create New Account",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getActivity(), FragmentMaster.class);
				intent.putExtra("frgNo", "16");
				// Clears any activities above an existing FragmentMaster in the task before
				// showing fragment "16"; the forgot-password link does the same with "17".
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});

		forgotPasswordLink.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Toast.makeText(getActivity(), "Forgot Password",
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(getActivity(), FragmentMaster.class);
				intent.putExtra("frgNo", "17");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		});

		btnsend.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				username = edname.getText().toString();
				password = edpassword.getText().toString();

				// The length check rejects an empty entry; for the password below, "abc" (length
				// 3) is refused and "abcd" is accepted.
				if (username == null ||username==""|| username.length() < 1) {
					edname.setError("Please Enter  Userid");
				} else {
					if (password == null ||password==""|| password.length() < 4) {
						edpassword.setError("Please Enter Password");
					} else {

						// The script name is the task's only argument and becomes the url handed
						// to MakeJsonCall; an empty argument list makes the task report failure.
						new myProcess().execute("selectlogin.php");

					}
				}

			}
		});
		
		return view;
		

	}

	private class myProcess extends AsyncTask<String, Void, Boolean> {
		/**
		 * Built when the task is constructed on the main thread, so it binds to the activity
		 * current at the click.
		 */
		ProgressDialog dialog = new ProgressDialog(getActivity());

		@Override
		protected void onPreExecute() {

			dialog.setMessage("Please wait....Login");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... strings) {

			if (strings.length > 0) {
				String url = strings[0];
				jsonHelper = new JsonHelper();
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				param.add(new BasicNameValuePair("username", username));
				param.add(new BasicNameValuePair("password", password));
				Log.e("Data Found Edittext : ", username + "  /  " + "****");

				obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST, param);
				Log.e("Json Record", "Record is : " + "****");

				// Stays 0 when the reply lacks the key "sucess" (spelled exactly so), which sends
				// control to the failure branch.
				int success = 0;
				try {
					success = obj.getInt("sucess");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (success == 1) {

					JSONArray jsonarr = null;
					JSONObject catobj = null;

					try {
						jsonarr = obj.getJSONArray("record");

						// Only the first record is used, even if the array holds more.
						catobj = jsonarr.getJSONObject(0);
						// Each field is stored under the same key name it has in the record; if
						// any getString throws, nothing is committed and the method falls through
						// to return false.
						SharedPreferences pref = getActivity()
								.getSharedPreferences("SamajSession",
								Context.MODE_PRIVATE);

						SharedPreferences.Editor editor = pref.edit();
						editor.putString("uid", catobj.getString("uid"));
						editor.putString("membno", catobj.getString("membno"));
						editor.putString("name", catobj.getString("name"));
						editor.putString("surname",
									catobj.getString("surname"));
						editor.putString("username",
									catobj.getString("username"));
						editor.putString("password",
									catobj.getString("password"));
						editor.putString("relation",
									catobj.getString("relation"));

						editor.putString("email", catobj.getString("email"));

						editor.putString("dob", catobj.getString("dob"));
						editor.putString("education",
									catobj.getString("education"));
						
						editor.putString("bloodgroup",
									catobj.getString("bloodgroup"));

						editor.putString("profession",
									catobj.getString("profession"));
						
						editor.putString("contactno",
									catobj.getString("contactno"));
						
						editor.putString("address",
									catobj.getString("address"));
						
						editor.putString("area",
									catobj.getString("area"));
						
						editor.putString("native",
									catobj.getString("native"));
						
						editor.putString("maritulstatus",
									catobj.getString("maritulstatus"));
						
						editor.putString("gender",
									catobj.getString("gender"));

						editor.putString("countryid",
									catobj.getString("countryid"));
							editor.putString("stateid",
									catobj.getString("stateid"));
							editor.putString("cityid",
									catobj.getString("cityid"));
						editor.putString("img", catobj.getString("img"));
						editor.putString("pdf", catobj.getString("pdf"));

						// commit writes synchronously, so the session is on disk before
						// onPostExecute runs.
						editor.commit();
						return true;
					} catch (JSONException e) {
						e.printStackTrace();

					}

				} else {

					return false;

				}

			} else {
				return false;

			}
			// Reached only when reading the record threw a JSONException.
			return false;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Example: Id=0, MID=0 opens fragment "0"; Id=5 opens "101" with extra Id "5"; Id=0,
			// MID=7 opens "53" with extra Id "7".
			if (result) {
				if((Id==0)&(MID==0)){
				Toast.makeText(getActivity(), "Login Success ", Toast.LENGTH_LONG)
						.show();
				Intent intent = new Intent(getActivity(), FragmentMaster.class);
				intent.putExtra("frgNo", "0");
				// NEW_TASK with CLEAR_TASK leaves the new FragmentMaster alone in a fresh task, so
				// Back cannot return to the login screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				getActivity().finish();
				edname.setText("");
				edpassword.setText("");
				}
				else if(Id!=0)
				{
					Intent intent = new Intent(getActivity(), FragmentMaster.class);
					intent.putExtra("frgNo", "101");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.putExtra("Id", String.valueOf(Id));
					startActivity(intent);
					getActivity().finish();
				}
				else if((MID==0)&(Id==0))
				{
					Toast.makeText(getActivity(), "Login Success ", Toast.LENGTH_LONG)
					.show();
			        Intent intent = new Intent(getActivity(), FragmentMaster.class);
					intent.putExtra("frgNo", "0");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					getActivity().finish();
					edname.setText("");
					edpassword.setText("");
				}
				else if((MID!=0)&(Id==0))
				{
					Intent intent = new Intent(getActivity(), FragmentMaster.class);
					intent.putExtra("frgNo", "53");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.putExtra("Id", String.valueOf(MID));
					startActivity(intent);
					getActivity().finish();
				}

			} else
				Toast.makeText(
								getActivity(),
						"User Login detail not found. Username and Password may Wrong..Please Try Again",
							Toast.LENGTH_LONG).show();
			// Runs on both success and failure, so the dialog never stays open after the task
			// ends.
			dialog.dismiss();

		}

	}

}
