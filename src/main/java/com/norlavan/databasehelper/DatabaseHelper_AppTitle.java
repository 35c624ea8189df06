/*
 * Loads every row of MST_AppTitle from the bundled asset database into GetterSetter_AppTitle
 * objects. Select_Detail opens, reads and closes the database within one call, so each call builds
 * a new list.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_AppTitle;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelper_AppTitle extends SQLiteAssetHelper {
	public DatabaseHelper_AppTitle(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);

	}
    public ArrayList<GetterSetter_AppTitle> Select_Detail()
    {
    	ArrayList<GetterSetter_AppTitle> arrayDetail=new ArrayList<GetterSetter_AppTitle>();
    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor c=db.rawQuery( "select * from MST_AppTitle", null);
    	// When the table has no rows, the loop is skipped and an empty list is returned.
    	if (c.moveToFirst()) {
			do {
				GetterSetter_AppTitle dt=new GetterSetter_AppTitle();
				dt.setApptitleid(c.getInt(c.getColumnIndex("AppTitleID")));
				dt.setAppname(c.getString(c.getColumnIndex("AppName")).toString());
				dt.setScreenname(c.getString(c.getColumnIndex("ScreenName")).toString());
				dt.setTitle(c.getString(c.getColumnIndex("Title")).toString());
				dt.setSubtitle(c.getString(c.getColumnIndex("SubTitle")).toString());
				// Only Remarks is joined to an empty string, so a NULL value there becomes the
				// text "null" instead of a null field.
				dt.setRemarks(""+c.getString(c.getColumnIndex("Remarks")));
				arrayDetail.add(dt);
			} while (c.moveToNext());
		}
    	c.close();
    	db.close();
    	return arrayDetail;
    	
    }
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}
}
