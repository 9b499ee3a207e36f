package fluent.tech.MenuModel;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import fluent.tech.MenuAdapter.NewsDescriptionAdapter;

/**
 * Holds one news item with its text for NewsDescriptionAdapter. The id and news_img are kept as
 * given but not read. ImgSrc stays null until a download started by LoadImage succeeds.
 */
public class NewsDescriptionModel {
    String NewsId ,Title,Content,NewsDate,NewsImg,Image;
    Bitmap ImgSrc;
    NewsDescriptionAdapter adapter;

    public NewsDescriptionModel(String NewsId,String Title,String Content,String NewsDate,String NewsImg,String Image) {
        this.NewsId = NewsId;
        this.Title = Title;
        this.Content = Content;
        this.NewsDate = NewsDate;
        this.NewsImg = NewsImg;
        this.Image = Image;
    }

    public String getTitle() {
        return Title;
    }
    public String getDate() {
        return NewsDate;
    }
    public String getContent() {
        return Content;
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
    public void LoadImage(NewsDescriptionAdapter adap){
        adapter = adap;
        if(this.Image != null && !this.Image.equals("")){
            new ImageLoader().execute(this.Image);
        }
    }
}
