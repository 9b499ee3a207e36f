/*
 * Builds the home screen: a banner flipper, a twelve-tile dashboard grid and a login or user-name
 * label, with news checked in the background for a notification. Two tasks start from
 * onCreateView: Banner runs on the thread pool, so it does not wait behind Process, which reads
 * news on the default executor. The two tasks share the fragment's fields: Banner writes obj,
 * jsonHelper and bllist, and Process writes llist, title, newsDate and status. After the last news
 * row is read, notification() posts a news alert unless that row's status is "0". ProcessVersion
 * compares a server version with the installed version code and asks for an update.
 * shareApplication copies the installed APK to the external cache and offers it through a share
 * chooser.
 */
package norvevia.techno.dhobisamaj;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.BannerAdapter;
import fluent.tech.MenuAdapter.NewDashboardAdapter;
import fluent.tech.MenuAdapter.NewsEventAdapter;
import fluent.tech.MenuAdapter.VersionAdapter;
import fluent.tech.MenuModel.BannerModel;
import fluent.tech.MenuModel.NewDashboardModel;
import fluent.tech.MenuModel.NewsEventModel;
import fluent.tech.MenuModel.VersionModel;

import norvevia.database.mysql.JsonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePage extends Fragment 
{
	NewsEventAdapter newsEventAdapter;	
	ArrayList<NewsEventModel> llist;
	ArrayList<BannerModel> bllist;
	ArrayList<VersionModel> vllist;
	NewDashboardAdapter newDashboardAdapter;
	BannerAdapter bannerAdapter;
	VersionAdapter versionAdapter;
	/**
	 * title, newsDate and status are overwritten for each news row, so after Process they hold the
	 * last row's values.
	 */
	String gender,Id,u_name,title,newsDate,status;
	/**
	 * Set from each version row's latest_version, so it ends up with the last row's value; it is
	 * compared with versionCode.
	 */
	int latestVersion;
	ArrayList<NewDashboardModel> marraylist;
	AdapterViewFlipper viewFlipper;
	/**
	 * obj and jsonHelper are written by Banner and ProcessVersion, while Process keeps its own.
	 */
	JSONObject obj=null; int versionCode=0; 
	GridView dashboardGrid,secondGrid;
	TextView subtitleText,txtname;Button addButton;ImageView logoImage;
	//******** Json Call *********//
	JsonHelper jsonHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View homeView=inflater.inflate(R.layout.homepage,null);
		getActivity().getActionBar().setTitle("Home");
		
		//********** Find ID *********//
		txtname=(TextView)homeView.findViewById(R.id.textView1);
		logoImage=(ImageView)homeView.findViewById(R.id.imageView1);
		viewFlipper =(AdapterViewFlipper)homeView.findViewById(R.id.viewFlipper1);
		addButton=(Button)homeView.findViewById(R.id.btnadd);
		// The portrait request further down follows this one, so portrait is what stays in force.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		//*********** Scroll Banner Supply ************//
		new Banner().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"selectbanner.php");
		//*********** Scroll News Supply ************//
		new Process().execute("selectnews.php");
		
		subtitleText=(TextView)homeView.findViewById(R.id.textView4);
		dashboardGrid=(GridView)homeView.findViewById(R.id.gridViewdash);		
		//*********** User Details ***************//
		SharedPreferences shared=getActivity().getSharedPreferences("SamajSession",Context.MODE_PRIVATE);					
		// "NA" is the default when no session is stored, and the label choice below relies on it.
		Id=shared.getString("uid", "NA");
		u_name=shared.getString("name", "NA");
		gender=shared.getString("gender", "NA");
		
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//********* Dashbord Images ***********//
		ArrayList<NewDashboardModel> dashboardList=new ArrayList<NewDashboardModel>();
		// name and im are read together by index, so label i gets icon i; both hold twelve
		// entries, and the loop is bounded by name.length.
		String name[]={"સંદેશ(Message)","कमिटी मेम्बर(Committee)","डायरेक्टरी(Directory)",
				"फोटो गैलरी(Gallery)","वीडियो(Video)","न्यू\u095b(News)","विवाह(Matrimonial)",
						"ગામના વડા(Village Head)","बि\u095bनेस डायरेक्टरी(Business Directory)",
						"દાતા યાદી(Donor List)","ઉપયોગી લિંક(Useful Link)","संपर्क(Contact)"};	
		int im[]={R.drawable.ecologism,R.drawable.teamcommitee,R.drawable.archives,R.drawable.gallery,
		R.drawable.play,R.drawable.newspaper,R.drawable.newlyweds,R.drawable.seo,R.drawable.scholarship_tx,
		R.drawable.scholarship,R.drawable.usefullink,R.drawable.feedback};
		// i is increased at the end of the body, so each index from 0 to 11 is used once.
		for(int i=0;i<name.length;)
		{
			dashboardList.add(new NewDashboardModel(name[i],im[i]));
			++i;
		}
		NewDashboardAdapter dashboardAdapter=new NewDashboardAdapter(getActivity(),dashboardList);
		//*********** Adapter Set Associate ************//
		dashboardGrid.setAdapter(dashboardAdapter);
		//***** Find Version Of Apllication ****//
		PackageInfo pInfo = null;
		try 
		{
			// Flags 0 returns the basic package record, which carries versionName and versionCode.
			pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		String version = pInfo.versionName;
		// Kept in a field for the version check in ProcessVersion.
		versionCode = pInfo.versionCode;
		//******* Font Set ********//
		Typeface	typeFace=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Lohit-Gujarati.ttf");  
		txtname.setTypeface(typeFace);
		// compareTo returning 0 means the stored uid equals "NA", that is, no member is signed in.
		if(Id.compareTo("NA")==0)
		{
			txtname.setText("Already a Member ? Login Me");
			txtname.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) 
				{					
					//******** Page Move Associate ********//
					Intent intent=new Intent(getActivity(), FragmentMaster.class);
					intent.putExtra("frgNo", "4");
					startActivity(intent);
					// Only in the signed-out branch is the current activity finished, so Back does
					// not return to it after the login page opens.
					getActivity().finish();
				}});
		}	
		else
		{	
			txtname.setText(u_name);
			txtname.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) 
				{					
					//******** Page Move Associate ********//
					Intent intent=new Intent(getActivity(), FragmentMaster.class);
					intent.putExtra("frgNo", "4");
					startActivity(intent);
				}});
		}
		return homeView;
	}
	//******* Share Apllication Here ********//
	private void shareApplication()
	{
		ApplicationInfo app = getActivity().getApplicationInfo();
		// sourceDir is the path of the installed APK file.
		String filePath = app.sourceDir;
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		
		// A wildcard type, so the chooser is not limited to any one kind of app.
		intent.setType("*/*");
		
		// Append file and send Intent
		File originalApk = new File(filePath);
	
		try {
		    //Make new directory in new location
		    File tempFile = new File(getActivity().getExternalCacheDir() + "/ExtractedApk");
		    //If directory doesn't exists create new
		    if (!tempFile.isDirectory())   
		        if (!tempFile.mkdirs())
		            return;
		    //Get application's name and convert to lowercase
		    tempFile = new File(tempFile.getPath() + "/" + getString(app.labelRes).replace(" ","").toLowerCase() + ".apk");
		    //If file doesn't exists create new
		    if (!tempFile.exists()) {
		        if (!tempFile.createNewFile()) {
		            return;
		        }
		    }
		    //Copy file to new location
		    InputStream in = new FileInputStream(originalApk);
		    OutputStream out = new FileOutputStream(tempFile);
		
		    byte[] buf = new byte[1024];
		    int len;
		    // Copies 1024 bytes at a time; read returns -1 at the end of the file, which ends the
		    // loop.
		    while ((len = in.read(buf)) > 0) {
		        out.write(buf, 0, len);
		    }
		    in.close();
		    out.close();
		    System.out.println("File copied.");
		
		    //Open share dialog
		    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
		    startActivity(Intent.createChooser(intent, "Share app via"));
		} catch (IOException e) {
		    e.printStackTrace();
		}
	}
	//*********** Notification Start Here ************//
	@SuppressWarnings("deprecation")
	private void notification()
	{
		final NotificationManager mNM = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		final CharSequence bigtext = "News";
		// The post time is given to the notification as its timestamp.
		final long when = System.currentTimeMillis();

		title.toString();
		newsDate.toString();
		Notification notification = new Notification(R.drawable.noti_logo2, bigtext,when);
		// Title and text come from the last news row read by Process.
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, newsDate);
		Intent intent = new Intent(getActivity(), FragmentMaster.class);
		// Tapping the notification opens FragmentMaster on fragment "115".
		intent.putExtra("frgNo","115");
		PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0,intent,Intent.FLAG_ACTIVITY_NEW_TASK);
		notification.contentIntent = pendingIntent;
		// The fixed id 1 means each new news notification replaces the one before it.
		mNM.notify(1,notification);
	}
	//************ Notification End Here *************//
	
	//********* Async Task Get the News Data Start Here ********//
	private class Process extends AsyncTask<String, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(String... params) 
		{
			if(params.length>0)
			{
				String call=params[0];
				// Its own helper and answer: the banner task runs at the same time and sets the shared ones.
				JSONObject obj=new JsonHelper().MakeJsonCall(call,JsonHelper.POST);
				/// In-side Try Start ///
				try
				{
					// The list is created before the "record" array is read, so rows parsed before
					// a JSONException stay in it.
					llist=new ArrayList<NewsEventModel>();
					JSONArray ja = obj.getJSONArray("record");
					
					for(int i=0;i<ja.length();i++)
					{
						JSONObject jobj=ja.getJSONObject(i);
						status=jobj.getString("status");
						//======= Add data ======//
						title=jobj.getString("title");
						newsDate=jobj.getString("newsdate");
						llist.add(new NewsEventModel(jobj.getString("id"),jobj.getString("title"),
								jobj.getString("content"), jobj.getString("newsdate"),jobj.getString("news_img"),
								"http://www.community-portal.example/images/news/"+jobj.getString("img"),jobj.getString("status")));	
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
			return true;
		}
		@Override
		protected void onPreExecute()
		{
			
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			if (getActivity() == null) return;
			newsEventAdapter=new NewsEventAdapter(getActivity(),llist);
			//******* Auto call Notification ********//
			Log.e("Status", "status is : "+status);
			// status stays null when no row was read; otherwise the last row's status decides, and
			// any value other than "0" posts the notification.
			if(status!=null && status.compareTo("0")!=0)
			{
				notification();
			}
		}
	}
	//******** Async Task End Here **********//
	//******** Async Task Get the Banner Data Start Here **********//
	private class Banner extends AsyncTask<String, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(String... params) 
		{
			if(params.length>0)
			{
				String call=params[0];
				jsonHelper=new JsonHelper();
				obj=jsonHelper.MakeJsonCall(call,JsonHelper.POST);
				/// In-side Try Start ///
				try
				{
					bllist=new ArrayList<BannerModel>();
					JSONArray ja = obj.getJSONArray("record");
					// The raw "record" array is written to the log.
					Log.e("Error","this"+obj.getJSONArray("record"));
					for(int i=0;i<ja.length();i++)
					{
						JSONObject jobj=ja.getJSONObject(i);
						// Each banner's image address is built from its banner_img field.
						bllist.add(new BannerModel(jobj.getString("id"),"http://www.community-portal.example/banner/"+jobj.getString("banner_img")));	
					}
					
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			}
			return true;
		}
		@Override
		protected void onPreExecute()
		{
			
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			if (getActivity() == null) return;
			bannerAdapter=new BannerAdapter(getActivity(),bllist);
			//****** Adapter Set Associate ******//
			viewFlipper.setAdapter(bannerAdapter);
			//************ View Flipper Pager Jump *************//
			viewFlipper.setFlipInterval(2000);
			viewFlipper.setAutoStart(true);
			viewFlipper.setInAnimation(getActivity(), R.anim.left_in);
			viewFlipper.setOutAnimation(getActivity(), R.anim.right_out);
			viewFlipper.setAutoStart(true);
			viewFlipper.startFlipping();
			
			// Models get the adapter only after it is set on the flipper.
			for(BannerModel ownModel : bllist)
			{
				ownModel.LoadImage(bannerAdapter);
			}
		}
	}
	//********* Async Task Banner End Here ********//
	
	//******** Async Task Get the version Data Start Here **********//
		private class ProcessVersion extends AsyncTask<String, Void, Boolean>
		{
			@Override
			protected Boolean doInBackground(String... params) 
			{
				if(params.length>0)
				{
					String call=params[0];
					jsonHelper=new JsonHelper();
					obj=jsonHelper.MakeJsonCall(call,JsonHelper.POST);
					/// In-side Try Start ///
					try
					{
						vllist=new ArrayList<VersionModel>();
						JSONArray ja = obj.getJSONArray("record");
						
						for(int i=0;i<ja.length();i++)
						{
							JSONObject jobj=ja.getJSONObject(i);
							// Read as a whole number so it can be compared with the installed
							// versionCode.
							latestVersion=Integer.parseInt(jobj.getString("latest_version"));
							vllist.add(new VersionModel(jobj.getString("latest_version"),jobj.getString("uri")));	
						}
					}
					catch(JSONException e)
					{
						e.printStackTrace();
					}
				}
				return true;
			}
			@Override
			protected void onPreExecute()
			{
				
			}
			@SuppressWarnings("deprecation")
			@Override
			protected void onPostExecute(Boolean result) 
			{
				versionAdapter=new VersionAdapter(getActivity(),vllist);
				//********* Version Check *****//
				if(latestVersion>versionCode)
				{
					final AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
					//******* Set Title ********//
					builder.setTitle("Community Portal");				
					builder.setIcon(R.drawable.favsamaj);
					// Not cancelable, so Back or a tap outside does not close it; one of the two
					// buttons must be pressed.
					builder.setCancelable(false);
					builder.setMessage("We're not going to bore you with details , but  for technical reasons,we need to ask you to update the app to continue using it.Sorry about that.");
					builder.setPositiveButton("Update",new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface arg0, int arg1)
						{
							Intent intent = new Intent(Intent.ACTION_VIEW);				
							// Opens the app's store page through ACTION_VIEW.
							intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=india.techno.dhobisamaj&hl=en"));
							startActivity(intent);
						}});
					builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface arg0, int arg1) 
						{
							builder.create().dismiss();
						}});
					AlertDialog alert=builder.create();
					//****** Aler Show *******//
					alert.show();
				}
			}
	}
	//********* Async Task version End Here ********//
}
