package com.norlavan.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Keeps the college ids of the saved cutoff favourite in MF_College.
 */
public class DatabaseHelperinsertfavouritecollege extends SQLiteAssetHelper {

	public DatabaseHelperinsertfavouritecollege(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

	/**
	 * Clears the table before inserting, so only the latest favourite's colleges remain.
	 */
	public void Insert_Detail(ArrayList<Integer> collegeIds)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row.
		db.delete("MF_College", null, null);
		// An empty list only clears the table.
		for (Integer collegeId : collegeIds) {
			ContentValues value = new ContentValues();
			value.put("CollegeID", collegeId);
			db.insert("MF_College", null, value);
		}
		db.close();
	}
}
