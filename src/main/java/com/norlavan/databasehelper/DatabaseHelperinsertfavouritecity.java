/*
 * Stores the cities of the saved favourite and reads them back. Insert_Detail wipes MF_City and
 * writes the given cities. getSelectedCities returns every stored row as a ticked CitySelectModel.
 * Each method opens and closes its own database connection.
 */
package com.norlavan.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.CitySelectModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Keeps the cities of the saved cutoff favourite in MF_City.
 */
public class DatabaseHelperinsertfavouritecity extends SQLiteAssetHelper {

	public DatabaseHelperinsertfavouritecity(Context context) {
		// It uses the same database name and version as the other helpers, so they all read and
		// write one file.
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
	}

	/**
	 * Left empty, so a version change here alters no table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

	/**
	 * Clears the table before inserting, so only the latest favourite's cities remain.
	 */
	public void Insert_Detail(ArrayList<CitySelectModel> cities)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Deleting every row first means the table holds exactly the list passed in; an empty list
		// leaves it empty.
		db.delete("MF_City", null, null);
		for (CitySelectModel city : cities) {
			ContentValues value = new ContentValues();
			value.put("CityID", city.getCityId());
			value.put("CityName", city.getCityName());
			db.insert("MF_City", null, value);
		}
		db.close();
	}

	/**
	 * The saved cities, each marked selected; empty when none is saved.
	 */
	public ArrayList<CitySelectModel> getSelectedCities()
	{
		ArrayList<CitySelectModel> cities = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Columns are read by name, so the order of columns in the table does not matter.
		Cursor c = db.rawQuery("select * from MF_City", null);
		if (c.moveToFirst()) {
			do {
				CitySelectModel city = new CitySelectModel();
				city.setCityId(c.getInt(c.getColumnIndex("CityID")));
				city.setCityName(c.getString(c.getColumnIndex("CityName")));
				// The table holds only the cities the user ticked, so each one read back is marked
				// as selected.
				city.setCitySelected(true);
				cities.add(city);
			} while (c.moveToNext());
		}
		c.close();
		// Each call closes the connection it opened, so one call does not depend on another call's
		// state.
		db.close();
		return cities;
	}
}
