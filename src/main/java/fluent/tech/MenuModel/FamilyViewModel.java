/*
 * Holds one family member's details as strings and, on request, downloads that member's picture
 * from the URL in Image and keeps the decoded Bitmap. LoadImage records the adapter and starts an
 * ImageLoader task. The task's background step calls getBitmapUrl, and its main-thread step stores
 * the result in ImgSrc and asks the adapter to redraw. getImagesrc therefore returns null until a
 * download has finished successfully. The adapter field is shared between setAdapter, LoadImage
 * and the finished task, which reads it only when the download completes.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.FamilyViewAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FamilyViewModel {
    /**
     * All details are kept as raw strings with no parsing or validation; Image is expected to hold
     * a URL that getBitmapUrl can open.
     */
    String Image ,FamilyId,Name,Relation,DOB,Education,BloodGroup,Profession,maritulstatus,gender;
    String CityId;
    /**
     * Decoded picture; null until a download succeeds, and a failed download leaves any earlier
     * bitmap in place.
     */
    Bitmap ImgSrc;
    /**
     * Read when a download finishes, so whichever adapter was set last is the one notified; if it
     * is null the bitmap is still stored but no redraw is requested.
     */
    FamilyViewAdapter adapter;

    public FamilyViewModel(String FamilyId,String Name,String Relation,String DOB,String Education,String BloodGroup,String Profession,String maritulstatus,String gender,String CityId,String Image) {
        this.FamilyId = FamilyId;
        this.Name = Name;
        this.Relation = Relation;
        this.DOB = DOB;
        this.Education = Education;
        this.BloodGroup = BloodGroup;
        this.Profession = Profession;
        this.maritulstatus = maritulstatus;
        this.gender = gender;
        this.CityId = CityId;
        this.Image = Image;
    }
    /**
     * Same as the full constructor without an id, so FamilyId stays null and getUserId returns
     * null for objects built this way.
     */
    public FamilyViewModel(String Name,String Relation,String DOB,String Education,String BloodGroup,String Profession,String maritulstatus,String gender,String CityId,String Image) {
        this.Name = Name;
        this.Relation = Relation;
        this.DOB = DOB;
        this.Education = Education;
        this.BloodGroup = BloodGroup;
        this.Profession = Profession;
        this.maritulstatus = maritulstatus;
        this.gender = gender;
        this.CityId = CityId;
        this.Image = Image;
    }
    public FamilyViewModel() {
    }

    /**
     * Returns FamilyId, the id passed to the full constructor.
     */
    public String getUserId() {
        return FamilyId;
    }
    public void setUserId(String UserId) {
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
    public Bitmap getImagesrc(){
        return ImgSrc;
    }
    public void setAdapter(FamilyViewAdapter adapter){
        this.adapter = adapter;
    }

    public FamilyViewAdapter getAdapter(){
        return  this.adapter;
    }

    /**
     * AsyncTask splits the work: doInBackground runs off the main thread for the network call,
     * then onPostExecute runs on the main thread, so ImgSrc is written and the adapter notified on
     * the UI thread.
     */
    private class ImageLoader extends AsyncTask<String,String,Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                // A null result, whether returned by getBitmapUrl or caused by an exception caught
                // here, is handed on to onPostExecute.
                bitmap = getBitmapUrl(strings[0]);
            } catch (Exception ex){
                Log.e("Excep",ex.toString());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Only a successfully decoded bitmap replaces ImgSrc, and only then is the list
            // refreshed, so failures cost no redraw.
            if(bitmap != null){
                ImgSrc = bitmap;
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }else{
                Log.e("Error","Image not Loading");
            }
        }

        @Override
        protected void onPreExecute() {
        }
    }

    /**
     * The adapter is stored even when no download starts. A null or empty Image skips the task,
     * and each call starts a fresh task, so calling it twice downloads the picture twice.
     */
    public void LoadImage(FamilyViewAdapter adap){
        adapter = adap;
        if(this.Image != null && !this.Image.equals("")){
            new ImageLoader().execute(this.Image);
        }
    }

    /**
     * Opens an HTTP connection to url and decodes the response body into a Bitmap. A malformed
     * URL, an I/O error or a non-HTTP URL (the cast fails) all return null, and so does data that
     * BitmapFactory cannot decode. The call blocks on the network, which is why ImageLoader runs
     * it in doInBackground.
     */
    public static Bitmap getBitmapUrl(String url) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url_value = new URL(url);
            connection = (HttpURLConnection) url_value.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception ex) {
            bitmap = null;
        } finally {
            // connection is still null when the URL could not be parsed or opened. Disconnecting
            // in finally releases the connection on both the success and the failure path.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }
}
