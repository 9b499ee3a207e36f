/*
 * Gives the UploadImage flow its matrimonial settings: the profile number and category from the
 * arguments, an upload address keyed by that number, and a return to screen 109 carrying the
 * category.
 */
package norvevia.techno.dhobisamaj;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class MatrimonialImage extends UploadImage  {
	
	String cat_name;
	/**
	 * Stays 0 when arguments are missing, and the upload address then carries username=0.
	 */
	int username;

	@Override
	protected void readArguments(Bundle datafromfrg) {
		if (datafromfrg !=null) {
			
			username=datafromfrg.getInt("username");
			cat_name=datafromfrg.getString("cat_name");
		}
		Log.e("Found Id", "username"+username);
	}

	@Override
	protected String pageUrl() {
		return "http://www.community.example/webservice/inserimagematrimonial.php?username="+username;
	}

	@Override
	protected Intent nextIntent() {
		Intent i = masterIntent("109");
		i.putExtra("cat_name", cat_name);
		return i;
	}
}
