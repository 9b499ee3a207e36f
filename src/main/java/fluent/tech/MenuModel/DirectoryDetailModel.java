/*
 * Holds one member profile as 23 string fields plus a bitmap downloaded from the Image URL. Three
 * constructors fill different subsets, and MemberNo and Surname are written only by their setters.
 * LoadImage stores an adapter and runs an ImageLoader task for a non-empty Image; the task fetches
 * through getBitmapUrl off the main thread, then on the main thread stores a non-null result in
 * ImgSrc and calls notifyDataSetChanged. Callers reading getImagesrc before that completes, or
 * after it fails, get null. PDF is only stored and returned; nothing in the class reads it.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.DirectoryDetailAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DirectoryDetailModel {
    String UserId;
    /**
     * No constructor sets this; it stays null unless setMemberNo is called.
     */
    String MemberNo;
    String Username;
    String Name;
    /**
     * No constructor sets this; it stays null unless setSurname is called.
     */
    String Surname;
    String Password;
    String Email;
    String Relation;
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
     * Source URL for LoadImage; a null or empty value means no download is attempted.
     */
    String Image;
    String PDF;
    /**
     * Filled only by onPostExecute with a non-null bitmap; a failed download leaves the previous
     * value in place.
     */
    Bitmap ImgSrc;
    /**
     * Read by onPostExecute when the download ends, so the adapter notified is whichever was
     * stored last by LoadImage or setAdapter.
     */
    DirectoryDetailAdapter adapter;

    /**
     * Leaves all fields null until the setters fill them.
     */
    public DirectoryDetailModel() {
    }

    /**
     * Sets seven fields; every other field, including Username and Contactno, stays null.
     */
    public DirectoryDetailModel(String UserId, String Name, String Email, String Education, String CityId, String Native, String Image) {
        this.UserId = UserId;
        this.Name = Name;
        this.Email = Email;
        this.Education = Education;
        this.CityId = CityId;
        this.Native = Native;
        this.Image = Image;
    }

    /**
     * Same as the seven-argument form but without UserId, which stays null.
     */
    public DirectoryDetailModel(String Name, String Email, String Education, String CityId, String Native, String Image) {
        this.Name = Name;
        this.Email = Email;
        this.Education = Education;
        this.CityId = CityId;
        this.Native = Native;
        this.Image = Image;
    }

    /**
     * Sets 21 fields but in a different order from their declarations, for example Name and Email
     * come before Username and Password; since every parameter is a String, swapped arguments
     * compile without error and land in the wrong fields. Only MemberNo and Surname stay null.
     */
    public DirectoryDetailModel(String UserId, String Name, String Email, String Username, String Password, String Relation, String DOB, String Education, String BloodGroup, String Profession, String Contactno, String Address, String Area, String Native, String maritulstatus, String gender, String CountryId, String StateId, String CityId, String Image, String PDF) {
        this.UserId = UserId;
        this.Name = Name;
        this.Email = Email;
        this.Username = Username;
        this.Password = Password;
        this.Relation = Relation;
        this.DOB = DOB;
        this.Education = Education;
        this.BloodGroup = BloodGroup;
        this.Profession = Profession;
        this.Contactno = Contactno;
        this.Address = Address;
        this.Area = Area;
        this.Native = Native;
        this.maritulstatus = maritulstatus;
        this.gender = gender;
        this.CountryId = CountryId;
        this.StateId = StateId;
        this.CityId = CityId;
        this.Image = Image;
        this.PDF = PDF;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getMemberNo() {
        return MemberNo;
    }

    public void setMemberNo(String MemberNo) {
        this.MemberNo = MemberNo;
    }

    public String getName() {return Name;}

    public void setName(String Name) {this.Name = Name;}

    public String getSurname() {return Surname;}

    public void setSurname(String Surname) {this.Surname = Surname;}

    public String getUsername() {
        return Username;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String Relation) {
        this.Relation = Relation;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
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

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String BloodGroup) {
        this.BloodGroup = BloodGroup;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String Profession) {
        this.Profession = Profession;
    }

    public String getContactno() {
        return Contactno;
    }

    public void setContactno(String Contactno) {
        this.Contactno = Contactno;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getNative() {
        return Native;
    }

    public void setNative(String Native) {
        this.Native = Native;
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

    public String getCountryId() {return CountryId;}

    public void setCountryId(String CountryId) {this.CountryId = CountryId;}

    public String getStateId() {return StateId;}

    public void setStateId(String StateId) {this.StateId = StateId;}

    public String getCityId() {return CityId;}

    public void setCityId(String CityId) {this.CityId = CityId;}

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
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

    public void setAdapter(DirectoryDetailAdapter adapter) {
        this.adapter = adapter;
    }

    public DirectoryDetailAdapter getAdapter() {
        return adapter;
    }

    /**
     * Starts a new background download on each call, so repeated calls fetch repeatedly and the
     * last task to finish sets ImgSrc. With a null or empty Image it only stores the adapter.
     */
    public void LoadImage(DirectoryDetailAdapter adapter) {
        this.adapter = adapter;
        if (Image != null && !Image.equals("")) {
            ImageLoader downloadImageTask = new ImageLoader();
            downloadImageTask.execute(Image);
        }
    }

    private class ImageLoader extends AsyncTask<String, String, Bitmap> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Bitmap doInBackground(String... args) {
            try {
                // args[0] is the Image string from LoadImage; an exception is logged and becomes a
                // null result.
                return getBitmapUrl(args[0]);
            } catch (Exception e) {
                Log.e("Excep", e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap image) {
            // On null the method only logs, so ImgSrc keeps its old value and the adapter is not
            // told to redraw.
            if (image != null) {
                ImgSrc = image;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                Log.e("Error", "Image not Loading");
            }
        }
    }


    /**
     * Blocking helper: opens an HttpURLConnection to the URL, decodes the input stream into a
     * bitmap and returns it. A malformed URL, an I/O error or any other exception falls through to
     * return null, and decodeStream also returns null for data it cannot decode. The finally block
     * disconnects whether the try returned or threw.
     */
    public static Bitmap getBitmapUrl(String url) {
        HttpURLConnection connection = null;
        try {
            URL imgUrl = new URL(url);
            connection = (HttpURLConnection) imgUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap image = BitmapFactory.decodeStream(input);
            input.close();
            return image;
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
