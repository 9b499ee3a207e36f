/*
 * Shows SearchModel entries by name in searchlayout rows and supplies a Filter for them. The
 * constructor copies the full list into product_All. Each filter run matches prefixes against
 * product_All, and publishResults then rewrites llist, the caller's own list, in place before
 * notifying the view. Entries filtered out therefore vanish from the list that was passed in,
 * while product_All keeps every entry for later runs.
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

import fluent.tech.MenuModel.SearchModel;

import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter implements Filterable
{
	Context cont;
	String Id;
	SearchAdapter madap;
	ArrayList<SearchModel> llist;
	ArrayList<SearchModel> product_All;
	ArrayList<SearchModel> product_Suggestion;
	
	RoundImage roundedImage;
	Bitmap bm,bmnot;
	int position=0;
	UserHolder holder = null;
	/**
	 * product_All is a snapshot taken here, so entries added to the caller's list afterwards never
	 * reach the filter.
	 */
	public SearchAdapter(Context context,ArrayList<SearchModel> list) 
	{
		
		this.cont=context;
		this.llist=list;
		product_All = new ArrayList<SearchModel>(list);
		// Not used by the filter: each of its runs fills a new list of its own.
		product_Suggestion = new ArrayList<SearchModel>();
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
			convertView = li.inflate(R.layout.searchlayout, parent, false);
			holder = new UserHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (UserHolder) convertView.getTag();
		
		// The session uid is read on every bind and kept in Id.
		SharedPreferences preferen=cont.getSharedPreferences("SamajSession",Context.MODE_PRIVATE);
		Id=preferen.getString("uid", "NA");
		
		holder.name.setText(llist.get(position).getName());
		
		return convertView;
	}

	@Override
	public Filter getFilter() {
	    return new Filter() {

	        @Override
	        public String convertResultToString(Object resultValue) {
	            return ((SearchModel) resultValue).getName();
	        }

	        @Override
	        protected FilterResults performFiltering(CharSequence constraint) {

	            // A null constraint returns empty FilterResults, with count 0 and null values.
	            // publishResults then restores the whole list.
	            if (constraint != null) {
	                ArrayList<SearchModel> product_Suggestion = new ArrayList<SearchModel>();
	                for (SearchModel SearchModels : product_All) {
	                    // Case-insensitive prefix match on name, contact number, getNative or
	                    // surname. For example, "ra" keeps an entry named "Rakesh" and one whose
	                    // surname is "Rao", but not "Patra", where "ra" appears only inside the
	                    // word.
	                    if(SearchModels.getName().toLowerCase().startsWith(constraint.toString().toLowerCase()) 
	                    ||	SearchModels.getContactno().toLowerCase().startsWith(constraint.toString().toLowerCase())
	                    || SearchModels.getNative().toLowerCase().startsWith(constraint.toString().toLowerCase())
	                    || SearchModels.getSurname().toLowerCase().startsWith(constraint.toString().toLowerCase()) ) 
	                    {
	                        product_Suggestion.add(SearchModels);
	                    }
	                }

	                FilterResults filterResults = new FilterResults();
	                // values is this run's own product_Suggestion list. performFiltering runs on
	                // a worker thread, while publishResults reads the list on the UI thread.
	                filterResults.values = product_Suggestion;
	                filterResults.count = product_Suggestion.size();
	                return filterResults;
	            } else {
	                return new FilterResults();
	            }
	        }

	        @Override
	        protected void publishResults(CharSequence constraint, FilterResults results) {
	            // Cleared first, so a non-null constraint with no matches leaves the list empty.
	            // Only a null constraint refills it from product_All.
	            llist.clear();
	            if (results != null && results.count > 0) {
	                // we have filtered results
	                for (Object objSearch : (ArrayList<?>) results.values) {
	                    // Values come back as an untyped list, so each element is checked before
	                    // it is added.
	                    if (objSearch instanceof SearchModel) {
	                        llist.add((SearchModel) objSearch);
	                    }
	                }
	            } else if (constraint == null) {
	                // no filter, add entire original list back in
	                llist.addAll(product_All);
	            }
	            notifyDataSetChanged();
	        }
	    };
	}
	/**
	 * Only name is looked up. The other view fields stay null.
	 */
	static class UserHolder
	{
		TextView status,joined,name,blood,contat,email;
		Button detail;
		ImageView i1;
		public UserHolder (View v)
		{
			 
			 name=(TextView)v.findViewById(R.id.txtunit);
		}
	}
	
}
