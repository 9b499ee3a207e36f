/*
 * A list adapter that shows one picture per AdvertiseModel in advertiselist rows. It reuses rows
 * through a UserHolder tag. Each row shows the model's bitmap, or the splash_porwal drawable when
 * the model has none.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.AdvertiseModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class AdvertiseAdapter extends BaseAdapter{
	int position = 0;
	Context cont;
	ArrayList<AdvertiseModel>llist;
	JSONObject obj = null;
	JsonHelper jsonHelper;
	AdvertiseAdapter madap;
	String Id;
	LayoutInflater inflater;
	UserHolder holder =null;

	/**
	 * Only the image view is resolved from the row; the category field is never looked up here.
	 */
	static class UserHolder
	{

         TextView category;
		ImageView i1;
		 public UserHolder(View v) 
		    {
			 i1=(ImageView) v.findViewById(R.id.imageView1);
			
			 }	
		}		
	
	public AdvertiseAdapter(Context cont , ArrayList<AdvertiseModel> llist)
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
	 * The image is set on every bind, including the fallback case, so a recycled row never keeps
	 * the previous item's picture.
	 */
	public View getView(int position, View v, ViewGroup parent) {
		if(v==null)
		{  
			LayoutInflater vi = LayoutInflater.from(cont);
		    v = vi.inflate(R.layout.advertiselist, parent, false); 
		    holder=new UserHolder(v);
			v.setTag(holder);
		}else{
			holder=(UserHolder) v.getTag();
		}
		
		  if(llist.get(position).getImagesrc()!=null)
		  { 
			  holder.i1.setImageBitmap(llist.get(position).getImagesrc());
		  }	
		  else
		  {
			  // Any item whose getImagesrc returns null gets this bundled drawable.
			  holder.i1.setImageResource(R.drawable.splash_porwal);
		  }	
		
		   return v;
	}}
