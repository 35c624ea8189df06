/*
 * A mutable holder of eight String values for one branch row. All fields are package-private and
 * have no initialiser, so each reads null until its setter runs. Even the values that look numeric
 * are text, so any totals or comparisons require the caller to parse them and to handle null.
 */
package com.norlavan.gettersetter;

public class IntakeModel {
  /**
   * Package-private, so classes in this package can change any of these fields directly without
   * going through the setters.
   */
  String Vacant;
  String Filled;
  String SQ;
  String Mqg;
  String Mqj;
  String BranchName;
  String BranchProperName;
  String Intake;

  public String getIntake() {
    return Intake;
  }

  public void setIntake(String intake) {
    Intake = intake;
  }


  public String getVacant() {
    return Vacant;
  }

  public void setVacant(String vacant) {
    Vacant = vacant;
  }

  public String getSQ() {
    return SQ;
  }

  /**
   * This parameter shares the field's exact name, so this is required here. Without it, the
   * assignment would only overwrite the parameter.
   */
  public void setSQ(String SQ) {
    this.SQ = SQ;
  }


  public String getFilled() {
    return Filled;
  }

  public void setFilled(String filled) {
    Filled = filled;
  }


  public String getBranchProperName() {
    return BranchProperName;
  }

  public void setBranchProperName(String branchProperName) {
    BranchProperName = branchProperName;
  }


  public String getBranchName() {
    return BranchName;
  }

  public void setBranchName(String BranchName) {
    this.BranchName = BranchName;
  }


  public String getMqg() {
    return Mqg;
  }

  public void setMqg(String Mqg) {
    this.Mqg = Mqg;
  }

  public String getMqj() {
    return Mqj;
  }

  public void setMqj(String Mqj) {
    this.Mqj = Mqj;
  }
}
