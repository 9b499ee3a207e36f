/*
 * Holds one advertisement-description image as an id plus a picture URL and fetches that picture
 * into a Bitmap for an AdvertiseDescriptionAdapter. LoadImage stores the adapter and runs
 * ImageLoader, which calls getBitmapUrl on a background thread and then, on the main thread, saves
 * the bitmap to ImgSrc and asks the adapter to refresh. getImagesrc returns null until that
 * succeeds.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.AdvertiseDescriptionAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdvertiseDescriptionModel {
        String LegalId;
        String Image;

        /**
         * Null until a download succeeds; only onPostExecute assigns it.
         */
        Bitmap ImgSrc;
        AdvertiseDescriptionAdapter adapter;


        public AdvertiseDescriptionModel() {
        }

    public AdvertiseDescriptionModel(String legalId, String image) {
        LegalId = legalId;
        Image = image;
    }

    public AdvertiseDescriptionModel(String image) {
        Image = image;
    }

    public void setLegalId(String legalId) {
            this.LegalId = legalId;
        }

        public String getLegalIdd() {
            return LegalId;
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

    public void setAdapter(AdvertiseDescriptionAdapter adapter) {
        this.adapter = adapter;
    }

    public AdvertiseDescriptionAdapter getAdapter() {
        return adapter;
    }

    /**
     * A null or empty Image skips the download; otherwise every call starts a new task, and the
     * last to finish wins.
     */
    public void LoadImage(AdvertiseDescriptionAdapter adap){

        adapter = adap;

        if (this.Image != null && !this.Image.equals("")){

            new ImageLoader().execute(Image);
        }
    }

    /**
     * Blocking fetch that returns null on any exception or on data decodeStream cannot read; the
     * connection is closed in finally on every path.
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
         * On the main thread: keeps the bitmap and notifies the adapter if one is set; a null
         * result is only logged.
         */
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                ImgSrc = result;
                if (adapter != null)
                    adapter.notifyDataSetChanged();

            } else {
                Log.e("Error", "Image not Loading");
            }

        }
    }

}
