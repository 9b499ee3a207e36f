/*
 * getView fills each form from its AccountModel and starts the first fetch. Spinner choices are
 * kept in the row's UserHolder string fields, which stay null until a spinner reports a selection.
 * Picking a country starts the state fetch and picking a state starts the city fetch, so each
 * lower list appears only after the level above has a selection. A spinner's first selection also
 * reports, so the chain runs on by itself. The update button sends the edited text and those
 * choices through UpdateProfile. openGallery, onActivityResult and getPath put a picked image into
 * the photo and resolve its file path.
 */
package fluent.tech.MenuAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.AccountModel;
import fluent.tech.MenuModel.CityModel;
import fluent.tech.MenuModel.GenderModel;
import fluent.tech.MenuModel.ProductModel;
import fluent.tech.MenuModel.StateModel;
import fluent.tech.MenuModel.StatusModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editable profile form, one row per AccountModel. Country, state and city lists are fetched in a
 * chain from the server. Each AsyncTask writes into the row that started it.
 */
public class AccountAdapter extends BaseAdapter  {
	AccountAdapter madap;
	Context cont;
	ArrayList<AccountModel> llist;
	int position=0;
	/**
	 * A new one is set by each UpdateProfile run before it posts.
	 */
	JsonHelper jsonHelper;
	/**
	 * Holds the holder of the row that getView bound most recently. onActivityResult draws the
	 * picked image into this one.
	 */
	UserHolder holder=null;
	public AccountAdapter(Context cont,ArrayList<AccountModel> llist) {
		super();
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
	 * Replaced each time a ProcessCountry task finishes. Like stateAdapter and cityAdapter, it
	 * holds the last list shown, whichever row that list came from.
	 */
	ProductAdapter countryAdapter;

	CityAdapter cityAdapter;
	StateAdapter stateAdapter;
	String fullname;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse the holder stored in the view's tag, so the findViewById lookups run
		// once per inflated view.
		if (convertView==null) {
			LayoutInflater li=LayoutInflater.from(cont);
			// Inflating against parent without attaching gives the row the parent's layout params.
			// The list attaches the row itself.
			convertView=li.inflate(R.layout.myaccountlist, parent, false);
			holder= new UserHolder(convertView);
			convertView.setTag(holder);
		}
		else {
			holder=(UserHolder) convertView.getTag();
		}
		// This row's holder, for its listeners and tasks: the field moves on to each row bound.
		final UserHolder holder = this.holder;
		
		
		// Id comes from the "SamajSession" preferences key "uid" and is "NA" when that key is
		// absent. Every row's update and photo tap uses the same value.
		SharedPreferences pref = this.cont.getSharedPreferences("SamajSession",Context.MODE_PRIVATE);
		Id = pref.getString("uid", "NA");
		// Runs on the thread pool, so fetches for several rows can overlap instead of queuing on
		// AsyncTask's serial executor.
		new ProcessCountry(holder, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				"selectcountry.php");

		// The status choices are fixed. StatusAdapter.getItemIndexById maps the model's stored
		// status to an index in this list, and that index is preselected.
		final ArrayList<StatusModel> marraylist = new ArrayList<StatusModel>();
		String[] StatusName = { "Single", "Married" };
		for (String str : StatusName) {
			marraylist.add(new StatusModel(str));
		}
		StatusAdapter statusadap = new StatusAdapter(cont, marraylist);
		holder.spmarried.setAdapter(statusadap);
		holder.spmarried.setPrompt("Select Marital Status");
		holder.spmarried.setSelection(statusadap
						.getItemIndexById(llist.get(position).getMaritulstatus()));
		holder.spmarried.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// This position shadows getView's and is the index of the chosen spinner
						// item.
						holder.statusname = marraylist.get(position).getStatusName();
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// Gender works the same way as marital status: a fixed list, the stored value preselected,
		// and the choice copied into the holder.
		final ArrayList<GenderModel> marraylistg = new ArrayList<GenderModel>();
		String[] GenderName = { "Male", "Female" };
		for (String strr : GenderName) {
			marraylistg.add(new GenderModel(strr));
		}
		GenderAdapter genderadap = new GenderAdapter(cont, marraylistg);
		holder.spgender.setAdapter(genderadap);
		holder.spgender.setPrompt("Select Gender");
		holder.spgender.setSelection(genderadap
				.getItemIndexById(llist.get(position).getGender()));
		holder.spgender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						holder.gendername = marraylistg.get(position).getGenderName();
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		holder.name.setText(llist.get(position).getName());
	
		holder.email.setText(llist.get(position).getEmail());
		
		holder.dob.setText(llist.get(position).getDOB());
		
		holder.education.setText(llist.get(position).getEducation());
		holder.bloodgroup.setText(llist.get(position).getBloodGroup());
		holder.profession.setText(llist.get(position).getProfession());
		holder.contact.setText(llist.get(position).getContactno());
		holder.address.setText(llist.get(position).getAddress());
		holder.nativeplace.setText(llist.get(position).getNative());
		holder.username.setText(llist.get(position).getUsername());
		holder.password.setText(llist.get(position).getPassword());
		// Each click starts a new UpdateProfile bound to this row's holder, so every click sends
		// the form again.
		holder.updateprofile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new UpdateProfile(holder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						"updateprofile.php?Id="+Id);
			}
		});
		
		
		holder.imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tapping the photo passes frgNo "58" and Id as "contactno" to FragmentMaster,
				// then finishes the current activity. The cast means cont must be an Activity.
				Intent i = new Intent(cont,FragmentMaster.class);
				i.putExtra("frgNo", "58");
				i.putExtra("contactno", Id);
				cont.startActivity(i);
				((Activity) cont).finish();
			}
		});
		
		bm=llist.get(position).getImagesrc();
		
		 // A stored image comes first. Without one, the gender string picks a default icon. Any
		 // value other than exactly "Male", "male" for example, gets the female icon.
		 if (llist.get(position).getImagesrc() != null) {
				roundedImage = new RoundImage(bm);
				holder.imageView1.setImageDrawable(roundedImage);
		 } else if (llist.get(position).getGender().equals("Male")) {
				bmnot = BitmapFactory.decodeResource(cont.getResources(),
				            R.drawable.male_icon);
				roundedImage = new RoundImage(bmnot);
				holder.imageView1.setImageDrawable(roundedImage);  
		 } else {
				bmnot = BitmapFactory.decodeResource(cont.getResources(),
				            R.drawable.female_icon);   
				roundedImage = new RoundImage(bmnot);
				holder.imageView1.setImageDrawable(roundedImage);           	  
			}

		return convertView;
	}
	/**
	 * Fetches the country list for one row. Keeping row lets onPostExecute read that row's stored
	 * country name for the preselection.
	 */
	private class ProcessCountry extends
	AsyncTask<String, Void, Boolean> {
		final UserHolder holder;
		final int row;
		// Its own list: a rebind's or another row's fetch runs at the same time.
		ArrayList<ProductModel> countryList;

		ProcessCountry(UserHolder holder, int row) {
			this.holder = holder;
			this.row = row;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			if (urls.length > 0) {
				String url = urls[0];
				JSONObject obj = new JsonHelper().MakeJsonCall(url, JsonHelper.POST);

				try {
					countryList = new ArrayList<ProductModel>();
					// A missing "record" key or field throws JSONException. The catch then keeps
					// whatever countries were parsed before the failure.
					JSONArray myArray = obj
							.getJSONArray("record");

					for (int i = 0; i < myArray.length(); i++) {
						JSONObject myObject = myArray
								.getJSONObject(i);
						countryList.add(new ProductModel(
								myObject.getString("country_id"),
								myObject.getString("country_name")));

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The result is true whether or not parsing failed, and onPostExecute does not
				// read it.
				return true;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the UI thread, so the spinners can be changed here.
			countryAdapter = new ProductAdapter(
					cont, countryList);
			holder.spcountry
					.setAdapter(countryAdapter);
			holder.spcountry.setPrompt("Select Country ");    
			// The row's own country is preselected.
			holder.spcountry
					.setSelection(countryAdapter
							.getItemIndexById(llist.get(row).getCountryName()));
			
			holder.spcountry
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(
								AdapterView<?> parent,
								View view, int position,
								long id) {
							// The chosen id is stored for UpdateProfile and also sent to the state
							// fetch. For example, id "101" gives "selectstate.php?country_id=101".
							// Every selection, the first one included, starts a new fetch.
							holder.countryid = countryList.get(
									position)
									.getCountryId();
							

							new ProcessState(holder, row).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
									"selectstate.php?country_id=" + holder.countryid);
						}

						public void onNothingSelected(
								AdapterView<?> parent) {
						}
					});    
			
		}
	}
	/**
	 * Second link in the chain. It is started by a country selection, and its own selection starts
	 * the city fetch.
	 */
	private class ProcessState extends
	AsyncTask<String, Void, Boolean> {
		final UserHolder holder;
		final int row;
		// Its own list: a rebind's or another row's fetch runs at the same time.
		ArrayList<StateModel> slist;

		ProcessState(UserHolder holder, int row) {
			this.holder = holder;
			this.row = row;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			// An empty argument list skips the fetch and leaves slist unset, yet onPostExecute
			// still runs.
			if (urls.length > 0) {
				String url = urls[0];
				JSONObject obj = new JsonHelper().MakeJsonCall(url, JsonHelper.POST);

				try {
					// The list is created before parsing, so a parse failure leaves a partial list
					// rather than no list.
					slist = new ArrayList<StateModel>();
					JSONArray myArray = obj
							.getJSONArray("record");

					for (int i = 0; i < myArray.length(); i++) {
						JSONObject myObject = myArray
								.getJSONObject(i);
						slist.add(new StateModel(
								myObject.getString("state_id"),
								myObject.getString("state_name")));

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				return true;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			stateAdapter = new StateAdapter(
					cont, slist);
			holder.spstate
					.setAdapter(stateAdapter);
			holder.spstate.setPrompt("Select State ");
			
			// Same as for country, the row's own state is preselected.
			holder.spstate
					.setSelection(stateAdapter
							.getItemIndexById(llist.get(row).getStateName()));
			
			holder.spstate
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(
								AdapterView<?> parent,
								View view, int position,
								long id) {
							// The state id is stored for UpdateProfile and then used in the city
							// query, for example "selectcity.php?state_id=7".
							holder.stateid = slist.get(position).getStateId();
							
							new ProcessCity(holder, row).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"selectcity.php?state_id="+holder.stateid);
							

							Log.e("City Date are :", "selectcity.php?state_id="+holder.stateid);
						}

						public void onNothingSelected(
								AdapterView<?> parent) {
						}
					});
		}
	}
	
	/**
	 * Last link in the chain. Its selection only records cityid and starts nothing further.
	 */
	private class ProcessCity extends
	AsyncTask<String, Void, Boolean> {
		final UserHolder holder;
		final int row;
		// Its own list: a rebind's or another row's fetch runs at the same time.
		ArrayList<CityModel> clist;

		ProcessCity(UserHolder holder, int row) {
			this.holder = holder;
			this.row = row;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			if (urls.length > 0) {
				String url = urls[0];
				JSONObject obj = new JsonHelper().MakeJsonCall(url, JsonHelper.POST);

				try {
					clist = new ArrayList<CityModel>();
					JSONArray myArray = obj
							.getJSONArray("record");

					for (int i = 0; i < myArray.length(); i++) {
						JSONObject myObject = myArray
								.getJSONObject(i);
						clist.add(new CityModel(
								myObject.getString("city_id"),
								myObject.getString("city_name")));

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				return true;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			cityAdapter = new CityAdapter(
					cont, clist);
			holder.spcity
					.setAdapter(cityAdapter);
			holder.spcity.setPrompt("Select City ");
			
			
			// And the row's own city.
			holder.spcity
					.setSelection(cityAdapter
							.getItemIndexById(llist.get(row).getCityName()));
			
			holder.spcity
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(
								AdapterView<?> parent,
								View view, int position,
								long id) {
							holder.cityid =  clist.get(position).getCityId();
						}

						public void onNothingSelected(
								AdapterView<?> parent) {
						}
					});
		}
	}
	
	/**
	 * Caches one row's views and collects its spinner choices as strings. UpdateProfile sends
	 * these fields as they stand, so it sends null for any spinner that has not reported a
	 * selection.
	 */
	static class UserHolder {
		TextView name;
		EditText email,dob,education,bloodgroup,profession,contact,address,nativeplace,username,password;
		Spinner spmarried;
		Spinner spgender;
		Spinner spcountry;
		Spinner spstate;
		Spinner spcity;
		Button updateprofile,showfamily;
		ImageView imageView1;
		
		String statusname,gendername,countryid,stateid,cityid;

		public UserHolder(View v) {
			name = (TextView)v.findViewById(R.id.button1);
			email = (EditText)v.findViewById(R.id.txt3);
			dob = (EditText)v.findViewById(R.id.txt3i);
			education = (EditText)v.findViewById(R.id.txt5);
			bloodgroup = (EditText)v.findViewById(R.id.txt7);
			profession = (EditText)v.findViewById(R.id.txt9);
			contact = (EditText)v.findViewById(R.id.txt11);
			address = (EditText)v.findViewById(R.id.txt13);
			nativeplace = (EditText)v.findViewById(R.id.txt15);
			username = (EditText)v.findViewById(R.id.txt27);
			password = (EditText)v.findViewById(R.id.txt29);
			spmarried = (Spinner)v.findViewById(R.id.txt17);
			spgender = (Spinner)v.findViewById(R.id.txt19);
			spcountry = (Spinner)v.findViewById(R.id.txt21);
			spstate = (Spinner)v.findViewById(R.id.txt23);
			spcity = (Spinner)v.findViewById(R.id.txt25);
			
			imageView1 = (ImageView)v.findViewById(R.id.imageView1);
			updateprofile = (Button)v.findViewById(R.id.txt32);
		}
	}
	 Bitmap bm, bmnot;
	 String Id;
	 RoundImage roundedImage;
	 private Bitmap bitmap;
	 /**
	  * onActivityResult resolves a file path only when the request code equals this value, 0.
	  */
	 int SELECT_FILE1=0;    
	 /**
	  * Offers any image type through a chooser. The result goes back to the hosting
	  * FragmentActivity with req_code, so cont must be one.
	  */
	 public void openGallery(int req_code) {

			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);

			((FragmentActivity) cont).startActivityForResult(
					Intent.createChooser(intent, "Select file to upload "), req_code);
		}

	 /**
	  * Compresses bmp to JPEG at quality 100 and returns it as Base64 text. The DEFAULT flag wraps
	  * the output in lines of 76 characters.
	  */
	 public String getStringImage(Bitmap bmp) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imageBytes = baos.toByteArray();
			String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
			return encodedImage;
		}
	
	    /**
	     * Sends one row's form and keeps a progress dialog showing until the reply arrives.
	     */
	    private class UpdateProfile extends
			AsyncTask<String, Void, Boolean> {
		/**
		 * Built when the task is constructed, which happens on the UI thread inside the click
		 * listener.
		 */
		ProgressDialog dialog = new ProgressDialog(cont);
		final UserHolder holder;

		UpdateProfile(UserHolder holder) {
			this.holder = holder;
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Please wait updating..");
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			// With no URL nothing is sent, but the result is still true, so the success toast and
			// navigation still run.
			if (urls.length > 0) {
				String url = urls[0];
				try {
					jsonHelper = new JsonHelper();
					ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("username",holder.username.getText().toString()));
					params.add(new BasicNameValuePair("password",holder.password.getText().toString()));
					params.add(new BasicNameValuePair("email",holder.email.getText().toString()));
					params.add(new BasicNameValuePair("dob",holder.dob.getText().toString()));
					params.add(new BasicNameValuePair("education",holder.education.getText().toString()));
					params.add(new BasicNameValuePair("bloodgroup",holder.bloodgroup.getText().toString()));
					params.add(new BasicNameValuePair("profession",holder.profession.getText().toString()));
					params.add(new BasicNameValuePair("contactno",holder.contact.getText().toString()));
					params.add(new BasicNameValuePair("address",holder.address.getText().toString()));
					params.add(new BasicNameValuePair("native",holder.nativeplace.getText().toString()));
					// The spinner choices come from the holder's fields, not from the spinners.
					// They therefore reflect the last onItemSelected call for each spinner.
					params.add(new BasicNameValuePair("countryid",holder.countryid));
					params.add(new BasicNameValuePair("stateid",holder.stateid));
					params.add(new BasicNameValuePair("cityid",holder.cityid));
					params.add(new BasicNameValuePair("gender",holder.gendername));
					params.add(new BasicNameValuePair("maritulstatus",holder.statusname));
					// True only when the answer's "success" is 1: a user id that another member
					// has, for one, is refused.
					return jsonHelper.MakeJsonCall(url, JsonHelper.POST, params).getInt("success") == 1;
				} catch (Exception e) {
					// Any failure, whether network, parsing or a missing "success" key, counts as
					// a failed update.
					return false;
				}
			}
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean sucess) {
			if (sucess) {
				Toast.makeText(cont, "Your Profile has been Updated",Toast.LENGTH_LONG).show();     
				// On success, frgNo "4" opens FragmentMaster. Unlike the photo tap, the current
				// activity is not finished.
				final Intent intent = new Intent(cont, FragmentMaster.class);
				intent.putExtra("frgNo", "4");
				cont.startActivity(intent);
			} else {
				Toast.makeText(cont, "Profile Not Updated ! Please Try Again",Toast.LENGTH_LONG).show();
			}
			// Dismissed in both branches, after the toast has been queued.
			dialog.dismiss();
		}
	}
	
	    
		/**
		 * Any OK result first decodes the chosen image and draws it, rounded, into holder's photo,
		 * whatever the request code. Only a SELECT_FILE1 result also resolves and logs the file
		 * path.
		 */
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (resultCode == Activity.RESULT_OK) {
				 selectedImageUri = data.getData();
				try {
					bitmap = MediaStore.Images.Media.getBitmap(cont.getContentResolver(),selectedImageUri);
				    drawable = new BitmapDrawable(cont.getResources(), bitmap);
					roundedImage = new RoundImage(bitmap);
					holder.imageView1.setImageDrawable(roundedImage);
				} catch (IOException e) {
					// If decoding fails, the error is logged and the old photo stays, but path
					// resolution below still runs.
					e.printStackTrace();
				}

				if (requestCode == SELECT_FILE1) {    
					selectedPath1 = getPath(selectedImageUri);
					Log.e("Image path ", "" + selectedPath1);
					System.out.println("selectedPath1 : " + selectedPath1);

					Log.e("Slected name  are : ", "  /  Path are  : "
							+ getPath(selectedImageUri));
				}
			}
		}     
		
		String selectedPath1;
		private Uri selectedImageUri;
		Drawable drawable;        

		/**
		 * Two lookups. The first reads column 0 of the picked row and keeps the text after the
		 * last ':' as a media id, for example "image:1234" becomes "1234". Without a ':' the whole
		 * string is kept. The second looks that id up in external images to get the DATA path.
		 * When either lookup finds no row, as for a picture from a non-media provider, it is null.
		 */
		public String getPath(Uri uri) {

			Cursor cursor = cont.getContentResolver().query(uri, null, null, null, null);
			String document_id = cursor.moveToFirst() ? cursor.getString(0) : "";
			document_id = document_id.substring(document_id.lastIndexOf(":") + 1);

			cursor.close();
			cursor = cont.getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
							MediaStore.Images.Media._ID + " = ? ",
							new String[] { document_id }, null);
			String path = cursor.moveToFirst() ? cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA)) : null;

			cursor.close();

			return path;
		}

}
