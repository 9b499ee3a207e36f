/*
 * Lists DropModel entries as single-text rows of the dislayout layout, showing each entry's
 * R_Name, and finds an entry's position by that name.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.DropModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class DropAdapter extends BaseAdapter{

	Context context;
	ArrayList<DropModel> menuitemslist;

	public DropAdapter(Context context, ArrayList<DropModel> menuitemslist) {
		this.context = context;
		this.menuitemslist = menuitemslist;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		// No holder is kept, so the text view is looked up with findViewById on every bind. A
		// fresh row is inflated without a parent.
		if(convertView==null){

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.dislayout, null);
		}
	
		TextView txtid=(TextView) convertView.findViewById(R.id.txtunit);		
		txtid.setText(Html.fromHtml(menuitemslist.get(position).getR_Name()));

		return convertView;
	}
	
	/**
	 * Scans in list order and returns the position of the first entry whose R_Name equals the
	 * argument. When nothing matches it returns 0, the same value as a match on the first entry.
	 */
	public int getItemIndexById(String Foindex) {
		 int index = 0;
		 for (DropModel menu : menuitemslist) {
		  if (menu.getR_Name().toString().equals(Foindex.toString())) {
		   index = menuitemslist.indexOf(menu);
		   break;
		  }
		 }
		 return index;
		}
}
