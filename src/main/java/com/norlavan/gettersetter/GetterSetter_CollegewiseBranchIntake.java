/*
 * A plain mutable holder for one combined college-and-branch record. Each private field is read
 * and written only through its matching getter and setter, which copy the value with no checks or
 * conversion. The class declares no constructor, equals or hashCode. A fresh instance therefore
 * has null in every String field and 0 or 0.0 in every numeric field until a setter runs. Callers
 * that share one instance see each other's setter calls.
 */
package com.norlavan.gettersetter;

public class GetterSetter_CollegewiseBranchIntake {

    private String branchcommonname;
    private String branchname;
    private String collegecommanname;
    private String collegename;
    private String city;
    private String district;
    private String zone;
    /**
     * A double that starts at 0.0, so a record whose setter was never called cannot be told apart
     * from one given a real 0.0.
     */
    private double meritmarks;
    /**
     * Held as a long, while the matching branchadmissioncode below is a String, so the two codes
     * cannot be compared or joined without converting one of them.
     */
    private long collegeadmissioncode;
    private String branchadmissioncode;

    private String hostel;
    private long collegecode;
    /**
     * Stored as text rather than a number, so any arithmetic or sorting on it needs parsing by the
     * caller, and a null or non-numeric value must be handled there.
     */
    private String collegecount;
    private int collegeid;
    private String collegetype;
    private int branchid;
    private long branchcode;
    /**
     * Like intake and collegecount, this is kept as a String, so ordering by it is lexicographic
     * unless parsed: "10" sorts before "9".
     */
    private String rank;
    /**
     * An int that defaults to 0 when setShift is never called.
     */
    private int shift;
    private String intake;
    private String second;

    public int getShift() {
        return shift;
    }

    public void setShift(int shift) {
        this.shift = shift;
    }

    public String getIntake() {
        return intake;
    }

    public void setIntake(String intake) {
        this.intake = intake;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getCollegecount() {
        return collegecount;
    }

    public void setCollegecount(String collegecount) {
        this.collegecount = collegecount;
    }

    public int getCollegeid() {
        return collegeid;
    }

    public void setCollegeid(int collegeid) {
        this.collegeid = collegeid;
    }

    public long getCollegecode() {
        return collegecode;
    }

    public void setCollegecode(long collegecode) {
        this.collegecode = collegecode;
    }

    public String getCollegename() {
        return collegename;
    }

    public void setCollegename(String collegename) {
        this.collegename = collegename;
    }

    public String getCollegecommanname() {
        return collegecommanname;
    }

    public void setCollegecommanname(String collegecommanname) {
        this.collegecommanname = collegecommanname;
    }

    public long getBranchcode() {
        return branchcode;
    }

    public void setBranchcode(long branchcode) {
        this.branchcode = branchcode;
    }


    public int getBranchid() {
        return branchid;
    }

    public void setBranchid(int branchid) {
        this.branchid = branchid;
    }

    public String getBranchcommonname() {
        return branchcommonname;
    }

    public void setBranchcommonname(String branchcommonname) {
        this.branchcommonname = branchcommonname;
    }

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getCollegetype() {
        return collegetype;
    }

    public void setCollegetype(String collegetype) {
        this.collegetype = collegetype;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }


    public String getHostel() {
        return hostel;
    }

    public void setHostel(String hostel) {
        this.hostel = hostel;
    }


    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }


    public double getMeritmarks() {
        return meritmarks;
    }

    public void setMeritmarks(double meritmarks) {
        this.meritmarks = meritmarks;
    }


    public long getCollegeadmissioncode() {
        return collegeadmissioncode;
    }

    public void setCollegeadmissioncode(long collegeadmissioncode) {
        this.collegeadmissioncode = collegeadmissioncode;
    }

    public String getBranchadmissioncode() {
        return branchadmissioncode;
    }

    public void setBranchadmissioncode(String branchadmissioncode) {
        this.branchadmissioncode = branchadmissioncode;
    }
}
