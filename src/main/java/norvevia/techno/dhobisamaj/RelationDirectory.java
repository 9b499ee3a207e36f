/*
 * Shows the family members for an id passed in the fragment arguments. The difference from a plain
 * list is that the server's "sucess" flag decides success. onCreateView reads "Id" and starts
 * Process with a selectfamily.php request. doInBackground parses the "record" array into llist and
 * returns true only when the flag is 1 and every row parsed. onPostExecute binds whatever rows
 * were collected. On a false result it also shows an alert whose OK button opens FragmentMaster
 * with frgNo "54". The task and the fragment share llist, obj and JArr as fields.
 */
package norvevia.techno.dhobisamaj;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import fluent.tech.MenuAdapter.RelationDirectoryAdapter;
import fluent.tech.MenuModel.RelationDirectoryModel;

import norvevia.database.mysql.JsonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelationDirectory extends Fragment {
    ListView directoryList;
    JsonHelper jsonHelper;
    JSONObject obj=null;
    ArrayList<RelationDirectoryModel> llist;
    RelationDirectoryAdapter relationDirectoryAdapter;
    TextView titleLabel,income,secondaryLabel;
    int Id=0;
    JSONArray JArr;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.relationdirectory, null);

        directoryList=(ListView)view.findViewById(R.id.listView1);
        income=(TextView)view.findViewById(R.id.textView1);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Without arguments Id stays at its initial 0. getInt also yields 0 when the bundle lacks
        // "Id".
        Bundle bundle = this.getArguments();

        if(bundle != null)
        {
            Id = bundle.getInt("Id");
        }
        Log.e("Found Id", "Id" +Id);

        // With no arguments the request is "selectfamily.php?Id=0", so the server is still called.
        new Process().execute("selectfamily.php?Id="+Id);
        return view;
    }

    private class Process extends AsyncTask<String,Void,Boolean>
    {
        /**
         * Created together with Process, so Process must be built while the fragment has an
         * activity.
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
                    // Creating the list before the calls that can throw keeps llist non-null for
                    // onPostExecute on every path that returns.
                    llist = new ArrayList<>();
                    // "record" is read before the flag is checked. A response without "record"
                    // throws JSONException and returns false, even when "sucess" is 1.
                    JArr = obj.getJSONArray("record");
                    // The key is spelled "sucess" as the server response is read here. A missing
                    // key also throws JSONException and gives false.
                    if(obj.getInt("sucess")==1){
                    for (int i = 0; i < JArr.length(); i++)
                    {
                        JSONObject jObj = JArr.getJSONObject(i);
                        RelationDirectoryModel model =
                                new RelationDirectoryModel(jObj.getString("fid"),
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
                        // True only after the whole array has been turned into models.
                        return true;
                }
                else
                {
                    // A flag other than 1 returns false with an empty list, which triggers the
                    // alert.
                    return false;
                }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a JSONException. Rows added before the failing one remain in llist
                // and are still shown beside the alert.
                return false;
            }
            return false;
        }
        @Override
        protected void onPostExecute(Boolean result){
            // The adapter is built even on failure, so the list is cleared or partly filled before
            // the alert appears.
            relationDirectoryAdapter = new RelationDirectoryAdapter(getActivity(), llist);
            directoryList.setAdapter(relationDirectoryAdapter);
            for (RelationDirectoryModel model : llist)
            {
                model.LoadImage(relationDirectoryAdapter);
            }
            // Only a false result shows the alert. A successful but empty array shows an empty
            // list with no message.
            if(result==false)
            {
                AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                builder.setMessage("No Family Detail Found ");
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        builder.create().dismiss();
                        Intent intent = new Intent(getActivity(), FragmentMaster.class);
                        // frgNo "54" is sent as a String to FragmentMaster, which chooses the
                        // screen opened after OK.
                        intent.putExtra("frgNo", "54");
                        startActivity(intent);
                    }
                });
                builder.create().show();
            }
            // The progress dialog is dismissed after the alert is shown, so both are briefly
            // visible.
            dialog.dismiss();
        }
    }
}
