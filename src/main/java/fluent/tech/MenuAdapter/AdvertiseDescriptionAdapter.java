/*
 * A list adapter for AdvertiseDescriptionModel items, shown in advertisementdescriptionlist rows.
 * A UserHolder stored in each row's tag avoids repeated lookups. Each row's image comes from the
 * model bitmap, or from splash_porwal when that bitmap is null.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.AdvertiseDescriptionModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdvertiseDescriptionAdapter extends BaseAdapter{
	int position = 0;
	Context cont;
	ArrayList<AdvertiseDescriptionModel>llist;
	JSONObject obj = null;
	JsonHelper jsonHelper;
	AdvertiseDescriptionAdapter madap;
	String Id;
	LayoutInflater inflater;
	UserHolder holder =null;

	/**
	 * Resolves the category and detail text views and the image view once per inflated row.
	 */
	static class UserHolder
	{

         TextView category,detail;
		ImageView i1;
		 public UserHolder(View v) 
		    {
			 category=(TextView) v.findViewById(R.id.textView1);
			 detail=(TextView) v.findViewById(R.id.textView4);
			 i1=(ImageView) v.findViewById(R.id.imageView1);
			
			 }	
		}		
	
	public AdvertiseDescriptionAdapter(Context cont , ArrayList<AdvertiseDescriptionModel> llist)
	{
		this.cont=cont;
		this.llist=llist;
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
	/**
	 * Only the image is bound here; the two text views in the holder are not given text from the
	 * model.
	 */
	public View getView(int position, View v, ViewGroup parent) {
		if(v==null)
		{  
			LayoutInflater vi = LayoutInflater.from(cont);
		    v = vi.inflate(R.layout.advertisementdescriptionlist, parent, false); 
		    holder=new UserHolder(v);
			v.setTag(holder);
		}else{
			holder=(UserHolder) v.getTag();
		}
		
		  // Both branches set an image, so a recycled row always shows the current item's picture
		  // or the fallback, never a stale one.
		  if(llist.get(position).getImagesrc()!=null)
		  { 
			  holder.i1.setImageBitmap(llist.get(position).getImagesrc());
		  }	
		  else
		  {
			  holder.i1.setImageResource(R.drawable.splash_porwal);
		  }	
		
		   return v;
	}}
