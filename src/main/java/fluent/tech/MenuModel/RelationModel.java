/*
 * Holds one relative's profile fields as strings and can fetch that relative's picture for a
 * RelationAdapter list. Calling LoadImage stores the adapter and, for a non-empty image URL,
 * starts an ImageLoader task. That task downloads and decodes the picture through getBitmapUrl in
 * the background. It then saves the bitmap into ImgSrc on the main thread and notifies the
 * adapter. A missing URL or a failed download leaves getImagesrc returning null.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.RelationAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RelationModel {

    /**
     * Only the eleven-argument constructor sets this; getUserId returns it, and it is null for the
     * other two constructors.
     */
    String FamilyId;
    String Name;
    String Relation;
    String DOB;
    String Education;
    String BloodGroup;
    String Profession;
    String maritulstatus;
    String gender;
    String CityId;
    /**
     * Source URL for the picture; null or "" suppresses the download in LoadImage.
     */
    String Image;
    /**
     * Filled only after a successful download completes; null beforehand and after a failure.
     */
    Bitmap ImgSrc;

    public RelationAdapter getAdapter() {
        return relationAdapter;
    }

    /**
     * Target for the refresh once the picture is decoded; both setAdapter and LoadImage overwrite
     * it, and the last value set is the one used.
     */
    RelationAdapter relationAdapter;

    public RelationModel() {
    }

    public RelationModel(String familyId, String name, String relation, String DOB, String education,String bloodGroup, String profession, String maritulstatus, String gender, String cityId, String image) {
        FamilyId = familyId;
        Name = name;
        Relation = relation;
        this.DOB = DOB;
        Education = education;
        BloodGroup = bloodGroup;
        Profession = profession;
        this.maritulstatus = maritulstatus;
        this.gender = gender;
        CityId = cityId;
        Image = image;
    }
    /**
     * Identical to the full constructor except that the family id is not taken and stays null.
     */
    public RelationModel(String name, String relation, String DOB, String education,String bloodGroup, String profession, String maritulstatus, String gender,String cityId, String image) {
        Name = name;
        Relation = relation;
        this.DOB = DOB;
        Education = education;
        BloodGroup = bloodGroup;
        Profession = profession;
        this.maritulstatus = maritulstatus;
        this.gender = gender;
        CityId = cityId;
        Image = image;
    }


    public void setUserId(String userId) {
        // No-op: the family id is only set through the constructor.
    }

    public String getUserId() {
        return FamilyId;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setRelation(String relation) {
        Relation = relation;
    }

    public String getRelation() {
        return Relation;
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

    /**
     * Returns null while the download is pending or after it failed.
     */
    public Bitmap getImagesrc() {
        return ImgSrc;
    }

    public void setAdapter(RelationAdapter adapter) {

        this.relationAdapter = adapter;
    }

    /**
     * Every call launches a separate download, even for an item already loaded. A null adapter
     * still downloads but triggers no refresh.
     */
    public void LoadImage(RelationAdapter relationAdapter) {

        this.relationAdapter = relationAdapter;
        // Both null and empty URLs skip the task entirely.
        if (Image != null && !Image.equals(""))
            new ImageLoader().execute(Image);
    }

    /**
     * Performs network I/O synchronously, so it belongs on a background thread; Android throws on
     * network use from the main thread. Any exception yields null, as does a response
     * BitmapFactory cannot decode.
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
            // The finally block disconnects whether the read succeeded or threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Declared as an inner class so its callbacks can reach this model's ImgSrc and
     * relationAdapter fields; a task instance executes once, so LoadImage builds a fresh one per
     * call.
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
         * Executes on the main thread, so updating the adapter here is allowed; whichever adapter
         * is stored at completion time is notified.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                ImgSrc = result;
                // Without an adapter the bitmap is kept but shows only on a later redraw.
                if (relationAdapter != null) {
                    relationAdapter.notifyDataSetChanged();
                }
            } else {
                Log.e("Error", "Image not Loading");
            }

        }
    }
}
