/*
 * Reads college records from the bundled SQLite database that SQLiteAssetHelper opens under
 * Constant.DATABASE_NAME, and turns the rows into GetterSetter_College objects or a
 * CollegeCompareModel. Each method opens a readable database and runs one query built by splicing
 * its arguments into the SQL text. It then copies out the first row or every row and closes both
 * cursor and database, so no cursor leaves this class and callers need no call order.
 * Single-college lookups fill one object, while the comparison reads several colleges into one
 * model.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.CollegeCompareModel;
import com.norlavan.gettersetter.GetterSetter_College;
import com.norlavan.util.Utility;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DatabaseHelperCollegeDetail extends SQLiteAssetHelper {



    public DatabaseHelperCollegeDetail(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    /**
     * The college of the last lookup; each call fills a new one, so a college with no matching row
     * gets an empty object.
     */
    GetterSetter_College college_detail = new GetterSetter_College();

    /**
     * Looks up one college by id, joining INS_College to its type and university rows, so a
     * college whose type or university row is missing comes back empty just like an unknown id.
     * The second parameter is not read. Text columns are read with a "" prefix, so a SQL NULL
     * turns into the text "null", which the steps below map to "-" or "".
     */
    public GetterSetter_College select_College_detail(int collegeid,
                                                      int resultDetail_gtuRank_cpi) {
        String collegeshortname = "", collegeadmissioncode = "",phone ,fees,email, website;
        college_detail = new GetterSetter_College();
        SQLiteDatabase database = getReadableDatabase();
        String query = "select INS_College.CollegeID, INS_College.UniversityID, INS_College.CollegeName, INS_College.CollegeShortName, INS_College.Address, INS_College.CollegeTypeID, INS_College.Phone, INS_College.Website, INS_College.EstdYear, INS_College.Email, " +
                "INS_College.Fees, " +
                "CAST(replace(replace(Fees, ',', ''),'*','') AS int) as CollegeFeesInInt, " +
                "INS_College.CollegeAdmissionCode, MST_CollegeType.CollegeTypeName, INS_College.Hostel, MST_University.UniversityShortName from INS_College, MST_CollegeType, MST_University where INS_College.CollegeTypeID=MST_CollegeType.CollegeTypeID  and " +
                "INS_College.UniversityID=MST_University.UniversityID  and " +
                "INS_College.CollegeID=" + collegeid;

        Cursor c = database.rawQuery(query, null);

        if (c.moveToFirst()) {

            // A NULL short name (now "null") and a stored "-" both become "-"; any other value is
            // read again unchanged.
            collegeshortname = collegeshortname + c.getString(c.getColumnIndex("INS_College.CollegeShortName"));
            if (collegeshortname.equalsIgnoreCase("null") || collegeshortname.equalsIgnoreCase("-")) {
                collegeshortname = "-";
            } else {
                collegeshortname = c.getString(c.getColumnIndex("INS_College.CollegeShortName"));
            }
            college_detail.setCollegecommanname(collegeshortname);

            college_detail.setCollegetypeid(c.getInt(c.getColumnIndex("INS_College.CollegeTypeID")));

            String name = "";
            name = name + c.getString(c.getColumnIndex("INS_College.CollegeName"));
            college_detail.setCollegename(name);


            college_detail.setCollegeid(c.getInt(c.getColumnIndex("INS_College.CollegeID")));

            // A missing admission code becomes an empty string rather than "-", unlike the contact
            // fields below.
            collegeadmissioncode = collegeadmissioncode + c.getString(c.getColumnIndex("INS_College.CollegeAdmissionCode"));
            if (collegeadmissioncode.equalsIgnoreCase("null")) {
                college_detail.setCollegeadmissioncode("");
            } else {
                college_detail.setCollegeadmissioncode(collegeadmissioncode);
            }
            college_detail.setEstdyear(c.getString(c.getColumnIndex("INS_College.EstdYear")));
            college_detail.setUniversityid(Integer.parseInt(c.getString(c.getColumnIndex("INS_College.UniversityID"))));

            college_detail.setAddress(c.getString(c.getColumnIndex("INS_College.Address")).toString());

            phone = "";
            phone = phone + c.getString(c.getColumnIndex("INS_College.Phone"));

            // Phone, website, email and fees share one rule: NULL (seen as "null") or "-" becomes
            // "-", and anything else is kept as stored.
            if (phone.equalsIgnoreCase("null") || phone.equalsIgnoreCase("-")) {
                phone = "-";
            }
            college_detail.setPhone(phone);


            website = "";
            website = website + c.getString(c.getColumnIndex("INS_College.Website"));
            if (website.equalsIgnoreCase("null") || website.equalsIgnoreCase("-")) {
                website = "-";
            }
            college_detail.setWebsite(website);

            email = "";
            email = email + c.getString(c.getColumnIndex("INS_College.Email"));

            if (email.equalsIgnoreCase("null") || email.equalsIgnoreCase("-")) {
                email = "-";
            }
            college_detail.setEmail(email);

            // Fees keep their formatted text, commas or asterisk included; no numeric conversion
            // happens here.
            fees = "";
            fees = fees + c.getString(c.getColumnIndex("INS_College.Fees"));
            if (fees.equalsIgnoreCase("null") || fees.equalsIgnoreCase("-")) {
                fees = "-";
            }
            college_detail.setTutionfeeperannum(fees);

            // Type name, hostel and university short name get only the "" prefix, so a NULL shows
            // as the text "null" rather than "-".
            college_detail.setCollegetype("" + c.getString(c.getColumnIndex("MST_CollegeType.CollegeTypeName")));

            college_detail.setHostel("" + c.getString(c.getColumnIndex("INS_College.Hostel")));

            college_detail.setUniversity("" + c.getString(c.getColumnIndex("MST_University.UniversityShortName")));


        }

        c.close();
        database.close();

        return college_detail;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }



    /**
     * Returns one named INS_College column for one college as text; the column name is spliced
     * into the SELECT, so it must be a real column. An unknown id yields "", and a NULL value
     * yields "null" because of the "" prefix.
     */
    public String getMsg(int collegeid, String column)
    {
        String retMsg="";
        SQLiteDatabase db=getReadableDatabase();

        String query="select "+column+" as msg from INS_College where INS_College.CollegeID="+collegeid;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst() ){
            retMsg=retMsg+cursor.getString(cursor.getColumnIndex("msg"));
        }
        cursor.close();
        db.close();

        return retMsg;
    }

    /**
     * Reads PlacementUpdateDate, stored as day-month-year plus hour:minute, and returns only the
     * day-month-year part, so text in the form dd-MM-yyyy HH:mm comes back as dd-MM-yyyy. Text
     * that does not parse is logged and "" is returned; no matching row also gives "".
     */
    public String getPlacementUpdateDate(int collegeid)
    {
        SQLiteDatabase db=getReadableDatabase();

        String retMsg="";
        SimpleDateFormat source = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        SimpleDateFormat target = new SimpleDateFormat("dd-MM-yyyy");
        String query="select PlacementUpdateDate as msg from INS_College where INS_College.CollegeID="+collegeid;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst() ){
            try {
                retMsg=target.format(source.parse(cursor.getString(cursor.getColumnIndex("msg"))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        db.close();

        return retMsg;
    }

    /**
     * Builds comparison rows for the colleges whose ids appear in collegeids, a comma-separated
     * list placed straight into the IN clause, such as "3,7,12". Filled is summed over each
     * college's INS_Intake rows, the inner join drops colleges with no intake row, and rows come
     * ordered by CollegeMicroName ignoring case.
     */
    public CollegeCompareModel collegeComparasion(String collegeids)
    {
        CollegeCompareModel model=new CollegeCompareModel();
        SQLiteDatabase db=getReadableDatabase();

        String query="Select " +
                "INS_College.CollegeID, " +
                "CollegeMicroName, " +
                "Fees, " +
                "GTUResultRank, " +
                "PlacementMsg, " +
                "INS_College.PlacementCount, " +
                "sum(INS_Intake.Filled) as Filled " +
                "from INS_College, " +
                "INS_Intake " +
                "where " +
                "INS_College.CollegeID in ("+collegeids+") " +
                " and INS_College.CollegeID = INS_Intake.CollegeID " +
                "group by INS_Intake.CollegeID " +
                "order by " +
                "CollegeMicroName " +
                "COLLATE NOCASE";

        Log.d("query::::",query);
        Cursor cursor = db.rawQuery(query, null);
        GetterSetter_College getterSetter_college;
        ArrayList<GetterSetter_College> collegeList=new ArrayList<GetterSetter_College>();
        if (cursor.moveToFirst() ){
            do{
                getterSetter_college=new GetterSetter_College();
                getterSetter_college.setCollegeid(cursor.getInt(cursor.getColumnIndex("CollegeID")));
                getterSetter_college.setCollegeMicroName(cursor.getString(cursor.getColumnIndex("CollegeMicroName")));
                getterSetter_college.setIntakeInt(cursor.getInt(cursor.getColumnIndex("Filled")));

                // Traced for "1,20,000*": the raw text is stored via setFees, then commas and
                // asterisks are stripped to "120000", which becomes the unformatted fee if
                // Utility.getInteger gives a positive value, else 0. A NULL (read as "null") or
                // empty fee skips setFees and sets 0.
                String fees="";
                fees=fees+cursor.getString(cursor.getColumnIndex("Fees"));
                if((fees.length()>0) && (!fees.equalsIgnoreCase("null"))){
                    getterSetter_college.setFees(fees);
                    fees= fees.replace(",","").replace("*","");
                }
                if((fees.trim().length()>0)&&(!fees.equalsIgnoreCase("null"))) {
                  if(Utility.getInteger(fees)>0){
                      getterSetter_college.setFeeswithoutFormat(Utility.getInteger(fees));
                  }else{
                      getterSetter_college.setFeeswithoutFormat(0);
                  }


                }
                else {
                    getterSetter_college.setFeeswithoutFormat(0);
                }

                // a missing rank sorts last
                if(cursor.getInt(cursor.getColumnIndex("GTUResultRank"))==0){
                    getterSetter_college.setResult(999);
                }else{
                    getterSetter_college.setResult(cursor.getInt(cursor.getColumnIndex("GTUResultRank")));
                }

                // A NULL placement message becomes "null", and those four characters still count
                // toward the maximum length below.
                getterSetter_college.setPlacement(""+cursor.getString(cursor.getColumnIndex("PlacementMsg")));
                // Keeps in the model the longest placement text length seen across all rows.
                if(getterSetter_college.getPlacement().length()>model.getMaxLength()){
                    model.setMaxLength(getterSetter_college.getPlacement().length());
                }
                getterSetter_college.setPlacementCount(cursor.getInt(cursor.getColumnIndex("PlacementCount")));

                collegeList.add(getterSetter_college);

            }while(cursor.moveToNext());
        }
        // The list is set even when empty, so an id list that matches nothing gives a model with
        // no colleges.
        model.setColleges(collegeList);
        cursor.close();
        db.close();
        return model;
    }

}
