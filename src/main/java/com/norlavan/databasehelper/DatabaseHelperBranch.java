/*
 * Loads the branch choices from INS_Branch as BranchSelectModel objects, each one starting in the
 * selected state. It opens the database, reads each distinct Sequence and BranchSystemName pair,
 * and closes the connection before returning.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.BranchSelectModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

//select_Branch
public class DatabaseHelperBranch extends SQLiteAssetHelper {

    public DatabaseHelperBranch(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public ArrayList<BranchSelectModel> select_Branch() {
        ArrayList<BranchSelectModel> allbranch = new ArrayList<BranchSelectModel>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select DISTINCT Sequence,BranchSystemName from INS_Branch order by Sequence," +
                "BranchProperName", null);
        if (cursor.moveToFirst()) {
            do {
                BranchSelectModel model = new BranchSelectModel();
                model.setBranchName(cursor.getString(cursor.getColumnIndex("BranchSystemName")));
                // Every branch starts out selected, so the caller begins with all branches chosen.
                model.setBranchSelected(true);

                allbranch.add(model);
            }
            while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return allbranch;
    }
}
