/*
 * Binds a list of DescriptionModel entries to rows of the descriptionlist layout. getView either
 * reuses a recycled row and reads its cached UserHolder from the view tag, or inflates a new row
 * and tags it with a fresh holder. Each row shows the entry's address, user name, contact,
 * business name and detail parsed as HTML. It also shows the entry's bitmap or a bundled fallback
 * drawable, and a button that opens the phone dialer for the entry's contact.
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

import fluent.tech.MenuModel.DescriptionModel;

import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class DescriptionAdapter extends BaseAdapter {
    DescriptionAdapter madap;
    Context cont;
    int position=0;
    ArrayList<DescriptionModel> llist;
    UserHolder holder = null;
    RoundImage roundedImage;
    Bitmap placeholderBitmap;
    Bitmap itemBitmap;
    /**
     * The list is kept by reference, not copied, and getCount, getItem and getView all read it
     * directly.
     */
    public DescriptionAdapter(Context c, ArrayList<DescriptionModel> list) {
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
        // The id is simply the position, so the third row reports id 2 whatever entry sits there.
        return pos;
    }
    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        // A null view means nothing can be recycled, so a row is inflated and its child lookups
        // are cached once in the tag. Otherwise the holder stored at inflation is reused and only
        // the contents are rebound.
        if (v == null) {
            v = LayoutInflater.from(cont).inflate(R.layout.descriptionlist, parent, false);
            holder = new UserHolder(v);
            v.setTag(holder);
        }
        else {
            holder = (UserHolder) v.getTag();
        }
        // Html.fromHtml turns markup in the stored strings into styled text, so a value such as "A
        // &amp; B" shows as "A & B".
        holder.address.setText(Html.fromHtml(llist.get(position).getAddress()));
        holder.name.setText(Html.fromHtml(llist.get(position).getUsername()));
        holder.contact.setText(Html.fromHtml(llist.get(position).getContact()));
        holder.businame.setText(Html.fromHtml(llist.get(position).getBusi_Name()));
        holder.detail.setText(Html.fromHtml(llist.get(position).getDetail()));


        placeholderBitmap = BitmapFactory.decodeResource(cont.getResources(),R.drawable.laucher_dhobi);
        itemBitmap = llist.get(position).getImagesrc();

        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a recycled row dials the entry now shown in it.
        holder.callButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // ACTION_DIAL with a tel: URI only opens the dialer with the number filled in, and
                // the user still has to place the call. The toast names the person first.
                Uri number = Uri.parse("tel:" + llist.get(position).getContact());
                Toast.makeText(cont, "Call to " + llist.get(position).getUsername(), Toast.LENGTH_LONG).show();
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                cont.startActivity(callIntent);  //this is the context you are working with
            }
        });
        // Entries without a bitmap get the bundled drawable, so a recycled row never keeps an
        // earlier entry's photo.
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
        TextView address,contact,detail,name,businame;
        ImageView photo;
        Button callButton;
        public UserHolder(View v) {
            name = (TextView) v.findViewById(R.id.textView1);
            contact = (TextView) v.findViewById(R.id.textView2);
            address = (TextView) v.findViewById(R.id.textView3);
            businame = (TextView) v.findViewById(R.id.textView3i);
            detail = (TextView) v.findViewById(R.id.textView4);
            photo = (ImageView) v.findViewById(R.id.imageView1);
            callButton = (Button) v.findViewById(R.id.enquiry);
        }
    }
}
