/*
 * Builds the college list from the bundled database, with one GetterSetter_College per college
 * that has at least one intake row where Intake is greater than 0. select_Allcollege puts the SQL
 * together in stages: a base query, with or without a CollegeTypeID filter, then an optional
 * UniversityID filter, then the GROUP BY and ORDER BY tail. It runs the query and copies each
 * grouped row into a model, including a comma-joined branch list that it sorts in Java. Each call
 * opens and closes its own connection.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.Arrays;

//select_Allcollege
public class DatabaseHelperAllCollege extends SQLiteAssetHelper {

    public DatabaseHelperAllCollege(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    /**
     * The empty body means a version change runs no upgrade statements from this helper.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * @param type                 :
     *            CollegeTypeID to filter on, or -1 for all colleges
     * @param campus_government_paid : 1 for UniversityID=1, any other value for UniversityID&lt;&gt;1, or -1 for no filter
     * */
    public ArrayList<GetterSetter_College> select_Allcollege(int type,int campus_government_paid) {

        ArrayList<GetterSetter_College> allcolleges = new ArrayList<>();
        GetterSetter_College allcollege = null;
        SQLiteDatabase db = this.getReadableDatabase();

        String query;

        if(type != -1)
        {
            // The fee text is cleaned before casting. For example, '1,20,000*' loses its commas
            // and the asterisk and becomes 120000 in CollegeFeesInInt. Placement maps NULL to '-'
            // and then casts to int, which SQLite turns into 0. Filled, StateQuota and Intake are
            // sums over the college's intake rows, and BranchCSV lists each distinct
            // BranchShortName once. The two branches of the if differ only in the trailing
            // CollegeTypeID condition.
            query="select CollegeUrlName, CollegeShortName, CO.CollegeID, CollegeName, CityName, CO.UniversityID, Fees, CAST(replace(replace(Fees, ',', ''),'*','') AS int) as CollegeFeesInInt, " +
                    "CASE WHEN (ib.Filled is null OR length(ib.Filled) = 0) then '-' ELSE  sum(ib.Filled) END as Filled, " +
                    "CASE WHEN SQ is null then '-' ELSE sum(SQ) END as StateQuota, " +
                    "CAST(CASE WHEN ib.Placement is null then '-' ELSE ib.Placement END AS int) as Placement, " +
                    "Hostel, sum(ib.Intake) as Intake,group_concat(DISTINCT BranchShortName) as BranchCSV from INS_College CO, LOC_City CI, INS_Intake ib," +
                    " INS_Branch br where ib.CollegeID=CO.CollegeID and CO.CityID=CI.CityID and ib.CollegeID=CO.CollegeID" +
                    " and ib.BranchID=br.BranchID and ib.Intake>0  AND CO.CollegeTypeID =" + type;
        }
        else
        {
            query="select CollegeUrlName, CollegeShortName, CO.CollegeID, CollegeName, CityName, CO.UniversityID, Fees, CAST(replace(replace(Fees, ',', ''),'*','') AS int) as CollegeFeesInInt, " +
                    "CASE WHEN (ib.Filled is null OR length(ib.Filled) = 0) then '-' ELSE  sum(ib.Filled) END as Filled, " +
                    "CASE WHEN SQ is null then '-' ELSE sum(SQ) END as StateQuota, " +
                    "CAST(CASE WHEN ib.Placement is null then '-' ELSE ib.Placement END AS int) as Placement, " +
                    "Hostel, sum(ib.Intake) as Intake,group_concat(DISTINCT BranchShortName) as BranchCSV from INS_College CO, LOC_City CI, INS_Intake ib," +
                    " INS_Branch br where ib.CollegeID=CO.CollegeID and CO.CityID=CI.CityID and ib.CollegeID=CO.CollegeID" +
                    " and ib.BranchID=br.BranchID and ib.Intake>0 ";
        }

        // The extra condition is added before the GROUP BY tail, so it stays inside the WHERE
        // clause. For example, type=2 and campus_government_paid=1 give '... AND CO.CollegeTypeID
        // =2  AND CO.UniversityID=1  group by ...'.
        if(campus_government_paid!=-1)
        {
            if(campus_government_paid==1)
                query+=" AND CO.UniversityID=1 ";
            else
                query+=" AND CO.UniversityID<>1 ";
        }

        // Grouping by ib.CollegeID gives one row per college, and COLLATE NOCASE sorts short names
        // without regard to letter case.
        query+=" group by ib.CollegeID order by co.CollegeShortName COLLATE NOCASE;";
        Log.d("query:::",query);

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                allcollege = new GetterSetter_College();
                // Prefixing with "" turns a NULL column into the text "null" instead of a Java
                // null, so these setters always receive a non-null String.
                allcollege.setCollegeurlname("" + cursor.getString(cursor.getColumnIndex("CollegeUrlName")));
                allcollege.setCollegecommanname("" + cursor.getString(cursor.getColumnIndex("CollegeShortName")));
                allcollege.setCollegeid(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CollegeID"))));
                allcollege.setCollegename("" + cursor.getString(cursor.getColumnIndex("CollegeName")));
                allcollege.setCity("" + cursor.getString(cursor.getColumnIndex("CityName")));
                allcollege.setTutionfeeperannum("" + cursor.getString(cursor.getColumnIndex("Fees")));
                allcollege.setCollegeFeesInt(cursor.getInt(cursor.getColumnIndex("CollegeFeesInInt")));
                allcollege.setHostel("" + cursor.getString(cursor.getColumnIndex("Hostel")));
                allcollege.setIntake("" + cursor.getString(cursor.getColumnIndex("Intake")));

                String branchcsv=cursor.getString(cursor.getColumnIndex("BranchCSV"));
                allcollege.setStateQuota(cursor.getString(cursor.getColumnIndex("StateQuota")));
                allcollege.setFilled(cursor.getString(cursor.getColumnIndex("Filled")));
                allcollege.setCollegeType(cursor.getInt(cursor.getColumnIndex("UniversityID")));
                allcollege.setPlacementInt(cursor.getInt(cursor.getColumnIndex("Placement")));
                allcollege.setBranchCSV(branchcsv);
                // The CSV is split and sorted lexicographically, with upper case letters before
                // lower case, then joined again with ", ". For example, 'IT,CE,ME' becomes 'CE,
                // IT, ME', which is stored as BranchesSorted beside the unsorted BranchCSV.
                String[] branchesArray=branchcsv.split(",");
                Arrays.sort(branchesArray);
                String branchesString="";

                for(int i=0;i<branchesArray.length;i++)
                {
                    if(branchesString.length()==0)
                        branchesString=branchesArray[i];
                    else
                        branchesString+=", "+branchesArray[i];
                }
                allcollege.setBranchesSorted(branchesString);

                allcolleges.add(allcollege);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return allcolleges;
    }

}
