package com.norlavan.gettersetter;

/**
 * A small mutable holder pairing two String fields with an int. Every accessor copies its value
 * straight through.
 */
public class GetterSetter_Mf_MeritNo {

    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly and bypass the accessors.
     */
    String collegetype;
    String category;
    int meritno;


    public int getMeritno() {
        return meritno;
    }

    public void setMeritno(int meritno) {
        this.meritno = meritno;
    }

    public String getCollegetype() {
        return collegetype;
    }

    public void setCollegetype(String collegetype) {
        this.collegetype = collegetype;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
