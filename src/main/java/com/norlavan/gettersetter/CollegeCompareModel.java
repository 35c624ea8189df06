/*
 * Holds the colleges being compared and a maxLength count that starts at 0; the list starts empty,
 * and setColleges keeps the passed list itself, so changes made through either reference are
 * shared.
 */
package com.norlavan.gettersetter;

import java.util.ArrayList;

public class CollegeCompareModel {


    int maxLength = 0;

    ArrayList<GetterSetter_College> colleges = new ArrayList<>();

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public ArrayList<GetterSetter_College> getColleges() {
        return colleges;
    }

    public void setColleges(ArrayList<GetterSetter_College> colleges) {
        this.colleges = colleges;
    }
}
