package fluent.tech.MenuAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.GenderModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

/**
 * Spinner adapter of gender names, inflated without a holder; the label is looked up on every bind.
 */
public class GenderAdapter extends BaseAdapter {

	  Context context;
	  ArrayList<GenderModel> menuitemslist;
	 
	  public GenderAdapter(Context context, ArrayList<GenderModel> genderlist) {
	        this.context = context;
	        this.menuitemslist = genderlist;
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
	            convertView = inflater.inflate(R.layout.dislayout, null);
	        }
	 
	        // get gender name by position
	        String genderName = menuitemslist.get(position).getGenderName();
	        
	        TextView txtCategory = (TextView) convertView.findViewById(R.id.txtunit);
	 
	        txtCategory.setText(Html.fromHtml(genderName));
	        
	        return convertView;
	    }
	  
	    /**
	     * Compares d with the gender name, not an id. Returns the first matching index, or 0 when
	     * nothing matches or d is null, which looks the same as a match at index 0.
	     */
	    public int getItemIndexById(String d) 
		{
			for(GenderModel p: menuitemslist)
			{
				if(p.getGenderName().equals(d))
				{
					return menuitemslist.indexOf(p);
				}
			}
			return 0;
		}
}
