/*
 * Shows one row per NewsDescriptionModel with its title, date and content rendered from HTML, plus
 * an image. getView reuses the recycled row and its tagged holder when one is passed in, otherwise
 * it inflates newsdescriptionlist and tags a new UserHolder. No click listener is attached to rows
 * or views.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.NewsDescriptionModel;

import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class NewsDescriptionAdapter extends BaseAdapter {
    Context cont;
    int position = 0;
    NewsDescriptionAdapter madap;
    RoundImage roundedImage;
    Bitmap bm,bmnot;
    ArrayList<NewsDescriptionModel> llist;

    /**
     * Each getView overwrites this with the current row's holder, so it carries nothing from one
     * call to the next.
     */
    UserHolder holder = null;

    public NewsDescriptionAdapter(Context context,
                                  ArrayList<NewsDescriptionModel> list) {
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
            // Passing parent with attachToRoot false lets the layout params of newsdescriptionlist
            // apply while the list adds the row itself.
            row = inflater.inflate(R.layout.newsdescriptionlist, parent, false);

            holder = new UserHolder(row);
            row.setTag(holder);
        } else {
            holder = (UserHolder) row.getTag();
        }



        // The title goes to textView1, the date to textView3i and the content to textView4.
        holder.name.setText(Html.fromHtml(llist.get(position).getTitle()));
        holder.date.setText(Html.fromHtml(llist.get(position).getDate()));
        // Each field is reset on every bind because a recycled row still holds the text of the
        // position it showed before.
        holder.detail.setText(Html.fromHtml(llist.get(position).getContent()));


        bm = BitmapFactory.decodeResource(cont.getResources(), R.drawable.laucher_dhobi);
        bmnot = llist.get(position).getImagesrc();
        // The image is set in both branches so a recycled row never keeps the previous entry's
        // picture. A null model bitmap shows splash_porwal.
        if(llist.get(position).getImagesrc()!=null){
            holder.i1.setImageBitmap(llist.get(position).getImagesrc());
        }else
        {
            holder.i1.setImageResource(R.drawable.splash_porwal);
        }

        return row;
    }

    static class UserHolder {
        TextView name,date,detail,contact,address;
        ImageView i1;
        Button b1;

        /**
         * Only name, date, detail and i1 are looked up here. contact, address and b1 stay
         * null.
         */
        public UserHolder(View v) {
            name = (TextView) v.findViewById(R.id.textView1);
            date = (TextView) v.findViewById(R.id.textView3i);
            detail = (TextView) v.findViewById(R.id.textView4);
            i1 = (ImageView) v.findViewById(R.id.imageView1);
        }

    }

}
