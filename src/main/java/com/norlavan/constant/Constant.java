/*
 * Holds shared static values: contact details, key strings, the bundled database's file name and
 * version that every SQLiteAssetHelper subclass here passes to its super constructor, the app name
 * and version sent with screen visits, and score ranges. Fields declared without final can be
 * reassigned at run time.
 */
package com.norlavan.constant;

public class Constant {
    public static final String ASWDCEmailAddress = "contact@college.example";
    public static final String AdminMobileNo = "+00-0000000000";

    public static final String ACTIVITY_RESULT = "RESULT_ACTIVITY";
    public static final String SELECTED_COLLEGES = "selectedColleges";
    public static final String COLLEGE_TYPE = "collegeType";
    /**
     * The string value, not the constant's name, is what gets matched, so its spelling must stay
     * as it is.
     */
    public static final String IS_FORCE_UPDATE = "isForeUpdate";
    public static final String PDF_URL = "http://pdf.example/arr";

    //Database
    public static final int DATABASE_VERSION = 113;
    public static final String DATABASE_NAME = "ACPC109.s3db";
    public static String AppName = "ACPC-2015";

    public static final int App_VERSION = 94;

    public static final String REPORT_PATH = "/Group_A/";

    public static int cbse_total_marks = 240;
    public static int cbse_min_marks = 0;

    public static int gb_total_marks = 300;
    public static int gb_min_marks = 0;

    public static int jee_max_marks = 360;
    /**
     * The minimum is negative, so range checks must accept scores below zero.
     */
    public static int jee_min_marks = -100;


    public static int GTU = 1;
}
