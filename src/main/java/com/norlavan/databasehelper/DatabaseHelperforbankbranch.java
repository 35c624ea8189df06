package com.norlavan.databasehelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norlavan.constant.Constant;
import com.norlavan.gettersetter.Bank;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Reads the bank branches of one city from the same asset database as the other helpers.
 */
public class DatabaseHelperforbankbranch extends SQLiteAssetHelper {

	public DatabaseHelperforbankbranch(Context context) {
		super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
	}

	/**
	 * Does nothing on a version change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

	}

	/**
	 * The branches of the city, by branch name; an empty list when the city has none.
	 */
	public ArrayList<Bank> select_Bank(String city) {
		ArrayList<Bank> arraylist_bank = new ArrayList<Bank>();
		SQLiteDatabase db = this.getReadableDatabase();
		// The city is bound as an argument, so its text is never read as SQL; the branches come
		// out sorted by name.
		Cursor c = db.rawQuery("select BranchName, Address, Phone, Mobile from BankBranch where City = ? order by BranchName", new String[]{city});
		if (c.moveToFirst()) {
			do {
				Bank bank = new Bank();
				bank.setBranchname(c.getString(c.getColumnIndex("BranchName")));
				bank.setAddress(c.getString(c.getColumnIndex("Address")));
				bank.setPhone(c.getString(c.getColumnIndex("Phone")));
				bank.setMobile(c.getString(c.getColumnIndex("Mobile")));
				arraylist_bank.add(bank);
			} while (c.moveToNext());
		}
		c.close();
		// Closed after each call; the next call opens the database again.
		db.close();
		return arraylist_bank;
	}
}
