/*
 * Carries a member's search-result profile as strings and can download that member's picture for a
 * SearchAdapter list. The four constructors each fill a different subset of fields. Every field
 * not passed to the chosen constructor stays null until its setter is called. LoadImage keeps the
 * adapter and, when Image is a non-empty URL, runs an ImageLoader task. The task fetches the
 * bitmap off the main thread, stores it in ImgSrc on the main thread and notifies the adapter.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.SearchAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SearchModel {

    /**
     * Unlike the relation models, this id can be changed later through setUserId as well as set by
     * three of the constructors.
     */
    String UserId;
    /**
     * Not taken by any constructor; only setMemberNo assigns it.
     */
    String MemberNo;
    String Name;
    String Surname;
    /**
     * Username, Password, Relation, DOB and Profession appear in no constructor and stay null
     * unless their setters are called.
     */
    String Username;
    String Password;
    String Relation;
    String Email;
    String DOB;
    String Education;
    String BloodGroup;
    String Profession;
    String Contactno;
    /**
     * Address, Area, maritulstatus, CountryId, StateId and PDF are likewise only reachable through
     * setters.
     */
    String Address;
    String Area;
    String Native;
    String maritulstatus;
    String gender;
    String CountryId;
    String StateId;
    String CityId;
    /**
     * URL of the member's picture; LoadImage starts no download when it is null or "".
     */
    String Image;
    String PDF;
    /**
     * Null until ImageLoader stores a successfully decoded bitmap.
     */
    Bitmap ImgSrc;

    public SearchAdapter getAdapter() {
        return searchAdapter;
    }

    /**
     * Refreshed when the picture arrives; set by both setAdapter and LoadImage, so the later call
     * wins.
     */
    SearchAdapter searchAdapter;

    public SearchModel() {
    }

    /**
     * Widest constructor and the only one that sets Surname; the nativ parameter is stored in
     * Native.
     */
    public SearchModel(String userId, String name, String surname, String email, String education, String bloodGroup, String contactno, String cityId, String nativ, String gender, String image) {
        UserId = userId;
        Name = name;
        Surname = surname;
        Email = email;
        Education = education;
        BloodGroup = bloodGroup;
        Contactno = contactno;
        CityId = cityId;
        Native = nativ;
        this.gender = gender;
        Image = image;
    }
    /**
     * Same as the widest constructor without the surname, which stays null.
     */
    public SearchModel(String userId, String name,String email, String education, String bloodGroup, String contactno, String cityId, String nativ, String gender, String image) {
        UserId = userId;
        Name = name;
        Email = email;
        Education = education;
        BloodGroup = bloodGroup;
        Contactno = contactno;
        CityId = cityId;
        Native = nativ;
        this.gender = gender;
        Image = image;
    }

    /**
     * Sets only the id and name; every other field, including Image, is null, so LoadImage does
     * nothing for such objects.
     */
    public SearchModel(String userId, String name) {
        UserId = userId;
        Name = name;
    }

    /**
     * Takes no user id, so getUserId returns null unless setUserId is called afterwards.
     */
    public SearchModel(String name,String email,  String education, String bloodGroup, String contactno, String cityId, String nativ, String gender, String image) {

        Name = name;
        Email = email;
        Education = education;
        BloodGroup = bloodGroup;
        Contactno = contactno;
        CityId = cityId;
        Native = nativ;
        this.gender = gender;
        Image = image;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setMemberNo(String MemberNo) {
        this.MemberNo = MemberNo;
    }

    public String getMemberNo() {
        return MemberNo;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setSurname(String surname) {
        Surname = surname;
    }

    public String getSurname() {
        return Surname;
    }
    public void setUsername(String username) {
        Username = username;
    }
    public String getUsername() {
        return Username;
    }
    public void setPassword(String password) {
        Password = password;
    }
    public String getPassword() {
        return Password;
    }
    public void setRelation(String relation) {
        Relation = relation;
    }

    public String getRelation() {
        return Relation;
    }
    public void setEmail(String email) {
        Email = email;
    }

    public String getEmail() {
        return Email;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getDOB() {
        return DOB;
    }
    public void setEducation(String education) {
        Education = education;
    }
    public String getEducation() {
        return Education;
    }
    public void setBloodGroup(String bloodGroup) {
        BloodGroup = bloodGroup;
    }
    public String getBloodGroup() {
        return BloodGroup;
    }
    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getProfession() {
        return Profession;
    }

    public void setContactno(String contactno) {
        Contactno = contactno;
    }

    public String getContactno() {
        return Contactno;
    }
    public void setAddress(String address) {
        Address = address;
    }

    public String getAddress() {
        return Address;
    }
    public void setArea(String area) {
        Area = area;
    }

    public String getArea() {
        return Area;
    }
    public void setNative(String nativ) {
        this.Native = nativ;
    }

    public String getNative() {
        return Native;
    }
    public void setMaritulstatus(String maritulstatus) {
        this.maritulstatus = maritulstatus;
    }

    public String getMaritulstatus() {
        return maritulstatus;
    }



    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCountryId(String CountryId) {
        this.CountryId = CountryId;
    }
    public String getCountryId() {
        return CountryId;
    }

    public void setStateId(String StateId) {
        this.StateId = StateId;
    }
    public String getStateId() {
        return StateId;
    }
    public void setCityId(String CityId) {
        this.CityId = CityId;
    }
    public String getCityId() {
        return CityId;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }
    public String getImage() {
        return Image;
    }
    public void setPDF(String PDF) {
        this.PDF = PDF;
    }
    public String getPDF() {
        return PDF;
    }
    /**
     * Returns null while the download is pending and also when it has failed.
     */
    public Bitmap getImagesrc() {
        return ImgSrc;
    }

    public void setAdapter(SearchAdapter adapter) {

        this.searchAdapter = adapter;
    }

    /**
     * Starts a new download on each call. With a null adapter the picture is stored but no refresh
     * is requested.
     */
    public void LoadImage(SearchAdapter searchAdapter) {

        this.searchAdapter = searchAdapter;
        // A null or empty URL skips the task, so no network request is made.
        if (Image != null && !Image.equals(""))
            new ImageLoader().execute(Image);
    }

    /**
     * Synchronous network read, so it runs only from the background task, since Android forbids
     * network access on the main thread. Returns null on any exception, such as a malformed URL, a
     * connection failure or an HTTP error status, and when the bytes are not a decodable image.
     */
    public static Bitmap getBitmapUrl(String link) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(link);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream stream = connection.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(stream);
            stream.close();
            return bmp;
        } catch (Exception e) {
            return null;
        } finally {
            // Disconnects on both the success and the failure path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Inner class so it can write ImgSrc and read searchAdapter on the owning model; a fresh
     * instance per LoadImage call is required because an AsyncTask runs only once.
     */
    private class ImageLoader extends AsyncTask<String, String, Bitmap> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Bitmap doInBackground(String... params) {

            Bitmap image = null;
            try {
                image = getBitmapUrl(params[0]);
            } catch (Exception e) {
                Log.e("Excep", e.toString());
            }
            return image;
        }

        /**
         * Main-thread callback, so notifying the adapter is permitted here; the adapter current at
         * completion is the one notified.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                ImgSrc = result;
                // With no adapter the bitmap waits in ImgSrc until the list redraws.
                if (searchAdapter != null) {
                    searchAdapter.notifyDataSetChanged();
                }
            } else {
                Log.e("Error", "Image not Loading");
            }

        }
    }
}
