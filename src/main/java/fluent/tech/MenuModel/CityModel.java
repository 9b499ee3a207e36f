/*
 * Pairs a city id with a city name, both strings; the one-argument constructor leaves the id null
 * until setCityId is called.
 */
package fluent.tech.MenuModel;

public class CityModel {
    String CityId;
    String CityName;

    public CityModel(String CityId, String CityName) {
        this.CityId = CityId;
        this.CityName = CityName;
    }
    public CityModel(String CityName) {
        this.CityName = CityName;
    }

    public void setCityId(String CityId) {this.CityId = CityId;}
    public String getCityId() {return CityId;}

    public void setCityName(String CityName) {this.CityName = CityName;}
    public String getCityName() {return CityName;}
}
