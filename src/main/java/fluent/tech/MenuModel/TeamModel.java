/*
 * Holds one team member's id, name, contact, address, post and image URL, and can download the
 * member's picture for a TeamAdapter list. LoadImage records the adapter and, for a non-empty URL,
 * runs an ImageLoader task. The task fetches the bitmap through getBitmapUrl off the main thread.
 * On the main thread it then saves the bitmap to ImgSrc and asks the adapter to refresh. Until
 * then getImagesrc returns null.
 */
package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.TeamAdapter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TeamModel {


    String TeamId;
    String Username;
    String Contact;
    String Address;
    String Post;
    String Image;
    /**
     * Set only by a successful download; null before and after a failure.
     */
    Bitmap ImgSrc;

    public TeamAdapter getAdapter() {
        return teamAdapter;
    }


    /**
     * Adapter notified when the picture lands; overwritten by both setAdapter and LoadImage.
     */
    TeamAdapter teamAdapter;

    public TeamModel() {
    }

    public TeamModel(String teamId, String username, String contact, String address, String post, String image) {
        TeamId = teamId;
        Username = username;
        Contact = contact;
        Address = address;
        Post = post;
        Image = image;
    }
    /**
     * Leaves TeamId null; setTeamId can supply it later.
     */
    public TeamModel(String username, String contact, String address, String post, String image) {
        Username = username;
        Contact = contact;
        Address = address;
        Post = post;
        Image = image;
    }



    public void setTeamId(String TeamId) {
        this.TeamId = TeamId;
    }
    public String getTeamId() {
        return TeamId;
    }

    public void setUsername(String Username) {
        this.Username = Username;
    }
    public String getUsername() {
        return Username;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getContact() {
        return Contact;
    }
    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress() {
        return Address;
    }
    public void setPost(String Post) {
        this.Post = Post;
    }

    public String getPost() {
        return Post;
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

    public void setAdapter(TeamAdapter adapter) {

        this.teamAdapter = adapter;
    }

    /**
     * Every call starts a fresh download; with a null adapter the picture is saved but no refresh
     * is requested.
     */
    public void LoadImage(TeamAdapter teamAdapter) {

        this.teamAdapter = teamAdapter;
        // Null or empty URLs create no task and make no network request.
        if(Image != null && !Image.equals(""))
            new ImageLoader().execute(Image);
    }

    /**
     * Synchronous network read meant for the background thread, since Android forbids network
     * access on the main thread. Any exception, or an undecodable response, gives null.
     */
    public static Bitmap getBitmapUrl(String link) {
        HttpURLConnection connection = null;
        try{
            URL url = new URL(link);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream stream = connection.getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(stream);
            stream.close();
            return bmp;
        }catch(Exception e){
            return null;
        }finally{
            if(connection != null){
                connection.disconnect();
            }
        }
    }

    /**
     * Inner class, so it can update ImgSrc and read teamAdapter; LoadImage builds a new instance
     * each time because an AsyncTask runs only once.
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
            }
            catch (Exception e){
                Log.e("Excep", e.toString());
            }
            return image;
        }

        /**
         * Runs on the main thread, so touching the adapter is allowed; the adapter present at
         * completion is used.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            if(result != null) {
                ImgSrc = result;
                if(teamAdapter != null) {
                    teamAdapter.notifyDataSetChanged();
                }
            }else {
                Log.e("Error", "Image not Loading");
            }

        }
    }
}
