/*
 * Collects an enquiry from four text fields, checks it when Send is tapped, and posts it in the
 * background, then tells the user the outcome. The click handler copies the trimmed texts into
 * fields before starting ProcessInquiry. The task's background step reads those same fields to
 * build the post, so the values sent are the ones from that tap. onPostExecute clears the form
 * only when the server answers success.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Enquiry form: frgNo 7 for a guest (no arguments), frgNo 13 for a member (int "proid", the
 * product asked about). Posts name, email, contactno, message and proid to insertfeedback.php.
 */
public class Feedback extends Fragment {

	EditText edname, edemail, edcontact, edmessage;
	Button btnsend;
	JsonHelper jsonHelper;
	JSONObject obj = null;
	String fullName, email, contact, message;
	/**
	 * The product asked about, sent as text with each post; getInt also gives 0 when the arguments
	 * lack the "proid" key.
	 */
	int proid = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.feedback, null);
		getActivity().getActionBar().setTitle("Enquiry");
		edname = (EditText) rootView.findViewById(R.id.editname);
		edemail = (EditText) rootView.findViewById(R.id.editemail);
		edcontact = (EditText) rootView.findViewById(R.id.editcontact);
		edmessage = (EditText) rootView.findViewById(R.id.editmessage);
		btnsend = (Button) rootView.findViewById(R.id.btnsend);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Without arguments (the guest's frgNo 7) proid stays 0.
		Bundle args = getArguments();
		if (args != null) {
			proid = args.getInt("proid");
		}
		Log.e("Found proid", "proid" + proid);

		btnsend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed, so a field of only spaces counts as empty; the contact number is read
				// but not checked, so it may be sent empty.
				fullName = edname.getText().toString().trim();
				email = edemail.getText().toString().trim();
				contact = edcontact.getText().toString().trim();
				message = edmessage.getText().toString().trim();

				// Checks stop at the first failing field, so each tap shows at most one message.
				if (fullName.length() < 1) {
					Toast.makeText(getActivity(), "Please Enter Name", Toast.LENGTH_LONG).show();
				} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					Toast.makeText(getActivity(), "Please Enter Valid Email", Toast.LENGTH_LONG).show();
				} else if (message.length() < 1) {
					Toast.makeText(getActivity(), "Please Enter Message", Toast.LENGTH_LONG).show();
				} else {
					// Only the page name is passed; the form values reach the task through the
					// fragment's fields.
					new ProcessInquiry().execute("insertfeedback.php");
				}
			}
		});
		return rootView;
	}

	/**
	 * True only when the answer has "success" equal to 1.
	 */
	private class ProcessInquiry extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog = new ProgressDialog(getActivity());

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
				list.add(new BasicNameValuePair("name", fullName));
				list.add(new BasicNameValuePair("email", email));
				list.add(new BasicNameValuePair("contactno", contact));
				list.add(new BasicNameValuePair("message", message));
				list.add(new BasicNameValuePair("proid", String.valueOf(proid)));
				// Posts five name/value pairs; proid goes as its decimal text, e.g. 0 becomes "0".
				obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST, list);
				Log.e("Url", url);
				try {
					// Any failure to read the flag lands in the catch and counts as not sent, as
					// does a missing answer object; e.g. {"success":1} gives true, while
					// {"success":0} or {"success":"x"} gives false.
					return obj.getInt("success") == 1;
				} catch (Exception e) {
					return false;
				}
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean b) {
			// Fields are emptied only on success, so after a failure the user can send the same
			// text again.
			if (b) {
				Toast.makeText(getActivity(), "Enquiry Sent Successfully", Toast.LENGTH_LONG).show();
				edname.setText("");
				edemail.setText("");
				edcontact.setText("");
				edmessage.setText("");
			} else {
				Toast.makeText(getActivity(), "Enquiry Not Sent ! Please Try Again", Toast.LENGTH_LONG).show();
			}
			dialog.dismiss();
		}
	}
}
