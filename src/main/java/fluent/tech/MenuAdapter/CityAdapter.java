/*
 * A spinner or list adapter that shows CityModel names in dislayout rows and can find a city's
 * position by its id. Views are inflated only when no recycled row is given, and the text is
 * rebound each time.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.CityModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {
	Context context;
	ArrayList<CityModel>menuitemslist;
	
	public CityAdapter(Context context, ArrayList<CityModel>menuitemslist)
	{
		this.context=context;
		this.menuitemslist=menuitemslist;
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
		if(v==null)
		{  
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    v = vi.inflate(R.layout.dislayout, null); 
		}
		    TextView name=(TextView) v.findViewById(R.id.txtunit);			
		    // The city name is rendered as HTML, so markup or entities in it are decoded before
		    // display.
		    name.setText(Html.fromHtml(menuitemslist.get(position).getCityName()));
			
		    return v;
		    
	}
	
	/**
	 * Scans the list in order and returns the position of the first city whose id equals the given
	 * string. When nothing matches, including an empty list, it returns 0, so an unknown id falls
	 * back to the first entry. A null argument throws.
	 */
	public int getItemIndexById(String name)
	{
	    for ( CityModel item:menuitemslist) {
	        if (item.getCityId().toString().equals(name.toString())) {
	            return menuitemslist.indexOf(item);
	        }
	    }
	    return 0;
	}
}
