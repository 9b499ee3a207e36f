/*
 * Binds DirectoryModel entries to rows of the directorylist layout, showing name, native place,
 * blood group and contact as HTML-parsed text, a round photo and two buttons. On each bind the
 * logged-in user's id is read from the SamajSession shared preferences. The detail button uses
 * that id to pick which FragmentMaster screen to open. The call button opens the dialer for the
 * row's number unless it is empty. Photos are wrapped in RoundImage, and a missing photo falls
 * back to a male or female icon chosen from the entry's gender.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.DirectoryModel;

import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class DirectoryAdapter extends BaseAdapter {
    DirectoryAdapter madap;
    Context cont;
    int position=0;
    ArrayList<DirectoryModel> llist;
    UserHolder holder = null;
    RoundImage roundedImage;
    Bitmap placeholderBitmap;
    Bitmap itemBitmap;
    /**
     * Holds the stored uid, or "NA" when none is stored. It is overwritten on every getView and
     * read later by the click listeners, so a click sees the value from the most recent bind of
     * any row.
     */
    String Id;
    public DirectoryAdapter(Context c, ArrayList<DirectoryModel> list) {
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
    public View getView(final int position, View vi, ViewGroup parent) {
        if (vi == null) {
            vi = LayoutInflater.from(cont).inflate(R.layout.directorylist, parent, false);
            holder = new UserHolder(vi);
            vi.setTag(holder);
        }
        else {
            holder=(UserHolder)vi.getTag();
        }
        // "NA" is the default for a missing uid key, and the detail click compares against that
        // same literal to decide whether anyone is logged in.
        SharedPreferences pref = cont.getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
        Id=pref.getString("uid", "NA");
        holder.nativeplace.setText(Html.fromHtml(llist.get(position).getNative()));
        holder.name.setText(Html.fromHtml(llist.get(position).getName()));
        holder.blood.setText(Html.fromHtml(llist.get(position).getBloodGroup()));
        holder.contat.setText(Html.fromHtml(llist.get(position).getContactno()));
        // Listeners are replaced on each bind and capture the final position, so a recycled row
        // acts on the entry it now shows.
        holder.detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no login, FragmentMaster gets frgNo "111" and the row's user id under the
                // key DId. With a login, it gets frgNo "45" and the id under the key Id, so the
                // receiving screen must read the key that matches the frgNo it gets.
                if(Id.compareTo("NA") == 0){
                    Toast.makeText(cont, "Please Login", Toast.LENGTH_LONG).show();
                    Intent frgpage= new Intent(cont,FragmentMaster.class);
                    frgpage.putExtra("frgNo","111");
                    frgpage.putExtra("DId",llist.get(position).getUserId());
                    Log.e("Product Id","productid  : - "+llist.get(position).getUserId());
                    cont.startActivity(frgpage);
                }
                else {
                    Toast.makeText(cont, "" + llist.get(position).getName(), Toast.LENGTH_LONG).show();
                    Intent frgpage = new Intent(cont, FragmentMaster.class);
                    frgpage.putExtra("frgNo", "45");
                    frgpage.putExtra("Id", llist.get(position).getUserId());
                    cont.startActivity(frgpage);
                }
            }
        });
      holder.call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the exact empty string counts as missing. For example, "" shows the toast
                // and no dialer, while "  " is passed to the dialer as-is.
                if(llist.get(position).getContactno().equals("")){
                    Toast.makeText(cont, "Opps Sorry ! Contact not Found ?", Toast.LENGTH_LONG).show();
                }
                else{
                Uri number = Uri.parse("tel:" + llist.get(position).getContactno());
                Toast.makeText(cont, "Call to " + llist.get(position).getName(), Toast.LENGTH_LONG).show();
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                cont.startActivity(callIntent);
            }
        }
        });
        itemBitmap = llist.get(position).getImagesrc();
        // A non-null bitmap is rounded and shown. Otherwise only an exact, case-sensitive "Male"
        // picks the male icon, and any other value, such as "male" or "Female", gets the female
        // icon.
        if (llist.get(position).getImagesrc()!=null)
        {
            roundedImage = new RoundImage(itemBitmap);
            holder.photo.setImageDrawable(roundedImage);
        }
        else if(llist.get(position).getGender().equals("Male")){
            placeholderBitmap = BitmapFactory.decodeResource(cont.getResources(),R.drawable.male_icon);
            roundedImage = new RoundImage(placeholderBitmap);
            holder.photo.setImageDrawable(roundedImage);
        }
        else
        {
            placeholderBitmap = BitmapFactory.decodeResource(cont.getResources(), R.drawable.female_icon);
            roundedImage = new RoundImage(placeholderBitmap);
            holder.photo.setImageDrawable(roundedImage);
        }
        return vi;
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0;
    private static final int PERMISSIONS_REQUEST_PHONE_CALL = 0; // Permission code
    /**
     * Caches the row's child views when the row is first inflated, so recycled rows skip the
     * findViewById calls.
     */
    static class UserHolder {
        TextView name,nativeplace,blood,contat;
        ImageView photo;
        Button detail;
        Button call;
        public UserHolder(View v) {
            name = (TextView) v.findViewById(R.id.button1);
            nativeplace = (TextView) v.findViewById(R.id.button3);
            blood = (TextView) v.findViewById(R.id.button6);
            contat = (TextView) v.findViewById(R.id.button5);
            detail = (Button) v.findViewById(R.id.btnsend);
            call = (Button) v.findViewById(R.id.btncall);
            photo = (ImageView) v.findViewById(R.id.imageView1);
        }
    }
}
