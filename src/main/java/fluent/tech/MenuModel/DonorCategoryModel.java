/*
 * Holds one category entry (an id, a name and an image URL) and fetches that image into a Bitmap
 * for a DonorCategoryAdapter. LoadImage stores the adapter and starts an ImageLoader task. The
 * task's background step calls getBitmapUrl, and its UI-thread step stores the bitmap in ImgSrc
 * and asks the adapter to redraw. Until then getImagesrc returns null, so a row bound before the
 * download ends must cope with having no bitmap.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.DonorCategoryAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DonorCategoryModel {
    /**
     * Image URL passed to getBitmapUrl; a null or empty value makes LoadImage skip the download.
     */
    String Image;
    String CourseId, CourseName;
    /**
     * Decoded image; within this class it is written only by ImageLoader.onPostExecute after a
     * successful download.
     */
    Bitmap ImgSrc;
    DonorCategoryAdapter adapter;

    public DonorCategoryModel() {

    }

    public DonorCategoryModel(String CourseId, String CourseName, String Image) {
        this.CourseId = CourseId;
        this.CourseName = CourseName;
        this.Image = Image;

    }

    /**
     * Leaves CourseId null, so getServiceId returns null until setCourseId is called.
     */
    public DonorCategoryModel(String CourseName, String Image) {
        this.CourseName = CourseName;
        this.Image = Image;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    /**
     * Returns CourseId, the value given to setCourseId or to the three-argument constructor.
     */
    public String getServiceId() {
        return this.CourseId;
    }

    public void setCourseName(String name) {
        CourseName = name;
    }

    public String getCourseName() {
        return this.CourseName;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getImage() {
        return this.Image;
    }

    public Bitmap getImagesrc() {
        return this.ImgSrc;
    }

    public void setAdapter(DonorCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    public DonorCategoryAdapter getAdapter() {
        return this.adapter;
    }

    public void LoadImage(DonorCategoryAdapter adapter) {
        // The adapter is stored before the URL check, so a null or empty Image still replaces it.
        // Each call with a URL starts a fresh download, even when ImgSrc is already set.
        this.adapter = adapter;

        if (this.Image != null && this.Image.equals("") == false) {

            ImageLoader task = new ImageLoader();
            task.execute(this.Image);
        }
    }

    //=====================================================================================================
    // Purpose: AsyncTask for Download Image
    //=====================================================================================================
    private class ImageLoader extends AsyncTask<String, String, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                // Runs on a background thread; params[0] is the single URL LoadImage passed to
                // execute.
                return getBitmapUrl(params[0]);
            } catch (Exception e) {
                Log.e("Excep", e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread, where writing ImgSrc and notifying the adapter is allowed. A
            // null result keeps any earlier bitmap and only logs.
            if (result != null) {
                ImgSrc = result;

                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } else {
                Log.e("Error", "Image not Loading");
            }
        }
    }

    //=====================================================================================================
    // Function Name : getBitmapUrl
    // Purpose: Download Image from URL
    //=====================================================================================================
    public static Bitmap getBitmapUrl(String url) {
        // Does a blocking network read, so it belongs off the UI thread, as ImageLoader runs it.
        // It returns null when any exception occurs or BitmapFactory cannot decode the stream, and
        // the finally block disconnects in every case.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url)
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            return null;

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
