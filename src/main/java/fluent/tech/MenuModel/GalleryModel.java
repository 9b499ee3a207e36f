/*
 * Holds one gallery entry (id, name and image URL) and downloads its picture in the background so
 * a GalleryAdapter can show it. LoadImage stores the adapter and starts an ImageLoader. The loader
 * fetches the bitmap through getBitmapUrl off the main thread, then on the main thread saves it in
 * ImgSrc and calls notifyDataSetChanged. Until that happens, getImagesrc returns null.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.GalleryAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GalleryModel {
    String GalleryId ,GalleryName,Image;
    /**
     * Stays null until a download succeeds; a failed download leaves the previous value untouched.
     */
    Bitmap ImgSrc;
    /**
     * Notified after each successful download; with no adapter the bitmap is kept without a
     * refresh.
     */
    GalleryAdapter adapter;

    public GalleryModel(String GalleryId,String GalleryName,String Image) {
        this.GalleryId = GalleryId;
        this.GalleryName = GalleryName;
        this.Image = Image;
    }
    /**
     * Leaves GalleryId null, so getGalleryIdd returns null unless setGalleryId is called.
     */
    public GalleryModel(String GalleryName,String Image) {
        this.GalleryName = GalleryName;
        this.Image = Image;
    }
    public GalleryModel() {
    }

    public void setGalleryId(String GalleryId) {
        this.GalleryId = GalleryId;
    }
    public String getGalleryIdd() {
        return GalleryId;
    }
    public void setGalleryName(String GalleryName) {
        this.GalleryName = GalleryName;
    }
    public String getGalleryName() {
        return GalleryName;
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
    public void setAdapter(GalleryAdapter adapter){
        this.adapter = adapter;
    }

    public GalleryAdapter getAdapter(){
        return  this.adapter;
    }

    /**
     * Background task: doInBackground fetches the bitmap away from the main thread, and
     * onPostExecute publishes it on the main thread.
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
            // A null bitmap is only logged, so the row keeps showing whatever it showed before.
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
     * Records adap whether or not a download starts; a null or empty Image starts nothing, and
     * repeated calls start repeated downloads.
     */
    public void LoadImage(GalleryAdapter adap){
        adapter = adap;
        if(this.Image != null && !this.Image.equals("")){
            new ImageLoader().execute(this.Image);
        }
    }

    /**
     * Returns the decoded image at url, or null on a bad URL, a network failure or undecodable
     * data. It blocks, so it is run from ImageLoader's background step.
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
            // Null here means the URL failed before a connection was opened; otherwise the
            // connection is released whether decoding succeeded or not.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }
}
