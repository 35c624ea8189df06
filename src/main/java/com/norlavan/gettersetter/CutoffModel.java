/*
 * Plain record of one college and branch pairing with a closing value; getters return fields
 * unchanged and no value is checked.
 */
package com.norlavan.gettersetter;

public class CutoffModel {

    /**
     * id and collegeId are separate; id is never derived from collegeId.
     */
    int id;

    String CollegeUrlName;
    String BranchProperName;
    /**
     * The closing value exists as text in closingRank and as an int in closing; they are set
     * separately, and closing reads 0 if never set, so numeric ordering needs the int filled in.
     */
    String closingRank;
    int closing;
    String collegeShortName;
    String branchShortName;
    int collegeId;

    public String getCollegeUrlName() {
        return CollegeUrlName;
    }

    public void setCollegeUrlName(String collegeUrlName) {
        CollegeUrlName = collegeUrlName;
    }

    public String getBranchProperName() {
        return BranchProperName;
    }

    public void setBranchProperName(String branchProperName) {
        BranchProperName = branchProperName;
    }

    public String getClosingRank() {
        return closingRank;
    }

    public void setClosingRank(String closingRank) {
        this.closingRank = closingRank;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClosing() {
        return closing;
    }

    public void setClosing(int closing) {
        this.closing = closing;
    }

    public String getCollegeShortName() {
        return collegeShortName;
    }

    public void setCollegeShortName(String collegeShortName) {
        this.collegeShortName = collegeShortName;
    }

    public String getBranchShortName() {
        return branchShortName;
    }

    public void setBranchShortName(String branchShortName) {
        this.branchShortName = branchShortName;
    }

    public int getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }
}
