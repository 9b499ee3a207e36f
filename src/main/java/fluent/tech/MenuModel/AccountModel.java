/*
 * Carries one account's profile as strings and can fetch the picture named by its Image URL in the
 * background. LoadImage records the adapter and starts an ImageLoader task. The task downloads
 * through getBitmapUrl off the main thread, then on the main thread stores the bitmap in ImgSrc
 * and calls notifyDataSetChanged so the list rebinds and reads the picture through getImagesrc.
 * ImgSrc stays null until a download succeeds, so views reading it must handle null. The adapter
 * field is shared by setAdapter, LoadImage and the task, and the task notifies whichever adapter
 * is set when it finishes.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.AccountAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AccountModel {

    String UserId;
    String MemberNo;
    String Name;
    String Surname;
    String Username;
    String Password;
    String Relation;
    String Email;
    String DOB;
    String Education;
    String BloodGroup;
    String Profession;
    String Contactno;
    String Address;
    String Area;
    String Native;
    String maritulstatus;
    String gender;
    String CountryId;
    String CountryName;
    String StateId;
    String StateName;
    String CityId;
    String CityName;
    /**
     * Picture URL; a null or empty value means LoadImage starts no download.
     */
    String Image;
    String PDF;

    /**
     * Written only by ImageLoader.onPostExecute after a non-null decode; null before that or while
     * every download so far has failed.
     */
    Bitmap ImgSrc;
    /**
     * Read when a download finishes, not when it starts, so a later setAdapter or LoadImage call
     * changes which adapter gets the refresh.
     */
    AccountAdapter adapter;
    public AccountModel() {
    }

    public AccountModel(String userId, String name, String email, String education, String cityId, String aNative, String image) {
        UserId = userId;
        Name = name;
        Email = email;
        Education = education;
        CityId = cityId;
        Native = aNative;
        Image = image;
    }

    /**
     * Same as the constructor above except that UserId stays null until setUserId is called.
     */
    public AccountModel(String name, String email, String education, String cityId, String aNative, String image) {
        Name = name;
        Email = email;
        Education = education;
        CityId = cityId;
        Native = aNative;
        Image = image;
    }

    /**
     * Fills every field except MemberNo and Surname, which only their setters set; ImgSrc stays
     * null until LoadImage succeeds.
     */
    public AccountModel(String userId, String name, String email, String username, String password, String relation, String DOB, String education, String bloodGroup, String profession, String contactno, String address, String area, String aNative, String maritulstatus, String gender, String countryId, String countryName, String stateId, String stateName, String cityId, String cityName, String image, String PDF) {
        this.UserId = userId;
        this.Name = name;
        this.Email = email;
        this.Username = username;
        this.Password = password;
        this.Relation = relation;
        this.DOB = DOB;
        this.Education = education;
        this.BloodGroup = bloodGroup;
        this.Profession = profession;
        this.Contactno = contactno;
        this.Address = address;
        this.Area = area;
        this.Native = aNative;
        this.maritulstatus = maritulstatus;
        this.gender = gender;
        this.CountryId = countryId;
        this.CountryName = countryName;
        this.StateId = stateId;
        this.StateName = stateName;
        this.CityId = cityId;
        this.CityName = cityName;
        this.Image = image;
        this.PDF = PDF;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMemberNo() {
        return MemberNo;
    }

    public void setMemberNo(String memberNo) {
        MemberNo = memberNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String surname) {
        Surname = surname;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String relation) {
        Relation = relation;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        Education = education;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        BloodGroup = bloodGroup;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getContactno() {
        return Contactno;
    }

    public void setContactno(String contactno) {
        Contactno = contactno;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getNative() {
        return Native;
    }

    public void setNative(String aNative) {
        Native = aNative;
    }

    public String getMaritulstatus() {
        return maritulstatus;
    }

    public void setMaritulstatus(String maritulstatus) {
        this.maritulstatus = maritulstatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getPDF() {
        return PDF;
    }

    public void setPDF(String PDF) {
        this.PDF = PDF;
    }

    public Bitmap getImagesrc() {
        return ImgSrc;
    }

    public void setAdapter(AccountAdapter adapter) {
        this.adapter = adapter;
    }

    public AccountAdapter getAdapter() {
        return adapter;
    }

    /**
     * Each call starts a new download, so two calls on one model run two tasks and ImgSrc ends up
     * with whichever decode finishes last.
     */
    public void LoadImage(AccountAdapter adap) {

        adapter = adap;

        // Skips the task for a null or empty URL, so ImgSrc keeps its previous value and the
        // adapter is not notified.
        if (this.Image != null && !this.Image.equals("")) {

            // AsyncTask.execute must be called from the main thread; the bitmap arrives later in
            // onPostExecute, not as a return value here.
            new ImageLoader().execute(Image);
        }
    }

    /**
     * Blocking download that returns null instead of throwing: a malformed URL, a connection
     * failure or an HTTP error status (whose getInputStream call throws) all land in the catch,
     * and decodeStream itself yields null when the bytes are not an image. It must not run on the
     * main thread, which is why ImageLoader calls it from doInBackground.
     */
    public static Bitmap getBitmapUrl(String url) {
        HttpURLConnection con = null;
        try {
            URL aURL = new URL(url);
            con = (HttpURLConnection) aURL.openConnection();
            con.setDoInput(true);
            con.connect();
            InputStream input = con.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(input);
            input.close();
            return bmp;
        } catch (Exception ex) {
            return null;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }


    /**
     * Non-static inner class, so it writes the enclosing model's ImgSrc and reads its adapter
     * directly.
     */
    private class ImageLoader extends AsyncTask<String, String, Bitmap> {
        protected void onPreExecute() {
        }

        /**
         * Runs on a background thread; only the first URL passed to execute is used.
         */
        protected Bitmap doInBackground(String... sUrl) {

            try {
                return getBitmapUrl(sUrl[0]);
            } catch (Exception e) {
                Log.e("Excep", e.toString());
                return null;
            }
        }

        /**
         * Runs on the main thread, which is what allows touching the adapter here; a null result
         * only logs, leaving ImgSrc untouched.
         */
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                ImgSrc = result;
                // A model loaded without an adapter still keeps the bitmap, but nothing refreshes
                // until the list is redrawn for another reason.
                if (adapter != null)
                    adapter.notifyDataSetChanged();

            } else {
                Log.e("Error", "Image not Loading");
            }

        }
    }

}
