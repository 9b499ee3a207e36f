/*
 * Shows the family members of the signed-in user. onCreateView reads the user id from the
 * "SamajSession" preferences and starts Process with a selectfamily.php request. Process shows a
 * progress dialog, makes the call and parses the "record" array on a background thread. It then
 * binds the rows to memberList on the UI thread. The fields llist, obj and jsonHelper are written
 * in doInBackground and read in onPostExecute, so the list must be built before binding. A text
 * link opens FragmentMaster with frgNo "47".
 */
package norvevia.techno.dhobisamaj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fluent.tech.MenuAdapter.RelationAdapter;
import fluent.tech.MenuModel.RelationModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Relation extends Fragment {
    ListView memberList;
    JsonHelper jsonHelper;
    JSONObject obj=null;
    ArrayList<RelationModel> llist;
    RelationAdapter relationAdapter;
    TextView titleLabel,familyDetailLink,income,secondaryLabel;
    String Id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.relation, null);

        memberList=(ListView)view.findViewById(R.id.listView1);
        familyDetailLink=(TextView)view.findViewById(R.id.textView4);
        income=(TextView)view.findViewById(R.id.textView1);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // The same preferences file name and "uid" key must match wherever the session is stored,
        // or the lookup falls back to the default.
        SharedPreferences mPrefs = getActivity().getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
        // With no stored uid the id becomes the literal "NA", and the request is still sent as
        // "selectfamily.php?Id=NA".
        Id=mPrefs.getString("uid","NA");
        // The id is appended unencoded. For uid "12" the single argument is
        // "selectfamily.php?Id=12", which doInBackground reads as urls[0].
        new Process().execute("selectfamily.php?Id="+Id);

        // Sets only a click handler; the link has no effect on the loaded list.
        familyDetailLink.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Toast.makeText(getActivity(), "FamilY Detail Form", Toast.LENGTH_LONG).show();
                Intent intent=new Intent(getActivity(),FragmentMaster.class);
                // frgNo is passed as a String, so FragmentMaster must read it as a string extra to
                // pick the family detail form.
                intent.putExtra("frgNo", "47");
                startActivity(intent);
            }
        });
        return view;
    }
    private class Process extends AsyncTask<String,Void,Boolean>
    {
        /**
         * The dialog is built when Process is constructed and uses the activity at that moment, so
         * Process must be created while the fragment is attached, as it is inside onCreateView.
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
                // Sends the relative path by POST and keeps the parsed response in the shared obj
                // field.
                obj = jsonHelper.MakeJsonCall(url, JsonHelper.POST);
                try
                {
                    // The list is created before any parsing that can throw. A missing "record"
                    // key therefore leaves an empty list rather than null for onPostExecute.
                    llist = new ArrayList<>();
                    // Each element must carry every key read below. A missing key throws
                    // JSONException, ends the loop, and keeps only the rows added before it.
                    JSONArray jsonArray = obj.getJSONArray("record");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jObj = jsonArray.getJSONObject(i);
                        // The image URL is the fixed directory prefix plus the "img" value. For
                        // "a.jpg" it ends in "/images/directory/a.jpg".
                        RelationModel model =
                                new RelationModel(jObj.getString("fid"),
                                        jObj.getString("name"),
                                        jObj.getString("relation"),
                                        jObj.getString("dob"),
                                        jObj.getString("education"),
                                        jObj.getString("bloodgroup"),
                                        jObj.getString("profession"),
                                        jObj.getString("maritulstatus"),
                                        jObj.getString("gender"),
                                        jObj.getString("city"),"http://www.community.example/images/directory/"+jObj.getString("img"));
                        llist.add(model);
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returns true whether or not parsing succeeded. onPostExecute does not read the
                // result.
                return true;
            }
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result){
            // A new adapter is built over llist on each completion, so the list view shows exactly
            // the rows parsed, possibly none.
            relationAdapter = new RelationAdapter(getActivity(), llist);
            memberList.setAdapter(relationAdapter);
            for (RelationModel model : llist)
            {
                // Each model gets the adapter that displays it through LoadImage, after the
                // adapter is attached to the list.
                model.LoadImage(relationAdapter);
            }

            // The dialog is closed only after binding, so it stays up while the adapter is set.
            dialog.dismiss();
        }
    }
}
