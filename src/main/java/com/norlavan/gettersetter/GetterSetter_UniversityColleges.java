/*
 * A mutable holder pairing a college name with an int id. The id defaults to 0 until
 * setOtherCollegeID runs.
 */
package com.norlavan.gettersetter;

public class GetterSetter_UniversityColleges {
    private String collegename;
    private int OtherCollegeID;

    public int getOtherCollegeID() {
        return OtherCollegeID;
    }

    public void setOtherCollegeID(int otherCollegeID) {
        OtherCollegeID = otherCollegeID;
    }

    public String getCollegename() {
        return collegename;
    }

    public void setCollegename(String collegename) {
        this.collegename = collegename;
    }

}
