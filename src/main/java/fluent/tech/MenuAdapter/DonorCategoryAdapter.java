/*
 * Binds DonorCategoryModel entries to rows of the donorcategorylist layout. Each row shows the
 * string from getCourseName as HTML-parsed text and the entry's bitmap or a bundled fallback
 * drawable. Rows are recycled through a UserHolder stored in the view tag, so the child view
 * lookups happen only when a row is first inflated.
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

import fluent.tech.MenuModel.DonorCategoryModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class DonorCategoryAdapter extends BaseAdapter {
    String Id;
    LayoutInflater inflater;
    DonorCategoryAdapter madap;

    Context cont;
    int position=0;
    JSONObject obj=null;
    ArrayList<DonorCategoryModel> llist;
    UserHolder holder = null;

    JsonHelper jsonHelper;
    public DonorCategoryAdapter(Context c, ArrayList<DonorCategoryModel> list) {
        cont = c;
        llist = list;
    }

    @Override
    public int getCount() {
        return llist.size();
    }

    @Override
    public Object getItem(int pos) {
        return llist.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        // A null view means a new row is inflated and its holder created. A recycled row reuses
        // the holder it was tagged with.
        if (v == null) {
            v = LayoutInflater.from(cont).inflate(R.layout.donorcategorylist, parent, false);
            holder = new UserHolder(v);
            v.setTag(holder);
        }
        else {
            holder = (UserHolder) v.getTag();
        }
        // Html.fromHtml renders any markup in the name, so an entity such as "&amp;" shows as "&".
        holder.category.setText(Html.fromHtml(llist.get(position).getCourseName()));
        // With no bitmap the bundled drawable is set, so a recycled row never shows the previous
        // category's image.
        if (llist.get(position).getImagesrc()!=null)
        {
            holder.photo.setImageBitmap(llist.get(position).getImagesrc());
        }
        else{
            holder.photo.setImageResource(R.drawable.splash_porwal);
        }

        return v;
    }
    /**
     * Caches the category text view and the image view looked up when the row is first inflated.
     */
    static class UserHolder {
        TextView category;
        ImageView photo;
        public UserHolder(View v) {
            category = (TextView) v.findViewById(R.id.button1);
            photo = (ImageView) v.findViewById(R.id.imageView1);
        }
    }
}
