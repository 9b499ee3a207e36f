package fluent.tech.MenuModel;

/**
 * Matrimonial search suggestion row: an id, name, surname, address (read as getVillage) and
 * education, with no image.
 */
public class MatrimonialSearchModel {
    String DonorId, Name, SurName, Village, Education;

    /**
     * Arguments map by position to DonorId, Name, SurName, Village and Education.
     */
    public MatrimonialSearchModel(String id, String name, String surname, String address, String education) {
        this.DonorId = id;
        this.Name = name;
        this.SurName = surname;
        this.Village = address;
        this.Education = education;
    }

    public String getDonorId() {
        return this.DonorId;
    }

    public String getName() {
        return this.Name;
    }

    public String getSurName() {
        return this.SurName;
    }

    public String getVillage() {
        return this.Village;
    }

    public String getEducation() {
        return this.Education;
    }


}
