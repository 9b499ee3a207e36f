package norvevia.techno.dhobisamaj;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import norvevia.database.mysql.JsonHelper;

/**
 * frgNo 19, after Registration: the new member's photo upload page (int "username"). Next goes to
 * sign in (frgNo 6).
 */
public class LoadImage extends UploadImage {

	int username;

	@Override
	protected void readArguments(Bundle args) {
		if (args != null) {
			username = args.getInt("username");
		}
		Log.e("Found Id", "username" + username);
	}

	@Override
	protected String pageUrl() {
		return JsonHelper.fullUrl + "insertimage.php?username=" + username;
	}

	@Override
	protected Intent nextIntent() {
		return masterIntent("6");
	}
}
