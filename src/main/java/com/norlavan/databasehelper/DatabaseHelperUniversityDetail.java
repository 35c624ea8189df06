/*
 * Loads one university's details into a GetterSetter_College by reusing its college fields. The
 * university name goes into the college name, the short name into the college short name, the id
 * into the college id and the university type into the college type.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.GetterSetter_College;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelperUniversityDetail extends SQLiteAssetHelper {

    public DatabaseHelperUniversityDetail(Context context) {
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    /**
     * Never reset between calls, so every call returns this same instance, and a caller holding an
     * earlier result sees it overwritten.
     */
    GetterSetter_College university_detail = new GetterSetter_College();

    /**
     * The second parameter is unused. If no row matches, the fields from the previous call are
     * returned.
     */
    public GetterSetter_College select_University_detail(int universityId, int resultDetail_gtuRank_cpi) {

        SQLiteDatabase database = getReadableDatabase();
        // Only the first row read is used below.
        String query = "select UniversityID,UniversityName,UniversityShortName,Address,Website,Email,Phone,UniversityType from MST_University where UniversityID=" + universityId + " order by UniversityShortName";
        Cursor c = database.rawQuery(query, null);

        if (c.moveToFirst()) {

            // Each text column follows one rule: NULL or empty becomes "-", and any other value is
            // stored unchanged, including the literal text "null".
            String name = c.getString(c.getColumnIndex("UniversityName"));
            if (name != null && name.length() != 0) {
                university_detail.setCollegename(name);
            } else {
                university_detail.setCollegename("-");
            }

            String shortname = c.getString(c.getColumnIndex("UniversityShortName"));
            if (shortname != null && shortname.length() != 0) {
                university_detail.setCollegeshortname(shortname);
            } else {
                university_detail.setCollegeshortname("-");
            }

            // UniversityID is read as text and parsed to int before being stored as the college
            // id.
            university_detail.setCollegeid(Integer.parseInt(c.getString(c.getColumnIndex("UniversityID"))));

            String address = c.getString(c.getColumnIndex("Address"));
            if (address != null && address.length() != 0) {
                university_detail.setAddress(address);
            } else {
                university_detail.setAddress("-");
            }

            String phone = c.getString(c.getColumnIndex("Phone"));
            if (phone != null && phone.length() != 0) {
                university_detail.setPhone(phone);
            } else {
                university_detail.setPhone("-");
            }

            String website = c.getString(c.getColumnIndex("Website"));
            if (website != null && website.length() != 0) {
                university_detail.setWebsite(website);
            } else {
                university_detail.setWebsite("-");
            }

            String email = c.getString(c.getColumnIndex("Email"));
            if (email != null && email.length() != 0) {
                university_detail.setEmail(email);
            } else {
                university_detail.setEmail("-");
            }

            String universityType = c.getString(c.getColumnIndex("UniversityType"));
            if (universityType != null && universityType.length() != 0) {
                university_detail.setCollegetype(universityType);
            } else {
                university_detail.setCollegetype("-");
            }

        }
        database.close();
        c.close();
        return university_detail;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
