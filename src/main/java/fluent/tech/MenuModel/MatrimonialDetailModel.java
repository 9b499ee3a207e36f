/*
 * Holds one matrimonial profile as a set of strings covering personal, family, birth and contact
 * details, plus an image URL, and loads the profile picture for a MatrimonialDetailAdapter.
 * LoadImage stores the adapter and starts an ImageLoader when Image has a value. The loader calls
 * getBitmapUrl off the main thread, then on the main thread stores the bitmap in ImgSrc and
 * refreshes the adapter. getImagesrc stays null until a download succeeds.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.MatrimonialDetailAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MatrimonialDetailModel {
    /**
     * Every field is a String, including counts and measures such as Salary, bro_no, sis_no,
     * height and weight; nothing here parses or checks them.
     */
    String MatrimonialId ,SurName,Name,MamaKul,DOB,Birth_Place,Birth_Time,Native_Place,Education,BloodGroup,Profession,Salary;
    String maritulstatus,Manglik,gender,Address,contactno,mname,fname,bro_no,sis_no,height,weight,color,detail,Image;
    /**
     * Null until a download succeeds; a failed download keeps the earlier bitmap.
     */
    Bitmap ImgSrc;
    /**
     * Shared with the loader and read when the download ends; if it is null, the bitmap is stored
     * without a refresh.
     */
    MatrimonialDetailAdapter adapter;

    /**
     * Takes 26 strings in a fixed order that differs from the field declarations: Name comes
     * before SurName, and Birth_Time before Birth_Place. Because every parameter is a String,
     * swapped arguments still compile, so callers must follow this exact order.
     */
    public MatrimonialDetailModel(String MatrimonialId,String Name,String SurName,String MamaKul,String DOB,String Birth_Time,String Birth_Place,String Native_Place,String Education,String BloodGroup,String Profession,String Salary,String maritulstatus,String Manglik,String gender,String Address,String contactno,String mname,String fname,String bro_no,String sis_no,String height,String weight,String color,String detail,String Image) {
        this.MatrimonialId = MatrimonialId;
        this.Name = Name;
        this.SurName = SurName;
        this.MamaKul = MamaKul;
        this.DOB = DOB;
        this.Birth_Place = Birth_Place;
        this.Birth_Time = Birth_Time;
        this.Native_Place = Native_Place;
        this.Education = Education;
        this.BloodGroup = BloodGroup;
        this.Profession = Profession;
        this.Salary = Salary;
        this.maritulstatus = maritulstatus;
        this.Manglik = Manglik;
        this.gender = gender;
        this.Address = Address;
        this.contactno = contactno;
        this.mname = mname;
        this.fname = fname;
        this.bro_no = bro_no;
        this.sis_no = sis_no;
        this.height = height;
        this.weight = weight;
        this.color = color;
        this.detail = detail;
        this.Image = Image;
    }
    /**
     * Same order as the full constructor minus the id, 25 strings in all; MatrimonialId stays
     * null, so getUserId returns null for objects built this way.
     */
    public MatrimonialDetailModel(String Name,String SurName,String MamaKul,String DOB,String Birth_Time,String Birth_Place,String Native_Place,String Education,String BloodGroup,String Profession,String Salary,String maritulstatus,String Manglik,String gender,String Address,String contactno,String mname,String fname,String bro_no,String sis_no,String height,String weight,String color,String detail,String Image) {
        this.Name = Name;
        this.SurName = SurName;
        this.MamaKul = MamaKul;
        this.DOB = DOB;
        this.Birth_Place = Birth_Place;
        this.Birth_Time = Birth_Time;
        this.Native_Place = Native_Place;
        this.Education = Education;
        this.BloodGroup = BloodGroup;
        this.Profession = Profession;
        this.Salary = Salary;
        this.maritulstatus = maritulstatus;
        this.Manglik = Manglik;
        this.gender = gender;
        this.Address = Address;
        this.contactno = contactno;
        this.mname = mname;
        this.fname = fname;
        this.bro_no = bro_no;
        this.sis_no = sis_no;
        this.height = height;
        this.weight = weight;
        this.color = color;
        this.detail = detail;
        this.Image = Image;
    }

    public MatrimonialDetailModel() {
    }

    /**
     * Returns MatrimonialId, which only the 26-argument constructor sets.
     */
    public String getUserId() {
        return MatrimonialId;
    }
    public void setUserId(String UserId) {
    }

    public String getName() {
        return Name;
    }
    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSurName() {
        return SurName;
    }
    public void setSurName(String SurName) {
        this.SurName = SurName;
    }

    public String getMamaKul() {
        return MamaKul;
    }
    public void setMamaKul(String MamaKul) {
    }

    public String getDOB() {
        return DOB;
    }
    public void setDOB(String DOB) {
        this.DOB = DOB;
    }


    public String getBirth_Place() {
        return Birth_Place;
    }
    public void setBirth_Place(String Birth_Place) {
    }

    public String getBirth_Time() {
        return Birth_Time;
    }
    public void setBirth_Time(String Birth_Time) {
    }


    public String getNative_Place() {
        return Native_Place;
    }
    public void setNative_Place(String Native_Place) {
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

    public String getSalary() {
        return Salary;
    }
    public void setSalary(String Salary) {
    }

    public String getMaritulstatus() {
        return maritulstatus;
    }

    public void setMaritulstatus(String maritulstatus) {
        this.maritulstatus = maritulstatus;
    }

    public String getManglik() {
        return Manglik;
    }

    public void setManglik(String Manglik) {
        this.Manglik = Manglik;
    }
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return Address;
    }
    public void setAddress(String Address) {
    }

    public String getContactno() {
        return contactno;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getBro_no() {
        return bro_no;
    }

    public void setBro_no(String bro_no) {
        this.bro_no = bro_no;
    }

    public String getSis_no() {
        return sis_no;
    }

    public void setSis_no(String sis_no) {
        this.sis_no = sis_no;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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
    public void setAdapter(MatrimonialDetailAdapter adapter){
        this.adapter = adapter;
    }

    public MatrimonialDetailAdapter getAdapter(){
        return  this.adapter;
    }

    /**
     * doInBackground does the blocking fetch off the main thread; onPostExecute applies the result
     * on the main thread, where the adapter can be touched.
     */
    private class ImageLoader extends AsyncTask<String,String,Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                bitmap = getBitmapUrl(strings[0]);
            } catch (Exception ex){
                Log.e("Excep",ex.toString());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Only a decoded bitmap is stored and triggers notifyDataSetChanged; a null result is
            // just logged.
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
     * adap is kept even if no download starts. A null or empty Image skips the fetch, and each
     * call with a usable Image starts a separate download.
     */
    public void LoadImage(MatrimonialDetailAdapter adap){
        adapter = adap;
        if(this.Image != null && !this.Image.equals("")){
            new ImageLoader().execute(this.Image);
        }
    }

    /**
     * Opens url over HTTP and decodes the response into a Bitmap. It returns null on a malformed
     * URL, a non-HTTP URL (the cast fails), an I/O error or undecodable data.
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
            // connection is null only when opening failed; otherwise the finally block releases it
            // on both outcomes.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }
}
