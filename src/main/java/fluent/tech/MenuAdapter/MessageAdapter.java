/*
 * Shows one row per MessageModel from a list held by reference. getView reuses a recycled row when
 * one is passed in, otherwise it inflates messagelist and stores a new UserHolder as the row tag.
 * It then fills the name and image and sets a click listener that starts FragmentMaster with frgNo
 * "21" and the entry's business id as CatId.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.MessageModel;

import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
    Context cont;
    int position = 0;
    MessageAdapter madap;
    RoundImage roundedImage;
    Bitmap bm,bmnot;
    ArrayList<MessageModel> llist;

    /**
     * Every getView call overwrites this with the holder of the row being bound, so it only has
     * meaning inside that call.
     */
    UserHolder holder = null;

    public MessageAdapter(Context context,
                          ArrayList<MessageModel> list) {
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
            row = inflater.inflate(R.layout.messagelist, parent, false);

            holder = new UserHolder(row);
            row.setTag(holder);
        } else {
            holder = (UserHolder) row.getTag();
        }




        // Text, listener and image are set on every bind because a recycled row still shows the
        // values of the position it held before.
        holder.name.setText(Html.fromHtml(llist.get(position).getUsername()));

        // The listener captures this call's final position, so the fresh listener on a recycled
        // row acts on the entry the row now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent menu = new Intent(cont, FragmentMaster.class);
                menu.putExtra("frgNo","21");
                menu.putExtra("CatId", llist.get(position).getBusinessId());
                cont.startActivity(menu);
            }
        });



        bm = BitmapFactory.decodeResource(cont.getResources(), R.drawable.splash_porwal);
        bmnot = llist.get(position).getImagesrc();
        // A null model bitmap falls back to the splash_porwal drawable, and the image is replaced
        // in both branches.
        if(llist.get(position).getImagesrc()!=null){
            holder.i1.setImageBitmap(llist.get(position).getImagesrc());
        }else
        {
            holder.i1.setImageResource(R.drawable.splash_porwal);
        }

        return row;
    }

    static class UserHolder {
        TextView name;
        ImageView i1;

        public UserHolder(View v) {
            name = (TextView) v.findViewById(R.id.button1);
            i1 = (ImageView) v.findViewById(R.id.imageView1);
        }

    }

}
