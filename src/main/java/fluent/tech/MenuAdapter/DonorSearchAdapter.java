/*
 * Supplies DonorSearchModel entries as name-only rows of the donorsearchlayout layout and filters
 * them as the user types. The caller's list is kept as the displayed list and is also copied into
 * product_All, the fixed source for filtering. Each filter pass collects matches into a new list,
 * and publishResults swaps them into the displayed list before calling notifyDataSetChanged, so
 * getCount and getView follow the latest result.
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

import fluent.tech.MenuModel.DonorSearchModel;

import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class DonorSearchAdapter extends BaseAdapter implements Filterable {
	int position = 0;
	UserHolder holder = null;
	DonorSearchAdapter madap;
	Context cont;
	ArrayList<DonorSearchModel> llist;
	
	String Id;
	Bitmap bm, bmnot;
	RoundImage roundedImage;
	/**
	 * product_All is copied once, in the constructor. Later changes to the caller's list reach the
	 * display only until the next filter pass, which rebuilds from this copy.
	 */
	ArrayList<DonorSearchModel> product_Suggestion,product_All;

	public DonorSearchAdapter(Context cont,
			ArrayList<DonorSearchModel> llist) {
		super();

		this.cont = cont;

		// This keeps a reference to the caller's list rather than a copy, so filtering changes the
		// contents of that list.
		this.llist = llist;
		product_All = new ArrayList<DonorSearchModel>(llist);
		product_Suggestion = new ArrayList<DonorSearchModel>();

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
					R.layout.donorsearchlayout, arg2, false);

			holder = new UserHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (UserHolder) convertView.getTag();
		}
		// Each bind reads "uid" from the SamajSession preferences into Id, falling back to "NA".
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
				// Autocomplete uses this text when a suggestion is chosen, so the field shows the
				// donor's name.
				return ((DonorSearchModel) (resultValue)).getName();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				if (constraint != null) {
					ArrayList<DonorSearchModel> product_Suggestion = new ArrayList<DonorSearchModel>();
					for (DonorSearchModel product : product_All) {
						// The constraint is lower-cased and tested as a prefix of the lower-cased
						// name or village. For example, "pa" keeps "Pawan" and an entry whose
						// village is "Palsud", but not "Gopal".
						if (product.getName().toLowerCase()
								.startsWith(constraint.toString().toLowerCase())
								|| product.getVillage().toLowerCase()
										.startsWith(
												constraint.toString()
														.toLowerCase())) {
							product_Suggestion.add(product);
						}
					}
					// The values hold this pass's own new list, which is copied into llist when
					// published; the next pass never changes it.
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
				// A null constraint gives a FilterResults with count 0 and so restores the full
				// list, while an unmatched non-null constraint leaves the list empty.
				llist.clear();
				if (results != null && results.count > 0) {
					// avoids an unchecked cast warning from adding the results list directly
					for (Object object : (ArrayList<?>) results.values) {
						if (object instanceof DonorSearchModel) {
							llist.add((DonorSearchModel) object);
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
