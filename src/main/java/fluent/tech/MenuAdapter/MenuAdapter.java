/*
 * Fills menu rows with each MenuModel's title, drawn in the Lohit-Gujarati font from the app's
 * assets, and its icon. Rows are recycled, but their views are looked up again on every bind
 * because no holder is stored.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.MenuModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

	ArrayList<MenuModel> menuitemslist;
	Context context;

	public MenuAdapter(Context cont, ArrayList<MenuModel> menuitemslist) {
		this.context = cont;
		this.menuitemslist = menuitemslist;
	}

	@Override
	public int getCount() {
		// Uses the caller's list directly, so its size is read fresh on each call.
		return menuitemslist.size();
	}

	@Override
	public Object getItem(int position) {
		return menuitemslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if (itemView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the layout's root layout parameters are not applied. A
			// recycled row skips this step.
			itemView = inflater.inflate(R.layout.menuitems, null);
		}

		TextView textTitle = (TextView) itemView
				.findViewById(R.id.textmenuitems);
		ImageView imgIcon = (ImageView) itemView
				.findViewById(R.id.imagemenuitems);

		textTitle.setText(menuitemslist.get(position).gettitle());
		// The font is loaded from assets on every bind. A missing font file makes createFromAsset
		// throw.
		Typeface myTypeface1 = Typeface.createFromAsset(
				context.getAssets(), "fonts/Lohit-Gujarati.ttf");
		textTitle.setTypeface(myTypeface1);
		// geticon must return a drawable resource id.
		imgIcon.setImageResource(menuitemslist.get(position).geticon());

		return itemView;
	}
}
