/*
 * Supplies list rows from a LegalDescriptionModel list. A new row is inflated from
 * legaldescriptionlist, and its three views are looked up once into a UserHolder kept as the row's
 * tag. A recycled row gives back that holder. Every bind rewrites both texts and the image for the
 * current position.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.LegalDescriptionModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

/**
 * List adapter for one gallery photo: each row shows the title and the content, both parsed as
 * HTML, plus the photo.
 */
public class LegalDescriptionAdapter extends BaseAdapter {
    Context cont;
    /**
     * Held by reference, not copied, so getCount and getView read the list's current size and
     * items.
     */
    ArrayList<LegalDescriptionModel> llist;
    UserHolder holder = null;

    public LegalDescriptionAdapter(Context context, ArrayList<LegalDescriptionModel> list) {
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
            // Passing parent with false gives the row the parent's layout params without attaching
            // it; the list attaches the returned row itself.
            row = inflater.inflate(R.layout.legaldescriptionlist, parent, false);

            holder = new UserHolder(row);
            row.setTag(holder);
        } else {
            holder = (UserHolder) row.getTag();
        }

        holder.name.setText(Html.fromHtml(llist.get(position).getLegalName()));
        // Html.fromHtml parses markup in the content, so tags are rendered rather than shown as
        // text.
        holder.detail.setText(Html.fromHtml(llist.get(position).getContent()));

        // A null bitmap falls back to splash_porwal, so no image carries over from a recycled row.
        if(llist.get(position).getImagesrc()!=null){
            holder.i1.setImageBitmap(llist.get(position).getImagesrc());
        }else
        {
            holder.i1.setImageResource(R.drawable.splash_porwal);
        }

        return row;
    }

    static class UserHolder {
        TextView name,detail;
        ImageView i1;

        /**
         * These ids must exist in legaldescriptionlist; a missing one leaves its field null, and
         * the first setText or setImage call on it throws.
         */
        public UserHolder(View v) {
            name = (TextView) v.findViewById(R.id.textView1);
            detail = (TextView) v.findViewById(R.id.textView4);
            i1 = (ImageView) v.findViewById(R.id.imageView1);
        }

    }

}
