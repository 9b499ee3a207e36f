/*
 * Holds one family member's profile fields as strings and can fetch that member's picture for a
 * RelationDirectoryAdapter list. LoadImage records the adapter and, when an image URL is present,
 * starts an ImageLoader task. The task downloads the picture through getBitmapUrl off the main
 * thread. Back on the main thread it stores the bitmap in ImgSrc and asks the adapter to refresh.
 * Until that happens, or if the download fails, getImagesrc returns null.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.RelationDirectoryAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RelationDirectoryModel {

    /**
     * Assigned only by the eleven-argument constructor, which getUserId reads; objects built by
     * either other constructor keep it null.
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
     * URL handed to getBitmapUrl; a null or empty value means LoadImage starts no download.
     */
    String Image;
    /**
     * Written only by ImageLoader.onPostExecute after a successful download, so it is null before
     * then and stays null on failure.
     */
    Bitmap ImgSrc;

    public RelationDirectoryAdapter getAdapter() {
        return relationDirectoryAdapter;
    }

    /**
     * The adapter refreshed when the picture arrives; setAdapter and LoadImage both overwrite it,
     * so the most recent call decides which adapter is notified.
     */
    RelationDirectoryAdapter relationDirectoryAdapter;

    public RelationDirectoryModel() {
    }

    public RelationDirectoryModel(String familyId, String name, String relation, String DOB, String education,String bloodGroup, String profession, String maritulstatus, String gender, String cityId, String image) {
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
     * Same assignments as the full constructor without the family id, so getUserId returns null
     * for objects built here.
     */
    public RelationDirectoryModel(String name, String relation, String DOB, String education,String bloodGroup, String profession, String maritulstatus, String gender,String cityId, String image) {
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
     * Null until the background download has finished successfully, so views showing it need a
     * fallback.
     */
    public Bitmap getImagesrc() {
        return ImgSrc;
    }

    public void setAdapter(RelationDirectoryAdapter adapter) {

        this.relationDirectoryAdapter = adapter;
    }

    /**
     * Each call starts a new task, so calling it again for the same item downloads the picture
     * again. Passing null still downloads, but nothing is refreshed when the picture arrives.
     */
    public void LoadImage(RelationDirectoryAdapter relationDirectoryAdapter) {

        this.relationDirectoryAdapter = relationDirectoryAdapter;
        // Null and "" both skip the task, so items without a picture never touch the network.
        if (Image != null && !Image.equals(""))
            new ImageLoader().execute(Image);
    }

    /**
     * Blocking download, which is why it is only called from the background task; Android rejects
     * network access on the main thread. Returns null for any exception (malformed URL, connection
     * failure, or an HTTP error that makes getInputStream throw) and also when BitmapFactory
     * cannot decode the bytes.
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
            if (connection != null) {
                // Runs on both the success path and the failure path, releasing the connection
                // once the stream has been read or the attempt has failed.
                connection.disconnect();
            }
        }
    }

    /**
     * A non-static inner class, so the task can write ImgSrc and read the adapter field of its
     * owning model; an AsyncTask runs only once, hence the new instance per LoadImage call.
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
         * Runs on the main thread, where notifying the adapter is permitted; the adapter field is
         * read at completion, not at start.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                ImgSrc = result;
                // With no adapter the bitmap is still kept and only appears when the list next
                // redraws for another reason.
                if (relationDirectoryAdapter != null) {
                    relationDirectoryAdapter.notifyDataSetChanged();
                }
            } else {
                Log.e("Error", "Image not Loading");
            }

        }
    }
}
