package fluent.tech.MenuAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.TeamModel;

import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

/**
 * Lists the users who joined under the signed-in member. JoinUserList fills TeamModel as: username
 * the full name, contact the e-mail, address the status, post the date and time joined, image the
 * "placed" side (Left or Right). No image is downloaded, so every row shows the round default
 * picture.
 */
public class JoinUserListAdapter extends BaseAdapter {
	Context cont;
	ArrayList<TeamModel> llist;
	UserHolder holder = null;
	RoundImage roundedImage;

	/**
	 * list may be null (JoinUserList passes its list before the first load finishes); the adapter
	 * is then empty.
	 */
	public JoinUserListAdapter(Context context, ArrayList<TeamModel> list) {
		cont = context;
		llist = list != null ? list : new ArrayList<TeamModel>();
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
			view = LayoutInflater.from(cont).inflate(R.layout.joinuserlistlist, parent, false);
			holder = new JoinUserListAdapter.UserHolder(view);
			view.setTag(holder);
		} else {
			holder = (JoinUserListAdapter.UserHolder) view.getTag();
		}
		holder.name.setText(Html.fromHtml(llist.get(position).getUsername()));
		holder.email.setText(Html.fromHtml(llist.get(position).getContact()));
		holder.status.setText(Html.fromHtml(llist.get(position).getAddress()));
		holder.joined.setText(Html.fromHtml(llist.get(position).getPost()));
		holder.placed.setText(Html.fromHtml(llist.get(position).getImage()));
		Bitmap icon = BitmapFactory.decodeResource(cont.getResources(), R.drawable.splash_porwal);
		roundedImage = new RoundImage(icon);
		holder.imageView.setImageDrawable(roundedImage);
		return view;
	}

	static class UserHolder {
		
		TextView name, email, joined, status, placed;
		ImageView imageView;

		public UserHolder(View v) {
			name = (TextView) v.findViewById(R.id.button1);
			email = (TextView) v.findViewById(R.id.button2);
			status = (TextView) v.findViewById(R.id.button3);
			joined = (TextView) v.findViewById(R.id.button4);
			placed = (TextView) v.findViewById(R.id.button5);
			imageView = (ImageView) v.findViewById(R.id.imageView1);
		}
	}
}
