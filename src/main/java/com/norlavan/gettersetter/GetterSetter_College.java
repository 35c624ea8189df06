/*
 * Mutable record of a college with no behaviour beyond get and set. All String getters except
 * those for branchesSorted, Filled and StateQuota return an empty string in place of null, so
 * callers can put them straight into text. Several quantities are stored twice in different types,
 * and each copy has its own setter, so nothing keeps the text and numeric forms in agreement.
 */
package com.norlavan.gettersetter;

public class GetterSetter_College {

    /**
     * collegeid is a long, while every other id here (CityID, DistrictID, StateID, ZoneID,
     * universityid, collegetypeid, BranchID) is an int, so passing it to int-based code needs a
     * narrowing cast.
     */
    private long collegeid;
    private String collegecode;
    private String collegename;
    private String collegecommanname;
    private String collegeshortname;
    private String collegelogopath;
    private String zone;
    /**
     * collegetype is the text form; the int CollegeType and collegetypeid are separate fields with
     * their own setters.
     */
    private String collegetype;
    private String city;
    private String district;
    private String address;
    private String phone;
    private String mobile;
    private String email;
    private String website;
    /**
     * Fees is the text form; FeeswithoutFormat and collegeFeesInt are two further int fields for
     * the fee, each set on its own, so a numeric sort reads 0 for any object where the chosen int
     * was never set.
     */
    private String Fees;
    /**
     * CityID and DistrictID are ints defaulting to 0, independent of the city and district text
     * fields.
     */
    private int CityID;
    private int DistrictID;
    private String estdyear;
    private String hostel;
    private String tutionfeeperannum;
    private String university;
    private String collegeurlname;
    private String collegeadmissioncode;
    private int universityid;
    private int collegetypeid;
    private int StateID;
    private int ZoneID;
    private String BranchShortName;
    /**
     * Intake is text and intakeInt its int counterpart; for example setIntake("120") leaves
     * getIntakeInt() at 0 until setIntakeInt(120) is also called.
     */
    private String Intake;
    private String Url;
    private int BranchID;
    private int sequence;
    private String CollegeMicroName;
    private int intakeInt;
    private int Result;
    /**
     * The Placement text is separate from the ints PlacementInt and PlacementCount; setting one
     * never changes the others.
     */
    private String Placement;
    private int FeeswithoutFormat;
    private int collegeFeesInt;
    private int PlacementCount;
    /**
     * These fields have package access rather than private, so other classes in gettersetter can
     * read and write them directly, bypassing the getters.
     */
    int GTUResultRank;
    String Filled;
    String StateQuota;


    /**
     * Compared as text, "9" orders after "80", so numeric ordering by placement needs PlacementInt
     * rather than the Placement String.
     */
    int PlacementInt;

    int CollegeType;

    public int getPlacementInt() {
        return PlacementInt;
    }

    public void setPlacementInt(int placementInt) {
        PlacementInt = placementInt;
    }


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

    /**
     * Unlike most String getters here, getBranchesSorted returns null when nothing was set.
     */
    private String branchesSorted;

    public String getBranchesSorted() {
        return branchesSorted;
    }

    public void setBranchesSorted(String branchesSorted) {
        this.branchesSorted = branchesSorted;
    }

    public long getCollegeid() {
        return collegeid;
    }

    public void setCollegeid(long collegeid) {
        this.collegeid = collegeid;
    }

    /**
     * Returns an empty string instead of null, so concatenation yields nothing rather than the
     * text "null"; the same guard is used by every String getter below except getFilled and
     * getStateQuota.
     */
    public String getCollegecode() {
        return collegecode == null ? "" : collegecode;
    }

    public void setCollegecode(String collegecode) {
        this.collegecode = collegecode;
    }

    public String getCollegename() {
        return collegename == null ? "" : collegename;
    }

    public void setCollegename(String collegename) {
        this.collegename = collegename;
    }

    public String getCollegecommanname() {
        return collegecommanname == null ? "" : collegecommanname;
    }

    public void setCollegecommanname(String collegecommanname) {
        this.collegecommanname = collegecommanname;
    }

    public String getCollegeshortname() {
        return collegeshortname == null ? "" : collegeshortname;
    }

    public void setCollegeshortname(String collegeshortname) {
        this.collegeshortname = collegeshortname;
    }

    public String getCollegelogopath() {
        return collegelogopath == null ? "" : collegelogopath;
    }

    public void setCollegelogopath(String collegelogopath) {
        this.collegelogopath = collegelogopath;
    }

