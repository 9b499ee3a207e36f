/*
 * Pairs a title string with an int icon value, both set by the constructor and replaceable through
 * the lower-case settitle and seticon setters.
 */
package fluent.tech.MenuModel;

public class DashboardModel {

    private String Title;
    private int Icon;

    public DashboardModel(String Title, int Icon) {
        this.Title = Title;
        this.Icon = Icon;
    }

    public void settitle(String Title) {this.Title = Title;}
    public String gettitle() {
        return Title;
    }

    public void seticon(int Icon) {this.Icon = Icon;}
    public int geticon() {
        return Icon;
    }

}
