/*
 * Shows each AboutModel's content as formatted HTML in one TextView per list row, drawn in a
 * Gujarati font loaded from the app's assets.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.AboutModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class AboutAdapter extends BaseAdapter {
	AboutAdapter madap;
	Context cont;
	ArrayList<AboutModel> llist;
	int position=0;

	public AboutAdapter(Context cont,ArrayList<AboutModel> llist) {
		super();
		this.cont = cont;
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
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered. No holder is kept, so the text
		// view is looked up again on every bind.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) cont
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.aboutlist, null);
		} 
		  TextView txt1=(TextView)convertView.findViewById(R.id.textView1);
		  // The typeface is created from assets again on each bind, for new and recycled rows
		  // alike.
		  Typeface typeFace=Typeface.createFromAsset(cont.getAssets(),"fonts/Lohit-Gujarati.ttf");
       	  txt1.setTypeface(typeFace);
		  txt1.setText(Html.fromHtml(llist.get(position).getContent()));
		return convertView;
	}

}
