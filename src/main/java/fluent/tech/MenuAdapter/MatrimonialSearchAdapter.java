/*
 * Filterable adapter that shows only the name of each search entry. The constructor copies the
 * given list into product_All, which keeps the full set. The filter matches a typed prefix against
 * that copy on a worker thread, then publishResults clears and refills llist, the caller's own
 * list, and notifies the view.
 */
package fluent.tech.MenuAdapter;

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

import fluent.tech.MenuModel.MatrimonialSearchModel;

import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class MatrimonialSearchAdapter extends BaseAdapter implements Filterable{
	Context cont;
	ArrayList<MatrimonialSearchModel> llist;
	RoundImage roundedImage;
	int position = 0;
	UserHolder holder = null;
	String Id;
	MatrimonialSearchAdapter madap;
	Bitmap bm,bmnot;

	public MatrimonialSearchAdapter(Context cont,
			ArrayList<MatrimonialSearchModel> llist) {
		this.cont = cont;
		this.llist = llist;
		
		// A separate copy, so clearing llist while filtering never loses the full set of entries.
		product_All=new ArrayList<>(llist);
		product_Suggestion=new ArrayList<>();
	}

	@Override
	public int getCount() {
		return this.llist.size();
	}

	@Override
	public Object getItem(int position) {
		return this.llist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if ( vi == null) {
			vi = LayoutInflater.from(this.cont).inflate(
					R.layout.matrimonialsearchlayout, parent, false);
			this.holder = new UserHolder(vi);
			vi.setTag(holder);
		} else {
			this.holder = (UserHolder) vi.getTag();
		}

		SharedPreferences sp = cont.getSharedPreferences("SamajSession",
				Context.MODE_PRIVATE);
		// Read on each bind; nothing else in getView uses it.
		Id = sp.getString("uid", "NA");

		// Only the name is shown, as plain text without HTML parsing.
		this.holder.name.setText(llist.get(position).getName());

		return vi;
	}

	ArrayList<MatrimonialSearchModel> product_All;
	ArrayList<MatrimonialSearchModel> product_Suggestion;
	
	@Override
	public Filter getFilter() {
		Filter nameFilter = new Filter() {
			@Override
			public String convertResultToString(Object resultValue) {
				// When a suggestion is chosen, its name becomes the text that is filled in.
				return ((MatrimonialSearchModel)resultValue).getName();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// A case-insensitive prefix match on name, surname, village or education. For
				// example, "ra" keeps an entry named "Ravi" and one whose village starts with
				// "Ra", but not one named "Abra".
				if(constraint != null) 
				{
					// Each run fills its own new suggestion list and hands it over as the
					// results, so the next run never changes the one being published.
					ArrayList<MatrimonialSearchModel> product_Suggestion = new ArrayList<>();
					for (MatrimonialSearchModel product : product_All) 
					{
						if (product.getName().toLowerCase().startsWith(constraint.toString().toLowerCase()) || product.getSurName().toLowerCase().startsWith(constraint.toString().toLowerCase()) || product.getVillage().toLowerCase().startsWith(constraint.toString().toLowerCase()) || product.getEducation().toLowerCase().startsWith(constraint.toString().toLowerCase()))

						{
							product_Suggestion.add(product);
						}
					}
					FilterResults filterResults = new FilterResults();
					filterResults.values = product_Suggestion;
					filterResults.count = product_Suggestion.size();
					return filterResults;
				} 
				else 
				{
					// A null constraint gives results with count 0, so publishResults falls
					// through to its null-constraint branch.
					return new FilterResults();
				}
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// The list is cleared first, so a constraint that matches nothing leaves the list
				// empty rather than unchanged.
				llist.clear();
				if(results != null && results.count > 0) 
				{
					// copied element by element to avoid an unchecked cast
					for (Object object : (ArrayList<?>) results.values) 
					{
						if(object instanceof MatrimonialSearchModel) 
						{
							llist.add((MatrimonialSearchModel) object);
						}
					}
				} 
				else if(constraint == null) 
				{
					// no filter, add entire original list back in
					llist.addAll(product_All);
				}
				// Runs in every case, so the view redraws even when the list ends up empty.
				notifyDataSetChanged();
			}
		};
		return nameFilter;
	}

	static class UserHolder {
		private TextView name, status, joined, contat,blood,email;
		Button detail;
		ImageView i1;

		public UserHolder(View convertView) {
			// Only name is looked up; the other views are never assigned here.
			this.name = (TextView) convertView.findViewById(R.id.txtunit);


		}
	}
}
