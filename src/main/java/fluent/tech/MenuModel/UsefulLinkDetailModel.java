/*
 * Holds a link entry as strings: an id, a user name, a link, a PDF reference and detail text.
 * There is no image loading; values come from the constructors or the setters.
 */
package fluent.tech.MenuModel;

public class UsefulLinkDetailModel {

    String BusinessId;
    String Username;
    String link;
    String PDF;
    String Detail;
    public UsefulLinkDetailModel() {
    }

    public UsefulLinkDetailModel(String businessId, String username, String link, String PDF, String detail) {
        BusinessId = businessId;
        Username = username;
        this.link = link;
        this.PDF = PDF;
        Detail = detail;
    }

    /**
     * Same as the five-argument constructor without BusinessId, which stays null until
     * setBusinessId is called.
     */
    public UsefulLinkDetailModel(String username, String link, String PDF, String detail) {
        Username = username;
        this.link = link;
        this.PDF = PDF;
        Detail = detail;
    }

    public void setBusinessId(String BusinessId) {
        this.BusinessId = BusinessId;
    }
    public String getBusinessId() {
        return BusinessId;
    }
    public void setUsername(String Username) {
        this.Username = Username;
    }
    public String getUsername() {
        return Username;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public String getLink() {
        return link;
    }
    public void setPDF(String PDF) {
        this.PDF = PDF;
    }
    public String getPDF() {
        return PDF;
    }
    public void setDetail(String Detail) {
        this.Detail = Detail;
    }
    public String getDetail() {
        return Detail;
    }
}
