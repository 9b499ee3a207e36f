/*
 * Binds a list of matrimonial entries into list rows. Each row shows name, address, education and
 * contact as HTML-parsed text, plus a round photo or a gender icon, and three buttons. Detail
 * opens FragmentMaster with frgNo 116 when no uid is stored in the "SamajSession" preferences and
 * 53 otherwise, and call opens the dialer. Delete is wired only when the stored uid matches the
 * entry's session id: it asks for confirmation, then runs CartItemData, which sends the removal
 * request through JsonHelper on a worker thread. The adapter-level holder field is rebound on
 * every getView, so the delete path copies it into rowHolder and into the task's own field before
 * later callbacks read it.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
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

import fluent.tech.MenuModel.MatrimonialModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatrimonialAdapter extends BaseAdapter {
	Context cont;
	ArrayList<MatrimonialModel> llist;
	RoundImage roundedImage;
	int position = 0;
	/**
	 * Holder of the row bound most recently. getView overwrites it on every call, so code that
	 * runs later, such as clicks, dialogs and task callbacks, must carry its own copy.
	 */
	UserHolder holder = null;
	/**
	 * The uid read from preferences on each bind, or "NA" when none is stored. The click listeners
	 * read this field when they fire, so they see the value from the latest bind.
	 */
	String Id;
	JsonHelper jsonHelper;
	JSONObject obj = null;
	/**
	 * Set only in onPostExecute after a successful removal; nothing here attaches it to a view.
	 */
	MatrimonialAdapter newAdapter;
	Bitmap bm,bmnot;

	public MatrimonialAdapter(Context cont,
			ArrayList<MatrimonialModel> llist) {
		this.cont = cont;
		this.llist = llist;
	}

	@Override
	public int getCount() {
		// The constructor keeps the caller's list itself, not a copy, so the caller's later
		// changes show here after notifyDataSetChanged.
		return this.llist.size();
	}

	@Override
	public Object getItem(int position) {
		return this.llist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// A null convertView means a fresh row: it is inflated and its views are looked up once. A
		// recycled row reuses the holder stored in its tag.
		if (vi == null) {
			vi = LayoutInflater.from(this.cont).inflate(
					R.layout.matrimoniallistinglist, parent, false);
			this.holder = new UserHolder(vi);
			vi.setTag(holder);
		} else {
			this.holder = (UserHolder) vi.getTag();
		}

		SharedPreferences sp = cont.getSharedPreferences("SamajSession",
				Context.MODE_PRIVATE);
		// Read on every bind, so a login or logout between binds changes the next row's detail and
		// delete behaviour.
		Id = sp.getString("uid", "NA");

		this.holder.address
				.setText(Html.fromHtml(llist.get(position).getAddress()));
		this.holder.name
				.setText(Html.fromHtml(llist.get(position).getName()));
		this.holder.education.setText(Html.fromHtml(llist.get(position)
				.getEducation()));
		this.holder.contact.setText(Html.fromHtml(llist.get(position)
				.getContactno()));

		this.holder.detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "NA" is the default from preferences, so it marks a user with no stored uid.
				// Such a user still gets a navigation, but to fragment 116 instead of 53.
				if (Id.compareTo("NA") == 0) {
					Toast.makeText(cont, "Please Login", Toast.LENGTH_LONG)
							.show();
					Intent i = new Intent(cont, FragmentMaster.class);
					i.putExtra("frgNo", "116");
					i.putExtra("Id", llist.get(position).getUserId());
					Log.e("Matrimonial Id", "matrimonialid  : - " + llist.get(position).getUserId());
					cont.startActivity(i);
				}

				else {
					Toast.makeText(cont,
							"" + llist.get(position).getName(),
							Toast.LENGTH_LONG).show();
					Intent i = new Intent(cont, FragmentMaster.class);
					i.putExtra("frgNo", "53");
					i.putExtra("Id", llist.get(position).getUserId());
					cont.startActivity(i);
				}
			}
		});

		this.holder.call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty contact string only shows a toast; any other value is put after "tel:"
				// as the number.
				if (llist.get(position).getContactno().equals("")) {
					Toast.makeText(cont, "Opps Sorry ! Contact not Found ?",
							Toast.LENGTH_LONG).show();
				}

				else {
					Uri number = Uri.parse("tel:"
							+ llist.get(position).getContactno());
					Toast.makeText(
							cont,
							"Call to " + llist.get(position).getName(),
							Toast.LENGTH_LONG).show();
					// ACTION_DIAL opens the dialer with the number filled in and does not place
					// the call itself.
					Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
					cont.startActivity(callIntent);
				}
			}
		});

		// The row's position goes in the button's tag, so the listener reads the position of the
		// entry the row shows when clicked, even after the row is recycled.
		this.holder.delete.setTag(position);

		Log.e("Login Id", "Login Id" + Id);
		Log.e("USER Id", "USER Id" + llist.get(position).getSessionId());
		// The delete click is wired only when the logged-in uid equals the entry's session id.
		// Other entries keep the button visible with the link background, without a listener (one
		// left on a recycled owner's row is removed).
		if (Id.equals(llist.get(position).getSessionId())) {
			// A final copy lets the anonymous listeners keep this row's holder after the adapter
			// field moves on to other rows.
			final UserHolder rowHolder = this.holder;
			this.holder.delete.setVisibility(View.VISIBLE);
			this.holder.delete.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();

					// Kept on this row's holder so the dialog and the task callbacks can read the
					// entry's id and name later, whichever row was bound last.
					rowHolder.DelId = llist.get(position).getUserId();
					rowHolder.proname = llist.get(position).getName();
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							cont);

					builder.setMessage("Remove  Entry from a List ?");

					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The adapter field is set back to this row's holder first, because
							// CartItemData copies MatrimonialAdapter.this.holder when it is
							// constructed on the next line.
							holder = rowHolder;
							// The thread-pool executor lets this task run alongside other
							// AsyncTasks instead of queuing behind them. The request carries the
							// entry's user id as cartid.
							new CartItemData()
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											new String[] { "Deletematri.php?cartid="
													+ holder.DelId });
							Log.e("Item Id", "Deletematri.php?cartid=" + holder.DelId);
						}
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							builder.create().dismiss();

							Log.e("Item Id", "Deletematri.php?cartid=" + holder.DelId);
						}
					});
					builder.create().show();
				}
			});

		} else {
			this.holder.delete.setVisibility(View.VISIBLE);
			this.holder.delete.setBackgroundResource(R.drawable.link);
			this.holder.delete.setOnClickListener(null);
		}


		 // getImagesrc is a Bitmap. When it is null, the gender picks the icon, and only the exact
		 // string "Male" gets the male icon. For example, "male" or "" gets the female icon.
		 bm = llist.get(position).getImagesrc();
		 
		 if(llist.get(position).getImagesrc() != null)
		 {

			 roundedImage = new RoundImage(
					 bm);
			 holder.i1.setImageDrawable(roundedImage);	 
		 }
		 else if(llist.get(position).getGender().equals("Male"))
		 {
			 bmnot = BitmapFactory.decodeResource(cont.getResources(),
					 R.drawable.male_icon);
			 roundedImage = new RoundImage(
					 bmnot);
			 holder.i1.setImageDrawable(roundedImage);	 
		 }
		 else
		 {
			 bmnot = BitmapFactory.decodeResource(cont.getResources(),
					 R.drawable.female_icon);
			 roundedImage = new RoundImage(
					 bmnot);
			 holder.i1.setImageDrawable(roundedImage);	
		 }

		return vi;
	}

	private class CartItemData extends AsyncTask<String, Void, Boolean> {

		/**
		 * Built with the adapter's context when the task is created on the main thread, before it
		 * is shown in onPreExecute.
		 */
		ProgressDialog dialog = new ProgressDialog(cont);
		// The answer's entries, read on the worker thread and handed over in onPostExecute.
		ArrayList<MatrimonialModel> list;
		// The confirmed row's holder: the field moves on to each row bound meanwhile.
		final UserHolder holder = MatrimonialAdapter.this.holder;

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Item Removed..");
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... web) {

			// Each string is one request path; a parse failure on any of them ends the task with
			// false at once.
			for (String Web : web) {

				jsonHelper = new JsonHelper();
				obj = jsonHelper.MakeJsonCall(Web, JsonHelper.GET);

				// a response without a parsable "record" ends the task with false
				try {
					// The task's own list: the adapter's llist, which the screen shows, is not
					// touched on this thread.
					list = new ArrayList<MatrimonialModel>();
					JSONArray feedarray = obj.getJSONArray("record");
					Log.e("Error", "JsonError" + obj.getJSONArray("record"));

					// Only the first record is read. An empty "record" array makes
					// getJSONObject(0) throw JSONException, so the task returns false.
					JSONObject tobj = feedarray.getJSONObject(0);

					// Any missing key makes getString throw, which also ends the task with false.
					// The img value is appended to the fixed image path.
					list.add(new MatrimonialModel(tobj.getString("id"), tobj
							.getString("uid"), tobj.getString("name"), tobj
							.getString("dob"), tobj.getString("education"), tobj
							.getString("bloodgroup"), tobj.getString("profession"),
							tobj.getString("maritulstatus"), tobj
									.getString("gender"), tobj.getString("address"),
							tobj.getString("contactno"), tobj.getString("mname"),
							tobj.getString("fname"), tobj.getString("bro_no"),
							tobj.getString("sis_no"), tobj.getString("height"),
							tobj.getString("weight"), tobj.getString("detail"),
							"http://www.community.example/images/matrimonial/"
									+ tobj.getString("img")));

				} catch (JSONException e) {
					e.printStackTrace();
					return false;
				}
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// True (the answer names the removed entry) hands the answer's list to a new adapter
			// in newAdapter, which is not attached here, shows the "Removed" toast and opens fragment
			// 52 to list the entries again. False says the entry was not removed.
			if (result) {
				newAdapter = new MatrimonialAdapter(cont, list);
				Toast.makeText(
						cont,
						holder.proname
								+ "   Removed from List",
						1000).show();
				Intent i = new Intent(cont, FragmentMaster.class);
				i.putExtra("frgNo", "52");
				cont.startActivity(i);
			} else {
				Toast.makeText(
						cont,
						holder.proname
								+ "   not Removed from List",
						1000).show();
			}
			// Dismissed in both branches, after the toast and any navigation have started.
			dialog.dismiss();
		}

	}

	/**
	 * Views are looked up once per inflated row.
	 */
	static class UserHolder {

		private TextView name, address, education, contact;
		Button detail, delete, call;
		/**
		 * DelId and proname are filled by the delete click and read by the dialog and the task.
		 */
		String Id, cartid, proname, DelId;
		ImageView i1;

		/**
		 * Called once per inflated row. The delete button is looked up under R.id.imageView2.
		 */
		public UserHolder(View convertView) {

			this.name = (TextView) convertView.findViewById(R.id.button1);
			this.address = (TextView) convertView.findViewById(R.id.button3);
			this.education = (TextView) convertView.findViewById(R.id.button4);
			this.contact = (TextView) convertView.findViewById(R.id.button5);
			this.detail = (Button) convertView.findViewById(R.id.btnsend);

			this.i1 = (ImageView) convertView.findViewById(R.id.imageView1);

			this.delete = (Button) convertView.findViewById(R.id.imageView2);
			this.call = (Button) convertView.findViewById(R.id.btncall);

		}
	}
}
