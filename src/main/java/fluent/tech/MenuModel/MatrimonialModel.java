package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.MatrimonialAdapter;

/**
 * Holds one matrimonial listing row for MatrimonialAdapter. getUserId gives the profile id and
 * getSessionId the uid of the member who posted it. Every value is kept as the given string; only
 * the fields read by the adapter have getters. ImgSrc stays null until a download started by
 * LoadImage succeeds.
 */
public class MatrimonialModel {
    String MatrimonialId ,uid,Name,DOB,Education,BloodGroup,Profession,maritulstatus,gender;
    String Address,contactno,mname,fname,bro_no,sis_no,height,weight,detail,Image;
    Bitmap ImgSrc;
    MatrimonialAdapter adapter;

    /**
     * Every parameter is a String, so a swapped argument still compiles: callers must follow this
     * order.
     */
    public MatrimonialModel(String MatrimonialId,String uid,String Name,String DOB,String Education,String BloodGroup,String Profession,String maritulstatus,String gender,String Address,String contactno,String mname,String fname,String bro_no,String sis_no,String height,String weight,String detail,String Image) {
        this.MatrimonialId = MatrimonialId;
        this.uid = uid;
        this.Name = Name;
        this.DOB = DOB;
        this.Education = Education;
        this.BloodGroup = BloodGroup;
        this.Profession = Profession;
        this.maritulstatus = maritulstatus;
        this.gender = gender;
        this.Address = Address;
        this.contactno = contactno;
        this.mname = mname;
        this.fname = fname;
        this.bro_no = bro_no;
        this.sis_no = sis_no;
        this.height = height;
        this.weight = weight;
        this.detail = detail;
        this.Image = Image;
    }

    public String getUserId() {
        return MatrimonialId;
    }
    public String getSessionId() {
        return uid;
    }
    public String getName() {
        return Name;
    }
    public String getAddress() {
        return Address;
    }
    public String getEducation() {
        return Education;
    }
    public String getContactno() {
        return contactno;
    }
    public String getGender() {
        return gender;
    }
    public Bitmap getImagesrc(){
        return ImgSrc;
    }

    /**
     * The fetch runs on a worker thread through GalleryModel.getBitmapUrl. onPostExecute sets
     * ImgSrc and refreshes the adapter on the UI thread.
     */
    private class ImageLoader extends AsyncTask<String,String,Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                bitmap = GalleryModel.getBitmapUrl(strings[0]);
            } catch (Exception ex){
                Log.e("Excep",ex.toString());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // On failure ImgSrc keeps its previous value and the adapter is not refreshed.
            if(bitmap != null){
                ImgSrc = bitmap;
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }else{
                Log.e("Error","Image not Loading");
            }
        }
    }

    /**
     * A null or empty Image skips the download, though the adapter is still stored. Each call
     * starts a new download.
     */
    public void LoadImage(MatrimonialAdapter adap){
        adapter = adap;
        if(this.Image != null && !this.Image.equals("")){
            new ImageLoader().execute(this.Image);
        }
    }
}
