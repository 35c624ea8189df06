/*
 * Exposes the MST_Website list from the bundled asset database as a live Cursor, ordered by
 * Sequence.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper_website extends SQLiteAssetHelper {
	public DatabaseHelper_website(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
	}
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
		
	}
	public Cursor Select_Detail()
	{
		// WebsiteID is aliased to _id because Android's CursorAdapter requires a column of that
		// name.
		String query = "select WebsiteID as _id,WebsiteTitle,WebsiteUrl " +
				"from MST_Website " +
						"order by Sequence";

		// The database and the returned cursor stay open; the caller owns the cursor and must
		// close it.
		SQLiteDatabase db = this.getReadableDatabase();
		return db.rawQuery(query, null);

	}
}
