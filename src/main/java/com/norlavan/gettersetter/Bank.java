/*
 * Holds one bank branch as DatabaseHelperforbankbranch reads it from the BankBranch table, one
 * field per column.
 */
package com.norlavan.gettersetter;

/**
 * One bank branch: its name, address, phone and mobile ("" when unknown).
 */
public class Bank {
    /**
     * Holds the BranchName column; the branch query sorts by this value.
     */
    private String branchname;
    private String address;
    private String phone;
    private String mobile;

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Phone and mobile are kept as text, so any formatting stored in the table is kept as it is.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
