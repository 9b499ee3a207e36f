/*
 * Shows VersionModel records in a list, one aboutlist row per record, with its latest-version text
 * rendered from HTML. Recycled rows are reused, but the text view is looked up again on every bind
 * because no holder is kept.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.VersionModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class VersionAdapter extends BaseAdapter {
	VersionAdapter madap;
	int position = 0;
	Context cont;
	ArrayList<VersionModel> llist;
	public VersionAdapter(Context context,ArrayList<VersionModel>list) {
		cont = context;
		llist=list;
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
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) cont
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the layout parameters on the root of aboutlist are
			// not applied.
			view = inflater.inflate(R.layout.aboutlist, null);
		}

		TextView nametxt = (TextView) view.findViewById(R.id.textView1);
		nametxt.setText(Html.fromHtml(llist.get(position).getLatestVersion()));
		return view;
	}
}
