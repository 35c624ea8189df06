package com.norlavan.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.BranchSelectModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Keeps the branches of the saved cutoff favourite in MF_Branch.
 */
public class DatabaseHelperinsertfavouriteBranch extends SQLiteAssetHelper {

	public DatabaseHelperinsertfavouriteBranch(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

	/**
	 * Clears the table before inserting, so only the latest favourite's branches remain.
	 */
	public void Insert_Detail(ArrayList<BranchSelectModel> branches)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row.
		db.delete("MF_Branch", null, null);
		// An empty list only clears the table.
		for (BranchSelectModel branch : branches) {
			ContentValues value = new ContentValues();
			value.put("BranchName", branch.getBranchName());
			db.insert("MF_Branch", null, value);
		}
		db.close();
	}

	/**
	 * The saved branches, each marked selected; empty when none is saved.
	 */
	public ArrayList<BranchSelectModel> Select_Detail()
	{
		ArrayList<BranchSelectModel> branches = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Only BranchName is read; every saved row comes back as a selected branch.
		Cursor c = db.rawQuery("select * from MF_Branch", null);
		if (c.moveToFirst()) {
			do {
				BranchSelectModel branch = new BranchSelectModel();
				branch.setBranchName(c.getString(c.getColumnIndex("BranchName")));
				branch.setBranchSelected(true);
				branches.add(branch);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return branches;
	}
}
