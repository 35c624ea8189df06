/*
 * Lists the cities that have bank branches, read from the BankBranch table, with a text filter and
 * a branch total in the title. On SDK levels above KITKAT the query labels each city as "Name
 * (count)". Older levels get bare distinct names, and no total is shown for them. Each keystroke
 * builds a new adapter over the matching cities and recomputes the total, and tapping a city
 * passes its shown label to Bank_Detail.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norlavan.R;
import com.norlavan.adapter.CityforBankAdapter;
import com.norlavan.databasehelper.DatabaseHelpercityforbank;
import com.norlavan.gettersetter.City;

import java.util.ArrayList;

public class CityforBank extends BaseActivity {
	DatabaseHelpercityforbank dbhcb;
	Activity mactivity;
	ArrayList<City> city;
	ListView list1;
	EditText cityname;
	InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cityforbank_helpcenter);
		setUpActionBar();

		loadAdView(getString(R.string.aAcpc_Banner_Helpcenter));
		setTitle("ICICI Bank Branches");
		mactivity = this;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		list1 = findViewById(R.id.cityforbank_list1);
		cityname = findViewById(R.id.cityforbank_ed_cityname);

		dbhcb = new DatabaseHelpercityforbank(this);
		// Newer SDK levels get the grouped query, so each label carries its branch count.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
			city = dbhcb.select_City("select city||' ('||count(city)||')' as city from BankBranch group by city order by city");
		else city = dbhcb.select_City("select distinct City as city from BankBranch ORDER BY City");

		// An empty table shows a notice and leaves the list without an adapter; the filter below
		// then finds nothing.
		if (city.size() < 1) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(mactivity);
			alertDialog.setMessage("Sorry Bank detail is not available");
			alertDialog.setPositiveButton("OK", null);
			alertDialog.setCancelable(true);
			alertDialog.create().show();

		} else {

			CityforBankAdapter bankAdapter = new CityforBankAdapter(mactivity, city);
			// Only the first label is checked to tell which query ran, since each query gives all
			// its rows the same form.
			if (city.get(0).getCityname().contains("(")) {
				int total_number = 0;
				for (int i = 0; i < city.size(); i++) {
					// Parses the count out of each label. Example: "Pune (12)" splits into "Pune "
					// and "12)", the last character is dropped to give "12", and 12 is added to
					// the total.
					String[] cityarr = city.get(i).getCityname().split("\\(");
					cityarr[1] = cityarr[1].substring(0, cityarr[1].length() - 1);
					int number = Integer.parseInt(cityarr[1]);
					total_number = total_number + number;
				}
				setTitle("ICICI Bank Branches (" + total_number + ")");
			}
			list1.setAdapter(bankAdapter);
		}

		cityname.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ArrayList<City> temp = new ArrayList<City>();
				for (City ln : city) {
					// Matches anywhere in the full label, ignoring case, so on newer SDK levels
					// typing a digit can match a count.
					if (ln.getCityname().toLowerCase().contains(s.toString().toLowerCase())) {
						temp.add(ln);
					}
				}
				CityforBankAdapter bankAdapter = new CityforBankAdapter(mactivity, temp);
				list1.setAdapter(bankAdapter);

				// Bare names, from the older-SDK query, carry no count: the total is skipped, as in
				// onCreate.
				if (!temp.isEmpty() && !temp.get(0).getCityname().contains("("))
					return;
				int total_number = 0;
				// With no match the loop does not run, and the title shows a total of 0.
				for (int i = 0; i < temp.size(); i++) {
					String[] cityarr = temp.get(i).getCityname().split("\\(");
					cityarr[1] = cityarr[1].substring(0, cityarr[1].length() - 1);
					int number = Integer.parseInt(cityarr[1]);
					total_number = total_number + number;
				}
				setTitle("ICICI Bank Branches (" + total_number + ")");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tv_cityname = view.findViewById(R.id.list_cityforbank_tv_cityname);
				// On newer SDK levels the label read from the row view includes the " (count)"
				// suffix, and that whole text is sent as the "city" extra.
				String city1 = tv_cityname.getText().toString();

				Intent in = new Intent(CityforBank.this, Bank_Detail.class);
				in.putExtra("city", city1);
				startActivity(in);

			}

		});
	}

}
