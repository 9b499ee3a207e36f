/*
 * Holds one content text with an image URL and downloads that image in the background. LoadImage
 * saves the adapter and, for a non-empty Image, runs an ImageLoader task whose background step
 * calls getBitmapUrl. Its main-thread completion step puts a non-null bitmap into ImgSrc and
 * notifies the adapter, which can then read getImagesrc; before that, or after a failure, the
 * bitmap is null.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.DirectorAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DirectorModel {
    String AboutId;
    String Content;
    String Image;
    /**
     * Set only by a successful download; null otherwise.
     */
    Bitmap ImgSrc;
    /**
     * Looked up at completion time, so the adapter notified is the one set last.
     */
    DirectorAdapter adapter;

    public DirectorModel() {
    }

    public DirectorModel(String AboutId, String Content, String Image) {
        this.AboutId = AboutId;
        this.Content = Content;
        this.Image = Image;
    }

    /**
     * Leaves AboutId null; setAboutId can fill it afterwards.
     */
    public DirectorModel(String Content, String Image) {
        this.Content = Content;
        this.Image = Image;
    }

    public void setAboutId(String AboutId) {
        this.AboutId = AboutId;
    }

    public String getAboutId() {
        return AboutId;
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

    public Bitmap getImagesrc() {
        return ImgSrc;
    }

    public void setAdapter(DirectorAdapter adapter) {
        this.adapter = adapter;
    }

    public DirectorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Every call starts a separate task, and the last one to finish sets ImgSrc. A null or empty
     * Image means no download and no adapter notification.
     */
    public void LoadImage(DirectorAdapter adapter) {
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
                return getBitmapUrl(args[0]);
            } catch (Exception e) {
                Log.e("Excep", e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap image) {
            // A null bitmap, from a failed fetch or unreadable data, is only logged, so the row
            // keeps whatever ImgSrc already held.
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
     * Connects to the URL, decodes the response into a bitmap and disconnects in finally; every
     * exception ends in null, and so does data that decodeStream cannot read. It blocks the
     * calling thread and runs here from doInBackground.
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