    public String getZone() {
        return zone == null ? "" : zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getCollegetype() {
        return collegetype == null ? "" : collegetype;
    }

    public void setCollegetype(String collegetype) {
        this.collegetype = collegetype;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    private int CollegeCount;

    public int getCollegeCount() {
        return CollegeCount;
    }

    public void setCollegeCount(int collegeCount) {
        CollegeCount = collegeCount;
    }

    /**
     * The getter and setter come before the BranchCSV field they use, which Java allows since
     * member order does not matter to methods; the getter maps null to empty.
     */
    public String getBranchCSV() {
        return BranchCSV == null ? "" : BranchCSV;
    }

    public void setBranchCSV(String branchCSV) {
        BranchCSV = branchCSV;
    }

    private String BranchCSV;

    public int getCollegeFeesInt() {
        return collegeFeesInt;
    }

    public void setCollegeFeesInt(int collegeFeesInt) {
        this.collegeFeesInt = collegeFeesInt;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website == null ? "" : website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public int getDistrictID() {
        return DistrictID;
    }

    public void setDistrictID(int districtID) {
        DistrictID = districtID;
    }

    public int getStateID() {
        return StateID;
    }

    public void setStateID(int stateID) {
        StateID = stateID;
    }

    public int getZoneID() {
        return ZoneID;
    }

    public void setZoneID(int zoneID) {
        ZoneID = zoneID;
    }

    /**
     * An unset Fees comes back empty, while FeeswithoutFormat and collegeFeesInt come back 0.
     */
    public String getFees() {
        return Fees == null ? "" : Fees;
    }

    public void setFees(String fees) {
        Fees = fees;
    }

    public String getEstdyear() {
        return estdyear == null ? "" : estdyear;
    }

    public void setEstdyear(String estdyear) {
        this.estdyear = estdyear;
    }

    public String getHostel() {
        return hostel == null ? "" : hostel;
    }

    public void setHostel(String hostel) {
        this.hostel = hostel;
    }

    public String getTutionfeeperannum() {
        return tutionfeeperannum == null ? "" : tutionfeeperannum;
    }

    public void setTutionfeeperannum(String tutionfeeperannum) {
        this.tutionfeeperannum = tutionfeeperannum;
    }

    public String getUniversity() {
        return university == null ? "" : university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getCollegeurlname() {
        return collegeurlname == null ? "" : collegeurlname;
    }

    public void setCollegeurlname(String collegeurlname) {
        this.collegeurlname = collegeurlname;
    }

    public String getCollegeadmissioncode() {
        return collegeadmissioncode == null ? "" : collegeadmissioncode;
    }

    public void setCollegeadmissioncode(String collegeadmissioncode) {
        this.collegeadmissioncode = collegeadmissioncode;
    }

    public int getUniversityid() {
        return universityid;
    }

    public void setUniversityid(int universityid) {
        this.universityid = universityid;
    }

    public int getCollegetypeid() {
        return collegetypeid;
    }

    public void setCollegetypeid(int collegetypeid) {
        this.collegetypeid = collegetypeid;
    }

    public String getBranchShortName() {
        return BranchShortName == null ? "" : BranchShortName;
    }

    public void setBranchShortName(String branchShortName) {
        BranchShortName = branchShortName;
    }

    public String getIntake() {
        return Intake == null ? "" : Intake;
    }

    public void setIntake(String intake) {
        Intake = intake;
    }

    public String getUrl() {
        return Url == null ? "" : Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getBranchID() {
        return BranchID;
    }

    public void setBranchID(int branchID) {
        BranchID = branchID;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getCollegeMicroName() {
        return CollegeMicroName == null ? "" : CollegeMicroName;
    }

    public void setCollegeMicroName(String collegeMicroName) {
        CollegeMicroName = collegeMicroName;
    }

    public int getIntakeInt() {
        return intakeInt;
    }

    public void setIntakeInt(int intakeInt) {
        this.intakeInt = intakeInt;
    }

    /**
     * Result is an int defaulting to 0, separate from GTUResultRank.
     */
    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    /**
     * An unset Placement text reads as empty while PlacementInt reads as 0, so an unset college
     * shows a blank in one form and a zero in the other.
     */
    public String getPlacement() {
        return Placement == null ? "" : Placement;
    }

    public void setPlacement(String placement) {
        Placement = placement;
    }

    public int getFeeswithoutFormat() {
        return FeeswithoutFormat;
    }

    public void setFeeswithoutFormat(int feeswithoutFormat) {
        FeeswithoutFormat = feeswithoutFormat;
    }


    public int getPlacementCount() {
        return PlacementCount;
    }

    public void setPlacementCount(int placementCount) {
        PlacementCount = placementCount;
    }

    /**
     * Returns the raw field, so an unset Filled comes back null; text built from it by
     * concatenation would show "null".
     */
    public String getFilled() {
        return Filled;
    }

    public void setFilled(String filled) {
        Filled = filled;
    }

    /**
     * Like getFilled, StateQuota is returned without the null guard and may be null.
     */
    public String getStateQuota() {
        return StateQuota;
    }

    public void setStateQuota(String stateQuota) {
        StateQuota = stateQuota;
    }
}
