/*
 * Pairs a course id with a course name as strings; the one-argument constructor leaves the id
 * null.
 */
package fluent.tech.MenuModel;

public class ServiceModel {

    String CourseId;
    String CourseName;

    public ServiceModel() {

    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    /**
     * Returns the CourseId value set by setCourseId or by the two-argument constructor.
     */
    public String getServiceId() {
        return CourseId;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getCourseName() {
        return CourseName;
    }


    public ServiceModel(String courseId, String courseName) {
        CourseId = courseId;
        CourseName = courseName;
    }

    public ServiceModel(String courseName) {

        CourseName = courseName;
    }

}
