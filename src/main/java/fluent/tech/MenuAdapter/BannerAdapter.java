/*
 * A grid adapter that shows one image per BannerModel in bannergrid cells. It recycles cells
 * through a UserHolder tag. Each cell shows the model bitmap, or splash_porwal when the model has
 * no bitmap.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fluent.tech.MenuModel.BannerModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class BannerAdapter extends BaseAdapter{
	Context context;
	ArrayList<BannerModel>menuitemslist;
	LayoutInflater inflater;
	UserHolder holder =null;
	
	 static class UserHolder
		{
		 ImageView i1;
		    public UserHolder(View v) 
		    {
		    	 i1=(ImageView) v.findViewById(R.id.imageView1);
			}
		}
	 
	public BannerAdapter(Context context, ArrayList<BannerModel>menuitemslist)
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
		// Only new cells are inflated and given a holder; recycled cells reuse the holder already
		// stored in their tag.
		if(v==null)
		{  
			LayoutInflater vi = inflater;
		    // The inflater comes from the stored context; the cell uses the grid as parent for
		    // layout parameters but is not attached to it.
		    v = LayoutInflater.from(context).inflate(R.layout.bannergrid, parent, false); 
		    holder=new UserHolder(v);
			v.setTag(holder);
		}else{
			holder=(UserHolder) v.getTag();
		}
		
		 // The null check picks the bundled fallback image, and setting one in either branch
		 // replaces any picture left from a recycled cell.
		 if(menuitemslist.get(position).getImagesrc()!=null)
		  { 
			  holder.i1.setImageBitmap(menuitemslist.get(position).getImagesrc());
		  }	
		  else
		  {
			  holder.i1.setImageResource(R.drawable.splash_porwal);
		  }
		return v;
	}
}
