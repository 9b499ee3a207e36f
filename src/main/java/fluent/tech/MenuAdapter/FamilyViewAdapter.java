/*
 * Shows a read-only list of FamilyViewModel members, with an edit button on each row. getView
 * recycles rows through UserHolder, copies each member's fields into TextViews, and shows the
 * photo rounded or a gender placeholder. The button opens FragmentMaster with that member's id.
 * UpdateProfile is a task that shows a progress dialog and posts the holder's fields. When its
 * result is true, it opens FragmentMaster.
 */
package fluent.tech.MenuAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.CityModel;
import fluent.tech.MenuModel.FamilyViewModel;
import fluent.tech.MenuModel.ProductModel;
import fluent.tech.MenuModel.StateModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FamilyViewAdapter extends BaseAdapter {


    String fullname;
    /**
     * Backing list, indexed by position in every lookup.
     */
    ArrayList<FamilyViewModel> llist;
  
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
    FamilyViewAdapter madap;
    JSONObject obj = null;
    int position = 0;
    JsonHelper jsonHelper;
	public FamilyViewAdapter(Context co,  ArrayList<FamilyViewModel> li)
    {
        cont=co;
        llist =li;
       
    }
	/**
	 * Caches each row's views once per inflated row. The casts require R.layout.familyviewlist to
	 * hold these widget types under these ids.
	 */
	static class UserHolder {
		  TextView  bloodgroup,profession,city,dob,education ;
		  TextView name;
		  String statusname,gendername,cityid,stateid,countryid;
		  TextView relation;
		  TextView spmarried,spgender;
		  ImageView imageView1;
		  Button updateprofile;
		 
		  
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
				updateprofile = (Button)v.findViewById(R.id.txt32);
				  
				
			}
		  
		  
		  
	}

    /**
     * Overwritten on each bind with the holder of the row being bound; UpdateProfile reads this
     * field.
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
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View cnvtView, ViewGroup prnt) {
    	View view = cnvtView;
		// Only a new row inflates the layout and tags its holder; a recycled row takes the holder
		// from its tag.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(cont);
			view = inflater.inflate(R.layout.familyviewlist, prnt, false);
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
		// City is shown as the stored city id. Marital status and gender are plain text in this
		// layout.
		holder.city.setText(llist.get(position).getCityId());
		holder.spmarried.setText(llist.get(position).getMaritulstatus());
		holder.spgender.setText(llist.get(position).getGender());

		 // The listener captures this row's final position, so a click opens the member shown in
		 // the row. It shows a toast first, then starts FragmentMaster with frgNo "56" and that
		 // member's user id.
		 holder.updateprofile.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(cont, "Edit Profile",Toast.LENGTH_LONG).show();
					Intent i = new Intent(cont, FragmentMaster.class);
					i.putExtra("frgNo", "56");
					i.putExtra("Id", llist.get(position).getUserId());
					cont.startActivity(i);
				}
			});
		
		 
		 
		// A stored photo is rounded and shown. Otherwise the row shows the male icon when gender
		// equals "Male" exactly and the female icon for any other value, so gender must be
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

  
    /**
     * Shows a progress dialog and posts eight form fields to the URL given as the first parameter.
     * On a true result it shows a toast and opens FragmentMaster with frgNo "48"; on false it only
     * dismisses the dialog.
     */
    private class UpdateProfile extends AsyncTask<String, Void, Boolean> {

		ProgressDialog dialog = new ProgressDialog(cont);

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Please wait updating..");
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {

			if (params.length > 0) {

				String url = params[0];

				try {
					jsonHelper = new JsonHelper();
 
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	
					// dob, relation, education, bloodgroup, profession and city come from the
					// holder's TextViews; gender and maritulstatus come from its string fields.
					nameValuePairs.add(new BasicNameValuePair("dob",holder.dob
							.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("relation",holder.relation.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("education",holder.education
							.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("bloodgroup",holder.bloodgroup
							.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("profession",holder.profession
							.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("city",holder.city
							.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("gender",holder.gendername));
					nameValuePairs.add(new BasicNameValuePair("maritulstatus",holder.statusname));
					
					
					

					 // The answer is not read. Any call that returns without an exception counts
					 // as success; only an exception gives false.
					 jsonHelper.MakeJsonCall(url,JsonHelper.POST,nameValuePairs);
					

					return true;
				} catch (Exception e) {
					return false;
				}

			}
			// With empty params no request is made, and the result is still true.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean responce) {
			if (responce) {
				Toast.makeText(cont, "Your Family Detail has been Updated", Toast.LENGTH_LONG)
						.show();
				Intent in = new Intent(cont, FragmentMaster.class);
				in.putExtra("frgNo", "48");
				in.putExtra("Id", llist.get(position).getUserId());
				cont.startActivity(in);
			}

			// The dialog is dismissed whatever the result.
			dialog.dismiss();

		}

	}

	
  
}
