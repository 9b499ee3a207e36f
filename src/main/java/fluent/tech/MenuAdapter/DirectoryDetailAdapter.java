/*
 * Binds DirectoryDetailModel entries to rows of the directorydetaillist layout, each showing a
 * full member profile as plain text without HTML parsing. Rows are recycled through a UserHolder
 * stored in the view tag. On each bind the session uid is read from the SamajSession preferences.
 * The detail button then opens FragmentMaster, either with frgNo "4" alone when no one is logged
 * in or with frgNo "49" and the row's user id. The photo is the entry's bitmap wrapped in
 * RoundImage, or a male or female icon chosen from the gender.
 */
package fluent.tech.MenuAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.DirectoryDetailModel;

import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

public class DirectoryDetailAdapter extends BaseAdapter {
    DirectoryDetailAdapter madap;
    Context cont;
    int position=0;
    ArrayList<DirectoryDetailModel> llist;
    UserHolder holder = null;
    RoundImage roundedImage;
    Bitmap placeholderBitmap;
    Bitmap itemBitmap;
    /**
     * Stored uid, or "NA" when absent. It is rewritten on every bind and read at click time, so
     * all rows share the value from the latest getView call.
     */
    String Id;
    String fullname;
    public DirectoryDetailAdapter(Context c, ArrayList<DirectoryDetailModel> list) {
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
        // A null view means a new row is inflated and its holder created and tagged. Otherwise the
        // holder from the first inflation is reused.
        if (vi == null) {
            vi = LayoutInflater.from(cont).inflate(R.layout.directorydetaillist, parent, false);
            holder = new UserHolder(vi);
            vi.setTag(holder);
        }
        else {
            holder=(UserHolder)vi.getTag();
        }
        // Re-read on every bind, so a row bound after a login or logout uses the current session
        // state.
        SharedPreferences pref = cont.getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
        Id=pref.getString("uid", "NA");
        // Unlike the list adapters, the values go straight to setText, so any markup in them shows
        // as literal characters.
        holder.name.setText(llist.get(position).getName());
        holder.email.setText(llist.get(position).getEmail());
        holder.dob.setText(llist.get(position).getDOB());
        holder.education.setText(llist.get(position).getEducation());
        holder.bloodgroup.setText(llist.get(position).getBloodGroup());
        holder.profession.setText(llist.get(position).getProfession());
        holder.contact.setText(llist.get(position).getContactno());
        holder.address.setText(llist.get(position).getAddress());
        holder.nativeplace.setText(llist.get(position).getNative());
        holder.marritalstatus.setText(llist.get(position).getMaritulstatus());
        holder.gender.setText(llist.get(position).getGender());
        holder.country.setText(llist.get(position).getCountryId());
        holder.state.setText(llist.get(position).getStateId());
        holder.city.setText(llist.get(position).getCityId());
        // The listener is replaced on every bind so that the position it captures matches the
        // entry now in this row.
        holder.detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                    // When the stored id is still the "NA" default, only frgNo "4" is sent.
                    // Otherwise frgNo "49" is sent along with the row's user id under the key Id,
                    // after a toast with the name.
                    if (Id.compareTo("NA") == 0) {
                    Toast.makeText(cont, "Please Login", Toast.LENGTH_LONG).show();
                    Intent frgpage = new Intent(cont, FragmentMaster.class);
                    frgpage.putExtra("frgNo", "4");
                    cont.startActivity(frgpage);
                } else {
                    Toast.makeText(cont, "" + llist.get(position).getName(), Toast.LENGTH_LONG).show();
                    Intent frgpage = new Intent(cont, FragmentMaster.class);
                    frgpage.putExtra("frgNo","49");
                    frgpage.putExtra("Id",llist.get(position).getUserId());
                    cont.startActivity(frgpage);
                }
            }
        });
        // A bitmap is rounded and shown. With none, an exact "Male" gives the male icon, and any
        // other gender string, in any other case, gives the female icon.
        itemBitmap = llist.get(position).getImagesrc();
        if (llist.get(position).getImagesrc()!=null)
        {
            roundedImage = new RoundImage(itemBitmap);
            holder.imageView1.setImageDrawable(roundedImage);
        }
        else if(llist.get(position).getGender().equals("Male")){
            placeholderBitmap = BitmapFactory.decodeResource(cont.getResources(),R.drawable.male_icon);
            roundedImage = new RoundImage(placeholderBitmap);
            holder.imageView1.setImageDrawable(roundedImage);
        }
        else
        {
            placeholderBitmap = BitmapFactory.decodeResource(cont.getResources(), R.drawable.female_icon);
            roundedImage = new RoundImage(placeholderBitmap);
            holder.imageView1.setImageDrawable(roundedImage);
        }
        return vi;
    }
    /**
     * Child views are looked up once per inflated row by their layout ids and reused on every
     * later bind of that row.
     */
    static class UserHolder {
        TextView name,email,dob,education,bloodgroup,profession,contact,address,nativeplace,marritalstatus,gender,country,state,city,password,username;
        Button detail;
        ImageView imageView1;
        public UserHolder(View v) {
            name = (TextView) v.findViewById(R.id.button1);
            email = (TextView) v.findViewById(R.id.txt3);
            dob = (TextView) v.findViewById(R.id.txt3i);
            education = (TextView) v.findViewById(R.id.txt5);
            bloodgroup = (TextView) v.findViewById(R.id.txt7);
            profession = (TextView) v.findViewById(R.id.txt9);
            contact = (TextView) v.findViewById(R.id.txt11);
            address = (TextView) v.findViewById(R.id.txt13);
            nativeplace = (TextView) v.findViewById(R.id.txt15);
            marritalstatus = (TextView) v.findViewById(R.id.txt17);
            gender = (TextView) v.findViewById(R.id.txt19);
            country = (TextView) v.findViewById(R.id.txt21);
            state = (TextView) v.findViewById(R.id.txt23);
            city = (TextView) v.findViewById(R.id.txt25);
            imageView1 = (ImageView) v.findViewById(R.id.imageView1);
            detail = (Button) v.findViewById(R.id.txt32);
        }
    }
}
