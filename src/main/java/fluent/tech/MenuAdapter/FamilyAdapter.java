/*
 * Binds a list of FamilyModel members to editable rows, each a form with text fields, three
 * spinners, a photo and an update button. getView recycles rows through UserHolder and starts a
 * ProcessMember task that loads the relation choices from the server into that row's relation
 * spinner. It fills the marital status and gender spinners from fixed lists and copies the
 * member's fields into the form. Spinner listeners store the chosen names in the holder, and the
 * update button starts UpdateProfile, which posts those names with the EditText contents and on
 * success opens FragmentMaster.
 */
package fluent.tech.MenuAdapter;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.CityModel;
import fluent.tech.MenuModel.DropModel;
import fluent.tech.MenuModel.FamilyModel;
import fluent.tech.MenuModel.GenderModel;
import fluent.tech.MenuModel.ProductModel;
import fluent.tech.MenuModel.StateModel;
import fluent.tech.MenuModel.StatusModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyAdapter extends BaseAdapter {


    String fullname;
    /**
     * Backing list. A row's position is its index here, and that index is both the item id and the
     * key for every per-row lookup in the listeners and tasks.
     */
    ArrayList<FamilyModel> llist;
  
    /**
     * Must be an Activity, because the photo click casts it to Activity to finish the screen.
     */
    Context cont;
	ProductAdapter countryAdapter; 
	/**
	 * Replaced each time any row's relation fetch completes, so it holds the spinner adapter of
	 * the last row whose fetch finished.
	 */
	DropAdapter relationAdapter;
	CityAdapter cityAdapter;
	StateAdapter stateAdapter;
	Bitmap bmnot;
    RoundImage roundedImage;
    String Id;
    Bitmap bm;
    FamilyAdapter madap;
    int position = 0;
    JsonHelper jsonHelper;
	public FamilyAdapter(Context co,  ArrayList<FamilyModel> li)
    {
        cont=co;
        llist =li;
       
    }
	/**
	 * Caches the row's child views so findViewById runs once per inflated view, and holds the
	 * spinner choices (statusname, gendername, relationname) that UpdateProfile sends.
	 */
	static class UserHolder {
		  EditText  bloodgroup,profession,city,dob,education ;
		  TextView name;
		  String statusname,gendername,cityid,stateid,countryid;
		  String relationname;
		  EditText relation;
		  Spinner sprelate,spmarried,spgender;
		  ImageView imageView1;
		  Button updateprofile;
		 
		  
		  /**
		   * Looks up each child once per inflated row. The casts require R.layout.familylist to
		   * hold widgets of these types under these ids.
		   */
		  public UserHolder(View v) {
				
				name=(TextView)v.findViewById(R.id.button1);
				dob  = (EditText)v.findViewById(R.id.txt3i);
				sprelate  = (Spinner)v.findViewById(R.id.txt3t);
				education = (EditText)v.findViewById(R.id.txt5);
				bloodgroup = (EditText)v.findViewById(R.id.txt7);
				profession = (EditText)v.findViewById(R.id.txt9);
				city  = (EditText)v.findViewById(R.id.txt29);
				spmarried  = (Spinner)v.findViewById(R.id.txt17);
				spgender  = (Spinner)v.findViewById(R.id.txt19);
				
				  
				imageView1 = (ImageView)v.findViewById(R.id.imageView1);
				updateprofile = (Button)v.findViewById(R.id.txt32);
				  
				
			}
		  
		  
		  
	}

    /**
     * Set on every getView call to the row being bound, so it always refers to whichever row was
     * bound last.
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
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View cnvtView, ViewGroup prnt) {
    	// A recycled row keeps its holder in the view tag. Only a new row inflates the layout and
    	// builds a holder.
    	View view = cnvtView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(cont);
			view = inflater.inflate(R.layout.familylist, prnt, false);
			holder = new UserHolder(view);
			view.setTag(holder);
		} else {
			holder = (UserHolder) view.getTag();
		}
		// This row's holder, for its listeners and tasks: the field moves on to each row bound.
		final UserHolder holder = this.holder;
		
		SharedPreferences prefs = cont.getSharedPreferences("SamajSession",
                Context.MODE_PRIVATE);
         // Session user id, or "NA" when no "uid" was stored.
         Id = prefs.getString("uid", "NA");
         String str = "selectfamilyrelation.php";
 		 // Started on every bind, recycled rows included, and run on the thread pool so rows fetch
 		 // in parallel. The relation spinner gets its adapter only when the task completes.
 		 new ProcessMember(holder, position).executeOnExecutor(
 					AsyncTask.THREAD_POOL_EXECUTOR, str);
		 
		 // Marital choices are fixed. The adapter's getItemIndexById maps the member's stored
		 // status to a spinner position.
		 String[] s_status ={"Single","Married"};
			ArrayList<StatusModel> marraylist = new ArrayList<StatusModel>();
			
			for (String cat : s_status) {

				StatusModel maritalstat = new StatusModel(cat);

				marraylist.add(maritalstat);
			}
			final StatusAdapter mstatus = new StatusAdapter(cont, marraylist);
			 holder.spmarried.setAdapter(mstatus);
		     holder.spmarried.setPrompt("Select Marital Status");
		     holder.spmarried.setSelection(mstatus.getItemIndexById(llist
					.get(position).getMaritulstatus()));
		     
		     holder.spmarried.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					 // statusname is written only here, so UpdateProfile sends the last selection
					 // made through this listener, or null if the listener never fired.
					 holder.statusname = marraylist.get(arg2).getStatusName();
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
		     
		     // Gender works like marital status: a fixed list, the stored value mapped to a
		     // position, and the selection kept in holder.gendername.
		     String[] s_gender ={"Male","Female"};
				ArrayList<GenderModel> marraylistg = new ArrayList<GenderModel>();
				
				for (String catt : s_gender) {

					GenderModel genderModel = new GenderModel(catt);

					marraylistg.add(genderModel);
				}
				final GenderAdapter mstatusg = new GenderAdapter(cont, marraylistg);
				 holder.spgender.setAdapter(mstatusg);
			     holder.spgender.setPrompt("Select Gender");
			     holder.spgender.setSelection(mstatusg.getItemIndexById(llist
						.get(position).getGender()));
			     
			     holder.spgender.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
						 holder.gendername = marraylistg.get(arg2).getGenderName();
						
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
		
    	
		holder.name.setText(llist.get(position).getName());
		holder.dob.setText(llist.get(position).getDOB());
		holder.education.setText(llist.get(position).getEducation());
		holder.bloodgroup.setText(llist.get(position).getBloodGroup());
		holder.profession.setText(llist.get(position).getProfession());
		// The city field shows the member's city id as text.
		holder.city.setText(llist.get(position).getCityId());
		 
		 
		 holder.updateprofile.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The URL is built from the member's user id at click time. The task gets this
					// row's holder and position, not the shared field.
					String str = "updatefamily.php?Id="+llist.get(position).getUserId()+"";
		 			 new UpdateProfile(holder, position).executeOnExecutor(
		 						AsyncTask.THREAD_POOL_EXECUTOR, str);
				}
			});
		 holder.imageView1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					  Intent in = new Intent(cont, FragmentMaster.class);
						in.putExtra("frgNo", "60");
						in.putExtra("fid", llist.get(position).getUserId());
						// The Activity is finished right after FragmentMaster is started, so going
						// back from that screen does not return to this list.
						cont.startActivity(in);
						((Activity) cont).finish();
					 
				}
			});
		 
		 
		// A stored photo is rounded and shown. Otherwise the placeholder is the male icon when
		// gender equals "Male" exactly and the female icon for any other value, so gender must be
		// non-null here.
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
     * Fetches the relation choices and turns each "record" entry's r_id and r_name into a
     * DropModel. It then fills the given row's relation spinner on the UI thread.
     */
    private class ProcessMember extends AsyncTask<String, Void, Boolean> {
		final UserHolder holder;
		final int row;
		// Its own list: a rebind's or another row's fetch runs at the same time.
		ArrayList<DropModel> dlist;

		ProcessMember(UserHolder holder, int row) {
			this.holder = holder;
			this.row = row;
		}

		@Override
		protected Boolean doInBackground(String... params) {

			if (params.length > 0) {

				String url = params[0];
				JSONObject obj = new JsonHelper().MakeJsonCall(url,JsonHelper.POST);
			
					try {
						// The list is created before parsing, so a bad entry keeps the ones before
						// it. For example, if entry 2 of 5 lacks "r_name", dlist holds only
						// entries 0 and 1; if "record" is missing, dlist stays empty.
						dlist = new ArrayList<DropModel>();
						
							JSONArray feeditems = obj.getJSONArray("record");
							for (int j = 0; j < feeditems.length(); j++) {
								JSONObject objv = feeditems.getJSONObject(j);
								DropModel mdel = new DropModel(
										objv.getString("r_id"), objv
												.getString("r_name")
										);

								dlist.add(mdel);
							 
							}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				


			}
			// Always true; onPostExecute does not read the result.
			return true;
		}

		
		@Override
		protected void onPostExecute(Boolean result) {
			
			 relationAdapter = new DropAdapter(cont, dlist);
		 	 holder.sprelate.setAdapter(relationAdapter);
		 	 holder.sprelate.setPrompt("Select Relation ");
		 	 // The selection index comes from the row's stored relation, looked up in the freshly
		 	 // built adapter.
		 	 holder.sprelate.setSelection(relationAdapter.getItemIndexById(llist
						.get(row).getRelation()));
		 	 holder.sprelate.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// dlist and the spinner adapter come from the same list, so the selected
					// position indexes the chosen relation directly.
					holder.relationname = dlist.get(arg2).getR_Name();
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});

			
		}
		

	}
    /**
     * Shows a progress dialog, posts the row's form to the update URL, then reports the outcome.
     * On success it opens FragmentMaster for the member.
     */
    private class UpdateProfile extends AsyncTask<String, Void, Boolean> {

		/**
		 * Built together with the task, which the click handler creates on the UI thread.
		 */
		ProgressDialog dialog = new ProgressDialog(cont);
		final UserHolder holder;
		final int row;

		UpdateProfile(UserHolder holder, int row) {
			this.holder = holder;
			this.row = row;
		}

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
	
					// Eight fields are posted. dob, education, bloodgroup, profession and city
					// come from the EditTexts; relation, gender and maritulstatus come from the
					// names the spinner listeners stored.
					nameValuePairs.add(new BasicNameValuePair("dob",holder.dob
							.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("relation",holder.relationname));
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
					
					
					

					 // True only when the answer's "success" is 1: a member removed meanwhile,
					 // for one, is refused.
					 return jsonHelper.MakeJsonCall(url,JsonHelper.POST,nameValuePairs).getInt("success") == 1;
				} catch (Exception e) {
					// A refusal or an exception gives false; with empty params no request is made
					// and the result is still true.
					return false;
				}

			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean responce) {
			// Only success opens FragmentMaster. A failure shows a toast and leaves the form as
			// typed, so the user can send it again.
			if (responce) {
				Toast.makeText(cont, "Your Family Detail has been Updated", Toast.LENGTH_LONG)
						.show();
				Intent in = new Intent(cont, FragmentMaster.class);
				in.putExtra("frgNo", "48");
				in.putExtra("Id", llist.get(row).getUserId());
				cont.startActivity(in);
			} else {
				Toast.makeText(cont, "Family Detail Not Updated ! Please Try Again", Toast.LENGTH_LONG)
						.show();
			}

			// The dialog is dismissed after either outcome.
			dialog.dismiss();

		}

	}


	
  
}
