/*
 * Shows DonorNewCategoryModel entries as rows of the donornewcategorylist layout, each with its
 * course name and a picture. getView reuses recycled rows through a UserHolder kept in the view's
 * tag, then fills that holder from the entry at the given position.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.DonorNewCategoryModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("ViewHolder")
public class DonorNewCategoryAdapter extends BaseAdapter {
	LayoutInflater inflater;
	int position = 0;
	UserHolder holder = null;
	DonorNewCategoryAdapter madap;
	Context cont;
	ArrayList<DonorNewCategoryModel> llist;
	String Id;
	JSONObject obj = null;
	JsonHelper jsonHelper;

	public DonorNewCategoryAdapter(Context cont, ArrayList<DonorNewCategoryModel> llist) {
		super();

		this.cont = cont;

		this.llist = llist;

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
		// Only a fresh row needs inflating and a new holder; a recycled row brings its holder back
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(cont).inflate(
					R.layout.donornewcategorylist, arg2, false);

			holder = new UserHolder(convertView);

			convertView.setTag(holder);
		} else {
			holder = (UserHolder) convertView.getTag();
		}

		// The course name goes through Html.fromHtml, so markup in the stored text is rendered.
		holder.category.setText(Html.fromHtml(llist.get(position).getCourseName()));
		
		// Both branches set the image, so a recycled row never keeps the picture of the entry it
		// showed before. Entries without a bitmap get the splash_porwal drawable.
		if (llist.get(position).getImagesrc() != null) {
			holder.i1.setImageBitmap(llist.get(position).getImagesrc());
		}else{
			holder.i1.setImageResource(R.drawable.splash_porwal);
		}
		return convertView;
	}

	static class UserHolder {
		TextView category;
ImageView i1;

		public UserHolder(View row) {

			category = (TextView) row.findViewById(R.id.button1);
			i1=(ImageView) row.findViewById(R.id.imageView1);

		}
	}
}
