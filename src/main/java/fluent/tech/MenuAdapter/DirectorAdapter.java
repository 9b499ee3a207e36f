/*
 * Binds DirectorModel entries to rows of the directorlist layout, each showing the entry's content
 * as HTML-parsed text in a font loaded from the app's assets, plus its bitmap or a bundled
 * fallback drawable. No holder is cached, so both child views are looked up again on every getView
 * call.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.DirectorModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class DirectorAdapter extends BaseAdapter {
    DirectorAdapter madap;
    Context cont;
    int position=0;
    ArrayList<DirectorModel> llist;

    public DirectorAdapter(Context c, ArrayList<DirectorModel> list) {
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

        // Only inflates when no recycled row is offered. Otherwise the old row's views are
        // refilled below.
        if (v == null) {
            LayoutInflater layoutInflater=(LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v=layoutInflater.inflate(R.layout.directorlist, null);

        }
        TextView detail=(TextView)v.findViewById(R.id.textView4);
        ImageView photo=(ImageView)v.findViewById(R.id.imageView1);
        // The typeface is created from the asset file on every getView call and applied before the
        // text is set.
        Typeface custom_font = Typeface.createFromAsset(cont.getAssets(),  "fonts/Lohit-Gujarati.ttf");
        detail.setTypeface(custom_font);
        detail.setText(Html.fromHtml(llist.get(position).getContent()));
        // A null bitmap falls back to the bundled drawable, so a recycled row does not keep the
        // previous entry's image.
        if(llist.get(position).getImagesrc()!=null){
         photo.setImageBitmap(llist.get(position).getImagesrc());
        }
        else {
            photo.setImageResource(R.drawable.splash_porwal);
        }
     return v;
    }
}
