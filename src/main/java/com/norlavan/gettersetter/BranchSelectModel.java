/*
 * Pairs a branch name with a selected flag; being Serializable, instances can be put into a Bundle
 * or Intent as extras, and the flag is false until set.
 */
package com.norlavan.gettersetter;

import java.io.Serializable;

public class BranchSelectModel implements Serializable {
    String branchName;
    boolean isBranchSelected;

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public boolean isBranchSelected() {
        return isBranchSelected;
    }

    public void setBranchSelected(boolean branchSelected) {
        isBranchSelected = branchSelected;
    }
}
