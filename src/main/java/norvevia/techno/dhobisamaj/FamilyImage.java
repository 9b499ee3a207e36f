package norvevia.techno.dhobisamaj;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import norvevia.database.mysql.JsonHelper;

/**
 * frgNo 59, after AddFamily: the family member's photo upload page (String "fid"). Next goes to
 * the family list (frgNo 46).
 */
public class FamilyImage extends UploadImage {

	String fid;

	@Override
	protected void readArguments(Bundle args) {
		if (args != null) {
			fid = args.getString("fid");
		}
		Log.e("Found Id", "fid" + fid);
	}

	@Override
	protected String pageUrl() {
		return JsonHelper.fullUrl + "insertfamilyimage.php?fid=" + fid;
	}

	@Override
	protected Intent nextIntent() {
		return masterIntent("46");
	}
}
