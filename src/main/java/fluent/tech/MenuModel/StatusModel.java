/*
 * Pairs a status id with a status name as strings; the single-argument constructor sets only the
 * name and leaves the id null.
 */
package fluent.tech.MenuModel;

public class StatusModel  {

    String StatusId;
    String StatusName;

    public StatusModel(String statusId, String statusName) {
        StatusId = statusId;
        StatusName = statusName;
    }

    public StatusModel(String statusName) {

        StatusName = statusName;
    }

    public void setStatusId(String StatusId) {
        this.StatusId = StatusId;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getStatusName() {
        return StatusName;
    }


}
