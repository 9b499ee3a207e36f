/*
 * Holds one advertisement as an id, a name and a picture URL, and loads that picture into a Bitmap
 * for an AdvertiseAdapter. LoadImage saves the adapter and starts ImageLoader; its background step
 * downloads through getBitmapUrl, and its main-thread step stores the result in ImgSrc and calls
 * notifyDataSetChanged so the list reads it through getImagesrc, which returns null until then.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.AdvertiseAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdvertiseModel {
        String LegalId;
        String LegalName;
        /**
         * Picture URL; null or empty means LoadImage does nothing.
         */
        String Image;

        /**
         * Set only after a successful decode, on the main thread.
         */
        Bitmap ImgSrc;
        AdvertiseAdapter adapter;


        public AdvertiseModel() {
        }

    public AdvertiseModel(String legalId, String legalName, String image) {
        LegalId = legalId;
        LegalName = legalName;
        Image = image;
    }

    /**
     * LegalId stays null until setLegalId is called.
     */
    public AdvertiseModel(String legalName, String image) {
        LegalName = legalName;
        Image = image;
    }

    public void setLegalId(String legalId) {
            this.LegalId = legalId;
        }

        public String getLegalIdd() {
            return LegalId;
        }

        public void setLegalName(String legalName) {
            LegalName = legalName;
        }

        public String getLegalName() {
            return LegalName;
        }

        public void setImage(String image) {
            Image = image;
        }

        public String getImage() {
            return Image;
        }

        public Bitmap getImagesrc() {
            return ImgSrc;
        }

    public void setAdapter(AdvertiseAdapter adapter) {
        this.adapter = adapter;
    }

    public AdvertiseAdapter getAdapter() {
        return adapter;
    }

    /**
     * The adapter is stored even when no download starts, so it is still the one notified by any
     * task already running.
     */
    public void LoadImage(AdvertiseAdapter adap){

        adapter = adap;

        if (this.Image != null && !this.Image.equals("")){

            new ImageLoader().execute(Image);
        }
    }

    /**
     * Runs on the calling thread and returns null for a malformed URL, a network or HTTP error, or
     * bytes that do not decode as an image.
     */
    public static Bitmap getBitmapUrl(String url) {
        HttpURLConnection con = null;
        try {
            URL aURL = new URL(url);
            con = (HttpURLConnection) aURL.openConnection();
            con.setDoInput(true);
            con.connect();
            InputStream input = con.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(input);
            input.close();
            return bmp;
        } catch (Exception ex) {
            return null;
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }


    private class ImageLoader extends AsyncTask<String, String, Bitmap> {
        protected void onPreExecute() {
        }

        protected Bitmap doInBackground(String... sUrl) {

            try {
                return getBitmapUrl(sUrl[0]);
            } catch (Exception e) {
                Log.e("Excep", e.toString());
                return null;
            }
        }

        /**
         * Main thread; a failed download only logs and leaves any earlier bitmap in place.
         */
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                ImgSrc = result;
                // With no adapter the bitmap is kept but no redraw is requested.
                if (adapter != null)
                    adapter.notifyDataSetChanged();

            } else {
                Log.e("Error", "Image not Loading");
            }

        }
    }

}
