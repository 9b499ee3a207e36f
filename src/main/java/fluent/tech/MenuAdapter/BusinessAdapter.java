/*
 * A list adapter that shows BusinessModel entries in businesslist rows. A UserHolder tag lets
 * recycled rows reuse their lookups. getView renders four model strings as HTML and sets a detail
 * button that opens FragmentMaster for that business. It then shows the model bitmap, or
 * splash_porwal when that bitmap is null.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.BusinessModel;

import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class BusinessAdapter extends BaseAdapter{
	int position = 0;
	Context cont;
	ArrayList<BusinessModel>llist;
	BusinessAdapter madap;
	UserHolder holder =null;
	RoundImage roundedImage;
	Bitmap bm,bmnot;

	
	/**
	 * Holds the name, contact, address and firm text views, the detail button and the image view
	 * of one row.
	 */
	static class UserHolder
	{

         TextView name,contact,address,firm;
         Button detail;
		ImageView i1;
		 public UserHolder(View v) 
		    {
		
			 name=(TextView) v.findViewById(R.id.button1);
			 contact=(TextView) v.findViewById(R.id.button2);
			 address=(TextView) v.findViewById(R.id.button3);
			 firm=(TextView) v.findViewById(R.id.buttonfirm);
			 detail=(Button) v.findViewById(R.id.btnsend);
			 i1=(ImageView) v.findViewById(R.id.imageView1);
			
			 }	
		}		
	
	public BusinessAdapter(Context cont , ArrayList<BusinessModel> llist)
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
	 * position is final so the detail listener can read the business id of the row it was bound
	 * for.
	 */
	public View getView(final int position, View v, ViewGroup parent) {
		if(v==null)
		{  
			LayoutInflater vi = LayoutInflater.from(cont);
		    v = vi.inflate(R.layout.businesslist, parent, false); 
		    holder=new UserHolder(v);
			v.setTag(holder);
		}else{
			holder=(UserHolder) v.getTag();
		}
		    // Html.fromHtml turns markup and entities in the stored strings into styled text, so a
		    // value such as "A &amp; B" appears as "A & B".
		    holder.address.setText(Html.fromHtml(llist.get(position).getAddress()));
		    holder.name.setText(Html.fromHtml(llist.get(position).getUsername()));
		    holder.contact.setText(Html.fromHtml(llist.get(position).getContact()));
		    holder.firm.setText(Html.fromHtml(llist.get(position).getBusi_Name()));
		    // A fresh listener replaces the one a recycled row carried, so a click always opens
		    // the business currently shown in that row.
		    holder.detail.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					
					Intent intent=new Intent(cont, FragmentMaster.class);
					intent.putExtra("frgNo","18");
					// CatId carries the business id read from the list at click time; if the list
					// changed since binding, the id at that position is used.
					intent.putExtra("CatId",llist.get(position).getBusinessId());  
					cont.startActivity(intent);  
				}
			});
   
		    
		    // The launcher drawable is decoded into bm on every bind; what the row displays comes
		    // only from the branch below.
		    bm=BitmapFactory.decodeResource(cont.getResources(), R.drawable.laucher_dhobi);
		  
		    bmnot=llist.get(position).getImagesrc();
			  // Both branches set the image, so a recycled row never shows the previous business's
			  // picture.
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
