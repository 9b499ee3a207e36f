/*
 * Lists ServiceDetailModel entries in servicedetaillist rows, each with its detail name rendered
 * from HTML and the entry's bitmap. When an entry has no bitmap, the row shows the splash_porwal
 * drawable. Rows are recycled through a UserHolder kept as the view tag.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.ServiceDetailModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ServiceDetailAdapter extends BaseAdapter
{
	Context cont;
	String Id;
	ServiceDetailAdapter madap;
	ArrayList<ServiceDetailModel> llist;
	JsonHelper jsonHelper;
	JSONObject obj = null;
	int position=0;
	
	UserHolder holder = null;
	
	public ServiceDetailAdapter(Context context,ArrayList<ServiceDetailModel> list) 
	{
		
		this.cont=context;
		// Keeps the caller's list itself, so the rows follow its contents.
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
		
		if (convertView == null) {
			LayoutInflater li = LayoutInflater.from(cont);
			convertView = li.inflate(R.layout.servicedetaillist, parent, false);
			holder = new UserHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (UserHolder) convertView.getTag();
		
		
		holder.category.setText(Html.fromHtml(llist.get(position).getServiceDetailName()));
		
		// Both branches set an image, so a recycled row never keeps the previous entry's picture.
		if(llist.get(position).getImagesrc() !=null)
		{
			holder.i1.setImageBitmap(llist.get(position).getImagesrc());
			
		}
		else
		{
			holder.i1.setImageResource(R.drawable.splash_porwal);
			
		}
		return convertView;
	}

	static class UserHolder
	{
		
		 ImageView i1;
		TextView category;
		public UserHolder (View v)
		{
			 
			 // The name goes to textView1 and the picture to imageView1 in servicedetaillist.
			 category = (TextView)v.findViewById(R.id.textView1);
			
			 i1=(ImageView)v.findViewById(R.id.imageView1);
		}
	}
}
