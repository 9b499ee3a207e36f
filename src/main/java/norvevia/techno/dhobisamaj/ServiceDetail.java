/*
 * Shows the products of one category in a grid, with links to call a fixed number or open a fixed
 * website. onCreateView reads "catId" from the arguments and starts Process with a
 * selectproduct.php request. Process parses each "record" element into a ServiceDetailModel,
 * building the image URL from "sub_image". On the UI thread it binds the grid and starts each
 * model's image load. It then installs a click handler that opens FragmentMaster with frgNo "12"
 * and the row's category id. The task and the fragment share llist and obj as fields.
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.ServiceDetailAdapter;
import fluent.tech.MenuModel.ServiceDetailModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDetail extends Fragment {
    GridView detailGrid;
    JsonHelper jsonHelper;
    JSONObject obj=null;
    ArrayList<ServiceDetailModel> llist;
    ServiceDetailAdapter serviceDetailAdapter;
    TextView websiteLink,callLink;

    String Id;
    String AdvocateId;

    String s_id;
    int catId=0;

    Button btnlogin,btnhome,btnback,close;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.servicedetail, null);

        detailGrid = (GridView) view.findViewById(R.id.ListView1);
        callLink = (TextView) view.findViewById(R.id.textViewt2);
        websiteLink = (TextView) view.findViewById(R.id.textView1);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Without arguments catId stays 0. getInt also returns 0 when "catId" is absent.
        Bundle bundle = this.getArguments();
        if(bundle != null)
        {
            catId = bundle.getInt("catId");
        }
        Log.e("Found catId", "catId" + catId);

        // For catId 5 the request is "selectproduct.php?CatId=5". With no argument it is
        // "CatId=0".
        new Process().execute("selectproduct.php?CatId="+catId);

        callLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android permits only with the CALL_PHONE permission.
                Intent intent=new Intent(Intent.ACTION_CALL);
                // The number is fixed in code and does not depend on the loaded products.
                intent.setData(Uri.parse("tel:"+"5550100000"));
                startActivity(intent);
            }
        });
        websiteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_VIEW);
                // Opens the fixed address in whatever app handles web links.
                intent.setData(Uri.parse("http://www.supplier.example/"));
                startActivity(intent);
            }
        });
        return view;
    }
    private class Process extends AsyncTask<String,Void,Boolean>
    {
        /**
         * Uses the activity present when Process is constructed, so Process must be created while
         * the fragment is attached.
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
                    // The list exists before parsing, so onPostExecute gets an empty list rather
                    // than null if "record" is missing.
                    llist = new ArrayList<>();
                    JSONArray jsonArray = obj.getJSONArray("record");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jObj = jsonArray.getJSONObject(i);
                        // Every row needs all four text keys plus "sub_image". A missing key ends
                        // the loop with the earlier rows kept.
                        ServiceDetailModel model =
                                new ServiceDetailModel(jObj.getString("sub_id"),
                                        jObj.getString("cat_id"),
                                        jObj.getString("sub_name"),
                                        jObj.getString("sub_detail"),"http://www.community.example/product/"+jObj.getString("sub_image"));
                        llist.add(model);
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returns true even when parsing failed part way.
                return true;
            }
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result){
            // The adapter wraps the same llist that the click handler indexes, so a tapped
            // position maps to the right model.
            serviceDetailAdapter = new ServiceDetailAdapter(getActivity(), llist);
            detailGrid.setAdapter(serviceDetailAdapter);
            for (ServiceDetailModel model : llist)
            {
                // Image loading starts only after the adapter is attached to the grid, each model
                // receiving the adapter that shows it.
                model.LoadImage(serviceDetailAdapter);
            }
            if(result==true) {
            }
            detailGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Toast.makeText(getActivity(), "" + llist.get(position).getServiceDetailName(), Toast.LENGTH_LONG).show();

                    Intent intent=new Intent(getActivity(),FragmentMaster.class);
                    // The row's category id is sent under the key "category_id", together with
                    // frgNo "12" as a String.
                    intent.putExtra("frgNo", "12");
                    intent.putExtra("category_id",llist.get(position).getCatId());
                    startActivity(intent);
                }
            });
            // The dialog stays up until the grid, images and click handler are set.
            dialog.dismiss();

        }
    }
}
