/*
 * Binds DonorModel entries to rows of the donorlist layout, showing address, name, contact and
 * amount as HTML-parsed text, a photo and a call button. Rows are recycled through a UserHolder
 * cached in the view tag. The photo is the entry's bitmap when present, or otherwise a RoundImage
 * built from a bundled drawable. The call button opens the dialer with the entry's contact unless
 * that contact is an empty string.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.DonorModel;

import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class DonorAdapter extends BaseAdapter {
    DonorAdapter madap;
    Context cont;
    int position=0;
    ArrayList<DonorModel> llist;
    UserHolder holder = null;
    RoundImage roundedImage;
    public DonorAdapter(Context c, ArrayList<DonorModel> list) {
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

        // Inflates and tags a holder only when no recycled row is offered, and otherwise reuses
        // the tagged holder.
        if (v == null) {
            v = LayoutInflater.from(cont).inflate(R.layout.donorlist, parent, false);
            holder = new UserHolder(v);
            v.setTag(holder);
        }
        else {
            holder = (UserHolder) v.getTag();
        }
        // Html.fromHtml renders markup in the stored strings, so "&amp;" shows as "&".
        holder.address.setText(Html.fromHtml(llist.get(position).getAddress()));
        holder.name.setText(Html.fromHtml(llist.get(position).getName()));
        holder.contact.setText(Html.fromHtml(llist.get(position).getContact()));
        holder.amount.setText(Html.fromHtml(llist.get(position).getAmount()));
        // The round placeholder is decoded and shown on every bind. The check below replaces it
        // with the entry's bitmap, unrounded, when one exists.
        Bitmap placeholderBitmap = BitmapFactory.decodeResource(cont.getResources(),R.drawable.splash_porwal);
        roundedImage = new RoundImage(placeholderBitmap);
        holder.photo.setImageDrawable(roundedImage);
        if (llist.get(position).getImagesrc()!=null)
        {
            holder.photo.setImageBitmap(llist.get(position).getImagesrc());
        }
        else{
            holder.photo.setImageDrawable(roundedImage);
        }
        // A fresh listener on each bind, capturing the final position, keeps a recycled row's
        // button tied to its current entry.
        holder.call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Only the exact empty string blocks the call and shows the toast. Any other
                // value, for example "0", is prefixed with tel: and opened in the dialer without
                // placing the call.
                if(llist.get(position).getContact().equals("")){
                    Toast.makeText(cont, "Opps Sorry ! Contact not Found ?", Toast.LENGTH_LONG).show();
                }
                else{

                    Uri number = Uri.parse("tel:" + llist.get(position).getContact());
                    Toast.makeText(cont, "Call to " + llist.get(position).getName(), Toast.LENGTH_LONG).show();
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                    cont.startActivity(callIntent);
                }
            }
        });
        return v;
    }
    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    static class UserHolder {
        TextView name,contact,address,amount;
        Button detail;
        ImageView photo;
        Button call;
        public UserHolder(View v) {
            name = (TextView) v.findViewById(R.id.button1);
            contact = (TextView) v.findViewById(R.id.button2);
            address = (TextView) v.findViewById(R.id.button3);
            amount = (TextView) v.findViewById(R.id.button4);
            detail = (Button) v.findViewById(R.id.btnsend);
            photo = (ImageView) v.findViewById(R.id.imageView1);
            call = (Button) v.findViewById(R.id.btnsend);
        }
    }
}
