/*
 * Holds one donor's id, name, contact, address, amount and image URL as Strings, and loads that
 * image into a Bitmap for a DonorAdapter. LoadImage records the adapter and starts an ImageLoader.
 * Its background step calls getBitmapUrl, and its UI-thread step stores the bitmap in ImgSrc and
 * calls notifyDataSetChanged. getImagesrc returns null until that succeeds, so list rows must
 * handle a missing bitmap.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.DonorAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DonorModel {
    /**
     * Amount is kept as text, so any sum or comparison needs parsing by the reader. Image is the
     * URL that LoadImage downloads.
     */
    String DonorId, Name, Contact, Address, Amount, Image;
    /**
     * Null until a download succeeds; a failed download leaves the current value unchanged.
     */
    Bitmap ImgSrc;
    /**
     * Adapter told to redraw when the image arrives; LoadImage overwrites it on every call.
     */
    DonorAdapter adapter;

    public DonorModel() {

    }

    public DonorModel(String DonorId, String Name, String Contact, String Address, String Amount, String Image) {
        this.DonorId = DonorId;
        this.Name = Name;
        this.Contact = Contact;
        this.Address = Address;
        this.Amount = Amount;
        this.Image = Image;

    }

    /**
     * Leaves DonorId null until setDonorId is called.
     */
    public DonorModel(String Name, String Contact, String Address, String Amount, String Image) {
        this.Name = Name;
        this.Contact = Contact;
        this.Address = Address;
        this.Amount = Amount;
        this.Image = Image;

    }

    public void setDonorId(String DonorId) {
        this.DonorId = DonorId;
    }

    public String getDonorId() {
        return this.DonorId;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return this.Name;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getContact() {
        return this.Contact;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddress() {
        return this.Address;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getAmount() {
        return this.Amount;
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

    public void setAdapter(DonorAdapter adapter) {
        this.adapter = adapter;
    }

    public DonorAdapter getAdapter() {
        return this.adapter;
    }

    public void LoadImage(DonorAdapter adapter) {
        // Assigned before the URL check, so even a call that starts no download swaps the adapter
        // that later results notify.
        this.adapter = adapter;

        // A null or empty URL starts no task. Otherwise every call starts a new download, even if
        // ImgSrc already holds a bitmap.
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
                // Background thread; params[0] is the one URL given to execute in LoadImage.
                return getBitmapUrl(params[0]);
            } catch (Exception e) {
                Log.e("Excep", e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // UI thread. ImgSrc is written and the adapter notified here rather than in
            // doInBackground, because list views may only be touched from this thread. A null
            // result just logs.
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
        // Returns the decoded bitmap, or null when any exception occurs or the bytes are not a
        // decodable image, and disconnects in the finally block either way. It does blocking I/O,
        // so callers run it off the UI thread as ImageLoader does.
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
