package fluent.tech.MenuModel;

/**
 * One drawer row for MenuAdapter: a title and an icon resource id.
 */
public class MenuModel {

    private String Title;
    private int Icon;

    public MenuModel(String Title, int Icon) {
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
