/*
 * Holds one about-page entry as an id and a content string, with plain getters and setters; the
 * one-argument constructor leaves the id null until setAboutId is called.
 */
package fluent.tech.MenuModel;

public class AboutModel {

        String AboutId;
        String Content;


        public AboutModel() {
        }

    public AboutModel(String aboutId, String content) {
        AboutId = aboutId;
        Content = content;
    }

    public AboutModel(String content) {
        Content = content;
    }

    public void setAboutId(String aboutId) {
            this.AboutId = aboutId;
        }

        public String getAboutId() {
            return AboutId;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getContent() {
            return Content;
        }
}
