/*
 * Binds RelationDirectoryModel entries to relationdirectorylist rows, each with name, city and
 * education text, a round photo or a default icon chosen by gender, and a detail button. Rows are
 * recycled through a UserHolder kept as the view tag. The detail button opens FragmentMaster with
 * frgNo "50" and the entry's user id. These rows carry no delete action, and no network work
 * happens here.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.RelationDirectoryModel;

import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class RelationDirectoryAdapter extends BaseAdapter
{
	Context cont;
	String Id;
	RelationDirectoryAdapter madap;
	Bitmap bm,bmnot;
	ArrayList<RelationDirectoryModel> llist;
	
	RoundImage roundedImage;
	int position=0;
	UserHolder holder = null;
	
	/**
	 * Keeps the caller's list itself, so the adapter shows whatever that list holds when the view
	 * next asks.
	 */
	public RelationDirectoryAdapter(Context context,ArrayList<RelationDirectoryModel> list) 
	{
		
		this.cont=context;
		this.llist=list;
		
	}
	@Override
	public int getCount() 
	{
		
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated only without a recycled view. Otherwise its tagged holder is
		// reused, and every field below is rebound so no earlier entry's data remains.
		if (convertView == null) {
			LayoutInflater li = LayoutInflater.from(cont);
			convertView = li.inflate(R.layout.relationdirectorylist, parent, false);
			holder = new UserHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (UserHolder) convertView.getTag();
		
		SharedPreferences preferen=cont.getSharedPreferences("SamajSession",Context.MODE_PRIVATE);
		Id=preferen.getString("uid", "NA");
		
		holder.city.setText(Html.fromHtml(llist.get(position).getCityId()));
		holder.name.setText(Html.fromHtml(llist.get(position).getName()));
		holder.education.setText(Html.fromHtml(llist.get(position).getEducation()));
		 
		// The listener is replaced on each bind, so a recycled row opens the entry now at this
		// position. frgNo "50" and the user id under "Id" tell FragmentMaster what to show.
		holder.detail.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
					Toast.makeText(cont, llist.get(position).getName()+"", Toast.LENGTH_LONG).show();
					Intent in=new Intent(cont,FragmentMaster.class);
					in.putExtra("frgNo","50");
					in.putExtra("Id",llist.get(position).getUserId());
					cont.startActivity(in);
					
			}
		});
		
		bm=llist.get(position).getImagesrc();
		if(llist.get(position).getImagesrc() !=null)
		{
		roundedImage = new RoundImage(bm);
		
		holder.i1.setImageDrawable(roundedImage);
		}
		else
		{
			// Only an exact, case-sensitive "Male" gets male_icon. Every other gender value gets
			// female_icon.
			if(llist.get(position).getGender().equals("Male"))
			{
				
				bmnot = BitmapFactory.decodeResource(cont.getResources(), R.drawable.male_icon);
				roundedImage = new RoundImage(bmnot);
				holder.i1.setImageDrawable(roundedImage);
			}
			else
			{
				bmnot = BitmapFactory.decodeResource(cont.getResources(), R.drawable.female_icon);
				
				roundedImage = new RoundImage(bmnot);
				holder.i1.setImageDrawable(roundedImage);
			}
			
		}
		
		return convertView;
	}

	static class UserHolder
	{
		TextView city,education,name;
		Button detail;
		ImageView i1;
		public UserHolder (View v)
		{
			 
			 // name, city and education are read from views with ids button1, button3 and button4.
			 name=(TextView)v.findViewById(R.id.button1);
			 city=(TextView)v.findViewById(R.id.button3);
			 education=(TextView)v.findViewById(R.id.button4);
			 detail=(Button)v.findViewById(R.id.btnsend);
			 i1=(ImageView)v.findViewById(R.id.imageView1);
		}
	}
	
	
}
