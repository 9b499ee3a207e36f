/*
 * Pairs a news id string with a date string; values are set by constructor or setter and read by
 * getter, with no checks.
 */
package fluent.tech.MenuModel;

public class VideoCategoryModel {

	String NewsId;
	String Date;

	public VideoCategoryModel() {

	}

	public VideoCategoryModel(String NewsId, String Date) {

		this.NewsId = NewsId;
		this.Date = Date;

	}

	/**
	 * Leaves NewsId null until setNewsId is called.
	 */
	public VideoCategoryModel(String Date) {

		this.Date = Date;

	}

	public void setNewsId(String NewsId) {
		this.NewsId = NewsId;
	}

	public String getNewsId() {
		return this.NewsId;
	}

	public void setDate(String Date) {
		this.Date = Date;
	}

	public String getDate() {
		return this.Date;
	}

}
