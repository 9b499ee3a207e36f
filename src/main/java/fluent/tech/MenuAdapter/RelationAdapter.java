/*
 * Binds RelationModel family entries to relationlist rows, each with name, city and education
 * text, a round photo or a default icon chosen by gender, a detail button and a delete button.
 * getView reuses row views through a UserHolder stored as the view tag. The detail button opens
 * FragmentMaster with frgNo "48" and the entry's user id. The delete button asks for confirmation,
 * then runs CartItemData on the thread pool with a Deletecart.php query carrying the entry's user
 * id; on success the task builds a new adapter from the answer and reopens FragmentMaster with
 * frgNo "46". The holder field is the state that getView, the click handlers and the task share.
 */
package fluent.tech.MenuAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuModel.RelationModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.FragmentMaster;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelationAdapter extends BaseAdapter
{
	Context cont;
	/**
	 * Read from the "SamajSession" preferences on every getView call; it falls back to "NA" when
	 * no uid is stored.
	 */
	String Id;
	/**
	 * Set in CartItemData.onPostExecute to an adapter over the list parsed from the delete answer.
	 */
	RelationAdapter newAdapter;
	/**
	 * Last bitmaps bound: bm is the entry's own image and bmnot a decoded default icon. Both are
	 * overwritten on each row bind.
	 */
	Bitmap bm,bmnot;
	ArrayList<RelationModel> llist;
	JsonHelper jsonHelper;
	/**
	 * Last JSON answer, written by CartItemData on its worker thread.
	 */
	JSONObject obj = null;
	RoundImage roundedImage;
	int position=0;
	/**
	 * Shared by all rows and overwritten on every getView call; the delete click and CartItemData
	 * keep the holder of the row tapped.
	 */
	UserHolder holder = null;
	
	/**
	 * Keeps the given list itself rather than a copy, so later changes to it show up in getCount
	 * and getView.
	 */
	public RelationAdapter(Context context,ArrayList<RelationModel> list) 
	{
		
		this.cont=context;
		this.llist=list;
		
	}
	@Override
	public int getCount() 
	{
		
		return llist.size();
	}

	@Override
	public Object getItem(int position) {
		
		return llist.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The id is the row position, so it shifts when entries before it are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A row is inflated only when the list offers no recycled view. A recycled row already
		// carries its UserHolder as its tag, so the findViewById lookups run once per row view.
		if (convertView == null) {
			LayoutInflater li = LayoutInflater.from(cont);
			convertView = li.inflate(R.layout.relationlist, parent, false);
			holder = new UserHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (UserHolder) convertView.getTag();
		
		SharedPreferences preferen=cont.getSharedPreferences("SamajSession",Context.MODE_PRIVATE);
		Id=preferen.getString("uid", "NA");
		
		// The model strings may carry HTML markup, so they go through Html.fromHtml. The city
		// field shows getCityId.
		holder.city.setText(Html.fromHtml(llist.get(position).getCityId()));
		holder.name.setText(Html.fromHtml(llist.get(position).getName()));
		holder.education.setText(Html.fromHtml(llist.get(position).getEducation()));
		 
		// A new listener replaces the old one on every bind, so a recycled row always opens the
		// entry now at this position. The frgNo "48" and the entry's user id under "Id" select
		// what FragmentMaster shows.
		holder.detail.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
					Toast.makeText(cont, llist.get(position).getName()+"", Toast.LENGTH_LONG).show();
					Intent in=new Intent(cont,FragmentMaster.class);
					in.putExtra("frgNo","48");
					in.putExtra("Id",llist.get(position).getUserId());
					cont.startActivity(in);
					
			}
		});
		
		
		// The position travels on the button as a tag and is read back on click, so the handler
		// follows the row's current binding.
		holder.delete.setTag(position);
		// Pins this row's holder for the dialog handlers, because later getView calls overwrite
		// the holder field.
		final UserHolder rowHolder = holder;
		holder.delete.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(final View v) 
			{
				int position = (Integer) v.getTag();
				
				// Copied into this row's holder so the Yes handler and CartItemData.onPostExecute
				// can still read them after this click returns, whichever row was bound last.
				rowHolder.DelId = llist.get(position).getUserId();
				rowHolder.proname= llist.get(position).getName();
				
				
				AlertDialog.Builder builder=new AlertDialog.Builder(cont);
				builder.setMessage("Remove Family Entry from a List ?");
				
				builder.setPositiveButton("Yes", new 
						DialogInterface.OnClickListener() 
				{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							// Points the shared field back at the confirmed row before the task is
							// created, because CartItemData copies the field into its own holder
							// as it is constructed.
							holder = rowHolder;
							// THREAD_POOL_EXECUTOR lets this request run in parallel instead of
							// queueing behind other AsyncTasks. The user id goes out as the cartid
							// parameter.
							new CartItemData().executeOnExecutor(CartItemData.THREAD_POOL_EXECUTOR, "Deletecart.php?cartid="+
						                 holder.DelId);
							Log.e("Item Id", "Deletecart.php?cartid="+
					                 holder.DelId);	
						}
					});
				
				builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
							builder.create().dismiss();	
							Log.e("Item Id", "Deletecart.php?cartid="+
					                 holder.DelId);
					}
				});
				
				
					builder.create().show();
				
						
			}
		});
		
		// An entry with its own bitmap shows it through RoundImage. Otherwise the default depends
		// on gender: only an exact, case-sensitive "Male" gets male_icon, and any other value,
		// "male" included, gets female_icon.
		bm=llist.get(position).getImagesrc();
		if(llist.get(position).getImagesrc() !=null)
		{
		roundedImage = new RoundImage(bm);
		
		holder.i1.setImageDrawable(roundedImage);
		}
		else
		{
			if(llist.get(position).getGender().equals("Male"))
			{
				
				// The default icon is decoded from resources again on every bind of such a row.
				bmnot = BitmapFactory.decodeResource(cont.getResources(), R.drawable.male_icon);
				roundedImage = new RoundImage(bmnot);
				holder.i1.setImageDrawable(roundedImage);
			}
			else
			{
				bmnot = BitmapFactory.decodeResource(cont.getResources(), R.drawable.female_icon);
				
				roundedImage = new RoundImage(bmnot);
				holder.i1.setImageDrawable(roundedImage);
			}
			
		}
		
		return convertView;
	}

	/**
	 * Caches a row's views once per inflated row. proname and DelId are filled on a delete click,
	 * so the confirmation and the task can read them later.
	 */
	static class UserHolder
	{
		TextView city,education,name;
		Button detail,delete;
		ImageView i1;
		String cartid,proname,DelId,Id;
		public UserHolder (View v)
		{
			 
			 // The ids do not follow the roles: name, city and education come from button1,
			 // button3 and button4, and the delete button is looked up under imageView2.
			 name=(TextView)v.findViewById(R.id.button1);
			 city=(TextView)v.findViewById(R.id.button3);
			 education=(TextView)v.findViewById(R.id.button4);
			 detail=(Button)v.findViewById(R.id.btnsend);
			 delete=(Button)v.findViewById(R.id.imageView2);
			 i1=(ImageView)v.findViewById(R.id.imageView1);
		}
	}
	
	/**
	 * Sends the delete request off the UI thread and parses the answer's record array into
	 * RelationModel entries. Back on the UI thread it reports the result and reopens the family
	 * list.
	 */
	private class CartItemData extends AsyncTask<String,Void,Boolean>
	     {
	            /**
	             * Created together with the task on the adapter's context. It is shown in
	             * onPreExecute and dismissed in onPostExecute on both outcomes.
	             */
	            ProgressDialog dialog = new ProgressDialog(cont);
	            // The answer's entries, read on the worker thread and handed over in onPostExecute.
	            ArrayList<RelationModel> list;
	            // The confirmed row's holder: the field moves on to each row bound meanwhile.
	            final UserHolder holder = RelationAdapter.this.holder;
	            
		         /**
		          * Runs on the UI thread before doInBackground starts.
		          */
		         protected void onPreExecute()
	             {
	                   dialog.setMessage("Item Removed..");
	                   dialog.show();
	             }
	                  
		         @Override
		         protected Boolean doInBackground(String... urls) 
		         {
		                    // Each URL is fetched with a fresh JsonHelper, and list is rebuilt for
		                    // each URL. A JSONException on any URL returns false at once and skips
		                    // the rest.
		                    for (String url : urls) 
		                    {
		                        	jsonHelper = new JsonHelper();
		                           	obj = jsonHelper.MakeJsonCall(url, JsonHelper.GET);
		                           	try
		            				{
		            					// The task's own list: the adapter's llist, which the screen
		            					// shows, is not touched on this thread.
		            					list = new ArrayList<RelationModel>();
		            					JSONArray JARRAY = obj.getJSONArray("record");
		                        		Log.e("Error","JsonError"+obj.getJSONArray("record"));
		            					// Only index 0 of record is read, so list holds at most
		            					// one entry. An empty record array makes getJSONObject(0)
		            					// throw JSONException, and the task then returns false.
		            					for (int i = 0; i < 1; i++)
		            					{
		            						JSONObject c = JARRAY.getJSONObject(i);
		            						
		            						// The constructor arguments follow the answer's keys
		            						// in this order: fid, name, relation, dob, education,
		            						// bloodgroup, profession, maritulstatus, gender, city,
		            						// and an image address made by prefixing a fixed path
		            						// to img.
		            						list.add(new RelationModel(c.getString("fid"),c.getString("name"), c.getString("relation"),
		            								c.getString("dob"),c.getString("education"),
		            								c.getString("bloodgroup"), c.getString("profession"),c.getString("maritulstatus")
		            								,c.getString("gender"),c.getString("city"),("http://www.community.example/images/directory/"+ c.getString("img"))));
		            								

		            					}
		            				}
		            				catch (JSONException eror)
		            				{
		            					eror.printStackTrace();
		            					
		            					return false;
		            				}
		                    }
		                    return true;
		         }
		                    
		         /**
		          * true (the answer names the removed entry) hands the answer's list to a new
		          * RelationAdapter in newAdapter, shows the toast and starts FragmentMaster with frgNo
		          * "46" to list the family again; false says the entry was not removed. The dialog
		          * is dismissed on both paths.
		          */
		         protected void onPostExecute(Boolean result)
		         {         
		                 if(result)
		                 {
		                          newAdapter = new  RelationAdapter(cont, list);
		                	 	Toast.makeText(cont, holder.proname+"   Removed from List", 1000).show();	 
		                 		Intent in = new Intent(cont,FragmentMaster.class);
		                		in.putExtra("frgNo", "46");
		                 	 	cont.startActivity(in);
		                 }
		                 else
		                 {
		                	 	Toast.makeText(cont, holder.proname+"   not Removed from List", 1000).show();
		                 }
		                 
		                 dialog.dismiss();
		         	}
	    }
	
}
