/*
 * Feeds DonorNewSearchModel entries to a list or autocomplete view as rows that show only the
 * name, and filters them by prefix. The constructor keeps the caller's list as the displayed list
 * and copies it into product_All, which every filter pass searches. performFiltering builds a new
 * list of matches, and publishResults replaces the displayed list's contents with it, then calls
 * notifyDataSetChanged so the rows are rebuilt.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.DonorNewSearchModel;

import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class DonorNewSearchAdapter extends BaseAdapter implements Filterable {
	int position = 0;
	UserHolder holder = null;
	DonorNewSearchAdapter madap;
	Context cont;
	ArrayList<DonorNewSearchModel> llist;
	
	String Id;
	Bitmap bm, bmnot;
	RoundImage roundedImage;
	/**
	 * product_All is a snapshot taken at construction, so entries added to the caller's list later
	 * are never searched.
	 */
	ArrayList<DonorNewSearchModel> product_Suggestion,product_All;

	public DonorNewSearchAdapter(Context cont,
			ArrayList<DonorNewSearchModel> llist) {
		super();

		this.cont = cont;

		// llist is the caller's own list, not a copy, so publishResults clears and refills the
		// list the caller passed in.
		this.llist = llist;
		product_All = new ArrayList<DonorNewSearchModel>(llist);
		product_Suggestion = new ArrayList<DonorNewSearchModel>();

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
	public View getView(int position, View convertView,
			ViewGroup arg2) {
		if (convertView == null) {
			convertView = LayoutInflater.from(cont).inflate(
					R.layout.donornewsearchlayout, arg2, false);

			holder = new UserHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (UserHolder) convertView.getTag();
		}
		// The "uid" value in the SamajSession preferences is read on every bind and kept in Id,
		// with "NA" when it is absent.
		SharedPreferences sp = cont.getSharedPreferences("SamajSession",
				Context.MODE_PRIVATE);
		Id = sp.getString("uid", "NA");

		holder.name.setText(llist.get(position).getName());
		return convertView;
	}

	static class UserHolder {
		TextView name, email, status,
				joined, contat, blood;

		Button detail;
		ImageView i1;

		public UserHolder(View row) {

			name = (TextView) row.findViewById(R.id.txtunit);
			

		}
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			public String convertResultToString(Object resultValue) {
				// Makes a picked suggestion appear in the text field as the entry's name instead
				// of the object's toString.
				return ((DonorNewSearchModel) (resultValue)).getName();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				if (constraint != null) {
					ArrayList<DonorNewSearchModel> product_Suggestion = new ArrayList<DonorNewSearchModel>();
					for (DonorNewSearchModel product : product_All) {
						// An entry matches when the constraint is a case-insensitive prefix of its
						// name or its village. For example, "ra" keeps a name "Ravi" and a village
						// "Rampur", but not a name "Kiran".
						if (product.getName().toLowerCase()
								.startsWith(constraint.toString().toLowerCase())
								|| product.getVillage().toLowerCase()
										.startsWith(
												constraint.toString()
														.toLowerCase())) {
							product_Suggestion.add(product);
						}
					}
					// Each pass returns its own new list, so the next pass never changes the one
					// publishResults copies into llist on the main thread.
					FilterResults filterResults = new FilterResults();
					filterResults.values = product_Suggestion;
					filterResults.count = product_Suggestion.size();
					return filterResults;
				} else {
					return new FilterResults();
				}
			}

			@Override
			protected void publishResults(CharSequence contraint,
					FilterResults results) {
				// The displayed list is always emptied first. A non-null constraint with no
				// matches leaves it empty, while a null constraint, whose FilterResults has count
				// 0, falls through to restoring all of product_All.
				llist.clear();
				if (results != null && results.count > 0) {
					// avoids an unchecked cast warning from adding the results list directly
					for (Object object : (ArrayList<?>) results.values) {
						if (object instanceof DonorNewSearchModel) {
							llist.add((DonorNewSearchModel) object);
						}
					}
				} else if (contraint == null) {
					// no filter, add entire original list back in
					llist.addAll(product_All);
				}
				notifyDataSetChanged();
			}
		};
	}
}
