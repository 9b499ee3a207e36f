/*
 * Shows one row per MessageDetailModel with the sender name, the detail text and an image. getView
 * reuses the recycled row and its tagged UserHolder when one is given, otherwise it inflates
 * messagedetaillist and tags a new holder. Both text fields are rendered from HTML, and the detail
 * field gets a typeface loaded from a font file in assets.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.MessageDetailModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class MessageDetailAdapter extends BaseAdapter {
    Context cont;
    int position = 0;
    MessageDetailAdapter madap;
    Bitmap bm,bmnot;
    ArrayList<MessageDetailModel> llist;

    UserHolder holder = null;

    public MessageDetailAdapter(Context context,
                                ArrayList<MessageDetailModel> list) {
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

        // Inflating with the parent but without attaching gives the row the list's layout params
        // and leaves adding the row to the list itself.
        if (row == null) {

            LayoutInflater inflater = LayoutInflater.from(cont);
            row = inflater.inflate(R.layout.messagedetaillist, parent, false);

            holder = new UserHolder(row);
            row.setTag(holder);
        } else {
            holder = (UserHolder) row.getTag();
        }

        holder.name.setText(Html.fromHtml(llist.get(position).getUsername()));
        holder.detail.setText(Html.fromHtml(llist.get(position).getDetail()));


        // Typeface.createFromAsset runs on every bind, so each redraw of a row reads the font file
        // from assets again. Only detail gets this typeface; name keeps the default face.
        String fontPath = "fonts/Lohit-Gujarati.ttf";

        // Loading Font Face
        Typeface tf = Typeface.createFromAsset(cont.getAssets(), fontPath);

        // Applying font
        holder.detail.setTypeface(tf);


        bm = BitmapFactory.decodeResource(cont.getResources(), R.drawable.splash_porwal);
        bmnot = llist.get(position).getImagesrc();
        // Setting the image in both branches stops a recycled row from keeping the last entry's
        // bitmap. A null model bitmap shows splash_porwal.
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

        public UserHolder(View v) {
            name = (TextView) v.findViewById(R.id.textView1);
            detail = (TextView) v.findViewById(R.id.textView4);
            i1 = (ImageView) v.findViewById(R.id.imageView1);
        }

    }





}
