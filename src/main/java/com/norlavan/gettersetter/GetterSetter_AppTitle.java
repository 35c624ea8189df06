/*
 * One row of the app-title table: Placement matches screenname against "Placement" ignoring case
 * and shows that row's subtitle. Getters return fields as set, so a missing subtitle comes back
 * null.
 */
package com.norlavan.gettersetter;

public class GetterSetter_AppTitle {

	private int apptitleid;
	private String appname;
	private String screenname;
	private String title;
	private String subtitle;
	private String remarks;
	 
	 
	public int getApptitleid() {
		return apptitleid;
	}
	public void setApptitleid(int apptitleid) {
		this.apptitleid = apptitleid;
	}
	public String getAppname() {
		return appname;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	public String getScreenname() {
		return screenname;
	}
	public void setScreenname(String screenname) {
		this.screenname = screenname;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
