/*
 * Supplies StatusModel entries to an AdapterView, one dislayout row per entry showing the status
 * name rendered from HTML. It also maps a status name back to a list position.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.StatusModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class StatusAdapter extends BaseAdapter {

	  Context context;
	  ArrayList<StatusModel> menuitemslist;
	 
	  public StatusAdapter(Context context, ArrayList<StatusModel> statuslist) {
	        this.context = context;
	        this.menuitemslist = statuslist;
	  }
	 
	  public int getCount() {
	        return menuitemslist.size();
	  }
	 
	  public Object getItem(int position) {
	        return menuitemslist.get(position);
	  }
	 
	  public long getItemId(int position) 
	  {
	        return position;
	  }
	 
	  public View getView(int position, View convertView,ViewGroup parent) 
	  {
	        
		  if (convertView == null) {
	            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // Inflated with a null parent, so the XML's root layout parameters are not
	            // applied. The txtunit lookup below runs on every bind because no holder is kept.
	            convertView = inflater.inflate(R.layout.dislayout, null);
	        }
	 
	       
	        // get status name by position
	        String statusName = menuitemslist.get(position).getStatusName();
	        
	        TextView txtCategory = (TextView) convertView.findViewById(R.id.txtunit);
	 
	        txtCategory.setText(Html.fromHtml(statusName));
	        
	        return convertView;
	    }
	  
	    /**
	     * d is matched against getStatusName, not an id, and the comparison is exact and
	     * case-sensitive. No match returns 0: for names "Single" and "Married", d "Married" gives
	     * 1, while d "married" gives 0, the same as the first entry.
	     */
	    public int getItemIndexById(String d) 
		{
			for(StatusModel p: menuitemslist)
			{
				if(p.getStatusName().toString().equals(d.toString()))
				{
					return menuitemslist.indexOf(p);
				}
			}
			return 0;
		}
}
