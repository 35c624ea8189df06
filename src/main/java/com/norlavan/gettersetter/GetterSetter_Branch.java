/*
 * Plain holder for branch values with no logic; getters return fields as stored, so unset Strings
 * are null and unset ints 0.
 */
package com.norlavan.gettersetter;

public class GetterSetter_Branch {
	
	private int BranchID;
	private String BranchShortName;
	/**
	 * TotalIntake is text, not a number, so numeric use needs parsing by the caller.
	 */
	private String TotalIntake;
	private String BranchProperName;


	public int getBranchID() {
		return BranchID;
	}
	public void setBranchID(int branchID) {
		BranchID = branchID;
	}
	public String getBranchShortName() {
		return BranchShortName;
	}
	public void setBranchShortName(String branchShortName) {
		BranchShortName = branchShortName;
	}
	public String getTotalIntake() {
		return TotalIntake;
	}
	public void setTotalIntake(String totalIntake) {
		TotalIntake = totalIntake;
	}
	public String getBranchProperName() {
		return BranchProperName;
	}
	public void setBranchProperName(String branchProperName) {
		BranchProperName = branchProperName;
	}

	/**
	 * branchname and branchpriority are a second naming of the branch, independent of
	 * BranchShortName and BranchProperName; nothing keeps them consistent.
	 */
	private String branchname;
	private int branchpriority;
	public String getBranchname() {
		return branchname;
	}
	public void setBranchname(String branchname) {
		this.branchname = branchname;
	}
	public int getBranchpriority() {
		return branchpriority;
	}
	public void setBranchpriority(int branchpriority) {
		this.branchpriority = branchpriority;
	}
	 
}
