/*
 * Holds one legal entry (id, category id, name, text content and image URL) and fetches its
 * picture for a LegalDescriptionAdapter. LoadImage saves the adapter and, when Image is non-empty,
 * starts an ImageLoader. The loader downloads through getBitmapUrl on a background thread and
 * then, on the main thread, stores the bitmap in ImgSrc and refreshes the adapter. getImagesrc
 * stays null until that succeeds.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.LegalDescriptionAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LegalDescriptionModel {
    /**
     * CatId links the entry to a category by id only; no lookup is done here.
     */
    String LegalId ,CatId,LegalName,Content,Image;
    /**
     * Null until a download succeeds; failures do not clear an earlier bitmap.
     */
    Bitmap ImgSrc;
    /**
     * Shared with the loader, which reads it only when the download ends, so the most recently set
     * adapter is the one refreshed.
     */
    LegalDescriptionAdapter adapter;

    public LegalDescriptionModel(String LegalId,String CatId,String LegalName,String Content,String Image) {
        this.LegalId = LegalId;
        this.CatId = CatId;
        this.LegalName = LegalName;
        this.Content = Content;
        this.Image = Image;

    }
    /**
     * Leaves LegalId null, so getLegalIdd returns null for objects built without an id.
     */
    public LegalDescriptionModel(String CatId,String LegalName,String Content,String Image) {
        this.CatId = CatId;
        this.LegalName = LegalName;
        this.Content = Content;
        this.Image = Image;

    }
    public LegalDescriptionModel() {
    }

    public void setLegalId(String LegalId) {
        this.LegalId = LegalId;
    }
    public String getLegalIdd() {
        return LegalId;
    }
    public void setCatId(String CatId) {
        this.CatId = CatId;
    }
    public String getCatId() {
        return CatId;
    }
    public void setLegalName(String LegalName) {
        this.LegalName = LegalName;
    }
    public String getLegalName() {
        return LegalName;
    }
    public void setContent(String Content) {
        this.Content = Content;
    }
    public String getContent() {
        return Content;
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
    public void setAdapter(LegalDescriptionAdapter adapter){
        this.adapter = adapter;
    }

    public LegalDescriptionAdapter getAdapter(){
        return  this.adapter;
    }

    /**
     * doInBackground runs the blocking download off the main thread, and onPostExecute applies the
     * result on the main thread where touching the adapter is allowed.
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
            // Only a decoded bitmap is stored and triggers a refresh; a null result is just
            // logged.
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
     * Saves adap even when Image is null or empty and nothing is fetched; every call with a usable
     * Image starts a new download.
     */
    public void LoadImage(LegalDescriptionAdapter adap){
        adapter = adap;
        if(this.Image != null && !this.Image.equals("")){
            new ImageLoader().execute(this.Image);
        }
    }

    /**
     * Connects to url over HTTP and decodes the body. Any exception, including a malformed URL or
     * a failed cast for a non-HTTP URL, yields null, as does data BitmapFactory cannot decode.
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
            // connection is null only if opening failed; the finally block releases it on every
            // other path.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

}
