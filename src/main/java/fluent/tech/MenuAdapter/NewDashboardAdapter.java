/*
 * Fills a grid of dashboard tiles, each showing the title and icon resource of one
 * NewDashboardModel in a typeface loaded from assets. Tapping a tile shows a toast and swaps a
 * fragment into fragmentmastermenuid. The fragment is chosen by the tile's position in the list
 * rather than by its model, so the list order must match the switch cases. The context passed in
 * must be a FragmentActivity, because the click handler casts it to reach the support fragment
 * manager.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.NewDashboardModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.Business;
import norvevia.techno.dhobisamaj.Chairmain;
import norvevia.techno.dhobisamaj.Directory;
import norvevia.techno.dhobisamaj.DonorCategory;
import norvevia.techno.dhobisamaj.DonorNewCategory;
import norvevia.techno.dhobisamaj.Legal;
import norvevia.techno.dhobisamaj.MatrimonialOption;
import norvevia.techno.dhobisamaj.Message;
import norvevia.techno.dhobisamaj.NewsEvent;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.Service;
import norvevia.techno.dhobisamaj.VideoCategory;
import norvevia.techno.dhobisamaj.VillageCategory;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewDashboardAdapter extends BaseAdapter {
    JsonHelper jsonHelper;
    String advocate_id;
    JSONObject obj = null;
    /**
     * Shared field that every getView call overwrites. It refers to the holder of whichever row
     * was bound last.
     */
    UserHolder holder = null;
    TextView badge;
    Fragment frag;
	int position = 0;
	Context context;
	ArrayList<NewDashboardModel> menuitemslist;
	String Id;

	public NewDashboardAdapter(Context context,
                               ArrayList<NewDashboardModel> menuitemslist) {
		this.context = context;
		this.menuitemslist = menuitemslist;
	}

	@Override
	public int getCount() {
		return menuitemslist.size();
	}

	@Override
	public Object getItem(int position) {
		return menuitemslist.get(position);
	}
	
	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Every bind overwrites this field, so after scrolling it holds the last bound position.
		// The click handler below uses the final parameter instead.
		this.position=position;
		View row = convertView;

		if (row == null) {

			LayoutInflater inflater = LayoutInflater.from(context);
			row = inflater.inflate(R.layout.categorygrid, parent, false);

			holder = new UserHolder(row);
			row.setTag(holder);
		} else {
			holder = (UserHolder) row.getTag();
		}
		holder.t1.setText(menuitemslist.get(position).gettitle());
		// geticon must return a drawable resource id, because the value goes straight to
		// setImageResource.
		holder.i1.setImageResource(menuitemslist.get(position).geticon());

        String fontPath = "fonts/Lohit-Gujarati.ttf";

        // The font file is read from assets on every bind. Only the title view gets this typeface.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);

        holder.t1.setTypeface(tf);

		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                frag = null;

                // Positions 0 to 11 each map to one fragment. Any other position falls to default
                // and leaves frag null, so the tap shows no toast and changes nothing. Example:
                // the tile at position 2 toasts "Directory" and shows a new Directory fragment.
                switch (position) {
					case 0:
						Toast.makeText(context, "About Us", Toast.LENGTH_LONG).show();
						frag = new Message();
						break;
					case 1:
						Toast.makeText(context, "Commitee Member", Toast.LENGTH_LONG).show();
						frag = new DonorCategory();
						break;
					case 2:
						Toast.makeText(context, "Directory", Toast.LENGTH_LONG).show();
						frag = new Directory();
						break;
					case 3:
						Toast.makeText(context, "Gallery", Toast.LENGTH_LONG).show();
						frag = new Legal();
						break;
					case 4:
						Toast.makeText(context, "\tVideo", Toast.LENGTH_LONG).show();
						frag = new VideoCategory();
						break;
					case 5:
						Toast.makeText(context, "News And Events", Toast.LENGTH_LONG).show();
						frag = new NewsEvent();
						break;
					case 6:
						Toast.makeText(context, "Matrimonial", Toast.LENGTH_LONG).show();
						frag = new MatrimonialOption();
						break;
					case 7:
						Toast.makeText(context, "Village Head", Toast.LENGTH_LONG).show();
						frag = new VillageCategory();
						break;
					case 8:
						Toast.makeText(context, "Business Directory", Toast.LENGTH_LONG).show();
						frag = new Business();
						break;
					case 9:
						Toast.makeText(context, "Donor List", Toast.LENGTH_LONG).show();
						frag = new DonorNewCategory();
						break;
					case 10:
						Toast.makeText(context, "Useful Link", Toast.LENGTH_LONG).show();
						frag = new Service();
						break;
					case 11:
						Toast.makeText(context, "Contact", Toast.LENGTH_LONG).show();
						frag = new Chairmain();
						break;

                    default:
                        break;
                }

				// replace removes whatever fragment is in fragmentmastermenuid, and
				// addToBackStack(null) lets Back restore it. A new fragment instance is created on
				// every tap.
				if (frag != null) {
					FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
					fragmentTransaction.replace(R.id.fragmentmastermenuid, frag).addToBackStack(null).commit();
				}
			}
		});

		return row;
	}

	/**
	 * Caches the title and icon views found in the inflated categorygrid row, so later binds skip
	 * findViewById.
	 */
	static class UserHolder {
		TextView t1;
		ImageView i1;
		public UserHolder(View v) {
			t1 = (TextView) v.findViewById(R.id.txtTitle);
			i1 = (ImageView) v.findViewById(R.id.imageView1);

		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
