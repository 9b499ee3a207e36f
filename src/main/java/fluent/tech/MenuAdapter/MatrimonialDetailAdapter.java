/*
 * Shows one matrimonial detail entry per row: about two dozen text fields, each passed through
 * Html.fromHtml, and a round photo. The photo falls back to a male or female icon when the entry
 * has no image. Tapping the photo opens a full-screen ImagePopup with a black background that was
 * built for the same bind. The uid from the "SamajSession" preferences is read into Id on every
 * bind.
 */
package fluent.tech.MenuAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fluent.tech.MenuModel.CityModel;
import fluent.tech.MenuModel.MatrimonialDetailModel;
import fluent.tech.MenuModel.ProductModel;
import fluent.tech.MenuModel.StateModel;

import norvevia.database.mysql.JsonHelper;
import norvevia.techno.dhobisamaj.ImagePopup;
import norvevia.techno.dhobisamaj.R;
import norvevia.techno.dhobisamaj.RoundImage;

import java.util.ArrayList;

import org.json.JSONObject;

public class MatrimonialDetailAdapter extends BaseAdapter {
	Context cont;
	ArrayList<MatrimonialDetailModel> llist;
	JSONObject obj = null;
	int position = 0;
	/**
	 * Holder of the most recently bound row; getView replaces it on every call.
	 */
	UserHolder holder = null;

	RoundImage roundedImage;
	Bitmap bm, bmnot;
	ArrayList<CityModel> clist;
	ArrayList<StateModel> slist;
	ArrayList<ProductModel> countryList;

	JsonHelper jsonHelper;
	CityAdapter cityAdapter;
	StateAdapter stateAdapter;
	ProductAdapter countryAdapter;
	MatrimonialDetailAdapter madap;
	String Id, fullname;

	public MatrimonialDetailAdapter(Context cont,
			ArrayList<MatrimonialDetailModel> llist) {
		this.cont = cont;
		this.llist = llist;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor is kept as is, not copied.
		return this.llist.size();
	}

