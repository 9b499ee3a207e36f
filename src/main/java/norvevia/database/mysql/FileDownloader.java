/*
 * Streams the body of a URL into a local file through a byte buffer. Each of the three methods
 * returns true once the copy finishes. Each returns false after a caught URL or I/O error, whose
 * stack trace is printed. downloadFile and downloadFilePDF_Delete open an explicit GET connection
 * and copy through a 1 MB buffer. downloadUsingStream opens the URL directly and copies 1 KB at a
 * time.
 */
package norvevia.database.mysql;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

	/**
	 * 1 MB buffer size for the two connection-based downloads.
	 */
	private static final int MEGABYTE = 1024 * 1024;
	static int tempDown;

	/**
	 * Static, so it can be called without an instance; the target file is created or overwritten.
	 */
	public static boolean downloadFile(String fileUrl, File file) {
		try {

			URL url = new URL(fileUrl);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();

			InputStream inputStream = urlConnection.getInputStream();
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			urlConnection.getContentLength();

			byte[] buffer = new byte[MEGABYTE];
			int bufferLength = 0;
			// Stops when read reports no more bytes; each pass writes only the bytes actually
			// read.
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, bufferLength);
			}
			// Closing flushes the file, and only then is success reported.
			fileOutputStream.close();
			return true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same copy as downloadFile, but it is an instance method and also sets doOutput on the
	 * connection.
	 */
	public boolean downloadFilePDF_Delete(String fileUrl, File file) {
		try {

			URL url = new URL(fileUrl);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(true);
			urlConnection.connect();

			InputStream inputStream = urlConnection.getInputStream();
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			urlConnection.getContentLength();

			byte[] buffer = new byte[MEGABYTE];
			int bufferLength = 0;
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, bufferLength);
			}
			fileOutputStream.close();
			return true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Takes the target as a path string rather than a File, and has no explicit connection setup.
	 */
	public boolean downloadUsingStream(String fileUrl, String filepath) {
		URL url;
		boolean done = false;
		try {
			url = new URL(fileUrl);
			BufferedInputStream bis = new BufferedInputStream(url.openStream());
			FileOutputStream fos = new FileOutputStream(filepath);
			byte[] buffer = new byte[1024];
			int count = 0;
			// Reads up to 1024 bytes per pass until -1 marks the end of the stream.
			while ((count = bis.read(buffer, 0, 1024)) != -1) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			bis.close();
			done = true;

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Logs the target path at error level whether or not the download succeeded.
		Log.e("Error Showing", "==downloadUsingStream=====================++++++++++++=============="
				+ filepath);
		// True only when both streams were closed without an IOException.
		return done;
	}
}
