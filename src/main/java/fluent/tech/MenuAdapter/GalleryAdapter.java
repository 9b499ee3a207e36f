/*
 * Supplies grid cells from a GalleryModel list. A cell's views are looked up once when its layout
 * is inflated, kept in a UserHolder stored as the view's tag, and read back from that tag when the
 * grid hands in a recycled view. Each bind then only resets the text and image. The count, items
 * and ids all read the live list.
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

import fluent.tech.MenuModel.GalleryModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

/**
 * Grid adapter for the gallery: each cell shows the gallery name as HTML and its picture.
 */
public class GalleryAdapter extends BaseAdapter {
    Context cont;
    /**
     * The caller's list is kept by reference, not copied, so changes to it appear once the adapter
     * is notified.
     */
    ArrayList<GalleryModel> llist;
    UserHolder holder = null;

    public GalleryAdapter(Context c, ArrayList<GalleryModel> list) {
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
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return pos;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(cont).inflate(R.layout.gallerygrid, parent, false);
            holder = new UserHolder(v);
            v.setTag(holder);
        }
        else {
            holder = (UserHolder) v.getTag();
        }
        holder.title.setText(Html.fromHtml(llist.get(position).getGalleryName()));
        // Both branches set an image, so a recycled cell never keeps the previous picture.
        if (llist.get(position).getImagesrc()!=null)
        {
            holder.photo.setImageBitmap(llist.get(position).getImagesrc());
        }
        else{
            holder.photo.setImageResource(R.drawable.splash_porwal);
        }

        return v;
    }

    static class UserHolder {
        TextView title;
        ImageView photo;
        public UserHolder(View v) {
            title = (TextView) v.findViewById(R.id.txtTitle);
            photo = (ImageView) v.findViewById(R.id.imageView1);
        }
    }
}
