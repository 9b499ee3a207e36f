/*
 * Holds one business record as plain strings and fetches its picture in the background. LoadImage
 * stores the given adapter and, when the Image string is non-empty, starts an ImageLoader task
 * with that string as the URL. The task's background step calls getBitmapUrl, and its completion
 * step on the main thread stores the bitmap in ImgSrc and asks the adapter to redraw. Until that
 * finishes, or if it fails, getImagesrc returns null, so list code has to cope with a missing
 * bitmap.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.BusinessAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BusinessModel {
    String BusinessId;
    String Username;
    String Contact;
    String Address;
    String Busi_Name;
    String Detail;
    String Image;
    /**
     * Only ImageLoader.onPostExecute writes this, and only with a non-null bitmap, so a failed
     * later download keeps any earlier image.
     */
    Bitmap ImgSrc;
    /**
     * Read when the download completes, not when it starts, so the adapter notified is whichever
     * was set last through LoadImage or setAdapter.
     */
    BusinessAdapter adapter;

    public BusinessModel() {}

    public BusinessModel(String BusinessId, String Username, String Contact, String Address, String Busi_Name, String Detail, String Image) {
        this.BusinessId = BusinessId;
        this.Username = Username;
        this.Contact = Contact;
        this.Address = Address;
        this.Busi_Name = Busi_Name;
        this.Detail = Detail;
        this.Image = Image;
    }
    /**
     * Leaves BusinessId null; setBusinessId can fill it afterwards.
     */
    public BusinessModel(String Username, String Contact, String Address, String Busi_Name, String Detail, String Image) {
        this.Username = Username;
        this.Contact = Contact;
        this.Address = Address;
        this.Busi_Name = Busi_Name;
        this.Detail = Detail;
        this.Image = Image;
    }

    public void setBusinessId(String BusinessId) {this.BusinessId = BusinessId;}
    public String getBusinessId() {return BusinessId;}

    public void setUsername(String Username) {this.Username = Username;}
    public String getUsername() {return Username;}

    public void setContact(String Contact) {this.Contact = Contact;}
    public String getContact() {return Contact;}

    public void setAddress(String Address) {this.Address = Address;}
    public String getAddress() {return Address;}

    public void setBusi_Name(String Busi_Name) {this.Busi_Name = Busi_Name;}
    public String getBusi_Name() {return Busi_Name;}

    public void setDetail(String Detail) {this.Detail = Detail;}
    public String getDetail() {return Detail;}

    public void setImage(String Image) {this.Image = Image;}
    public String getImage() {return Image;}

    public Bitmap getImagesrc() {return ImgSrc;}

    public void setAdapter(BusinessAdapter adapter) {this.adapter = adapter;}
    public BusinessAdapter getAdapter() {return adapter;}

    /**
     * Each call starts its own download, so calling it twice fetches twice and whichever task
     * finishes last sets ImgSrc. A null or empty Image starts nothing and leaves ImgSrc as it was.
     */
    public void LoadImage(BusinessAdapter adapter) {
        this.adapter = adapter;
        if (Image != null && !Image.equals("")) {
            ImageLoader downloadImageTask = new ImageLoader();
            downloadImageTask.execute(Image);
        }
    }

    private class ImageLoader extends AsyncTask<String, String, Bitmap> {
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected Bitmap doInBackground(String... args) {
            try {
                // args[0] is the single URL that LoadImage passed to execute.
                return getBitmapUrl(args[0]);
            } catch (Exception e) {
                Log.e("Excep", e.toString());
                return null;
            }
        }
        @Override
        protected void onPostExecute(Bitmap image) {
            if (image != null) {
                ImgSrc = image;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                Log.e("Error", "Image not Loading");
            }
        }
    }


    /**
     * Opens the URL, decodes the response body into a bitmap and returns it. A bad URL, a network
     * error or a thrown decode error all end in null, and decodeStream itself returns null for
     * data it cannot read as an image. The finally block disconnects on both paths. The call
     * blocks on the network, so it belongs off the main thread, as in doInBackground.
     */
    public static Bitmap getBitmapUrl(String url) {
        HttpURLConnection connection = null;
        try {
            URL imgUrl = new URL(url);
            connection = (HttpURLConnection) imgUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap image = BitmapFactory.decodeStream(input);
            input.close();
            return image;
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
