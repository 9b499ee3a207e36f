package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.MessageDetailAdapter;

/**
 * Holds one message with its text for MessageDetailAdapter: getUsername gives the title and
 * getBusinessId the id. ImgSrc stays null until a download started by LoadImage succeeds.
 */
public class MessageDetailModel {
    String MessageId ,Title,Detail,Image;
    Bitmap ImgSrc;
    MessageDetailAdapter adapter;

    public MessageDetailModel(String MessageId,String Title,String Detail,String Image) {
        this.MessageId = MessageId;
        this.Title = Title;
        this.Detail = Detail;
        this.Image = Image;
    }

    public String getUsername() {
        return Title;
    }
    public String getBusinessId() {
        return MessageId;
    }
    public String getDetail() {
        return Detail;
    }
    public Bitmap getImagesrc(){
        return ImgSrc;
    }

    /**
     * The fetch runs on a worker thread through GalleryModel.getBitmapUrl. onPostExecute sets
     * ImgSrc and refreshes the adapter on the UI thread.
     */
    private class ImageLoader extends AsyncTask<String,String,Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                bitmap = GalleryModel.getBitmapUrl(strings[0]);
            } catch (Exception ex){
                Log.e("Excep",ex.toString());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // On failure ImgSrc keeps its previous value and the adapter is not refreshed.
            if(bitmap != null){
                ImgSrc = bitmap;
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }else{
                Log.e("Error","Image not Loading");
            }
        }
    }

    /**
     * A null or empty Image skips the download, though the adapter is still stored. Each call
     * starts a new download.
     */
    public void LoadImage(MessageDetailAdapter adap){
        adapter = adap;
        if(this.Image != null && !this.Image.equals("")){
            new ImageLoader().execute(this.Image);
        }
    }
}
