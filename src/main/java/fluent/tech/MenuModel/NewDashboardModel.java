package fluent.tech.MenuModel;

/**
 * One home tile for NewDashboardAdapter: a title and an icon resource id.
 */
public class NewDashboardModel {

    private String Title;
    private int Icon;

    public NewDashboardModel(String Title, int Icon) {
        this.Title = Title;
        this.Icon = Icon;
    }

    public String gettitle() {
        return Title;
    }

    public int geticon() {
        return Icon;
    }

}
