/*
 * Holds one app version record as three strings: an id, the latest version and an app address.
 * Each is set through a constructor or setter and read back through a getter, with no checks on
 * the values.
 */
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

	/**
	 * Leaves VersionId null until setVersionId is called.
	 */
	public VersionModel(String Latest_Version, String Appuri) {

		this.Latest_Version = Latest_Version;
		this.Appuri = Appuri;

	}

	public void setVersionId(String VersionId) {
		this.VersionId = VersionId;
	}

	public String getVersionId() {
		return this.VersionId;
	}

	public void setLatestVersion(String Latest_Version) {
		this.Latest_Version = Latest_Version;
	}

	public String getLatestVersion() {
		return this.Latest_Version;
	}

	/**
	 * setUri and getUri read and write the Appuri field; there is no separate Uri field.
	 */
	public void setUri(String Uri) {
		this.Appuri = Uri;
	}

	public String getUri() {
		return this.Appuri;
	}

}
