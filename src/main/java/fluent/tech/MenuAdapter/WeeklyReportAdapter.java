/*
 * Shows WeeklyReportModel records in the weeklyreportlist layout, with each row giving the from
 * date, to date and amount after a fixed label. Rows are recycled through a UserHolder stored in
 * the view's tag, so the three text views are looked up only once per inflated row.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fluent.tech.MenuModel.WeeklyReportModel;

import norvevia.techno.dhobisamaj.R;

import java.util.ArrayList;

public class WeeklyReportAdapter extends BaseAdapter {
    WeeklyReportAdapter madap;
    int position = 0;
    Context cont;
    ArrayList<WeeklyReportModel> llist;
    UserHolder holder = null;

    public WeeklyReportAdapter(Context context, ArrayList<WeeklyReportModel> list) {
        cont = context;
        llist = list;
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

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(cont).inflate(R.layout.weeklyreportlist, parent, false);
            holder = new WeeklyReportAdapter.UserHolder(view);
            view.setTag(holder);
        } else {
            holder = (WeeklyReportAdapter.UserHolder) view.getTag();
        }
        // Each label and value are joined before Html.fromHtml runs, so any markup in the value is
        // rendered too. HTML parsing also collapses the run of spaces after each label into a
        // single space.
        holder.fromdate.setText(Html.fromHtml("From Date     : "+llist.get(position).getFromDate()));
        holder.todate.setText(Html.fromHtml("To Date         : "+llist.get(position).getToDate()));
        holder.amount.setText(Html.fromHtml("Amount          : "+llist.get(position).getAmount()));

        return view;
    }

    static class UserHolder {
        TextView fromdate, todate, amount;
        public UserHolder(View v) {
            // These ids must exist in weeklyreportlist, because a missing id leaves that field
            // null and the setText calls in getView would then throw a NullPointerException.
            fromdate = (TextView) v.findViewById(R.id.button2);
            todate = (TextView) v.findViewById(R.id.button3);
            amount = (TextView) v.findViewById(R.id.button4);
        }
    }
}
