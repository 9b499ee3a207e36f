/*
 * Loads and lists useful links for a category and an id passed in the fragment arguments.
 * onCreateView sets the action bar title, reads "cat_id" and "id", and starts Process with a
 * selectusefullink.php request carrying both. Process parses each "record" element into a
 * UsefulLinkDetailModel on a background thread. On the UI thread it binds the models to linkList.
 * Unlike the other lists in this package, it starts no image loading and sets no row click
 * handler, and "img" is passed through without a URL prefix.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.UsefulLinkDetailAdapter;
import fluent.tech.MenuModel.UsefulLinkDetailModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsefulLinkDetail extends Fragment {
    ListView linkList;
    JsonHelper jsonHelper;
    JSONObject obj=null;
    ArrayList<UsefulLinkDetailModel> llist;
    UsefulLinkDetailAdapter usefulLinkDetailAdapter;
    TextView titleLabel,secondaryLabel;
    /**
     * cat_id starts at the int default 0 and id at an explicit 0, so both are 0 when no arguments
     * arrive.
     */
    int cat_id,id=0;

    String Id;
    String AdvocateId;

    String s_id;

    Button btnlogin,btnhome,btnback,close;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.usefullinkdetail, null);

        // Sets the title on the hosting activity's action bar.
        getActivity().getActionBar().setTitle("Useful Link");
        linkList = (ListView) view.findViewById(R.id.listView1);
        // The back button is found through the layout's "Close" id.
        btnback = (Button) view.findViewById(R.id.Close);
        btnhome = (Button) view.findViewById(R.id.btnhome);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        Bundle bundle = this.getArguments();
        if(bundle != null)
        {
            // getInt returns 0 for a missing key, so each value can default separately.
            cat_id = bundle.getInt("cat_id");
            id=bundle.getInt("id");
        }
        Log.e("Found cat_id", "cat_id" +cat_id);

        // Both values are sent in the query. For cat_id 3 and id 7 it is
        // "selectusefullink.php?cat_id=3&id=7".
        new Process().execute("selectusefullink.php?cat_id="+cat_id+"&id="+id);
        return view;
    }

    private class Process extends AsyncTask<String,Void,Boolean>
    {
        /**
         * Uses the activity at construction time, so Process must be created while the fragment is
         * attached.
         */
        ProgressDialog dialog=new ProgressDialog(getActivity());
        protected void onPreExecute()
        {
            dialog.setMessage("Loading Please wait...");
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            dialog.show();
        }
        @Override
        protected Boolean doInBackground(String... urls){
            if (urls.length > 0) {
                String url = urls[0];

                jsonHelper=new JsonHelper();
                obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST);
                try
                {
                    // Created before parsing, so onPostExecute receives a list, possibly empty,
                    // even after a JSONException.
                    llist = new ArrayList<>();
                    JSONArray jsonArray = obj.getJSONArray("record");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jObj = jsonArray.getJSONObject(i);
                        // The "img" value is passed as received. The model gets it without the
                        // image URL prefix that other lists in this package add.
                        UsefulLinkDetailModel model =
                                new UsefulLinkDetailModel(jObj.getString("id"),
                                        jObj.getString("title"),
                                        jObj.getString("ulinks"),
                                        jObj.getString("img"),
                                        jObj.getString("detail"));
                        llist.add(model);
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // True on every path, and onPostExecute does not read it.
                return true;
            }
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result){
            usefulLinkDetailAdapter = new UsefulLinkDetailAdapter(getActivity(), llist);
            // The list view is replaced with a new adapter over llist, so it shows exactly the
            // rows parsed before any error.
            linkList.setAdapter(usefulLinkDetailAdapter);

            // Dismissed only after the adapter is set, so the loading dialog covers the bind.
            dialog.dismiss();
        }
    }
}
