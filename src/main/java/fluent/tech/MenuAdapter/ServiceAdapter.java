/*
 * Lists ServiceModel entries in servicelist rows, each showing its course name with HTML markup
 * rendered. Row views are reused through a UserHolder kept as the view tag, so button1 is looked
 * up once per inflated row.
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

import fluent.tech.MenuModel.ServiceModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ServiceAdapter extends BaseAdapter
{
	Context cont;
	String Id;
	ServiceAdapter madap;
	ArrayList<ServiceModel> llist;
	JsonHelper jsonHelper;
	JSONObject obj = null;
	int position=0;
	LayoutInflater inflater;
	UserHolder holder = null;
	
	public ServiceAdapter(Context context,ArrayList<ServiceModel> list) 
	{
		
		this.cont=context;
		// The caller's list is kept rather than copied, so getCount and getView follow its current
		// contents.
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
		
		// The id is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			LayoutInflater li = LayoutInflater.from(cont);
			convertView = li.inflate(R.layout.servicelist, parent, false);
			holder = new UserHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (UserHolder) convertView.getTag();
		
		// Only getCourseName is shown. It is set on every bind, so a recycled row never keeps the
		// previous entry's text.
		holder.category.setText(Html.fromHtml(llist.get(position).getCourseName()));
		
		return convertView;
	}

	static class UserHolder
	{
		
		 ImageView i1;
		TextView category;
		public UserHolder (View v)
		{
			 
			 category = (TextView)v.findViewById(R.id.button1);
		}
	}
}
