/*
 * Supplies StateModel entries to an AdapterView, one dislayout row per entry showing the state
 * name rendered from HTML. It also maps a state id back to a list position.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.StateModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class StateAdapter extends BaseAdapter {

	  Context context;
	  ArrayList<StateModel> menuitemslist;
	 
	  public StateAdapter(Context context, ArrayList<StateModel> statelist) {
	        this.context = context;
	        this.menuitemslist = statelist;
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
	            // Inflated with a null parent, so the root's layout parameters from the XML are
	            // not applied. Recycled rows have no holder, so findViewById runs on every bind.
	            convertView = inflater.inflate(R.layout.dislayout, null);
	        }
	 
	       
	        // get state name by position
	        String stateName = menuitemslist.get(position).getStateName();
	        
	        TextView txtCategory = (TextView) convertView.findViewById(R.id.txtunit);
	 
	        txtCategory.setText(Html.fromHtml(stateName));
	        
	        return convertView;
	    }
	  
	    /**
	     * Returns the index of the first entry whose getStateId equals d, compared as strings. No
	     * match also gives 0: for ids "5" and "9", d "9" gives 1, while d "7" gives 0, the same as
	     * a match on "5".
	     */
	    public int getItemIndexById(String d) 
		{
			for(StateModel p: menuitemslist)
			{
				if(p.getStateId().toString().equals(d.toString()))
				{
					return menuitemslist.indexOf(p);
				}
			}
			return 0;
		}
}
