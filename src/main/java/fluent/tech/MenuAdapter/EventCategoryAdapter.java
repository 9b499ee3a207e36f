/*
 * Shows EventCategoryModel entries as rows of the eventcategorylist layout, each displaying its
 * date text, and makes each row open FragmentMaster for its entry. getView reuses recycled rows
 * through a UserHolder stored in the view's tag and rebinds both the text and the click listener
 * on each call.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.EventCategoryModel;

import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class EventCategoryAdapter extends BaseAdapter {
	int position = 0;
	UserHolder holder = null;
	EventCategoryAdapter madap;
	Context cont;
	ArrayList<EventCategoryModel> llist;
	RoundImage roundedImage;

	public EventCategoryAdapter(Context cont, ArrayList<EventCategoryModel> llist) {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(cont).inflate(
					R.layout.eventcategorylist, arg2, false);

			holder = new UserHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (UserHolder) convertView.getTag();
		}

		// The date string goes through Html.fromHtml, so markup in it is rendered.
		holder.name.setText(Html.fromHtml(llist.get(position).getDate()));
		// The listener is set on every bind, replacing the one a recycled row carried. It reads
		// the list at click time through the final position, so the intent gets the news id of the
		// entry now at that position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(cont, FragmentMaster.class);
				// frgNo is the fixed string "106" and CatId is the entry's news id; FragmentMaster
				// receives both under these keys.
				in.putExtra("frgNo", "106");
				in.putExtra("CatId", llist.get(position).getNewsId());
				cont.startActivity(in);
				

			}
		});

		return convertView;
	}

	static class UserHolder {
		TextView name, email, status, joined;

		public UserHolder(View row) {

			name = (TextView) row.findViewById(R.id.button1);
			

		}
	}
}
