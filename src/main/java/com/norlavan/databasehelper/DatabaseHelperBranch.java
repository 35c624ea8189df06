package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.gettersetter.BranchSelectModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

//select_Branch
public class DatabaseHelperBranch extends SQLiteAssetHelper {

    /**
     * Uses the same asset database name and version as the other helpers.
     */
    public DatabaseHelperBranch(Context context) {
        super(context, "ACPC109.s3db", null, 113);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public ArrayList<BranchSelectModel> select_Branch() {
        ArrayList<BranchSelectModel> allbranch = new ArrayList<BranchSelectModel>();

        SQLiteDatabase db = this.getReadableDatabase();
        // DISTINCT applies to the Sequence and system-name pair, so one name listed with two
        // sequence values appears twice.
        Cursor cursor = db.rawQuery("select DISTINCT Sequence,BranchSystemName from INS_Branch order by Sequence," +
                "BranchProperName", null);
        if (cursor.moveToFirst()) {
            do {
                BranchSelectModel model = new BranchSelectModel();
                model.setBranchName(cursor.getString(cursor.getColumnIndex("BranchSystemName")));
                // Every branch starts out selected, so a fresh filter includes all of them.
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
