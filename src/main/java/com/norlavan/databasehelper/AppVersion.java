/*
 * Reads and writes the app-version record in the bundled SQLite file through SQLiteAssetHelper.
 * MST_AppVersion is kept to one row: Insert_Detail deletes every row and inserts AppVersionID 1,
 * and update_DashBoardMessage changes only that id. Both select methods read the first row and
 * fall back to 0 or "" when the table is empty. Each method opens the database and closes it
 * before returning.
 */
package com.norlavan.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class AppVersion extends SQLiteAssetHelper {

    public AppVersion(Context context) {
        // Uses the same file name and version as the other helpers, so all of them open one
        // database file.
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    /**
     * Replaces the upgrade hook with no action, so nothing is run here when DATABASE_VERSION
     * rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public int Select_Detail() {
        int intAppVersion = 0;
        SQLiteDatabase db;
        db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from MST_AppVersion", null);

        // An empty table leaves the result at 0.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            intAppVersion = cursor.getInt(cursor.getColumnIndex("AppVersion"));
        }

        cursor.close();
        db.close();
        return intAppVersion;
    }

    public String Select_DashBoardMessage() {
        String strDashBoardMessage = "";
        SQLiteDatabase db;
        db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from MST_AppVersion", null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Appending to "" turns a NULL column into the text "null" rather than a null
            // reference.
            strDashBoardMessage += cursor.getString(cursor.getColumnIndex("DashBoardMessage"));
        }

        cursor.close();
        db.close();
        return strDashBoardMessage;
    }

    public void update_DashBoardMessage(String DashBoardMessage) {
        SQLiteDatabase db;

        db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("DashBoardMessage", DashBoardMessage);
        // Changes only row 1; if Insert_Detail has never run and no such row exists, nothing is
        // updated.
        db.update("MST_AppVersion", cv, "AppVersionID=1", null);
        db.close();
    }

    public void Insert_Detail(int appversion, String dashboardMessage) {
        SQLiteDatabase db;
        db = getWritableDatabase();

        // Clearing the table first keeps exactly one row, id 1, which is the row
        // update_DashBoardMessage targets.
        db.delete("MST_AppVersion", null, null);

        ContentValues cv = new ContentValues();

        cv.put("AppVersionID", 1);
        cv.put("AppVersion", appversion);
        cv.put("DashBoardMessage", dashboardMessage);
        db.insert("MST_AppVersion", null, cv);
        db.close();
    }
}
