/*
 * Stores and reads back one saved merit-number filter (merit number, college type and category) in
 * the mf_meritno table of the bundled asset database. Insert_Detail empties the table before
 * inserting, so after it runs only the new row remains. Select_Detail reads just the first row.
 */
package com.norlavan.databasehelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_College;
import com.norlavan.gettersetter.GetterSetter_Mf_MeritNo;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelper_insertfavouritemeritno extends SQLiteAssetHelper{
	
	ArrayList<GetterSetter_College> arraycollege = new ArrayList<GetterSetter_College>();
	public DatabaseHelper_insertfavouritemeritno(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
		
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
		
	}
	public void Insert_Detail(int meritno,String collegetype, String category)
    {
    	SQLiteDatabase db = this.getWritableDatabase();
    	// Deleting every row first turns the insert into a replace, so the latest call wins.
    	db.delete("mf_meritno", null,null);
    	ContentValues values=new ContentValues();
    	values.put("meritno" , meritno);
    	values.put("collegetype" , collegetype);
    	values.put("category" , category);
    	db.insert("mf_meritno", null, values);
    	db.close();
    }
	
	public GetterSetter_Mf_MeritNo Select_Detail()
    {
    	SQLiteDatabase db = this.getReadableDatabase();
    	GetterSetter_Mf_MeritNo meritNo=new GetterSetter_Mf_MeritNo();
    	
    	
    	Cursor c=db.rawQuery( "select * from MF_MeritNo", null);
    	// With an empty table, the object is returned with its default field values untouched.
    	if(c.getCount()>0)
    	{
    	c.moveToFirst();
    	// MeritNo is read as text and parsed, so a non-numeric value throws NumberFormatException.
    	meritNo.setMeritno(Integer.parseInt(c.getString(c.getColumnIndex("MeritNo")).toString()));
    	meritNo.setCollegetype(c.getString(c.getColumnIndex("CollegeType")).toString());
    	meritNo.setCategory(c.getString(c.getColumnIndex("Category")).toString());
    	
    	}
    	c.close();
    	db.close(); 	
    	return meritNo;
    }
}
