/*
 * Plain holder for a donor search result (an id, a name and a village, all Strings), read and
 * written through getters and setters with no checks.
 */
package fluent.tech.MenuModel;

public class DonorNewSearchModel {
    String DonorId, Name, Village;

    public DonorNewSearchModel() {

    }

    public DonorNewSearchModel(String DonorId, String Name, String Village) {
        this.DonorId = DonorId;
        this.Name = Name;
        this.Village = Village;

    }

    /**
     * Leaves DonorId null, so getDonorId returns null until setDonorId is called.
     */
    public DonorNewSearchModel(String Name, String Village) {
        this.Name = Name;
        this.Village = Village;

    }
    public void setDonorId(String DonorId) {
        this.DonorId = DonorId;
    }

    public String getDonorId() {
        return this.DonorId;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return this.Name;
    }

    public void setVillage(String Village) {
        this.Village = Village;
    }

    public String getVillage() {
        return this.Village;
    }


}
