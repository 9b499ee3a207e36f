package fluent.tech.MenuModel;

public class VersionModel {

	String VersionId;
	String Latest_Version;
	String Appuri;

	public VersionModel() {

	}

	public VersionModel(String VersionId, String Latest_Version,
			String Appuri) {

		this.VersionId = VersionId;
		this.Latest_Version = Latest_Version;
		this.Appuri = Appuri;

	}

	public VersionModel(String Latest_Version, String Appuri) {

		this.Latest_Version = Latest_Version;
		this.Appuri = Appuri;

	}

	public void setAboutId(String VersionId) {
		this.VersionId = VersionId;
	}

	public String getAboutId() {
		return this.VersionId;
	}

	public void setContent(String Latest_Version) {
		this.Latest_Version = Latest_Version;
	}

	public String getContent() {
		return this.Latest_Version;
	}

	public void setUri(String Uri) {
		this.Appuri = Uri;
	}

	public String getUri() {
		return this.Appuri;
	}

}
