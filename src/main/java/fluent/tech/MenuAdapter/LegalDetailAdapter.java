package fluent.tech.MenuAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.LegalDetailModel;

import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

/**
 * Grid adapter for the photos of one gallery category: each cell shows the photo title as HTML and
 * the photo. A tap opens FragmentMaster with frgNo "15", the photo id as "Id" and the category id
 * as "cat_id". The model does not hold the category, so the caller passes it in.
 */
public class LegalDetailAdapter extends BaseAdapter {
    Context cont;
    ArrayList<LegalDetailModel> llist;
    int catId;
    UserHolder holder = null;

    /**
     * catId is the category all the photos belong to, the "Id" the LegalDetail screen was opened
     * with.
     */
    public LegalDetailAdapter(Context c, ArrayList<LegalDetailModel> list, int catId) {
        cont = c;
        llist = list;
        this.catId = catId;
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

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(cont).inflate(R.layout.legaldetaillist, parent, false);
            holder = new UserHolder(v);
            v.setTag(holder);
        }
        else {
            holder = (UserHolder) v.getTag();
        }
        holder.title.setText(Html.fromHtml(llist.get(position).getLegalName()));
        // Both branches set an image, so a recycled cell never keeps the previous picture.
        if (llist.get(position).getImagesrc()!=null)
        {
            holder.photo.setImageBitmap(llist.get(position).getImagesrc());
        }
        else{
            holder.photo.setImageResource(R.drawable.splash_porwal);
        }

        // The listener is reset on each bind, so a recycled cell opens its current photo.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(cont, FragmentMaster.class);
                in.putExtra("frgNo", "15");
                in.putExtra("Id", llist.get(position).getLegalIdd());
                in.putExtra("cat_id", String.valueOf(catId));
                if (!(cont instanceof Activity)) {
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                cont.startActivity(in);
            }
        });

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
