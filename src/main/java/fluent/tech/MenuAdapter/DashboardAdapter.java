/*
 * A grid adapter that fills categorygrid cells with a title and an icon from each DashboardModel.
 * A new cell is inflated only when no recycled one is given; both views are looked up and rebound
 * on every call.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.DashboardModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class DashboardAdapter extends BaseAdapter {
	Context context;
	ArrayList<DashboardModel> menuitemslist;

	public DashboardAdapter(Context context,	ArrayList<DashboardModel> list) {
		this.context = context;
		this.menuitemslist = list;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View v, ViewGroup parent) {

		// A null root at inflation means the cell's own layout parameters are not resolved against
		// the grid.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.categorygrid, null);
		}
			TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
		
			ImageView imgIcon = (ImageView) v.findViewById(R.id.imageView1);
		
			txtTitle.setText(menuitemslist.get(position).gettitle());
			// geticon must return a drawable resource id, because it is passed straight to
			// setImageResource.
			imgIcon.setImageResource(menuitemslist.get(position).geticon());
		
		return v;
	}

}
