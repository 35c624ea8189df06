/*
 * Holds the closing ranks of one branch, or of one round, with one text field for each category.
 * The ranks are strings, so a field can hold a marker instead of a number.
 */
package com.norlavan.gettersetter;

/**
 * Closing ranks of one branch (or one round) in each category, as display text ("Vac." for vacant,
 * "-" for none).
 */
public class GetterSetter_CutOff {
    /**
     * A numeric id, unlike the rank fields, which are text.
     */
    private int branchid;
    private String branchname;
    /**
     * A second name, kept alongside branchname.
     */
    private String branchcommanname;
    /**
     * These six closing fields are Strings, not ints, so "Vac." and "-" can sit beside real ranks
     * and go straight to the screen without conversion.
     */
    private String OPENClosing;
    private String SEBCClosing;
    private String SCClosing;
    private String STClosing;
    private String TFWSClosing;
    private String EWSClosing;
    /**
     * Set when a record holds one round rather than one branch.
     */
    private String round;

    public int getBranchid() {
        return branchid;
    }

    public void setBranchid(int branchid) {
        this.branchid = branchid;
    }

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getBranchcommanname() {
        return branchcommanname;
    }

    public void setBranchcommanname(String branchcommanname) {
        this.branchcommanname = branchcommanname;
    }

    public String getOPENClosing() {
        return OPENClosing;
    }

    public void setOPENClosing(String OPENClosing) {
        this.OPENClosing = OPENClosing;
    }

    public String getSEBCClosing() {
        return SEBCClosing;
    }

    public void setSEBCClosing(String SEBCClosing) {
        this.SEBCClosing = SEBCClosing;
    }

    public String getSCClosing() {
        return SCClosing;
    }

    public void setSCClosing(String SCClosing) {
        this.SCClosing = SCClosing;
    }

    public String getSTClosing() {
        return STClosing;
    }

    public void setSTClosing(String STClosing) {
        this.STClosing = STClosing;
    }

    public String getTFWSClosing() {
        return TFWSClosing;
    }

    public void setTFWSClosing(String TFWSClosing) {
        this.TFWSClosing = TFWSClosing;
    }

    public String getEWSClosing() {
        return EWSClosing;
    }

    public void setEWSClosing(String EWSClosing) {
        this.EWSClosing = EWSClosing;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }
}
