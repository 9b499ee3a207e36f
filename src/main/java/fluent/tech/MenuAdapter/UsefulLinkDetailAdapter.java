/*
 * Lists UsefulLinkDetailModel records in the usefullinkdetaillist layout and lets the user fetch
 * and open a PDF attached to a record. Tapping a row's button passes the PDF name to showDownload,
 * which appends it to a fixed base URL and starts a DownloadFile task. The task shows a blocking
 * progress dialog and saves the file into the DownloadPDF folder on external storage. On success
 * it calls showPdf to hand the file to a PDF viewer. Both the task and showPdf call isInsideFolder
 * to confirm the resolved path stays inside DownloadPDF before touching the file.
 */
package fluent.tech.MenuAdapter;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.UsefulLinkDetailModel;

import norvevia.database.mysql.FileDownloader;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class UsefulLinkDetailAdapter extends BaseAdapter {
	UsefulLinkDetailAdapter madap;
	int position = 0;
	Context cont;
	ArrayList<UsefulLinkDetailModel> llist;
	UserHolder holder = null;
	RoundImage roundedImage;
	Bitmap bitmap;
	Bitmap notBitmap;

	public UsefulLinkDetailAdapter(Context context, ArrayList<UsefulLinkDetailModel> list) {
		cont = context;
		llist = list;
	}

	@Override
	public int getCount() {

		return llist.size();
	}

	@Override
	public Object getItem(int position) {

		return llist.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(cont).inflate(R.layout.usefullinkdetaillist, parent, false);
			holder = new UsefulLinkDetailAdapter.UserHolder(view);
			view.setTag(holder);
		} else {
			holder = (UsefulLinkDetailAdapter.UserHolder) view.getTag();
		}
		holder.name.setText(Html.fromHtml(llist.get(position).getUsername()));
		holder.link.setText(Html.fromHtml(llist.get(position).getLink()));
		holder.detail.setText(Html.fromHtml(llist.get(position).getDetail()));

		// An empty PDF name hides the button, and INVISIBLE keeps its space so every row has the
		// same layout. A recycled row may still hold an earlier record's listener, but an
		// INVISIBLE button gets no clicks, and the else branch sets a fresh listener whenever the
		// button is shown.
		if (llist.get(position).getPDF().equals("")) {

			holder.enquiryButton.setVisibility(View.INVISIBLE);
		} else {
			holder.enquiryButton.setVisibility(View.VISIBLE);
			holder.enquiryButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// position is the final parameter, so the listener reads the record that was
					// bound during this call.
					showDownload(llist.get(position).getPDF());
				}
			});
		}

		return view;
	}

	static class UserHolder {
		TextView name, link,detail,address,businame;
		ImageView  imageView;
		Button enquiryButton;

		public UserHolder(View v) {
			name = (TextView) v.findViewById(R.id.textView1);
			link = (TextView) v.findViewById(R.id.textView2);
			detail = (TextView) v.findViewById(R.id.textView4);
			enquiryButton = (Button) v.findViewById(R.id.enquiry);
		}
	}

	// Show pdf from SD card
	public void showPdf(String name) {
		File file = new File(Environment.getExternalStorageDirectory() + "/DownloadPDF/" + name);
		try {
			// The check runs again here because showPdf is public and accepts any name. A name
			// that resolves outside DownloadPDF, or a path that cannot be resolved, makes it
			// return without doing anything.
			if (!isInsideFolder(new File(Environment.getExternalStorageDirectory(), "DownloadPDF"), file)) {
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}


		Log.e("pdf name is:",name);
		Uri path = Uri.fromFile(file);
		Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
		pdfIntent.setDataAndType(path, "application/pdf");
		pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		try {
			cont.startActivity(pdfIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(cont, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
		}
	}

	private static boolean isInsideFolder(File folder, File file) throws IOException {
		// Canonical paths resolve ".." and symbolic links first, and the trailing separator keeps
		// the test strict. With folder /sd/DownloadPDF the base is "/sd/DownloadPDF/", so
		// "/sd/DownloadPDF/a.pdf" passes. Both "/sd/DownloadPDF2/a.pdf" and the folder itself
		// fail, and a name like "../a.pdf" resolves to "/sd/a.pdf" and fails as well.
		String base = folder.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	public void showDownload(String pdfFileName) {

		String url = "http://www.community-site.example/images/";
		String fileName;
		fileName = pdfFileName;
		url = url + fileName;

		// execute returns at once, so the URL is logged while the download is still running.
		new DownloadFile().execute(url, pdfFileName);

		Log.e("url is:", url);
	}

	/**
	 * The result convention is that null means success and Boolean.FALSE means failure, and
	 * onPostExecute relies on it.
	 */
	private class DownloadFile extends AsyncTask<String, Void, Boolean> {
		ProgressDialog dialog = new ProgressDialog(cont);
		String downloadedName;

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Downloading file. Please wait...");
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... strings) {
			String fileUrl = strings[0];
			String fileName = strings[1];
			// Kept in a field because onPostExecute receives only the result and still needs this
			// name to open the same file.
			downloadedName = fileName;
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File folder = new File(extStorageDirectory, "DownloadPDF");
			// The result of mkdir is ignored, so a folder that already exists is simply reused.
			folder.mkdir();

			File pdfFile = new File(folder, fileName);

			try {
				if (!isInsideFolder(folder, pdfFile)) {
					return Boolean.FALSE;
				}
			} catch (IOException e) {
				e.printStackTrace();
				return Boolean.FALSE;
			}

			try {
				pdfFile.exists();
				// createNewFile does nothing when the file already exists, so an existing file
				// with that name stays the download target.
				pdfFile.createNewFile();

			} catch (IOException e) {
				e.printStackTrace();
				return Boolean.FALSE;
			}
			if (!new FileDownloader().downloadUsingStream(fileUrl, pdfFile.getAbsolutePath())) return Boolean.FALSE;
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dialog.dismiss();
			// Every failure path returns Boolean.FALSE, so this toast reads "Download error:
			// false".
			if(result != null) {
				Toast.makeText(cont, "Download error: "+result, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(cont, "File downloaded", Toast.LENGTH_SHORT).show();
				showPdf(downloadedName);
			}
		}
	}
}
