/*
 * Lets the user pick the male or female list: each image button opens FragmentMaster on screen 109
 * with cat_name set to Male or Female, the value MatrimonialListing puts into its service queries.
 */
package norvevia.techno.dhobisamaj;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import org.json.JSONObject;

public class MatrimonialOption extends Fragment {
	
	List<String> items;
	ImageView btnmale,btnfemale;
	JSONObject  obj=null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.matrimonialoption, null);
		getActivity().getActionBar().setTitle("Select Your Choice");
		btnmale=(ImageView) view.findViewById(R.id.btnsubmit);
		btnfemale=(ImageView)view.findViewById(R.id.btnsubmit2);
		
		// Locks this screen to portrait, as the listing screen does.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	
		btnmale.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent i = new Intent(getActivity(), FragmentMaster.class);
				i.putExtra("frgNo", "109");
				// Sent unchanged in the listing's query string.
				i.putExtra("cat_name", "Male");

				startActivity(i);
			}
		});
		
		btnfemale.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FragmentMaster.class);
				i.putExtra("frgNo", "109");
				// Same screen as the male button; only the category differs.
				i.putExtra("cat_name", "Female");

				startActivity(i);
				
			}
		});
		
		return view;

	}
}
