/*
 * Runs a SQL query supplied by the caller against the bundled asset database and turns each row's
 * city column into a City object.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.City;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelpercityforbank extends SQLiteAssetHelper {
	
	ArrayList<City> arraylist_city = new ArrayList<City>();
	
	public DatabaseHelpercityforbank(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
	
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}
	
	/**
	 * The query must return a column named city; no arguments are bound, so any values have to be
	 * written into the string itself.
	 */
	public ArrayList<City> select_City(String query)
	{
		
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c= db.rawQuery( query, null);
		if (c.moveToFirst()) {
			do {
				City c1=new City();
				
				// Joining to an empty string turns a NULL city into the text "null".
				c1.setCityname(""+c.getString(c.getColumnIndex("city")));
				arraylist_city.add(c1);
				
				
			} while (c.moveToNext());
		}

		c.close();
		db.close();
		return arraylist_city;

	}
	
}
