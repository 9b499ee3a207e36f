/*
 * A list adapter that fills chairmainlist rows with contact details from ChairmainModel items.
 * There is no holder, so each bind looks up its views again. The phone, email, web link and
 * address values are rendered as HTML text.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.ChairmainModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class ChairmainAdapter extends BaseAdapter{
	int position = 0;
	Context cont;
	ArrayList<ChairmainModel>llist;
	ChairmainAdapter madap;
	
	String webUrl;
	int pBarMax;

	public ChairmainAdapter(Context cont , ArrayList<ChairmainModel> llist)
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
	 * A recycled row is reused as is; only the text is rebound.
	 */
	public View getView(final int position, View v, ViewGroup parent) {
		if(v==null)
		{  
			LayoutInflater vi = (LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    // Inflating with a null root means layout parameters on the row's root element are not
		    // resolved against the list.
		    v = vi.inflate(R.layout.chairmainlist, null); 
			}
		
		    // The views are looked up on every bind because no holder is cached on the row.
		    TextView phone=(TextView) v.findViewById(R.id.textView1);
		    TextView weblink=(TextView) v.findViewById(R.id.textViewlink);
		    TextView email=(TextView) v.findViewById(R.id.textView3);
		    TextView address=(TextView) v.findViewById(R.id.textViewaddres);
		    TextView designation=(TextView) v.findViewById(R.id.textView4);
		    		    
		    // Mobile and phone are joined with " / ", so values A and B show as "A / B"; a null
		    // field would appear as the text "null".
		    phone.setText(Html.fromHtml(llist.get(position).getMobile()+" / "+llist.get(position).getPhone()));
		    email.setText(Html.fromHtml(llist.get(position).getEmail()));
		    weblink.setText(Html.fromHtml(llist.get(position).getWeblink()));
		    address.setText(Html.fromHtml(llist.get(position).getAddres()));
		    
	return v;
	}}
