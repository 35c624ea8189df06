/*
 * Looks up the help centres in one city from the HelpCenter table of the bundled asset database,
 * ordered by name. Each centre is returned as a GetterSetter_College object.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelperforHelpcenter extends SQLiteAssetHelper {
	
	ArrayList<GetterSetter_College> arraylist_helpcenter = new ArrayList<GetterSetter_College>();
	
	public DatabaseHelperforHelpcenter(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
	
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}
	
	public ArrayList<GetterSetter_College> select_helpcenter(String city)
	{
		SQLiteDatabase db = this.getReadableDatabase();
		
		// String.valueOf turns a null city into the text "null", so the bound argument is never
		// null.
		String cityname=String.valueOf(city);
		// The city is bound as a parameter rather than written into the SQL text.
		Cursor c= db.rawQuery( "select * from HelpCenter where city= ? order by HelpCenterName", new String[]{cityname});
		if (c.moveToFirst()) {
			do {
				GetterSetter_College hc=new GetterSetter_College();
				
				// Help-centre rows reuse the college fields: the CollegeID, the centre name as the
				// college name, and its address.
				hc.setCollegeid(c.getInt(c.getColumnIndex("CollegeID")));
				hc.setCollegename(c.getString(c.getColumnIndex("HelpCenterName")).toString());
				hc.setAddress(c.getString(c.getColumnIndex("Address")).toString());
				arraylist_helpcenter.add(hc);
				
				
			} while (c.moveToNext());
		}

		c.close();
		db.close();
		return arraylist_helpcenter;

	}
	
	
}