	@Override
	public Object getItem(int position) {
		return this.llist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// A new row is inflated and its views are looked up once. A recycled row reuses the holder
		// from its tag.
		if (vi == null) {
			vi = LayoutInflater.from(cont).inflate(
					R.layout.matrimonialdetaillist, parent, false);
			this.holder = new UserHolder(vi);
			vi.setTag(holder);
		} else {
			holder = (UserHolder) vi.getTag();
		}

		SharedPreferences sp = cont.getSharedPreferences("SamajSession", Context.MODE_PRIVATE);
		// Falls back to "NA" when no uid is stored.
		Id = sp.getString("uid", "NA");

		// A fresh popup is made on each bind, so the click listener set below always opens the
		// image of the entry this row shows now.
		final ImagePopup imagePopup = new ImagePopup(cont);

		imagePopup.setBackgroundColor(Color.BLACK);
		// Full screen, no close icon, and tap on the image to close are all set before the image
		// is given to the popup.
		imagePopup.setFullScreen(true);

		imagePopup.setHideCloseIcon(true);
		imagePopup.setImageOnClickClose(true);

		// Each value is parsed as HTML, so markup in the data is rendered rather than shown as
		// text.
		holder.name.setText(Html.fromHtml(llist.get(position).getName()));
		holder.surname.setText(Html.fromHtml(llist.get(position).getSurName()));
		holder.mamakul.setText(Html.fromHtml(llist.get(position).getMamaKul()));
		holder.dob.setText(Html.fromHtml(llist.get(position).getDOB()));
		holder.birth_time.setText(Html.fromHtml(llist.get(position)
				.getBirth_Time()));
		holder.birth_place.setText(Html.fromHtml(llist.get(position)
				.getBirth_Place()));
		holder.native_place.setText(Html.fromHtml(llist.get(position)
				.getNative_Place()));
		holder.education.setText(Html.fromHtml(llist.get(position)
				.getEducation()));
		holder.bloodgroup.setText(Html.fromHtml(llist.get(position)
				.getBloodGroup()));
		holder.profession.setText(Html.fromHtml(llist.get(position)
				.getProfession()));
		holder.salary.setText(Html.fromHtml(llist.get(position).getSalary()));
		holder.spmarried.setText(Html.fromHtml(llist.get(position)
				.getMaritulstatus()));
		holder.spgender
				.setText(Html.fromHtml(llist.get(position).getGender()));

		holder.manglik.setText(Html.fromHtml(llist.get(position).getManglik()));

		holder.address.setText(Html.fromHtml(llist.get(position).getAddress()));
		holder.contact.setText(Html.fromHtml(llist.get(position)
				.getContactno()));
		holder.mname.setText(Html.fromHtml(llist.get(position).getMname()));
		holder.fname.setText(Html.fromHtml(llist.get(position).getFname()));
		holder.brono.setText(Html.fromHtml(llist.get(position).getBro_no()));
		holder.sisno.setText(Html.fromHtml(llist.get(position).getSis_no()));
		holder.height.setText(Html.fromHtml(llist.get(position).getHeight()));
		holder.weight.setText(Html.fromHtml(llist.get(position).getWeight()));
		holder.color.setText(Html.fromHtml(llist.get(position).getColor()));
		holder.detail.setText(Html.fromHtml(llist.get(position).getDetail()));

		bm = llist.get(position).getImagesrc();
		// The popup gets the entry's image value even when it is null; the row image below handles
		// null separately.
		imagePopup.initiatePopupWithPicasso(llist.get(position).getImagesrc());

		// Only the exact gender string "Male" gets the male icon. For example, "male" or "Female"
		// gets the female icon.
		if (llist.get(position).getImagesrc() != null) {
			roundedImage = new RoundImage(bm);
			holder.imageView1.setImageDrawable(roundedImage);
		} else if (llist.get(position).getGender().equals("Male")) {
			bmnot = BitmapFactory.decodeResource(cont.getResources(),
					R.drawable.male_icon);
			roundedImage = new RoundImage(bmnot);
			holder.imageView1.setImageDrawable(roundedImage);
		} else {
			bmnot = BitmapFactory.decodeResource(cont.getResources(),
					R.drawable.female_icon);
			roundedImage = new RoundImage(bmnot);
			holder.imageView1.setImageDrawable(roundedImage);
		}

		// The listener is replaced on every bind, so a recycled row never opens the popup of an
		// entry it showed earlier.
		holder.imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imagePopup.viewPopup();
			}

		});

		return vi;
	}

	static class UserHolder {

		private TextView name, surname, mamakul, dob, birth_time, native_place,
				birth_place, address, city, education, bloodgroup, contact,
				profession, spgender, spmarried, mname, fname, brono, sisno,
				height, weight, color, detail, relation,salary, manglik;

		String statusname, gendername, cityid, stateid,
				countryid;

		ImageView imageView1;

		/**
		 * The layout ids do not follow the field names: for example dob is R.id.txt3i and contact
		 * is R.id.txt29.
		 */
		public UserHolder(View convertView) {

			this.name = (TextView) convertView.findViewById(R.id.button1);
			this.dob = (TextView) convertView.findViewById(R.id.txt3i);
			this.surname = (TextView) convertView.findViewById(R.id.txt3inew);
			this.mamakul = (TextView) convertView.findViewById(R.id.txt3inewkul);
			this.birth_place = (TextView) convertView.findViewById(R.id.txt3inew2);
			this.birth_time = (TextView) convertView.findViewById(R.id.txt3inew1);
			this.native_place = (TextView) convertView.findViewById(R.id.txt3inew3);

			this.address = (TextView) convertView.findViewById(R.id.txt3t);
			this.education = (TextView) convertView.findViewById(R.id.txt5);
			this.bloodgroup = (TextView) convertView.findViewById(R.id.txt7);
			this.profession = (TextView) convertView.findViewById(R.id.txt9);
			this.salary = (TextView) convertView.findViewById(R.id.txt9new);

			this.contact = (TextView) convertView.findViewById(R.id.txt29);
			this.spmarried = (TextView) convertView.findViewById(R.id.txt17);
			this.manglik = (TextView) convertView.findViewById(R.id.txt17new);

			this.spgender = (TextView) convertView.findViewById(R.id.txt19);
			this.mname = (TextView) convertView.findViewById(R.id.txt31);
			this.fname = (TextView) convertView.findViewById(R.id.txt33);
			this.brono = (TextView) convertView.findViewById(R.id.txt39);
			this.sisno = (TextView) convertView.findViewById(R.id.txt41);
			this.height = (TextView) convertView.findViewById(R.id.txt35);
			this.weight = (TextView) convertView.findViewById(R.id.txt37);
			this.color = (TextView) convertView.findViewById(R.id.txt37new);
			this.detail = (TextView) convertView.findViewById(R.id.txt43);

			imageView1 = (ImageView) convertView
					.findViewById(R.id.imageView1);

		}
	}
}
