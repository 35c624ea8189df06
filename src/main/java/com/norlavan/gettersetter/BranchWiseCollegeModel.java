/*
 * Plain mutable record of one college's figures, with no logic: every getter returns its field
 * unchanged, so unset Strings read as null and unset ints as 0, which cannot be told apart from a
 * real zero.
 */
package com.norlavan.gettersetter;

public class BranchWiseCollegeModel {

    /**
     * id and collegeId are separate fields; nothing here derives one from the other.
     */
    int id;
    int collegeId;
    String CollegeShortName;
    String CityName;
    int intake;
    /**
     * The fee is held twice, as text in fees and as a number in collegeFeesInt; the setters are
     * independent, so whoever fills the object must keep them in step.
     */
    String fees;
    int collegeFeesInt;
    String CollegeURLName;

    /**
     * Vacant, Filled and StateQuota are Strings, while Placement and FilledPer are ints, so only
     * the latter two can be compared or sorted numerically without parsing.
     */
    String Vacant;
    String Filled;
    String StateQuota;
    int Placement;
    int FilledPer;

    /**
     * GTUResultRank and CollegeType read 0 when never set.
     */
    int GTUResultRank;
    int CollegeType;

    public int getCollegeType() {
        return CollegeType;
    }

    public void setCollegeType(int collegeType) {
        CollegeType = collegeType;
    }

    public int getGTUResultRank() {
        return GTUResultRank;
    }

    public void setGTUResultRank(int GTUResultRank) {
        this.GTUResultRank = GTUResultRank;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }

    public int getIntake() {
        return intake;
    }

    public void setIntake(int intake) {
        this.intake = intake;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getCollegeShortName() {
        return CollegeShortName;
    }

    public void setCollegeShortName(String collegeShortName) {
        CollegeShortName = collegeShortName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public int getCollegeFeesInt() {
        return collegeFeesInt;
    }

    public void setCollegeFeesInt(int collegeFeesInt) {
        this.collegeFeesInt = collegeFeesInt;
    }

    public String getCollegeURLName() {
        return CollegeURLName;
    }

    public void setCollegeURLName(String collegeURLName) {
        CollegeURLName = collegeURLName;
    }

    public String getVacant() {
        return Vacant;
    }

    public void setVacant(String vacant) {
        Vacant = vacant;
    }

    public String getFilled() {
        return Filled;
    }

    public void setFilled(String filled) {
        Filled = filled;
    }

    public String getStateQuota() {
        return StateQuota;
    }

    public void setStateQuota(String stateQuota) {
        StateQuota = stateQuota;
    }

    public int getPlacement() {
        return Placement;
    }

    public void setPlacement(int placement) {
        Placement = placement;
    }

    public int getFilledPer() {
        return FilledPer;
    }

    public void setFilledPer(int filledPer) {
        FilledPer = filledPer;
    }
}
