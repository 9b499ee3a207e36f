/*
 * Holds one legal list item (id, name and image URL) and downloads its picture for a LegalAdapter.
 * LoadImage stores the adapter and starts an ImageLoader when Image is non-empty. The loader
 * fetches through getBitmapUrl in the background, then on the main thread sets ImgSrc and calls
 * notifyDataSetChanged. getImagesrc returns null until a download succeeds.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.LegalAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LegalModel {
    String LegalId ,LegalName,Image;
    /**
     * Null until a download succeeds; failed downloads leave the previous bitmap.
     */
    Bitmap ImgSrc;
    /**
     * The adapter refreshed after a download; whichever was set last is used, and null skips the
     * refresh.
     */
    LegalAdapter adapter;

    public LegalModel(String LegalId,String LegalName,String Image) {
        this.LegalId = LegalId;
        this.LegalName = LegalName;
        this.Image = Image;
    }
    /**
     * Leaves LegalId null, which getLegalIdd then returns.
     */
    public LegalModel(String LegalName,String Image) {
        this.LegalName = LegalName;
        this.Image = Image;
    }
    public LegalModel() {
    }

    public void setLegalId(String LegalId) {
        this.LegalId = LegalId;
    }
    public String getLegalIdd() {
        return LegalId;
    }
    public void setLegalName(String LegalName) {
        this.LegalName = LegalName;
    }
    public String getLegalName() {
        return LegalName;
    }
    public void setImage(String Image) {
        this.Image = Image;
    }
    public String getImage() {
        return Image;
    }
    public Bitmap getImagesrc(){
        return ImgSrc;
    }
    public void setAdapter(LegalAdapter adapter){
        this.adapter = adapter;
    }

    public LegalAdapter getAdapter(){
        return  this.adapter;
    }

    /**
     * Splits the work so the download runs off the main thread and the result is applied on it.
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
            // Only a non-null bitmap updates ImgSrc and refreshes the list; a null one is logged.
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
     * Keeps adap even when Image is null or empty and no task is started; repeated calls trigger
     * repeated downloads.
     */
    public void LoadImage(LegalAdapter adap){
        adapter = adap;
        if(this.Image != null && !this.Image.equals("")){
            new ImageLoader().execute(this.Image);
        }
    }

    /**
     * Returns the picture decoded from url's HTTP response, or null on a malformed URL, a network
     * error or bytes that cannot be decoded. Because it blocks, ImageLoader calls it in the
     * background.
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
            // Null only when opening failed; in all other cases the connection is closed here.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }
}
