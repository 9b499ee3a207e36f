/*
 * Shows VideoCategoryModel records in the videocategorylist layout and makes each row a link. The
 * row label is the record's getDate text. Tapping the row opens FragmentMaster with frgNo set to
 * "110" and cat_id set to the record's getNewsId value.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.VideoCategoryModel;

import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class VideoCategoryAdapter extends BaseAdapter {
	VideoCategoryAdapter madap;
	int position = 0;
	Context cont;
	ArrayList<VideoCategoryModel> llist;
	UserHolder holder = null;
	RoundImage roundedImage;
	public VideoCategoryAdapter(Context context, ArrayList<VideoCategoryModel> list) {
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
			view = LayoutInflater.from(cont).inflate(R.layout.videocategorylist, parent, false);
			holder = new VideoCategoryAdapter.UserHolder(view);
			view.setTag(holder);
		} else {
			holder = (VideoCategoryAdapter.UserHolder) view.getTag();
		}
		holder.name.setText(Html.fromHtml(llist.get(position).getDate()));



		// The listener covers the whole row and is replaced on each bind. It captures the final
		// position, so a recycled row always opens the record it now shows.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent callIntent = new Intent(cont, FragmentMaster.class);
				// Both extras are put as Strings, so the receiving screen must read frgNo as a
				// String and not as an int.
				callIntent.putExtra("frgNo", "110");
				callIntent.putExtra("cat_id", llist.get(position).getNewsId() );
				cont.startActivity(callIntent);

			}


		});


		return view;
	}

	static class UserHolder {
		TextView email, joined, status, name;

		public UserHolder(View v) {
			name = (TextView) v.findViewById(R.id.button1);


		}
	}
}
