/*
 * Reads the bundled asset database to build one summary entry per branch: its ID and names, plus a
 * display string of total seats and distinct colleges. select_Allbranches opens a readable handle
 * and runs one grouped join of INS_Intake with INS_Branch. It copies each row into a
 * GetterSetter_Branch, then closes the cursor and the database before returning the list.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_Branch;
import com.norlavan.gettersetter.GetterSetter_CollegewiseBranchIntake;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Lists every branch with its seats and the number of colleges that offer it.
 */
public class DatabaseHelper_AllBranches extends SQLiteAssetHelper{ 
	
	ArrayList<GetterSetter_CollegewiseBranchIntake> arraycollege = new ArrayList<GetterSetter_CollegewiseBranchIntake>();
	public DatabaseHelper_AllBranches(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
		
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
		
	}
	public ArrayList<GetterSetter_Branch> select_Allbranches()
	{
		ArrayList<GetterSetter_Branch> arraylist_branch=new ArrayList<GetterSetter_Branch>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// Rows are grouped per BranchID, so sum(Intake) adds every intake row of that branch and
		// count(distinct CollegeID) counts each college once; e.g. intakes 60, 60 and 30 at two
		// colleges give "<B>150</B> Seats in <B>2</B> Colleges", sorted by branch name ignoring
		// case.
		String query="select " +
				" INS_Intake.BranchID, " +
				"'<B>'||sum(INS_Intake.Intake)||'</B> Seats" +
						" in <B>'||count(distinct INS_Intake.CollegeID)||'</B> Colleges'" +
						" as Total_College, " +
				" INS_Branch.BranchName, " +
						" INS_Branch.BranchShortName, " +
								" INS_Branch.BranchProperName " +
				"from " +
				"INS_Intake,INS_Branch " +
				"where INS_Intake.BranchID=INS_Branch.BranchID " +
				"group by INS_Intake.BranchID " +
				"order by INS_Branch.BranchName COLLATE NOCASE" ;
		
		Log.d("query:::", query);
		Cursor c= db.rawQuery(query, null);
		// An empty result skips the loop and returns an empty list.
		if (c.moveToFirst()) {
			do {
				GetterSetter_Branch gs = new GetterSetter_Branch();
				gs.setBranchID(c.getInt(c.getColumnIndex("BranchID")));
				gs.setBranchname(c.getString(c.getColumnIndex("BranchName")));
				gs.setBranchShortName(c.getString(c.getColumnIndex("BranchShortName")));
				gs.setBranchProperName(c.getString(c.getColumnIndex("BranchProperName")));
				// The total-intake field receives the HTML-tagged summary text, not a number.
				gs.setTotalIntake(c.getString(c.getColumnIndex("Total_College")));
				
				arraylist_branch.add(gs);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		
		return arraylist_branch;

	}
}
