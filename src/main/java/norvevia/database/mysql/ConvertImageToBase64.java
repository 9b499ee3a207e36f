/*
 * Reads a whole file into memory, Base64-encodes it and HTML-escapes the text. It returns null
 * when the file cannot be opened.
 */
package norvevia.database.mysql;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ConvertImageToBase64 {

public static String convert(String filePath){

	FileInputStream fis = null;
	try {
		fis = new FileInputStream(filePath);
		byte[] buffer = new byte[8192];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Copies in 8192-byte chunks until read returns -1; a 20000-byte file takes reads of
			// 8192, 8192 and 3616.
			for (int i = fis.read(buffer); i != -1; i = fis.read(buffer)) {
				baos.write(buffer, 0, i);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Base64.DEFAULT wraps the output with line breaks.
		String base64EncodedBytes = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
		return TextUtils.htmlEncode(base64EncodedBytes);
	} catch (FileNotFoundException e) {
		e.printStackTrace();
	}finally{
		// Runs on every path, so the stream is closed after the value is returned as well.
		try {
			if (fis != null) {
				fis.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} }
	
	return null;
	
}
}
