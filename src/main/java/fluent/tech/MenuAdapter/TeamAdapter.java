/*
 * Binds a list of TeamModel records to rows of the myteamlist layout, showing each member's
 * address, name, contact and post as HTML-rendered text along with a picture. getView takes the
 * UserHolder from a recycled row when one is passed in, refills its views from the record at that
 * position, and wires the call button to open the phone dialer with that record's contact. A row
 * whose record has a bitmap shows it, and any other row shows a rounded copy of a bundled
 * drawable.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.TeamModel;

import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class TeamAdapter extends BaseAdapter {
	TeamAdapter madap;
	int position = 0;
	Context cont;
	ArrayList<TeamModel> llist;
	/**
	 * Overwritten on every getView call, so it only refers to the row being bound at that moment.
	 */
	UserHolder holder = null;
	RoundImage roundedImage;
	private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0;
	public TeamAdapter(Context context, ArrayList<TeamModel> list) {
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

		// The row id is just the list index, so a given record's id changes if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(cont).inflate(R.layout.myteamlist, parent, false);
			holder = new TeamAdapter.UserHolder(view);
			view.setTag(holder);
		} else {
			holder = (TeamAdapter.UserHolder) view.getTag();
		}
		// Each field passes through Html.fromHtml, so tags in the stored text are rendered rather
		// than shown as written.
		holder.address.setText(Html.fromHtml(llist.get(position).getAddress()));
		holder.name.setText(Html.fromHtml(llist.get(position).getUsername()));
		holder.contact.setText(Html.fromHtml(llist.get(position).getContact()));
		holder.post.setText(Html.fromHtml(llist.get(position).getPost()));
		// The default drawable is decoded and wrapped in a new RoundImage on every bind, before
		// the record's own bitmap is checked.
		Bitmap icon = BitmapFactory.decodeResource(cont.getResources(), R.drawable.splash_porwal);
		roundedImage = new RoundImage(icon);
		holder.imageView.setImageDrawable(roundedImage);
		holder.call.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// An empty contact string only shows a toast, and any other value becomes a tel:
				// URI. ACTION_DIAL opens the dialer with the number filled in and leaves placing
				// the call to the user.
				if (llist.get(position).getContact().equals("")) {
					Toast.makeText(cont, "Opps Sorry ! Contact not Found ?",Toast.LENGTH_LONG).show();
				} else {
					Uri number = Uri.parse("tel:" + llist.get(position).getContact());
					Toast.makeText(cont, "Call to " + llist.get(position).getUsername(),Toast.LENGTH_LONG).show();
					Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
					cont.startActivity(callIntent);
				}

			}


		});
		// When the record has a bitmap, it replaces the rounded default set a few lines above.
		if (llist.get(position).getImagesrc() != null) {
			holder.imageView.setImageBitmap(llist.get(position).getImagesrc());
		} else {
			// setting a default image if the user has no image
			holder.imageView.setImageDrawable(roundedImage);
		}
		return view;
	}

	static class UserHolder {
		
		TextView name, contact,post,address;
		ImageView imageView;
		Button detail;
		Button call;

		public UserHolder(View v) {
			name = (TextView) v.findViewById(R.id.button1);
			contact = (TextView) v.findViewById(R.id.button2);
			address = (TextView) v.findViewById(R.id.button3);
			post = (TextView) v.findViewById(R.id.button4);
			detail = (Button) v.findViewById(R.id.btnsend);
			imageView = (ImageView) v.findViewById(R.id.imageView1);
			call = (Button) v.findViewById(R.id.btnsend);

		}
	}
}
