/*
 * Shows a form that takes an email address, checks it locally, then sends it to a server script on
 * a background task and reports the outcome. The submit handler stores the typed text in the
 * shared field cont, and the task reads it twice: in the script's query string and as the u_email
 * POST parameter. On success the fragment opens FragmentMaster with frgNo "0". The back link opens
 * FragmentMaster with frgNo "6".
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ForgotPassword extends Fragment {

	TextView btnback;
	EditText edemail;
	Button submit;
	JsonHelper jsonHelper;
	/**
	 * Holds the parsed reply from the latest request.
	 */
	JSONObject obj = null;
	/**
	 * Written on the UI thread in the click handler and read later by the background task.
	 */
	String cont;


	public ForgotPassword() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.forgotpassword, null);
		getActivity().getActionBar().setTitle("Forgot Password");
		edemail=(EditText)rootView.findViewById(R.id.editname);
		btnback=(TextView)rootView.findViewById(R.id.textView1);
		submit=(Button)rootView.findViewById(R.id.btnsend);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


		btnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent in = new Intent(getActivity(), FragmentMaster.class);
				in.putExtra("frgNo", "6");
				startActivity(in);
				
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cont=edemail.getText().toString();

				if(cont.compareTo("")==0)
				{
					edemail.setError("Please Enter The Email");
				}
				else if(cont.length() < 10)
				{
					edemail.setError("Please Enter Valid Email");
				}
				else
				{

					// doInBackground reads only the first array element as the script path.
					new Process().execute(new String[] {"selectforgetpassword.php?cont="+cont });
				}
			}
		});
		return rootView;
	}

	private class Process extends AsyncTask<String, Void, Boolean> {

		/**
		 * Built when the task object is created during the click, so it uses the fragment's
		 * current activity.
		 */
		ProgressDialog pd = new ProgressDialog(getActivity());
		protected void onPreExecute(){
			pd.setMessage("Please  Wait......");
			pd.show();
		}

		@Override
		protected Boolean doInBackground(String url[]) {
			// The result is false when the reply's "sucess" value is not 1 or when any exception
			// occurs, including a null reply or a missing key.
			if (url.length > 0) {
				String urlpath = url[0];
				try {
					jsonHelper=new JsonHelper();
					ArrayList<NameValuePair> nv = new ArrayList<NameValuePair>();
					nv.add(new BasicNameValuePair("u_email",cont));

					obj = jsonHelper.MakeJsonCall(urlpath,JsonHelper.POST,nv);
					if (obj.getInt("sucess") != 1) {
						return false;
					}
				} catch (Exception e) {
					return false;
				}
				return true;
			}
			return true; 

		}
		@Override
		protected void onPostExecute(Boolean result) {
			// A detached fragment has no activity, so no toast or navigation happens.
			if (getActivity() == null) return;
			// A true result means the server's reply said the reminder was sent.
			if (result) {
				Toast.makeText(getActivity(), "Successfully Send.Please Check Your Email for Password",10000).show();
				Intent in = new Intent(getActivity(),FragmentMaster.class);
				in.putExtra("frgNo", "0");
				// With this flag, a FragmentMaster already running in the task has the activities
				// above it closed.
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
				edemail.setText("");
			
			} else {
				Toast.makeText(getActivity(), "Not Send.Please Check Your Email and Try Again", Toast.LENGTH_LONG).show();
			}

			// The dialog closes on both outcomes.
			pd.dismiss();
		}
	}
}
