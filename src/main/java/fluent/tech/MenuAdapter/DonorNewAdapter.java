/*
 * Binds DonorNewModel entries to rows of the donornewlist layout, showing address, name, contact,
 * an amount prefixed with "Rs .  ", and a picture. getView inflates a row only when no recycled
 * view is offered, keeps the row's child views in a UserHolder stored as the view's tag, and fills
 * them from the entry at the given position. The row's call button opens the phone dialer for that
 * entry's contact, or shows a toast when the contact is empty.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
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

import fluent.tech.MenuModel.DonorNewModel;

import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class DonorNewAdapter extends BaseAdapter {
	int position = 0;
	/**
	 * Shared by every getView call and overwritten on each one, so it only refers to the row
	 * currently being bound.
	 */
	UserHolder holder = null;
	DonorNewAdapter madap;
	Context cont;
	ArrayList<DonorNewModel> llist;
	RoundImage roundedImage;

	public DonorNewAdapter(Context cont, ArrayList<DonorNewModel> llist) {
		super();

		this.cont = cont;
		this.llist = llist;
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView,
			ViewGroup arg2) {
		// A null convertView means no row is free for reuse; a reused row already carries its
		// holder as its tag, so the findViewById lookups run once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(cont).inflate(
					R.layout.donornewlist, arg2, false);

			holder = new UserHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (UserHolder) convertView.getTag();
		}
	
		
		// Html.fromHtml interprets markup in the stored text, so tags in the data are rendered
		// rather than shown as text.
		holder.address.setText(Html.fromHtml(llist.get(position)
				.getAddress()));

		holder.name.setText(Html.fromHtml(llist.get(position).getName()));
		holder.contact.setText(Html
				.fromHtml(llist.get(position).getContact()));
		holder.amount.setText(Html.fromHtml("Rs .  "+llist.get(position).getAmount()));
		
		// The placeholder is decoded from resources and wrapped in a RoundImage on every bind. It
		// is set first and replaced only when the entry carries its own bitmap.
		Bitmap placeholderBitmap = BitmapFactory.decodeResource(cont.getResources(),
				R.drawable.splash_porwal);

		roundedImage = new RoundImage(placeholderBitmap);
		
		holder.i1.setImageDrawable(roundedImage);
		if (llist.get(position).getImagesrc() != null) {
			
			holder.i1.setImageBitmap(llist.get(position).getImagesrc());

		} else {
		
			holder.i1.setImageDrawable(roundedImage);
		}

		// A new listener is set on every bind, replacing the one a recycled row had, so the button
		// acts on this row's position.
		holder.call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty contact only shows a toast. Otherwise the number goes into a tel: URI,
				// and ACTION_DIAL opens the dialer with it filled in without placing the call.
				if (llist.get(position).getContact().equals("")) {
					Toast.makeText(cont, "Opps Sorry ! Contact not Found ?", Toast.LENGTH_LONG).show();
				} else {
					Uri number = Uri.parse("tel:"+llist.get(position).getContact());
					Toast.makeText(cont, "Call to " +llist.get(position).getName(), Toast.LENGTH_LONG).show();
					Intent dial = new Intent(Intent.ACTION_DIAL, number);
					cont.startActivity(dial);
				}

				
			}

		});
		
		
		return convertView;
	}

	static class UserHolder {
		TextView name, contact, address, amount;
		Button detail,call;
		ImageView i1;

		public UserHolder(View row) {

			name = (TextView) row.findViewById(R.id.button1);
			contact = (TextView) row.findViewById(R.id.button2);
			address = (TextView) row.findViewById(R.id.button3);
			amount = (TextView) row.findViewById(R.id.button4);
			detail = (Button) row.findViewById(R.id.btnsend);
			i1 = (ImageView) row.findViewById(R.id.imageView1);
			call=(Button) row.findViewById(R.id.btnsend);

		}
	}

}
