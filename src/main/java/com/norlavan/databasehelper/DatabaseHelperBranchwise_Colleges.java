/*
 * For one branch id, lists every college with intake in that branch, summing the intake figures
 * per college and adding city, fee, placement and result-rank data. The caller supplies the ORDER
 * BY text. filter_college builds the SQL, logs it, copies each grouped row into a
 * BranchWiseCollegeModel and closes the cursor and database before returning the list.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.BranchWiseCollegeModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperBranchwise_Colleges extends SQLiteAssetHelper {

    public DatabaseHelperBranchwise_Colleges(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * orderByString is added after 'order by' exactly as given, so it must be valid SQLite ORDER
     * BY text, such as 'Placement DESC' or 'CollegeFeesInInt'. Any column alias from the SELECT
     * list can be used. branchId is inserted as an int literal.
     */
    public ArrayList<BranchWiseCollegeModel> filter_college(int branchId,String orderByString) {
        ArrayList<BranchWiseCollegeModel> filteredCollege = new ArrayList<BranchWiseCollegeModel>();

        SQLiteDatabase db = this.getReadableDatabase();

        // Fees is returned as display text with '/ Year' appended, for example '50,000/ Year'.
        // CollegeFeesInInt strips commas and '*' and casts the result to int. FilledPer uses
        // integer division: Filled 45 and SQ 60 give 4500/60 = 75. When Filled is NULL the value
        // is '0', and the NULL and empty-string cases of Vacant and Filled become '-'.
        String query ="select INS_Intake.IntakeID as _id, INS_Intake.CollegeID, "
                + "sum(INS_Intake.Intake) as Intake, "
                +"INS_College.Fees||'/ Year' as Fees, INS_College.CollegeShortName, "
                + " INS_College.GTUResultRank, INS_College.UniversityID, LOC_City.CityName, "
                + "CAST(replace(replace(Fees, ',', ''),'*','') AS int) as CollegeFeesInInt, "
                + "INS_College.CollegeURLName as CollegeShortUrl,"
                +" CASE WHEN INS_Intake.Vacant is null then '-' WHEN LENGTH(INS_Intake.Vacant)=0 THEN '-' ELSE  sum(INS_Intake.Vacant) END as Vacant, "
                +"CASE WHEN (INS_Intake.Filled is null OR length(INS_Intake.Filled) = 0) then '-'ELSE  sum(INS_Intake.Filled) END as Filled, "
                +"CASE WHEN SQ is null then '-' ELSE sum(SQ) END as StateQuota, "
                +"CAST(CASE WHEN INS_Intake.Placement is null then '-' ELSE INS_Intake.Placement END AS int) as Placement, "
                + " CASE WHEN INS_Intake.Filled is null then '0' ELSE ((sum(INS_Intake.Filled))*100)/(sum(INS_Intake.SQ)) END as FilledPer"
                + " from INS_Intake, INS_College, LOC_City where "
                + "INS_Intake.CollegeID=INS_College.CollegeID and  INS_College.CityID=LOC_City.CityID "
                + "and  INS_Intake.BranchID=" + branchId
                + " group by INS_Intake.CollegeID, INS_College.Fees, INS_College.CollegeName, INS_College.CollegeShortName,"
                + " LOC_City.CityName"
                + " order by "+orderByString;

        Log.d("query:::",query);

        Cursor cursor = db.rawQuery(query, null);
        // Instead of a do/while loop, this moves to the first row and steps getCount() times. With
        // zero rows the loop body never runs and the method returns an empty list.
        cursor.moveToFirst();
        for(int i=0;i<cursor.getCount();i++){

            BranchWiseCollegeModel filtercollege = new BranchWiseCollegeModel();
            filtercollege.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
            filtercollege.setCollegeFeesInt(cursor.getInt(cursor.getColumnIndex("CollegeFeesInInt")));
            filtercollege.setCollegeId(cursor.getInt(cursor.getColumnIndex("CollegeID")));
            filtercollege.setCollegeShortName(cursor.getString(cursor.getColumnIndex("CollegeShortName")));
            filtercollege.setCollegeURLName(cursor.getString(cursor.getColumnIndex("CollegeShortUrl")));
            filtercollege.setFees(cursor.getString(cursor.getColumnIndex("Fees")));
            filtercollege.setFilled(cursor.getString(cursor.getColumnIndex("Filled")));
            filtercollege.setFilledPer(cursor.getInt(cursor.getColumnIndex("FilledPer")));
            filtercollege.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            filtercollege.setIntake(cursor.getInt(cursor.getColumnIndex("Intake")));
            filtercollege.setPlacement(cursor.getInt(cursor.getColumnIndex("Placement")));
            filtercollege.setStateQuota(cursor.getString(cursor.getColumnIndex("StateQuota")));
            filtercollege.setVacant(cursor.getString(cursor.getColumnIndex("Vacant")));
            filtercollege.setGTUResultRank(cursor.getInt(cursor.getColumnIndex("GTUResultRank")));
            filtercollege.setCollegeType(cursor.getInt(cursor.getColumnIndex("UniversityID")));

            filteredCollege.add(filtercollege);
            cursor.moveToNext();
        }
        db.close();
        cursor.close();
        return filteredCollege;
    }
}
