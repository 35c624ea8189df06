/*
 * Builds a comma-separated, alphabetically ordered list of the branch short names one college
 * offers, read from the bundled asset database for display.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_Branch;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelpercomaseperatedBranch  extends SQLiteAssetHelper {
	
	ArrayList<GetterSetter_Branch> arraylist_branch = new ArrayList<GetterSetter_Branch>();
	
	public DatabaseHelpercomaseperatedBranch(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
	
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}
	
	/**
	 * Returns an empty string when the college has no matching branches.
	 */
	public String select_ComaSeperatedbranch(long collegeid)
	{
		String branch_coma_seperated="";
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Only intake rows with Intake > 0 count, and grouping by BranchShortName lists each short
		// name once even when several branches share it.
		Cursor c= db.rawQuery( "select BranchShortName from INS_Branch as B,INS_Intake as I where " +
				"I.BranchID=B.BranchID and I.CollegeID="+collegeid+" and I.Intake > 0" +
					" group by B.BranchShortName order by B.BranchShortName", null);
		if (c.moveToFirst()) {
			do {
				
				// Rows whose short name is the literal text "NULL", in any case, are skipped; e.g.
				// the sorted rows CE, IT, NULL give "CE, IT".
				if(!c.getString(c.getColumnIndex("BranchShortName")).toString().equalsIgnoreCase("NULL"))
				{
					// The separator goes before every name but the first kept one, so a skipped row
					// leaves no stray ", ".
					if(branch_coma_seperated.length()==0)
					{
						 branch_coma_seperated += c.getString(c.getColumnIndex("BranchShortName")).toString();
					}
					else
					{
						branch_coma_seperated += ", " + c.getString(c.getColumnIndex("BranchShortName")).toString();
					}
					
				}
			} while (c.moveToNext());
		}

		c.close();
		db.close();
		return branch_coma_seperated;

	}
	
	

}
