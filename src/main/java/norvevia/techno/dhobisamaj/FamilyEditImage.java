package norvevia.techno.dhobisamaj;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import norvevia.database.mysql.JsonHelper;

/**
 * frgNo 60, from Family's photo: the family member's photo upload page (int "fid"). Next goes
 * back to that member (frgNo 48 with "Id").
 */
public class FamilyEditImage extends UploadImage {

	int fid;

	@Override
	protected void readArguments(Bundle args) {
		if (args != null) {
			fid = args.getInt("fid");
		}
		Log.e("Found Id", "fid" + fid);
	}

	@Override
	protected String pageUrl() {
		return JsonHelper.fullUrl + "editfamilyimage.php?fid=" + fid;
	}

	@Override
	protected Intent nextIntent() {
		Intent i = masterIntent("48");
		i.putExtra("Id", String.valueOf(fid));
		return i;
	}
}
