/*
 * Holds one id and name pair, both Strings, with plain getters and setters.
 */
package fluent.tech.MenuModel;

public class DropModel {

    String RId, R_Name;

    public DropModel(String RId, String R_Name) {
        this.RId = RId;
        this.R_Name = R_Name;
    }

    /**
     * Leaves RId null, so getRId returns null until setRId is called.
     */
    public DropModel(String R_Name) {
        this.R_Name = R_Name;
    }

    public void setRId(String RId) {
        this.RId = RId;
    }

    public String getRId() {
        return this.RId;
    }

    public void setR_Name(String R_Name) {
        this.R_Name = R_Name;
    }

    public String getR_Name() {
        return this.R_Name;
    }
}
