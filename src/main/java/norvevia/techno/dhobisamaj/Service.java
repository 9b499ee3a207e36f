/*
 * Lists service categories in a grid and opens the items of the one tapped. onCreateView sets the
 * action bar title and starts Process with selectcategory.php. Process parses each "record"
 * element into a ServiceModel from "cat_id" and "cat_name" on a background thread. On the UI
 * thread it binds the grid and installs the click handler. The handler indexes the same llist the
 * adapter was built from, so grid positions and list positions match.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.ServiceAdapter;
import fluent.tech.MenuModel.ServiceModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Service extends Fragment {
    GridView serviceGrid;
    JsonHelper jsonHelper;
    JSONObject obj=null;
    ArrayList<ServiceModel> llist;
    ServiceAdapter serviceAdapter;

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
        View view = inflater.inflate(R.layout.service, null);

        // Sets the title of the hosting activity's action bar, not of this fragment's own layout.
        getActivity().getActionBar().setTitle("Useful Links");
        serviceGrid = (GridView) view.findViewById(R.id.ListView1);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // No query string is sent. Every category the server returns is loaded.
        new Process().execute("selectcategory.php");


        return view;
    }
    private class Process extends AsyncTask<String,Void,Boolean>
    {
        /**
         * Built with the activity at construction time, so Process must be created while the
         * fragment is attached.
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
                // The response is parsed by JsonHelper and kept in the shared obj field.
                obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST);
                try
                {
                    // Created before parsing so a JSONException leaves an empty or partial list
                    // instead of null.
                    llist = new ArrayList<>();
                    JSONArray jsonArray = obj.getJSONArray("record");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jObj = jsonArray.getJSONObject(i);
                        // Each category needs both "cat_id" and "cat_name". A missing key stops
                        // the loop and keeps earlier categories.
                        ServiceModel model =
                                new ServiceModel(jObj.getString("cat_id"), jObj.getString("cat_name"));
                        llist.add(model);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // Always true. onPostExecute ignores the result.
                return true;
            }
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result){
            serviceAdapter = new ServiceAdapter(getActivity(), llist);
            serviceGrid.setAdapter(serviceAdapter);
            // The handler is installed only after llist is filled, so a tap never reads a list
            // that is still being built.
            serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Concatenating with "" turns the name into a String for the toast.
                    Toast.makeText(getActivity(), "" + llist.get(position).getCourseName(), Toast.LENGTH_LONG).show();

                    Intent intent=new Intent(getActivity(),FragmentMaster.class);
                    // frgNo "102" selects the detail screen in FragmentMaster. cat_id and cat_name
                    // travel as extras from the tapped row.
                    intent.putExtra("frgNo", "102");
                    intent.putExtra("cat_id",llist.get(position).getServiceId());
                    intent.putExtra("cat_name",llist.get(position).getCourseName());

                    startActivity(intent);
                }
            });
            // Closing the dialog last keeps it visible until the grid and its handler are in
            // place.
            dialog.dismiss();
        }
    }
}
