package fluent.tech.MenuModel;

/**
 * One country for ProductAdapter: its id and its name.
 */
public class ProductModel {

    String CountryId;
    String CountryName;

    public ProductModel(String countryId, String countryName) {
        CountryId = countryId;
        CountryName = countryName;
    }

    public String getCountryId() {
        return CountryId;
    }

    public String getCountryName() {
        return CountryName;
    }


}
