/*
 * Hosts the app's screens in one fragment container beside a navigation drawer, and picks which
 * fragment to show from a screen number. onCreate reads the stored session id and builds a guest
 * or a signed-in drawer list from it. It then wires the drawer toggle, and copies the intent's
 * "frgNo" and that screen's extras into fields, or falls back to screen 0. DisplayView applies the
 * same guest test to turn a number into a fragment plus argument bundle, then swaps it into the
 * container. Drawer row clicks call DisplayView with the row index, and it reads the intent
 * fields, so they must be filled before it runs.
 */
package norvevia.techno.dhobisamaj;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.MenuAdapter;
import fluent.tech.MenuModel.MenuModel;

import java.util.ArrayList;

public class FragmentMaster extends FragmentActivity {
    /**
     * Drawer root. DisplayView closes the drawer through it after each successful swap.
     */
    private DrawerLayout dlayout;
    /**
     * Drawer list. Its row positions double as DisplayView screen numbers: 0 to 4 for guests and 0
     * to 5 for signed-in users.
     */
    private ListView list;
    private ArrayList<MenuModel> marraylist;
    private MenuAdapter madapter;
    /**
     * Links the drawer to the action bar home icon. It works only because syncState, configuration
     * changes and option taps are forwarded to it further down.
     */
    private ActionBarDrawerToggle mtoggle;
    /**
     * Both titles get getTitle() in onCreate and nothing else writes them, so opening and closing
     * the drawer set the same title.
     */
    private CharSequence mtitle;
    private CharSequence dtitle;
    /**
     * Session user id from SharedPreferences, or "NA" when none is stored. "NA" selects both the
     * guest drawer rows and the guest switch in DisplayView.
     */
    String Id;
    /**
     * Int read from the launch intent in onCreate and placed in a fragment's argument bundle by
     * DisplayView. Which key fills it depends on frgNo. If the intent branch does not set it, it
     * stays 0.
     */
    int Dataint=0;
    /**
     * Second int, filled only for screens 103 ("id") and 15 ("cat_id"), next to Dataint.
     */
    int data2=0;
    MenuItem i1;
    int edit=0;
    /**
     * String extras. Datastr holds cat_name (or dob for 43), and Datastr4 holds fid for screen 59.
     * They stay null unless their screen's branch sets them.
     */
    String Datastr;
    String Datastr1;
    String Datastr4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold drawerlayoutid, listView1 and the fragmentmastermenuid container
        // that DisplayView replaces into. Without them findViewById returns null and the calls
        // below throw.
        setContentView(R.layout.fragmentmaster);
        dlayout = (DrawerLayout)findViewById(R.id.drawerlayoutid);
        list = (ListView)findViewById(R.id.listView1);

        // The private preferences file holds the session. If no "uid" key is stored, getString
        // returns the "NA" default, which is the guest case.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
        Id = prefs.getString("uid", "NA");

