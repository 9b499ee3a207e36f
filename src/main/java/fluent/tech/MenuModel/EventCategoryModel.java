package fluent.tech.MenuModel;

public class EventCategoryModel {
    String NewsId,Date;

    public EventCategoryModel() {

    }

    /**
     * The first argument is stored as NewsId, the second as Date.
     */
    public EventCategoryModel(String userId, String date) {
        this.NewsId = userId;
        this.Date = date;
    }

    /**
     * The single argument is stored as Date, and NewsId stays null.
     */
    public EventCategoryModel(String event) {
        this.Date = event;
    }

    public void setNewsId(String userId) {
        NewsId = userId;
    }

    public String getNewsId() {
        return this.NewsId;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getDate() {
        return this.Date;
    }

}
