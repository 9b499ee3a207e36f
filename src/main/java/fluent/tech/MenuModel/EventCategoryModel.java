/*
 * Holds a news id and a date, both as Strings, with plain accessors and no parsing or checks.
 */
package fluent.tech.MenuModel;

public class EventCategoryModel {
    /**
     * Date is stored exactly as given; no format is enforced or converted.
     */
    String NewsId,Date;

    public EventCategoryModel() {

    }

    public EventCategoryModel(String newsId, String date) {
        this.NewsId = newsId;
        this.Date = date;
    }

    /**
     * NewsId stays null.
     */
    public EventCategoryModel(String date) {
        this.Date = date;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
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
