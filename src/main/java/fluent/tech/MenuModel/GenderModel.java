/*
 * Pairs a gender id with its display name as plain strings; the one-argument constructor leaves
 * GenderId null until setGenderId is called.
 */
package fluent.tech.MenuModel;

public class GenderModel {
    String GenderId ,GenderName;

    public GenderModel(String GenderId,String GenderName) {
        this.GenderId = GenderId;
        this.GenderName = GenderName;
    }
    public GenderModel(String GenderName) {
        this.GenderName = GenderName;
    }

    public void setGenderId(String GenderId) {
        this.GenderId = GenderId;
    }
    public String getGenderId() {
        return GenderId;
    }
    public void setGenderName(String GenderName) {
        this.GenderName = GenderName;
    }
    public String getGenderName() {
        return GenderName;
    }
}
