/*
 * Lists ProductModel entries by showing each one's getCountryName as HTML in a dislayout row.
 * getItemIndexById maps an id back to a list index.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.ProductModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter{
    Context context;
	ArrayList<ProductModel> menuitemslist;
	
	public ProductAdapter(Context context, ArrayList<ProductModel> menuitemslist) {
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		
		if (convertView == null) {
            // With no holder, the text view is looked up on every bind. Inflating with a null
            // parent drops the layout root's params, which the lint suppression above accepts.
            LayoutInflater li = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Defined Layout XML File.
            convertView = li.inflate(
                    R.layout.dislayout, null);
        }
        
        TextView txtCountryName = (TextView) convertView.findViewById(R.id.txtunit);
        txtCountryName.setText(Html.fromHtml(menuitemslist.get(position).getCountryName()));


		return convertView;
	}
	
	/**
	 * Scans in list order, compares the ids as strings and returns the index of the first match.
	 * An unknown id returns 0, which looks the same as a match on the first entry. id must be
	 * non-null because toString is called on it.
	 */
	public int getItemIndexById(String id){
		for(ProductModel obj: menuitemslist){
			if(obj.getCountryId().toString().equals(id.toString())){
				return menuitemslist.indexOf(obj);
			}
		}
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