        mtitle = dtitle = getTitle();
        marraylist = new ArrayList<MenuModel>();
        String[] menuntxt;
        int[] micon;
        // Reset to 0 so that any screen whose branch parses no int hands 0 to its fragment.
        Dataint =0;
        // compareTo gives 0 only when Id is exactly "NA". Any stored id gives the signed-in menu.
        if(Id.compareTo("NA")==0)
        {
            // By index, guest rows open screens 0 HomePage, 1 Message, 2 Legal, 3 VideoCategory
            // and 4 Login in DisplayView.
            menuntxt = new String[]{"Dashboard", "Message", "Photo Gallery", "Video", "Login"};
            micon = new int[]{R.drawable.ic_dashboard_black_24dp, R.drawable.ic_live_help_black_24dp, R.drawable.ic_collections_black_24dp, R.drawable.ic_video_library_black_24dp,R.drawable.ic_person_black_24dp};
        }
        else {
            // For signed-in users, rows 0 to 3 match the guest ones, while index 4 opens
            // MyAccountView and 5 opens Logout.
            menuntxt = new String[]{"Dashboard", "Message", "Photo Gallery", "Video", "Profile", "Logout"};
            micon = new int[]{R.drawable.ic_dashboard_black_24dp, R.drawable.ic_live_help_black_24dp, R.drawable.ic_collections_black_24dp, R.drawable.ic_video_library_black_24dp, R.drawable.ic_person_black_24dp, R.drawable.ic_check_circle_black_24dpnew};
        }
        int i = 0;
        // Pairs each label with the icon at the same index, so the two arrays must keep equal
        // length. If the icon array is shorter, ArrayIndexOutOfBoundsException is thrown here.
        for(String nval: menuntxt)
        {
            MenuModel menuModel = new MenuModel(nval, micon[i]);
            marraylist.add(menuModel);
            i++;
        }
        // The adapter shows rows in list order, and that order fixes the index each row reports on
        // click.
        madapter = new MenuAdapter(getApplicationContext(), marraylist);
        list.setAdapter(madapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked row index goes straight to DisplayView as the screen number, so
                // reordering the arrays changes which screen a row opens. A row click reuses the
                // Dataint and Datastr left by the intent, but cases 0 to 5 read neither.
                DisplayView(i);
            }
        });
        // Needs a theme with an action bar; otherwise getActionBar() returns null and these calls
        // throw. Home-as-up makes the icon tappable, so onOptionsItemSelected can pass the tap on
        // to mtoggle.
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // ic_drawertxt is the drawer indicator image. app_name serves as both the open and the
        // close accessibility description.
        mtoggle = new ActionBarDrawerToggle(this, dlayout, R.drawable.ic_drawertxt, R.string.app_name, R.string.app_name)
        {
            @Override
            public void onDrawerClosed(View v)
            {
                getActionBar().setTitle(dtitle);
                // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the options menu
                // is rebuilt after the drawer closes.
                invalidateOptionsMenu();
            }
            @Override
            public void onDrawerOpened(View v)
            {
                getActionBar().setTitle(mtitle);
                // Same rebuild as on close, so the menu is refreshed on both drawer transitions.
                invalidateOptionsMenu();
            }
        };
        // The toggle gets slide and open/close events only once it is registered as the drawer
        // listener here.
        dlayout.setDrawerListener(mtoggle);
        // Any extra at all sends this path, so a caller must always supply "frgNo" as a decimal
        // string. If it is missing, getStringExtra returns null and Integer.parseInt throws
        // NumberFormatException in onCreate. Like the branch below, it shows its screen only on a
        // fresh start; after recreation the restored fragment stays.
        if(getIntent().getExtras() !=null)
        {
            // Fragment number to show, plus the extras that fragment needs
            int fno = Integer.parseInt(getIntent().getStringExtra("frgNo"));

            // Each block reads only the extras its screen needs, and the key differs by screen
            // (category_id, CatId, cat_id, Id, DId, proid), so it must match what the caller put.
            // Example: frgNo "104", cat_id "7", cat_name "Team A" set Dataint 7 and Datastr "Team
            // A". DisplayView(104) then builds MyTeam with cat_id 7 and cat_name "Team A".
            if(fno==11)
            {
                Dataint = Integer.parseInt(getIntent().getStringExtra("category_id"));
            }

            if(fno==12)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("category_id"));
            }

            if(fno==21)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("CatId"));
            }

            if(fno==114)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("CatId"));
            }

            if(fno==102)
            {
                // Screens 102, 104 and 108 read both a category id and a name. A missing cat_name
                // leaves Datastr null without an exception, since only int extras are parsed.
                Dataint= Integer.parseInt(getIntent().getStringExtra("cat_id"));
                Datastr= getIntent().getStringExtra("cat_name");
            }

            if(fno==104)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("cat_id"));
                Datastr= getIntent().getStringExtra("cat_name");
            }

            if(fno==108)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("cat_id"));
                Datastr= getIntent().getStringExtra("cat_name");
            }

            // Screen 109 needs only the name, so Dataint keeps the 0 set above.
            if(fno==109)
            {
                Datastr=getIntent().getStringExtra("cat_name");
            }

            if(fno==105)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("cat_id"));
            }

            if(fno==107)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("cat_id"));
            }

            if(fno==110)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("cat_id"));
            }

            if(fno==106)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("CatId"));
            }

            if(fno==113)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("CatId"));
            }

            // Two ints are read here. DisplayView passes Dataint under "cat_id" and data2 under
            // "id". For screen 15 the roles reverse: Dataint is "Id" and data2 is "cat_id".
            if(fno==103)
            {
                Dataint = Integer.parseInt(getIntent().getStringExtra("cat_id"));
                data2 = Integer.parseInt(getIntent().getStringExtra("id"));
            }

            if(fno==15)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
                data2= Integer.parseInt(getIntent().getStringExtra("cat_id"));
            }

            if(fno==18)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("CatId"));
            }

            if (fno==13)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("proid"));
            }

            if(fno==41)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==43)
            {
                Datastr= getIntent().getStringExtra("dob");
                Datastr1= getIntent().getStringExtra("certificate_code");
            }

            if(fno==14)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==20)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==45)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==48)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==56)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==49)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==50)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==53)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==101)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==111)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("DId"));
            }

            if(fno==116)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==112)
            {
                Dataint= Integer.parseInt(getIntent().getStringExtra("Id"));
            }

            if(fno==19)
            {
                // The username extra must be a decimal digit string, because it is kept and passed
                // on as an int. Screen 19 exists only in the guest switch.
                Dataint = Integer.parseInt(getIntent().getStringExtra("username"));
            }

            if(fno==57)
            {
                // Screen 57 is handled only for signed-in users. It passes the parsed username
                // together with cat_name to MatrimonialImage.
                Dataint = Integer.parseInt(getIntent().getStringExtra("username"));
                Datastr = getIntent().getStringExtra("cat_name");
            }

            if(fno==58)
            {
                // The contact number must fit in an int to parse. A digit string above 2147483647,
                // such as ten digits starting with 9, makes parseInt throw NumberFormatException
                // here.
                Dataint = Integer.parseInt(getIntent().getStringExtra("contactno"));
            }

            if(fno==59)
            {
                // Screen 59 keeps fid as a String and DisplayView stores it with putString. Screen
                // 60 parses the same key to an int and uses putInt, so the two receiving fragments
                // read different types under "fid".
                Datastr4 = getIntent().getStringExtra("fid");
            }

            if(fno==60)
            {
                Dataint = Integer.parseInt(getIntent().getStringExtra("fid"));
            }

            if(savedInstanceState ==null)
            {
                DisplayView(fno);
            }
        }
        else
        {
            if(savedInstanceState ==null)
            {
                // With no extras, a fresh start opens screen 0 (HomePage) for guests and signed-in
                // users alike. A recreated activity keeps its restored fragment.
                DisplayView(0);
            }
        }
    }
    /**
     * Builds the fragment for screen number pos, attaches a bundle built from the intent fields,
     * and swaps it into the container. Numbers 0 to 5 match drawer rows; the larger ones arrive
     * through frgNo. The bundle keys are what each fragment reads back, so a key changed here must
     * change in that fragment too.
     */
    public void DisplayView(int pos)
    {
        Fragment fragment = null;
        // A new bundle on each call. Cases that take no arguments leave it unused and never attach
        // it.
        Bundle databundle = new Bundle();
        // This repeats the onCreate check, so the drawer rows and the switch stay in step. The two
        // branches accept different numbers: 6, 7, 16, 17 and 19 exist only for guests, and 5, 13,
        // 41, 45 to 60, 101, 122 and 123 only for signed-in users. Any number the active branch lacks leaves
        // fragment null, and then nothing happens at all. For example, fno 13 from a guest shows
        // no screen and leaves the drawer as it was.
        if(Id.compareTo("NA") ==0)
        {
            switch (pos)
            {
                case 0:
                    Toast.makeText(getApplicationContext(), "Dashboard",Toast.LENGTH_LONG).show();
                    fragment = new HomePage();
                    break;
                case 1:
                    Toast.makeText(getApplicationContext(), "About Us",Toast.LENGTH_LONG).show();
                    fragment = new Message();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), "Gallery",Toast.LENGTH_LONG).show();
                    fragment = new Legal();
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(), "Video",Toast.LENGTH_LONG).show();
                    fragment = new VideoCategory();
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(),"Login",Toast.LENGTH_LONG).show();
                    fragment = new Login();
                    break;
                // Screen 6 is a second route to Login that no guest row reaches, since the guest
                // drawer has only positions 0 to 4.
                case 6:
                    Toast.makeText(getApplicationContext(),"Login",Toast.LENGTH_LONG).show();
                    fragment = new Login();
                    break;
                case 7:
                    Toast.makeText(getApplicationContext(),"Inquiry",Toast.LENGTH_LONG).show();
                    fragment = new Feedback();
                    break;
                case 100:
                    fragment = new Directory();
                    break;
                case 11:
                    fragment = new ServiceDetail();
                    // ServiceDetail gets "catId" while most others get "CatId" or "cat_id". The
                    // keys are case-sensitive, so each stays exactly as written.
                    databundle.putInt("catId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 12:
                    fragment = new Description();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                // Screens 12 and 18 build the same Description fragment with the same CatId
                // argument; only the extra they were parsed from differs.
                case 18:
                    fragment = new Description();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 15:
                    fragment = new LegalDescription();
                    databundle.putInt("Id", Dataint);
                    databundle.putInt("cat_id", data2);
                    fragment.setArguments(databundle);
                    break;
                case 14:
                    fragment = new LegalDetail();
                    databundle.putInt("Id",Dataint);
                    fragment.setArguments(databundle);
                    break;
                // Registration and ForgotPassword take no arguments, so onCreate parses no extras
                // for 16 or 17.
                case 16:
                    fragment = new Registration();
                    break;
                case 17:
                    fragment = new ForgotPassword();
                    break;
                case 19:
                    fragment = new LoadImage();
                    databundle.putInt("username", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 21:
                    fragment = new MessageDetail();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 20:
                    fragment = new AdvertiseDescription();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                // Screens 103 and 102 both build UsefulLinkDetail. Only 103 adds the second id, so
                // for 102 the fragment finds no "id" key.
                case 103:
                    fragment = new UsefulLinkDetail();
                    databundle.putInt("cat_id", Dataint);
                    databundle.putInt("id", data2);
                    fragment.setArguments(databundle);
                    break;
                case 102:
                    fragment = new UsefulLinkDetail();
                    databundle.putInt("cat_id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 117:
                    fragment = new About();
                    break;
                case 118:
                    fragment = new Director();
                    break;
                case 119:
                    fragment = new Advertise();
                    break;
                case 120:
                    fragment = new EventCategory();
                    break;
                case 121:
                    fragment = new Gallery();
                    break;
                case 106:
                    fragment = new NewsEvent();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                // Screen 115 builds NewsEvent with no bundle, unlike 106, which passes CatId.
                case 115:
                    fragment = new NewsEvent();
                    break;
                case 114:
                    fragment = new NewsDescription();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 113:
                    fragment = new Donor();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 105:
                    fragment = new DonorDetail();
                    databundle.putInt("cat_id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 108:
                    fragment = new DonorNew();
                    databundle.putInt("cat_id", Dataint);
                    databundle.putString("cat_name", Datastr);
                    fragment.setArguments(databundle);
                    break;
                case 107:
                    fragment = new DonorNewDetail();
                    databundle.putInt("cat_id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                // Screens 111 and 116 both open Login, one with a "DId" argument and one with
                // "Id". Case 4 and case 6 open it with none.
                case 111:
                    fragment = new Login();
                    databundle.putInt("DId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 104:
                    fragment = new MyTeam();
                    databundle.putInt("cat_id", Dataint);
                    databundle.putString("cat_name", Datastr);
                    fragment.setArguments(databundle);
                    break;
                case 109:
                    fragment = new MatrimonialListing();
                    databundle.putString("cat_name", Datastr);
                    fragment.setArguments(databundle);
                    break;
                case 112:
                    fragment = new MatrimonialDetail();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 110:
                    fragment = new LoadVideo();
                    databundle.putInt("cat_id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 116:
                    fragment = new Login();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
            }
        }
        else {
            // Signed-in branch. It shares most numbers above 10, with the same classes and keys,
            // with the guest branch. It differs at 4 and 5 and in the family, directory and
            // matrimonial screens from 41 to 60.
            switch (pos) {
                case 0:
                    Toast.makeText(getApplicationContext(), "Dashboard", Toast.LENGTH_LONG).show();
                    fragment = new HomePage();
                    break;
                case 1:
                    Toast.makeText(getApplicationContext(), "About Us", Toast.LENGTH_LONG).show();
                    fragment = new Message();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), "Gallery", Toast.LENGTH_LONG).show();
                    fragment = new Legal();
                    break;
                case 3:
                    Toast.makeText(getApplicationContext(), "Video", Toast.LENGTH_LONG).show();
                    fragment = new VideoCategory();
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(), "My Profile", Toast.LENGTH_LONG).show();
                    fragment = new MyAccountView();
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), "Logout", Toast.LENGTH_LONG).show();
                    fragment = new Logout();
                    break;
                case 11:
                    fragment = new ServiceDetail();
                    databundle.putInt("catId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 12:
                    fragment = new Description();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                // Feedback here needs a "proid" argument. In the guest branch it is reached
                // through 7 with no argument.
                case 13:
                    fragment = new Feedback();
                    databundle.putInt("proid", Dataint);
                    fragment.setArguments(databundle);
                    Toast.makeText(getApplicationContext(), "Enquiry", Toast.LENGTH_LONG).show();
                    break;
                case 18:
                    fragment = new Description();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 41:
                    fragment = new MyTeamCycle();
                    databundle.putInt("Id",Dataint);
                    fragment.setArguments(databundle);
                    break;
                // Screens 46, 47, 51, 52, 54 and 55 take no bundle, so onCreate has no branch
                // parsing extras for them.
                case 47:
                    fragment = new AddFamily();
                    break;
                case 48:
                    fragment = new FamilyView();
                    databundle.putInt("Id",Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 46:
                    fragment = new Relation();
                    break;
                case 50:
                    fragment = new FamilyDirectory();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 49:
                    fragment = new RelationDirectory();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 15:
                    fragment = new LegalDescription();
                    databundle.putInt("Id", Dataint);
                    databundle.putInt("cat_id", data2);
                    fragment.setArguments(databundle);
                    break;
                case 14:
                    fragment = new LegalDetail();
                    databundle.putInt("Id",Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 21:
                    fragment = new MessageDetail();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 45:
                    fragment = new DirectoryDetail();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 20:
                    fragment = new AdvertiseDescription();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                // Screen 52 opens MatrimonialListing without cat_name, while 109 passes Datastr
                // under cat_name.
                case 52:
                    fragment = new MatrimonialListing();
                    break;
                case 51:
                    fragment = new Matrimonial();
                    break;
                case 53:
                    fragment = new MatrimonialDetail();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 54:
                    fragment = new Directory();
                    break;
                case 56:
                    fragment = new Family();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 55: fragment = new MyAccount();
                    break;
                case 57: fragment = new MatrimonialImage();
                    databundle.putInt("username", Dataint);
                    databundle.putString("cat_name", Datastr);
                    fragment.setArguments(databundle);
                    break;
                case 58: fragment = new EditImage();
                    databundle.putInt("contactno", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 59: fragment = new FamilyImage();
                    databundle.putString("fid", Datastr4);
                    fragment.setArguments(databundle);
                    break;
                case 60: fragment = new FamilyEditImage();
                    databundle.putInt("fid", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 100:
                    fragment = new Directory();
                    break;
                case 103:
                    fragment = new UsefulLinkDetail();
                    databundle.putInt("cat_id", Dataint);
                    databundle.putInt("id", data2);
                    fragment.setArguments(databundle);
                    break;
                case 102:
                    fragment = new UsefulLinkDetail();
                    databundle.putInt("cat_id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 117:
                    fragment = new About();
                    break;
                case 118:
                    fragment = new Director();
                    break;
                case 119:
                    fragment = new Advertise();
                    break;
                case 120:
                    fragment = new EventCategory();
                    break;
                case 121:
                    fragment = new Gallery();
                    break;
                case 122:
                    fragment = new JoinUserList();
                    break;
                case 123:
                    fragment = new WeeklyReport();
                    break;
                case 106:
                    fragment = new NewsEvent();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 115:
                    fragment = new NewsEvent();
                    break;
                case 114:
                    fragment = new NewsDescription();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 113:
                    fragment = new Donor();
                    databundle.putInt("CatId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 105:
                    fragment = new DonorDetail();
                    databundle.putInt("cat_id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 108:
                    fragment = new DonorNew();
                    databundle.putInt("cat_id", Dataint);
                    databundle.putString("cat_name", Datastr);
                    fragment.setArguments(databundle);
                    break;
                case 107:
                    fragment = new DonorNewDetail();
                    databundle.putInt("cat_id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 111:
                    fragment = new Login();
                    databundle.putInt("DId", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 104:
                    fragment = new MyTeam();
                    databundle.putInt("cat_id", Dataint);
                    databundle.putString("cat_name", Datastr);
                    fragment.setArguments(databundle);
                    break;
                case 109:
                    fragment = new MatrimonialListing();
                    databundle.putString("cat_name", Datastr);
                    fragment.setArguments(databundle);
                    break;
                case 112:
                    fragment = new MatrimonialDetail();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 110:
                    fragment = new LoadVideo();
                    databundle.putInt("cat_id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                case 116:
                    fragment = new Login();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
                // Screen 101 builds DirectoryDetail with an "Id" argument, the same as 45; only
                // the frgNo differs.
                case 101:
                    fragment = new DirectoryDetail();
                    databundle.putInt("Id", Dataint);
                    fragment.setArguments(databundle);
                    break;
            }

        }
        // Only a built fragment is shown. replace removes whatever is in the container and adds
        // this one. With no addToBackStack, Back does not return to the previous screen. commit
        // schedules the change rather than running it at once.
        if (fragment!=null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.fragmentmastermenuid,fragment).commit();
            // For drawer screens this highlights the row that was just tapped.
            list.setSelection(pos);
            list.setItemChecked(pos,true);
            // Closes the drawer whose content is the list, so the chosen screen is uncovered.
            dlayout.closeDrawer(list);
        }
    }
    /**
     * Runs after onCreate and state restore, so syncState sets the indicator to match whether the
     * drawer came back open or closed.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        mtoggle.syncState();
    }
    /**
     * Passes the new configuration to the toggle so its indicator updates. The system calls this
     * only for changes the activity declares it handles; for other changes it recreates the
     * activity and onCreate runs again.
     */
    @Override
    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);
        mtoggle.onConfigurationChanged(config);
    }
    /**
     * Inflates R.menu.main, which holds the callmenu item handled below. Returning true shows the
     * menu. The drawer callbacks' invalidateOptionsMenu makes this run again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuin = getMenuInflater();
        menuin.inflate(R.menu.main,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int menuid = item.getItemId();
        // The toggle checks first. A tap on the home icon opens or closes the drawer and returns
        // true, which ends the handling here.
        if(mtoggle.onOptionsItemSelected(item))
        {
            return true;
        }
        if(item.getItemId() == R.id.callmenu)
        {
            // ACTION_DIAL opens the dialer with the number from R.string.phone_number filled in.
            // Placing the call is left to the user, so no call permission is needed.
            Intent icall = new Intent(Intent.ACTION_DIAL);
            icall.setData(Uri.parse("tel:" + getString(R.string.phone_number)));
            startActivity(icall);
        }
        // After dialing, handling still falls through to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
