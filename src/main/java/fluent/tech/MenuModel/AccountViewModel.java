/*
 * Holds one account's profile for the account view and loads its picture asynchronously for an
 * AccountViewAdapter. Unlike AccountModel it keeps only the country, state and city ids, not their
 * names. LoadImage saves the adapter and launches ImageLoader, whose background step calls
 * getBitmapUrl and whose main-thread step stores the bitmap in ImgSrc and tells the adapter to
 * redraw; getImagesrc returns null until then.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.AccountViewAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AccountViewModel {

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
    String StateId;
    String CityId;
    /**
     * URL read by LoadImage; a null or empty value means no download is attempted.
     */
    String Image;
    String PDF;

    /**
     * Null until a download decodes successfully; set only on the main thread in onPostExecute.
     */
    Bitmap ImgSrc;
    /**
     * Consulted when the task finishes, so the adapter in place at that moment is the one
     * refreshed.
     */
    AccountViewAdapter adapter;


    public AccountViewModel() {
    }


    public AccountViewModel(String userId, String name, String email, String education, String cityId, String aNative, String image) {
        UserId = userId;
        Name = name;
        Email = email;
        Education = education;
        CityId = cityId;
        Native = aNative;
        Image = image;
    }

    /**
     * Leaves UserId null; apart from that id it sets the same fields as the seven-argument
     * constructor.
     */
    public AccountViewModel(String name, String email, String education, String cityId, String aNative, String image) {
        Name = name;
        Email = email;
        Education = education;
        CityId = cityId;
        Native = aNative;
        Image = image;
    }

    /**
     * Takes 21 values in this order and sets every field except MemberNo and Surname; the order
     * differs from AccountModel's 24-argument constructor, which also takes names next to the ids,
     * so argument lists cannot be reused unchanged between the two.
     */
    public AccountViewModel(String userId, String name, String email, String username, String password, String relation, String DOB, String education, String bloodGroup, String profession, String contactno, String address, String area, String aNative, String maritulstatus, String gender, String countryId,  String stateId,String cityId,  String image, String PDF) {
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

        this.StateId = stateId;
        this.CityId = cityId;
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


    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }


    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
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

    public void setAdapter(AccountViewAdapter adapter) {
        this.adapter = adapter;
    }

    public AccountViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * Repeated calls each start another task; the last one to finish decides ImgSrc.
     */
    public void LoadImage(AccountViewAdapter adap) {

        adapter = adap;

        // Null and empty URLs are ignored silently, with nothing logged.
        if (this.Image != null && !this.Image.equals("")) {

            new ImageLoader().execute(Image);
        }
    }

    /**
     * Downloads and decodes on the calling thread, mapping every exception (bad URL, network
     * error, HTTP error status thrown by getInputStream) to null; decodeStream also returns null
     * for bytes it cannot decode.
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
            // Disconnects on every path, including after the bitmap has been returned.
            if (con != null) {
                con.disconnect();
            }
        }
    }


    /**
     * Inner, non-static task: it reaches the outer model's ImgSrc and adapter fields directly.
     */
    private class ImageLoader extends AsyncTask<String, String, Bitmap> {
        protected void onPreExecute() {
        }

        /**
         * Background thread; reads only sUrl[0], the URL that LoadImage passed to execute.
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
         * Main thread; on a null result only an error is logged and the previous ImgSrc is kept.
         */
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                ImgSrc = result;
                // Without an adapter the bitmap is still stored and appears the next time the row
                // is bound.
                if (adapter != null)
                    adapter.notifyDataSetChanged();

            } else {
                Log.e("Error", "Image not Loading");
            }

        }
    }

}
