/*
 * Shows a read-only list of FamilyDirectoryModel members. getView recycles rows through
 * UserHolder, copies each member's fields into TextViews, and shows the member's photo rounded or
 * a gender placeholder. Rows have no listeners, and binding makes no network calls.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.CityModel;
import fluent.tech.MenuModel.FamilyDirectoryModel;
import fluent.tech.MenuModel.ProductModel;
import fluent.tech.MenuModel.StateModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

import org.json.JSONObject;

public class FamilyDirectoryAdapter extends BaseAdapter {


    String fullname;
    /**
     * Backing list; getCount, getItem and getView index it directly by position.
     */
    ArrayList<FamilyDirectoryModel> llist;
  
    Context cont;
	ProductAdapter countryAdapter; 
	ArrayList<ProductModel> countryList;
	ArrayList<CityModel> clist;
	CityAdapter cityAdapter;
	ArrayList<StateModel> slist;
	StateAdapter stateAdapter;
	Bitmap bmnot;
    RoundImage roundedImage;
    String Id;
    Bitmap bm;
    FamilyDirectoryAdapter madap;
    JSONObject obj = null;
    int position = 0;
    JsonHelper jsonHelper;
	public FamilyDirectoryAdapter(Context co,  ArrayList<FamilyDirectoryModel> li)
    {
        cont=co;
        llist =li;
       
    }
	/**
	 * Caches each row's TextViews and photo view so the lookups run once per inflated row. The
	 * casts require R.layout.familydirectorylist to hold these widget types under these ids.
	 */
	static class UserHolder {
		  TextView  bloodgroup,profession,city,dob,education ;
		  TextView name;
		  String statusname,gendername,cityid,stateid,countryid;
		  TextView relation;
		  TextView spmarried,spgender;
		  ImageView imageView1;
		 
		 
		  
		  public UserHolder(View v) {
				
				name=(TextView)v.findViewById(R.id.button1);
				dob  = (TextView)v.findViewById(R.id.txt3i);
				relation  = (TextView)v.findViewById(R.id.txt3t);
				education = (TextView)v.findViewById(R.id.txt5);
				bloodgroup = (TextView)v.findViewById(R.id.txt7);
				profession = (TextView)v.findViewById(R.id.txt9);
				city  = (TextView)v.findViewById(R.id.txt29);
				spmarried  = (TextView)v.findViewById(R.id.txt17);
				spgender  = (TextView)v.findViewById(R.id.txt19);
				
				
				  
				imageView1 = (ImageView)v.findViewById(R.id.imageView1);
				
				  
				
			}
		  
		  
		  
	}

    /**
     * Overwritten on each getView call with the holder of the row being bound.
     */
    UserHolder holder = null;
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
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View cnvtView, ViewGroup prnt) {
    	View view = cnvtView;
		// A new row inflates the layout and tags it with its holder; a recycled row reuses the
		// tagged holder.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(cont);
			view = inflater.inflate(R.layout.familydirectorylist, prnt, false);
			holder = new UserHolder(view);
			view.setTag(holder);
		} else {
			holder = (UserHolder) view.getTag();
		}
		SharedPreferences prefs = cont.getSharedPreferences("SamajSession",
                Context.MODE_PRIVATE);
         // Session user id, or "NA" when no "uid" is stored.
         Id = prefs.getString("uid", "NA");
        
    	
		holder.name.setText(llist.get(position).getName());
		holder.dob.setText(llist.get(position).getDOB());
		holder.relation.setText(llist.get(position).getRelation());
		holder.education.setText(llist.get(position).getEducation());
		holder.bloodgroup.setText(llist.get(position).getBloodGroup());
		holder.profession.setText(llist.get(position).getProfession());
		// City is shown as the stored city id. Marital status and gender go into views with
		// spinner-like names, which are TextViews here.
		holder.city.setText(llist.get(position).getCityId());
		holder.spmarried.setText(llist.get(position).getMaritulstatus());
		holder.spgender.setText(llist.get(position).getGender());
		
		// A stored photo is rounded and shown. Otherwise the row shows the male icon when gender
		// equals "Male" exactly and the female icon for every other value, so gender must be
		// non-null.
		bm=llist.get(position).getImagesrc();
	    if(llist.get(position).getImagesrc()!=null){
	     roundedImage = new RoundImage(bm);
	    holder.imageView1.setImageDrawable(roundedImage);
	    }
	    else
	    {
	    	if(llist.get(position).getGender().equals("Male")){
	    	 bmnot = BitmapFactory.decodeResource(cont.getResources(), R.drawable.male_icon);
	   	     roundedImage = new RoundImage(bmnot);
	   	     holder.imageView1.setImageDrawable(roundedImage);
	    	}
	    	else
	    	{
	    		 bmnot = BitmapFactory.decodeResource(cont.getResources(), R.drawable.female_icon);
	     	     roundedImage = new RoundImage(bmnot);
	     	     holder.imageView1.setImageDrawable(roundedImage);
	    	}
	    }
		
		
        return view;
    }

	
  
}
