/*
 * A list adapter that turns each AccountViewModel into a filled myaccountviewlist row. getView
 * inflates the row once and keeps its view lookups in a UserHolder stored as the row's tag, so a
 * recycled row skips findViewById. It then copies sixteen text values from the model and attaches
 * two buttons that open FragmentMaster with a "frgNo" extra. Last, it picks a rounded profile
 * picture: the model's bitmap when present, otherwise a bundled icon chosen by gender. getCount,
 * getItem and getItemId all read the list given to the constructor, and the item id is simply the
 * position.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.AccountViewModel;
import fluent.tech.MenuModel.CityModel;
import fluent.tech.MenuModel.ProductModel;
import fluent.tech.MenuModel.StateModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

import org.json.JSONObject;

public class AccountViewAdapter extends BaseAdapter{
	int position = 0;
	Context cont;
	ArrayList<AccountViewModel>llist;
	ArrayList<ProductModel>countryList;
	JSONObject obj = null;
	JsonHelper jsonHelper;
	AccountViewAdapter madap;
	ProductAdapter countryAdapter;
	String Id;
	/**
	 * Overwritten on every getView call, so it only refers to the row being bound during that
	 * call.
	 */
	UserHolder holder =null;
	RoundImage roundedImage;
	Bitmap bm,bmnot;
	private Bitmap bitmap;
	private Uri selectedImageUri;
	String selectedPath1;
	Drawable drawable;
    String fullname;
    int SELECT_FILE1 = 0;
    ArrayList<CityModel> clist;
	ArrayList<StateModel> slist;
	CityAdapter cityAdapter;
	StateAdapter stateAdapter;
	/**
	 * Caches the views of one row so that recycled rows reuse them; the constructor resolves
	 * sixteen text views, two buttons and the image view from the inflated layout.
	 */
	static class UserHolder
	{

         TextView name,email,dob,education,bloodgroup,profession,contact,address,nativeplace,marritalstatus,gender,country,state,city,username,password;
         Button updateprofile,showfamily;
		 ImageView imageView1;
		 Spinner spmarried,spgender,spcountry,spstate,spcity;
		 String statusname,gendername,countryid,stateid,cityid;
		 public UserHolder(View v) 
		    {
			 name=(TextView) v.findViewById(R.id.button1);
			 email=(TextView) v.findViewById(R.id.txt3);
			 dob=(TextView) v.findViewById(R.id.txt3i); 
			 education=(TextView) v.findViewById(R.id.txt5);
			 bloodgroup=(TextView) v.findViewById(R.id.txt7);
			 profession=(TextView) v.findViewById(R.id.txt9);
			 contact=(TextView) v.findViewById(R.id.txt11);
			 address=(TextView) v.findViewById(R.id.txt13);
			 nativeplace=(TextView) v.findViewById(R.id.txt15);
			 marritalstatus=(TextView) v.findViewById(R.id.txt17);
			 gender=(TextView) v.findViewById(R.id.txt19);
			 country=(TextView) v.findViewById(R.id.txt21);
			 state=(TextView) v.findViewById(R.id.txt23);
			 city=(TextView) v.findViewById(R.id.txt25);
			 username=(TextView) v.findViewById(R.id.txt27);
			 password=(TextView) v.findViewById(R.id.txt29);
			 imageView1=(ImageView) v.findViewById(R.id.imageView1);
			 updateprofile=(Button)v.findViewById(R.id.txt32); 
			 showfamily=(Button)v.findViewById(R.id.txt31);
			 
			 }	
		}		
	
	/**
	 * Keeps a reference to the caller's list, so later changes to that list show up once the list
	 * view asks for rows again.
	 */
	public AccountViewAdapter(Context cont , ArrayList<AccountViewModel> llist)
	{
		this.cont=cont;
		this.llist=llist;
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
	/**
	 * position is final because the click listeners created below are anonymous classes declared
	 * inside this method.
	 */
	public View getView(final int position, View v, ViewGroup parent) {
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// holder is attached; otherwise the holder saved on the recycled row is reused.
		if(v==null)
		{  
			LayoutInflater vi = LayoutInflater.from(cont);
		    // Passing the parent with attachToRoot false lets the row's layout parameters be
		    // resolved against the list without adding the row to it, which the list view does
		    // itself.
		    v = vi.inflate(R.layout.myaccountviewlist, parent, false); 
		    holder=new UserHolder(v);
			v.setTag(holder);
		}else{
			holder=(UserHolder) v.getTag();
		}
		
		 // Reads the "uid" entry from the private "SamajSession" preferences on every bind; when
		 // nothing is stored, Id becomes "NA".
		 SharedPreferences pref =cont.getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
		 Id = pref.getString("uid", "NA");
	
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
		 holder.username.setText(llist.get(position).getUsername());
		 holder.password.setText(llist.get(position).getPassword());
		 // Listeners are set again on each bind, replacing whatever a recycled row carried;
		 // neither one depends on the position.
		 holder.updateprofile.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					  Toast.makeText(cont, "Edit Profile", Toast.LENGTH_LONG).show();
                    Intent intent=new Intent(cont, FragmentMaster.class);
					// The fragment number is sent as the String "55", not as an int.
					intent.putExtra("frgNo","55");
					cont.startActivity(intent);  
				}
			});
		 holder.showfamily.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					 Toast.makeText(cont, "Family Detail", Toast.LENGTH_LONG).show();
					Intent intent=new Intent(cont, FragmentMaster.class);
					intent.putExtra("frgNo","46");
					cont.startActivity(intent);  
				}
			});
		 
		  bm=llist.get(position).getImagesrc();
		  // A model bitmap wins; only when it is null does the gender-based default below apply.
		  if(llist.get(position).getImagesrc()!=null)
			{
		  roundedImage=new RoundImage(bm); 
		  holder.imageView1.setImageDrawable(roundedImage);
			}
			else
			{
				// The match is exact and case-sensitive: only "Male" gets male_icon, and any other
				// text, such as "male" or an empty string, gets female_icon. Because equals is
				// called on the gender, it must not be null when the model has no image.
				if(llist.get(position).getGender().equals("Male"))
				{
				 // The default icon is decoded from resources anew on each bind that needs it,
				 // then wrapped in a RoundImage like a model bitmap.
				 bmnot=BitmapFactory.decodeResource(cont.getResources(), R.drawable.male_icon);
				 roundedImage=new RoundImage(bmnot); 
				 holder.imageView1.setImageDrawable(roundedImage);
				}else{
					bmnot=BitmapFactory.decodeResource(cont.getResources(), R.drawable.female_icon);
					 roundedImage=new RoundImage(bmnot); 
					 holder.imageView1.setImageDrawable(roundedImage);  
				}
			}
		 		
		   return v;
	}}
