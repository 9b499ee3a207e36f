/*
 * Shows one row per NewsEventModel with date, title and content rendered from HTML, an image and a
 * detail button. Pressing the button starts FragmentMaster with frgNo "114" and the entry's news
 * id as CatId. Rows are recycled through a UserHolder kept in the row tag.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.NewsEventModel;

import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class NewsEventAdapter extends BaseAdapter {
	Context cont;
	int position = 0;
	NewsEventAdapter madap;
	RoundImage roundedImage;
	ArrayList<NewsEventModel> llist;

	UserHolder holder = null;

	public NewsEventAdapter(
            Context context,
			ArrayList<NewsEventModel> list) {
		cont = context;
		llist = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;

		if (row == null) {

			LayoutInflater inflater = LayoutInflater.from(cont);
			row = inflater.inflate(R.layout.newseventlist, parent, false);

			holder = new UserHolder(row);
			row.setTag(holder);
		} else {
			holder = (UserHolder) row.getTag();
		}
		holder.date.setText(Html.fromHtml(llist.get(position).getDate()));
		holder.title.setText(Html.fromHtml(llist.get(position).getTitle()));
		holder.content.setText(Html.fromHtml(llist.get(position).getContent()));


		// Only the detail button is clickable, not the whole row. The listener is replaced on each
		// bind and captures this call's position, so on a recycled row it opens the entry the row
		// now shows.
		holder.detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent menu = new Intent(cont, FragmentMaster.class);
				menu.putExtra("frgNo","114");
				menu.putExtra("CatId", llist.get(position).getNewsId());

				cont.startActivity(menu);
			}
		});


		 // A null model bitmap shows splash_porwal. Setting the image in either case clears what a
		 // recycled row showed before.
		 if(llist.get(position).getImagesrc()!=null){
             holder.i1.setImageBitmap(llist.get(position).getImagesrc());
		   }else
		 {
			 holder.i1.setImageResource(R.drawable.splash_porwal);
		 }		  

		return row;
	}






	static class UserHolder {
		TextView date,title,content,status;
		ImageView i1;
		Button detail;

		/**
		 * The date, title and content TextViews are found under the ids button1, button2 and
		 * button4. status is never assigned here and stays null.
		 */
		public UserHolder(View v) {
			date = (TextView) v.findViewById(R.id.button1);
			title = (TextView) v.findViewById(R.id.button2);
			content = (TextView) v.findViewById(R.id.button4);
			detail = (Button) v.findViewById(R.id.btnsend);
			i1 = (ImageView) v.findViewById(R.id.imageView1);
		}

	}



}
