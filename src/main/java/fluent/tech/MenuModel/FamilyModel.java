/*
 * Holds one family member's details as Strings (relation, name, date of birth, education, blood
 * group, profession, marital status, gender, city id and image URL), plus a Bitmap fetched for a
 * FamilyAdapter. LoadImage records the adapter and launches an ImageLoader. The loader downloads
 * through getBitmapUrl in the background, then on the UI thread sets ImgSrc and triggers
 * notifyDataSetChanged. Until that happens getImagesrc returns null, so the adapter must draw rows
 * without a picture.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.FamilyAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FamilyModel {
    /**
     * All values are text: DOB has no date parsing and CityId is not numeric. Image is the URL
     * that LoadImage fetches.
     */
    String Relation, Name, FamilyId, DOB, Education, BloodGroup, Profession, maritulstatus, gender, CityId, Image;
    /**
     * Stays null until a download succeeds; in this class only onPostExecute assigns it.
     */
    Bitmap ImgSrc;
    /**
     * Adapter redrawn when the image is ready; each LoadImage call replaces it.
     */
    FamilyAdapter adapter;

    public FamilyModel() {

    }



    /**
     * Name comes before relation in the arguments. FamilyId is not taken and remains null.
     */
    public FamilyModel(String name, String relation, String dob, String education, String bloodgroup, String profession, String maritulstatus, String gender, String cityid, String image) {


        this.Relation = relation;
        this.Name = name;
        this.DOB = dob;
        this.Education = education;
        this.BloodGroup = bloodgroup;
        this.Profession = profession;
        this.maritulstatus = maritulstatus;
        this.gender = gender;
        this.CityId = cityid;
        this.Image = image;
    }
    /**
     * Matches the ten-argument form, but with FamilyId as the leading parameter.
     */
    public FamilyModel(String FamilyId, String name, String relation, String dob, String education, String bloodgroup, String profession, String maritulstatus, String gender, String cityid, String image) {

        this.FamilyId = FamilyId;
        this.Relation = relation;
        this.Name = name;
        this.DOB = dob;
        this.Education = education;
        this.BloodGroup = bloodgroup;
        this.Profession = profession;
        this.maritulstatus = maritulstatus;
        this.gender = gender;
        this.CityId = cityid;
        this.Image = image;
    }

    public void setUserId(String FamilyId) {
    }
    /**
     * Returns FamilyId, which within this class is assigned only by the eleven-argument
     * constructor.
     */
    public String getUserId() {
        return FamilyId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String Relation) {
        this.Relation = Relation;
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

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public Bitmap getImagesrc() {
        return this.ImgSrc;
    }

    public void setAdapter(FamilyAdapter adapter) {
        this.adapter = adapter;
    }

    public FamilyAdapter getAdapter() {
        return this.adapter;
    }

    public void LoadImage(FamilyAdapter adapter) {
        // Assigned before the URL check, so a call with no URL still swaps the adapter. Each call
        // with a URL starts a fresh download, even if ImgSrc is set.
        this.adapter = adapter;

        if (this.Image != null && this.Image.equals("") == false) {

            ImageLoader task = new ImageLoader();
            task.execute(this.Image);
        }
    }

    //=====================================================================================================
    // Purpose: AsyncTask for Download Image
    //=====================================================================================================
    private class ImageLoader extends AsyncTask<String, String, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                // Background thread; params[0] is the URL LoadImage gave to execute.
                return getBitmapUrl(params[0]);
            } catch (Exception e) {
                Log.e("Excep", e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // UI thread, where ImgSrc can be updated and the adapter told to redraw. A null result
            // leaves any earlier bitmap in place and logs an error.
            if (result != null) {
                ImgSrc = result;

                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } else {
                Log.e("Error", "Image not Loading");
            }
        }
    }

    //=====================================================================================================
    // Function Name : getBitmapUrl
    // Purpose: Download Image from URL
    //=====================================================================================================
    public static Bitmap getBitmapUrl(String url) {
        // Fetches and decodes the image with a blocking read, so it runs off the UI thread via
        // ImageLoader. It returns null on any exception or when BitmapFactory yields no image, and
        // disconnects in the finally block either way.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url)
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            return null;

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
