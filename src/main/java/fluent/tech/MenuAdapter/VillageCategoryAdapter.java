/*
 * Lists VillageCategoryModel records in the villagecategorylist layout, one tappable row per
 * record labelled with its getDate text. A tap opens FragmentMaster with frgNo "113" and the
 * record's getNewsId value under the key CatId.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.VillageCategoryModel;

import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class VillageCategoryAdapter extends BaseAdapter {
    VillageCategoryAdapter madap;
    int position = 0;
    Context cont;
    ArrayList<VillageCategoryModel> llist;
    UserHolder holder = null;
    RoundImage roundedImage;
    public VillageCategoryAdapter(Context context, ArrayList<VillageCategoryModel> list) {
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
    public View getView(final int position, View view, ViewGroup parent) {
        // When the list passes back a recycled row, the UserHolder kept in its tag saves another
        // findViewById lookup.
        if (view == null) {
            view = LayoutInflater.from(cont).inflate(R.layout.villagecategorylist, parent, false);
            holder = new VillageCategoryAdapter.UserHolder(view);
            view.setTag(holder);
        } else {
            holder = (VillageCategoryAdapter.UserHolder) view.getTag();
        }
        // Html.fromHtml renders any tags in the label instead of showing them as written.
        holder.name.setText(Html.fromHtml(llist.get(position).getDate()));



        // A new listener replaces the old one on every bind. It captures the final position, so a
        // recycled row opens the record it now displays.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent callIntent = new Intent(cont, FragmentMaster.class);
                callIntent.putExtra("frgNo", "113");
                // This key is "CatId", while the video category adapter uses "cat_id", so the
                // receiving code has to read each key exactly as written.
                callIntent.putExtra("CatId",llist.get(position).getNewsId());

                cont.startActivity(callIntent);

            }


        });


        return view;
    }

    static class UserHolder {
        TextView  name;

        public UserHolder(View v) {
            name = (TextView) v.findViewById(R.id.button1);
        }
    }
}
