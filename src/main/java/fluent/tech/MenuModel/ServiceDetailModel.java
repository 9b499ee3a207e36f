/*
 * Holds one service entry (category id, entry id, name, content text and image URL) and can
 * download the entry's image for a ServiceDetailAdapter list. LoadImage records the adapter and
 * starts an ImageLoader task when Image is non-empty. The task runs getBitmapUrl in the
 * background. It then stores the bitmap in ImgSrc on the main thread and tells the adapter to
 * refresh. getImagesrc stays null until that succeeds.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.ServiceDetailAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceDetailModel {


    String CatId;
    String ServiceDetailId;
    String ServiceDetailName;
    String Image;
    String Content;


    /**
     * Leaves every field null; the setters fill them one by one.
     */
    public ServiceDetailModel() {

    }

    public void setServiceDetailId(String ServiceDetailId) {
        this.ServiceDetailId = ServiceDetailId;
    }

    public String getServiceDetailId() {
        return ServiceDetailId;
    }

    public void setCatId(String CatId) {
        this.CatId = CatId;
    }

    public String getCatId() {
        return CatId;
    }

    public void setServiceDetailName(String ServiceDetailName) {
        this.ServiceDetailName = ServiceDetailName;
    }

    public String getServiceDetailName() {
        return ServiceDetailName;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
        return Content;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getImage() {
        return Image;
    }

    /**
     * Written only by a successful ImageLoader run; null until then and after a failed download.
     */
    Bitmap ImgSrc;

    /**
     * Adapter refreshed once the image arrives; both setAdapter and LoadImage replace it.
     */
    ServiceDetailAdapter serviceDetailAdapter;

    public ServiceDetailAdapter getAdapter() {
        return serviceDetailAdapter;
    }


    /**
     * Note the order: the entry id comes before the category id.
     */
    public ServiceDetailModel(String serviceDetailId, String catId, String serviceDetailName, String Content, String image) {
        ServiceDetailId = serviceDetailId;
        CatId = catId;
        ServiceDetailName = serviceDetailName;
        this.Content = Content;
        this.Image = image;
    }

    /**
     * Omits the entry id, which stays null until setServiceDetailId is called.
     */
    public ServiceDetailModel(String catId, String serviceDetailName, String Content, String image) {

        CatId = catId;
        ServiceDetailName = serviceDetailName;
        this.Content = Content;
        this.Image = image;
    }

    public Bitmap getImagesrc() {
        return ImgSrc;
    }

    public void setAdapter(ServiceDetailAdapter adapter) {

        this.serviceDetailAdapter = adapter;
    }

    /**
     * Each call starts another download, even when ImgSrc is already set; a null adapter means the
     * image is kept but no refresh follows.
     */
    public void LoadImage(ServiceDetailAdapter serviceDetailAdapter) {

        this.serviceDetailAdapter = serviceDetailAdapter;
        // No task is created for a null or empty URL.
        if (Image != null && !Image.equals(""))
            new ImageLoader().execute(Image);
    }

    /**
     * Blocking download that must stay off the main thread, where Android disallows network
     * access. It returns null on any exception or when BitmapFactory cannot decode the response.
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
                connection.disconnect();
            }
        }
    }

    /**
     * Inner class so its callbacks can reach ImgSrc and serviceDetailAdapter; one instance per
     * download, since an AsyncTask cannot be executed twice.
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
         * Runs on the main thread; the adapter stored at that moment is the one notified.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                ImgSrc = result;
                if (serviceDetailAdapter != null) {
                    serviceDetailAdapter.notifyDataSetChanged();
                }
            } else {
                Log.e("Error", "Image not Loading");
            }

        }
    }


}
