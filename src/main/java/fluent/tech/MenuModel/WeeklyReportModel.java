/*
 * Holds one weekly report row: an id, a from date, a to date and an amount, all as strings. Values
 * are set through a constructor or setters and read back through getters, with no parsing or range
 * checks.
 */
package fluent.tech.MenuModel;

public class WeeklyReportModel {

	String WeeklyId;
	String FromDate;
	String ToDate;
	/**
	 * Kept as text, so any sum or comparison needs the caller to parse it first.
	 */
	String Amount;

	public WeeklyReportModel() {

	}

	public WeeklyReportModel(String WeeklyId, String FromDate, String ToDate,
			String Amount) {

		this.WeeklyId = WeeklyId;
		this.FromDate = FromDate;
		this.ToDate = ToDate;
		this.Amount = Amount;

	}

	/**
	 * Leaves WeeklyId null until setWeeklyId is called.
	 */
	public WeeklyReportModel(String FromDate, String ToDate, String Amount) {

		this.FromDate = FromDate;
		this.ToDate = ToDate;
		this.Amount = Amount;

	}

	public void setWeeklyId(String WeeklyId) {
		this.WeeklyId = WeeklyId;
	}

	public String getWeeklyId() {
		return this.WeeklyId;
	}

	public void setFromDate(String FromDate) {
		this.FromDate = FromDate;
	}

	public String getFromDate() {
		return this.FromDate;
	}

	public void setToDate(String ToDate) {
		this.ToDate = ToDate;
	}

	public String getToDate() {
		return this.ToDate;
	}

	public void setAmount(String Amount) {
		this.Amount = Amount;
	}

	public String getAmount() {
		return this.Amount;
	}

}
