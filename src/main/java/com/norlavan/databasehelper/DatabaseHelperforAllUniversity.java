/*
 * Lists universities with the number of colleges attached to each, reading them from the bundled
 * asset database into GetterSetter_College objects. The college fields of those objects are reused
 * to hold the university data.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperforAllUniversity extends SQLiteAssetHelper {
	
	ArrayList<GetterSetter_College> arrayuniversity = new ArrayList<GetterSetter_College>();
	
	public DatabaseHelperforAllUniversity(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	
	}
	
	
	
	public ArrayList<GetterSetter_College> select_AllUniversity()
	{
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		// The inner joins keep only universities that have a matching city row and at least one
		// college. count(co.CollegeID) per UniversityID gives the college count, e.g. a university
		// with four colleges gets 4, and results sort by short name.
		Cursor c= db.rawQuery
				 (
			       
			         "select uni.UniversityID,"+
			         
			         "UniversityProperName," +
						 "count(co.CollegeID) as CollegeCount,"+
						 "UniversityShortName from MST_University as uni,LOC_City as CI " +
						 		",INS_College as co " +
										"where uni.CityID=CI.CityID and uni"+
										".UniversityID=co.UniversityID group by co.UniversityID order by UniversityShortName",
			         
						  null);
		if (c.moveToFirst()) {
			do {
				GetterSetter_College university=new GetterSetter_College();
				
				// The proper name goes into the common-name field, the short name into the
				// short-name field and UniversityID into the college ID.
				university.setCollegecommanname(c.getString(c.getColumnIndex("UniversityProperName")).toString());
				university.setCollegeshortname(c.getString(c.getColumnIndex("UniversityShortName")).toString());
				// The ID is read as text and parsed, so a non-numeric value throws
				// NumberFormatException.
				university.setCollegeid(Integer.parseInt(c.getString(c.getColumnIndex("UniversityID")).toString()));
				university.setCollegeCount(c.getInt(c.getColumnIndex("CollegeCount")));
				
				arrayuniversity.add(university);
				
				
				
			} while (c.moveToNext());
		}

		c.close();
		db.close();
		return arrayuniversity;

	}
	
}
