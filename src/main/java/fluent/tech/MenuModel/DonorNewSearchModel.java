package fluent.tech.MenuModel;

/**
 * Search result row holding only an id, a name and a village, with no image.
 */
public class DonorNewSearchModel {
    String DonorId, Name, Village;

    public DonorNewSearchModel() {

    }

    /**
     * Arguments map by position to DonorId, Name and Village.
     */
    public DonorNewSearchModel(String ServiceId, String ServiceTitle, String ServiceCharge) {
        this.DonorId = ServiceId;
        this.Name = ServiceTitle;
        this.Village = ServiceCharge;

    }

    /**
     * DonorId stays null.
     */
    public DonorNewSearchModel(String CourseNam, String CourseDesc) {
        this.Name = CourseNam;
        this.Village = CourseDesc;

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
