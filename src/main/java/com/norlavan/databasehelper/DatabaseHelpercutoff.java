/*
 * Builds and runs the cutoff search: one row per college-branch cutoff whose value in the chosen
 * category column is at least the given merit number. The results can be narrowed by college type,
 * chosen college IDs, free search text, cities and branches, then sorted. filter_college assembles
 * the SQL step by step, binding only the search text as parameters. It maps each row into a
 * CutoffModel that carries the closing rank as display text and as an integer, opening and closing
 * the database within the call.
 */
package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.BranchSelectModel;
import com.norlavan.gettersetter.CitySelectModel;
import com.norlavan.gettersetter.CutoffModel;
import com.norlavan.util.Utility;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DatabaseHelpercutoff extends SQLiteAssetHelper {
	public DatabaseHelpercutoff(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);

	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}
	/**
	 * category is written into the SQL as a column expression, both in the CASE and in the
	 * merit-number filter. An empty list or empty search text adds no condition for that filter.
	 */
	public ArrayList<CutoffModel> filter_college(
			long filter_meritno,
			String category,
			String collegetype,
			String sortby,
			String search_college,
			ArrayList<Integer> intselected_collegeid,
			ArrayList<CitySelectModel> cities,
			ArrayList<BranchSelectModel> branches
			) throws SQLException {

		ArrayList<CutoffModel> array_onfiltercollegelist=new ArrayList<CutoffModel>();
		CutoffModel cutoffModel;
		ArrayList<String> args = new ArrayList<String>();
		
		sortby=sortby.toLowerCase();
		
		
		
		SQLiteDatabase db = this.getReadableDatabase();

		// The CASE turns the category value into display text: 99999 becomes 'Vacant', 0, NULL or
		// an empty value become '-', and anything else passes through, e.g. 1250 stays 1250. The
		// WHERE compares the raw column, so a 99999 row passes any merit number up to 99999.
		String query=
				"SELECT " +
						"INS_Cutoff.CutoffID as _id, " +
						"INS_College.CollegeID, " +
						"INS_College.CollegeShortName, " +
						"INS_College.CollegeUrlName, " +
						"INS_Branch.BranchShortName, " +
						"INS_Branch.BranchProperName, " +
						"CASE WHEN "+category+" = 99999 then 'Vacant' " +
						"WHEN "+category+" = 0 then '-' " +
						"WHEN "+category+" IS NULL then '-' " + 
						" WHEN LENGTH("+category+") = 0 then '-' " + 
						"ELSE  "+category+" " +
						"END as ClosingRank " +

						"FROM " +
						"INS_College, " +
						"INS_Branch, " +
						"INS_Cutoff " +

						"where " +
						"INS_College.CollegeID = INS_Cutoff.CollegeID " +
						"and INS_Cutoff.BranchID = INS_Branch.BranchID " +
						"AND "+category+" >= "+filter_meritno;
		

		// Branch names are quoted and comma-joined for an IN list; e.g. CE and IT give "CE","IT".
		String str_branch = "";
		if(branches.size()>0)
		{
			for(int i=0;i<branches.size();i++)
			{
				if( str_branch.length() == 0 )
					// for the first col_item we don't need comma
					str_branch += "\"" + branches.get(i).getBranchName() + "\"";
				else
					str_branch += ",\"" + branches.get(i).getBranchName() + "\"";
			}
		}

		// Any college type other than All is compared directly with CollegeTypeID.
		if( !collegetype.equalsIgnoreCase("All") )
		{
			query += " and INS_College.CollegeTypeID="+collegetype;
		}
		String str_city = "";
		if(cities.size()>0)
		{
			for(int i=0;i<cities.size();i++)
			{
				if( str_city.length() == 0 )
					// for the first col_item we don't need comma
					str_city += "\"" + cities.get(i).getCityName() + "\"";
				else
					str_city += ",\"" + cities.get(i).getCityName() + "\"";
			}
		}

			if(intselected_collegeid.size()>0)
			{
				// String.valueOf on the list gives e.g. "[3, 7, 12]", and stripping the brackets
				// leaves "3, 7, 12" for the IN clause.
				query += " and INS_College.CollegeID in ("+String.valueOf( intselected_collegeid ).replaceAll( "\\[", "" ).replaceAll( "]", "" )+")";
			}

			
			if(search_college.length()>0)
			{
				// Three placeholders get three args in the same order: the short and URL names
				// match the text anywhere, while the branch proper name matches only as a prefix.
				// For example, gec binds %gec%, %gec% and gec%. These are the only ? marks in the
				// query, so args lines up with them.
				query += " and (" +
						"INS_College.CollegeShortName like ? " +
								"or INS_College.CollegeUrlName like ? " +
										"or INS_Branch.BranchProperName like ? ) ";
				args.add("%"+search_college+"%");
				args.add("%"+search_college+"%");
				args.add(search_college+"%");
			}

		if(str_city.length()>0)
		{
			// Cities are matched by name through LOC_City, then applied through CityID.
			query += " and " +
					"INS_College.CityID in (" +
							"select CityID " +
									"from " +
									"LOC_City " +
									"where CityName in ("+str_city+"))";
		}		

		if(str_branch.length()>0)
		{
			// Branches are matched on BranchSystemName, using the names gathered from
			// getBranchName.
			query += " and " +
					"INS_Branch.BranchID in (" +
							"select BranchID " +
									"from " +
									"INS_Branch " +
									"where BranchSystemName in ("+str_branch+"))";
		}

		//Order By condition
		if(sortby.equalsIgnoreCase("INS_Cutoff.ClosingRank"))
		{
			// A closing-rank sort is swapped for the category column, so rows order by its raw
			// value rather than by the ClosingRank text; CollegeShortName breaks ties either way.
			sortby=category;
			query += " order by "+sortby+",INS_College.CollegeShortName";	
		}
		else
		{
			query += " order by "+sortby+",INS_College.CollegeShortName";	
		}
		
		// args stays empty unless search text was given, in which case an empty array is passed.
		Cursor c= db.rawQuery( query, args.toArray(new String[0]));
		Log.d("query::::",query);

		// The loop runs getCount times starting from the first row, so an empty result adds
		// nothing.
		c.moveToFirst();

		for(int i = 0;i<c.getCount();i++)
		{
			cutoffModel=new CutoffModel();
			
			cutoffModel.setId(c.getInt(c.getColumnIndex("_id")));
			cutoffModel.setCollegeId(c.getInt(c.getColumnIndex("INS_College.CollegeID")));
			cutoffModel.setCollegeShortName(c.getString(c.getColumnIndex("CollegeShortName")));
			cutoffModel.setBranchShortName(c.getString(c.getColumnIndex("BranchShortName")));
			cutoffModel.setCollegeUrlName(c.getString(c.getColumnIndex("CollegeUrlName")));
			cutoffModel.setBranchProperName(c.getString(c.getColumnIndex("BranchProperName")));

			// The closing rank is kept as its display text and is also converted by
			// Utility.getInteger for the integer field.
			String str_closingrank = c.getString(c.getColumnIndex("ClosingRank"));
			int closingrank = Utility.getInteger(str_closingrank);
			cutoffModel.setClosing(closingrank);
			cutoffModel.setClosingRank(str_closingrank);


			
			array_onfiltercollegelist.add(cutoffModel);
			c.moveToNext();
		}
		c.close();
		db.close();


		return array_onfiltercollegelist;

	}
}
