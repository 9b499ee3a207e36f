/*
 * Logs the member out by clearing the "SamajSession" preferences filled at login, then reopens
 * FragmentMaster at fragment "0". A background task does the clearing behind a progress dialog as
 * soon as the view is created.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Logout extends Fragment {
	/**
	 * The uid as it was before clearing, or "NA" when none was stored.
	 */
	String Id;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.logout, container, false);
		// Starts during view creation; doInBackground never reads the string argument.
		new myProcess().execute("hi");
		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		return view;

	}

	private class myProcess extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog = new ProgressDialog(getActivity());

		@Override
		protected void onPreExecute() {

			dialog.setMessage("Please wait Logout..");
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... strings) {
			SharedPreferences pref = getActivity().getSharedPreferences(
					"SamajSession", Context.MODE_PRIVATE);
			
			Id=pref.getString("uid", "NA");
			// commit returns true only when the cleared preferences were written; on false the
			// user stays here and only the dialog closes.
			return pref.edit().clear().commit();

		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {

				// No task flags are set, so the new FragmentMaster is pushed onto the current task
				// while this activity finishes.
				Intent intent = new Intent(getActivity(), FragmentMaster.class);
				intent.putExtra("frgNo", "0");
				startActivity(intent);
				getActivity().finish();

			}
			dialog.dismiss();

		}

	}
}
