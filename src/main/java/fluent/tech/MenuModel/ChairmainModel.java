/*
 * Holds one set of contact details (an address, two phone strings, an email and two link strings)
 * with a getter and setter for each, and does no checking or formatting of what it stores.
 */
package fluent.tech.MenuModel;

public class ChairmainModel {
    String AboutId;
    String Address;
    String phone;
    String Mobile;
    String Email;
    String Maplink;
    String Weblink;

    public ChairmainModel() {}

    public ChairmainModel(String AboutId, String Address,String phone, String Mobile, String Email, String Maplink, String Weblink) {
        this.AboutId = AboutId;
        this.Address = Address;
        this.phone = phone;
        this.Mobile = Mobile;
        this.Email = Email;
        this.Maplink = Maplink;
        this.Weblink = Weblink;
    }
    /**
     * Leaves AboutId null; setAboutId can fill it later.
     */
    public ChairmainModel(String Address,String phone, String Mobile, String Email, String Maplink, String Weblink) {
        this.Address = Address;
        this.phone = phone;
        this.Mobile = Mobile;
        this.Email = Email;
        this.Maplink = Maplink;
        this.Weblink = Weblink;
    }

    public void setAboutId(String AboutId) {this.AboutId = AboutId;}
    public String getAboutId() {return AboutId;}

    public void setAddress(String Address) {this.Address = Address;}
    /**
     * Returns the Address given to a constructor or to setAddress; the getter is spelled
     * getAddres, so callers must use that name.
     */
    public String getAddres() {return Address;}

    public void setPhone(String phone) {this.phone = phone;}
    public String getPhone() {return phone;}

    public void setMobile(String Mobile) {this.Mobile = Mobile;}
    public String getMobile() {return Mobile;}

    public void setEmail(String Email) {this.Email = Email;}
    public String getEmail() {return Email;}

    public void setMaplink(String Maplink) {this.Maplink = Maplink;}
    public String getMaplink() {return Maplink;}

    public void setWeblink(String Weblink) {this.Weblink = Weblink;}
    public String getWeblink() {return Weblink;}
}
