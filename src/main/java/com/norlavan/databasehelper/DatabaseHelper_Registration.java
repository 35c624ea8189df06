/*
 * Keeps user registration details in a database file of its own, apart from the bundled asset
 * database the other helpers use. SQLiteOpenHelper calls onCreate to build the Registration table
 * the first time that file is opened. Insert_Detail writes one row through a writable handle, and
 * Select_Detail reads all rows back into GetterSetter_Registration objects. Each method opens and
 * closes its own handle.
 */
package com.norlavan.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlavan.gettersetter.GetterSetter_Registration;

import java.util.ArrayList;

public class DatabaseHelper_Registration extends SQLiteOpenHelper
{
	ArrayList<GetterSetter_Registration> arraycollege;
	/**
	 * The column-name constants are shared by the create statement, the insert and the select, so
	 * renaming one here changes all three together.
	 */
	public static final String TABLE = "Registration";
	public static final String COLUMN_ID = "Serial";
	public static final String COLUMN_IMEI = "IMEI";
	public static final String COLUMN_Name = "Name";
	public static final String COLUMN_Mobile = "Mobile";
	public static final String COLUMN_Email = "Email";
	public static final String COLUMN_City = "City";
	public static final String COLUMN_StoreDate = "StoreDate";
	public static final String COLUMN_Remarks = "Remarks";
	/**
	 * This file name differs from Constant.DATABASE_NAME, which keeps the Registration table out
	 * of the bundled asset database.
	 */
	private static final String DATABASE_NAME = "acpc_registration.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * Serial is an autoincrementing integer key; every other column, StoreDate included, is
	 * declared as text.
	 */
	private static final String DATABASE_CREATE = "create table "
			+ TABLE + "("
			+ COLUMN_ID + " integer primary key autoincrement, " 
			+ COLUMN_IMEI + " text, " 
			+ COLUMN_Name + " text, " 
			+ COLUMN_Mobile + " text, " 
			+ COLUMN_Email + " text, " 
			+ COLUMN_City + " text, " 
			+ COLUMN_StoreDate + " text, " 
			+ COLUMN_Remarks + " text);";
	
	public DatabaseHelper_Registration(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created, not on later opens.
		db.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}
	
	/**
	 * The caller supplies every value as given except Remarks, which is always written as
	 * "nothing".
	 */
	public void Insert_Detail(String IMEI,String Name,String Mobile,
    		String Email,String City, String StoreDate)
    {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, "1");
		values.put(COLUMN_IMEI, IMEI);
		values.put(COLUMN_Name, Name);
		values.put(COLUMN_Mobile, Mobile);
		values.put(COLUMN_Email, Email);
		values.put(COLUMN_City, City);
		values.put(COLUMN_StoreDate, StoreDate);
		values.put(COLUMN_Remarks, "nothing");
		database.insert(TABLE, null, values);
		database.close();
    }
	 public ArrayList<GetterSetter_Registration> Select_Detail()
	    {
	    	ArrayList<GetterSetter_Registration> arrayRegistration=new ArrayList<GetterSetter_Registration>();
	    	SQLiteDatabase db = this.getReadableDatabase();
	    	// There is no order by clause, so rows come back in whatever order SQLite returns
	    	// them.
	    	Cursor c=db.rawQuery( "select * from "+TABLE, null);
	    	if (c.moveToFirst()) {
				do {
					GetterSetter_Registration cl=new GetterSetter_Registration();
					cl.setSerial(c.getString(c.getColumnIndex(COLUMN_ID)).toString());
					cl.setIMEI(c.getString(c.getColumnIndex(COLUMN_IMEI)).toString());
					cl.setName(c.getString(c.getColumnIndex(COLUMN_Name)));
					cl.setMobile(c.getString(c.getColumnIndex(COLUMN_Mobile)));
					cl.setEmail(c.getString(c.getColumnIndex(COLUMN_Email)));
					cl.setCity(c.getString(c.getColumnIndex(COLUMN_City)));
					cl.setStore_Date(c.getString(c.getColumnIndex(COLUMN_StoreDate)).toString());
					cl.setRemarks(c.getString(c.getColumnIndex(COLUMN_Remarks)).toString());
					arrayRegistration.add(cl);
				} while (c.moveToNext());
			}
	    	c.close();
	    	db.close();
	    	return arrayRegistration;
	    }
}
