/*
 * Holds one directory entry as 23 string fields plus a bitmap fetched from the Image URL. The two
 * field-filling constructors set up to ten fields, mainly name, contact, education, blood group,
 * gender and city data, and the rest only through setters. LoadImage keeps the adapter and, for a
 * non-empty Image, runs an ImageLoader task: getBitmapUrl downloads in the background, then on the
 * main thread a non-null result goes into ImgSrc and the adapter is notified so rows rebind and
 * read getImagesrc. Before that, or after a failure, getImagesrc returns null.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.DirectoryAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DirectoryModel {
    String UserId;
    String MemberNo;
    String Username;
    String Name;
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
     * URL that LoadImage downloads; null or empty means no download.
     */
    String Image;
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    String PDF;
    /**
     * Written only with a successful download, so it is null before one completes.
     */
    Bitmap ImgSrc;
    /**
     * onPostExecute reads this when the task finishes, so a later setAdapter or LoadImage call
     * changes which adapter is notified.
     */
    DirectoryAdapter adapter;

    /**
     * Leaves all fields null for filling through the setters.
     */
    public DirectoryModel() {
    }

    /**
     * Sets ten fields. MemberNo, Username, Surname, Password, Relation, DOB, Profession, Address,
     * Area, maritulstatus, CountryId, StateId and PDF stay null unless their setters are called.
     * All parameters are Strings, so arguments given in the wrong order still compile.
     */
    public DirectoryModel(String UserId, String Name, String Email, String Education, String BloodGroup, String Contactno, String CityId, String Native, String gender, String Image) {
        this.UserId = UserId;
        this.Name = Name;
        this.Email = Email;
        this.Education = Education;
        this.BloodGroup = BloodGroup;
        this.Contactno = Contactno;
        this.CityId = CityId;
        this.Native = Native;
        this.gender = gender;
        this.Image = Image;
    }

    /**
     * Same fields as the ten-argument form except UserId, which stays null until setUserId.
     */
    public DirectoryModel(String Name, String Email, String Education, String BloodGroup, String Contactno, String CityId, String Native, String gender, String Image) {
        this.Name = Name;
        this.Email = Email;
        this.Education = Education;
        this.BloodGroup = BloodGroup;
        this.Contactno = Contactno;
        this.CityId = CityId;
        this.Native = Native;
        this.gender = gender;
        this.Image = Image;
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

    public void setAdapter(DirectoryAdapter adapter) {
        this.adapter = adapter;
    }

    public DirectoryAdapter getAdapter() {
        return adapter;
    }

    /**
     * Each call starts its own download with no check for a running one; with overlapping calls,
     * the task that completes last sets ImgSrc. A null or empty Image only updates the adapter.
     */
    public void LoadImage(DirectoryAdapter adapter) {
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
                // args[0] is the Image string passed to execute; an exception here is logged and
                // returned as null.
                return getBitmapUrl(args[0]);
            } catch (Exception e) {
                Log.e("Excep", e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap image) {
            // A null result, from a failed fetch or unreadable image data, only logs, so ImgSrc
            // and the list stay as they were.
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
     * Downloads and decodes the image at the URL, blocking until done, so it runs from
     * doInBackground rather than the main thread. Every exception falls through to return null,
     * decodeStream also returns null for data it cannot decode, and finally disconnects on both
     * paths.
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
