/*
 * Returns the disclaimer text from MST_Disclaimer in the bundled asset database, or an empty
 * string when the table has no rows.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper_Disclaimer extends SQLiteAssetHelper {
	public DatabaseHelper_Disclaimer(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
		
		
	}
    public String Select_Detail()
    {
    	String strText="";
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor c=db.rawQuery( "select * from MST_Disclaimer", null);
    	// Each row overwrites strText, so with several rows only the last one read is returned; a
    	// NULL column gives the text "null".
    	if (c.moveToFirst()) {
			do {
				strText=""+c.getString(c.getColumnIndex("DisclaimerText"));
			} while (c.moveToNext());
		}
    	c.close();
    	db.close();
    	return strText;
    	
    }
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}
}
