package norvevia.techno.dhobisamaj;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import norvevia.database.mysql.JsonHelper;

/**
 * frgNo 58, from the profile editor's photo: the member's photo upload page (int "contactno",
 * the member's uid). Next goes to the profile (frgNo 4).
 */
public class EditImage extends UploadImage {

	int id;

	@Override
	protected void readArguments(Bundle args) {
		if (args != null) {
			id = args.getInt("contactno");
		}
		Log.e("Found Id", "contactno" + id);
	}

	@Override
	protected String pageUrl() {
		return JsonHelper.fullUrl + "editimage.php?contactno=" + id;
	}

	@Override
	protected Intent nextIntent() {
		return masterIntent("4");
	}
}
