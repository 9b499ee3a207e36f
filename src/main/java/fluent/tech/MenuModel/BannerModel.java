/*
 * Holds one banner as an id, a category title and a picture URL, and downloads that picture for a
 * BannerAdapter. There is no no-argument constructor, so every banner starts with a title and URL.
 * LoadImage stores the adapter and runs ImageLoader; the background step calls getBitmapUrl, and
 * the main-thread step saves the bitmap in ImgSrc and asks the adapter to redraw, after which
 * getImagesrc stops returning null.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.BannerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BannerModel {

        String Id;
        String CatTitle;
        String Image;

        /**
         * Null until a download decodes; written only in onPostExecute.
         */
        Bitmap ImgSrc;
        BannerAdapter adapter;


        public BannerModel(String id, String catTitle, String image) {
            CatTitle = catTitle;
            Image = image;
            Id = id;

        }

        /**
         * Id stays null until setId is called.
         */
        public BannerModel(String catTitle, String image) {
            CatTitle = catTitle;
            Image = image;

        }

    public void setId(String id) {
            this.Id = id;
        }

        public String getId() {
            return Id;
        }

        public void setCatTitle(String catTitle) {
            CatTitle = catTitle;
        }

        public String getCatTitle() {
            return CatTitle;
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

        public void setAdapter(BannerAdapter adapter) {
            this.adapter = adapter;
        }

        public BannerAdapter getAdapter() {
            return adapter;
        }

        /**
         * Null or empty Image starts nothing; each other call launches a fresh task.
         */
        public void LoadImage(BannerAdapter adap){

            adapter = adap;

            if (this.Image != null && !this.Image.equals("")){

                new ImageLoader().execute(Image);
            }
        }

        /**
         * Only IOException is caught here, which covers malformed URLs, connection failures and
         * HTTP error statuses. Other exceptions propagate to the caller: a non-HTTP URL such as a
         * file: URL fails the HttpURLConnection cast with a ClassCastException, which
         * ImageLoader.doInBackground then catches, logs and turns into null. decodeStream returns
         * null for undecodable bytes.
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
            } catch (IOException ex) {
                return null;
            } finally {
                // Disconnects on every path, including when an unchecked exception is escaping.
                if (con != null) {
                    con.disconnect();
                }
            }
        }


        private class ImageLoader extends AsyncTask<String, String, Bitmap> {
            protected void onPreExecute() {
            }

            /**
             * Background thread; its catch is what keeps the unchecked exceptions getBitmapUrl
             * lets through from crashing the task.
             */
            protected Bitmap doInBackground(String... sUrl) {

                try {
                    return getBitmapUrl(sUrl[0]);
                } catch (Exception e) {
                    Log.e("Excep", e.toString());
                    return null;
                }
            }

            /**
             * Main thread; a null result logs and keeps the previous ImgSrc, a bitmap replaces it
             * and triggers the adapter refresh.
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
