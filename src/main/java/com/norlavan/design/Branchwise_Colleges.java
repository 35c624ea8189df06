/*
 * Lists the colleges of one branch, with a live text filter and a choice of six sort orders. The
 * branch id arrives in the "Branchid" extra and its label in "BranchName". resetColleges reloads
 * branchList from the database in the current sortOrder, and applyLocalFilter copies the matching
 * rows into tempArrayList. setAdapter then shows that list and writes the row count into the
 * title. Typing only reruns the filter over the loaded rows, while choosing a sort order reloads
 * from the database and keeps the typed filter.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.norlavan.R;
import com.norlavan.adapter.SimpleCursorAdapter_Branch;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperBranchwise_Colleges;
import com.norlavan.gettersetter.BranchWiseCollegeModel;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

public class Branchwise_Colleges extends BaseActivity {
	Activity mactivity;
	EditText etSearch;
	int BranchID;
	String strTitle = "";

	ListView listcollege;
	GetterSetter_College college_detail;
	DatabaseHelperBranchwise_Colleges dbhw;
	SimpleCursorAdapter_Branch adapter;
	SimpleCursorAdapter_Branch dataAdapter;
	InputMethodManager inputMethodManager;
	/**
	 * Every college of the branch in the current sort order, as last loaded by resetColleges.
	 */
	ArrayList<BranchWiseCollegeModel> branchList = new ArrayList<BranchWiseCollegeModel>();
	/**
	 * The rows on screen. The adapter holds this same list, so it is only cleared and refilled,
	 * never reassigned.
	 */
	ArrayList<BranchWiseCollegeModel> tempArrayList = new ArrayList<BranchWiseCollegeModel>();
	/**
	 * SQL ordering terms passed to filter_college and replaced by the sort dialog; the default
	 * orders by short name, ignoring case.
	 */
	private String sortOrder = "INS_College.CollegeShortName COLLATE NOCASE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branchwise_colleges);
		setUpActionBar();
		loadAdView(getString(R.string.aAcpc_Banner_Branch_Wise));
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mactivity = this;
		strTitle = getIntent().getStringExtra("BranchName");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		etSearch = findViewById(R.id.etSearch);
		listcollege = findViewById(R.id.branchwisecolleges_list1);
		college_detail = new GetterSetter_College();
		dbhw = new DatabaseHelperBranchwise_Colleges(this);
		// Falls back to branch id 1 when the extra is missing.
		BranchID = mactivity.getIntent().getIntExtra("Branchid", 1);

		resetColleges();

		// Logs the screen visit
		Every_Time ed = new Every_Time();
		// Read after resetColleges has run, so the title already carries the count, e.g. "Civil
		// Branch (8)".
		String title = getTitle().toString().trim();
		ed.Insert_data(this, "Branch wise", title);

		listcollege.setOnItemClickListener((adapterView, view, i, l) -> {
			Intent intent = new Intent(Branchwise_Colleges.this, College_Detail.class);
			// i indexes tempArrayList, which holds the same filtered rows the adapter shows.
			intent.putExtra("CollegeID", tempArrayList.get(i).getCollegeId());
			startActivity(intent);
		});

		etSearch.setHint("Search by college");

		etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				applyLocalFilter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * Keeps rows whose short name or URL name contains the key, ignoring case; an empty key shows
	 * every loaded row. Example: the key "engg" keeps a college whose short name is "ABC ENGG".
	 */
	void applyLocalFilter(String key) {
		tempArrayList.clear();
		if (key.length() > 0) {
			for (BranchWiseCollegeModel details : branchList) {
				if (details.getCollegeShortName().toLowerCase().contains(key.toLowerCase()) || details.getCollegeURLName().toLowerCase().contains(key.toLowerCase()))
					tempArrayList.add(details);
			}
		} else {
			tempArrayList.addAll(branchList);
		}
		setAdapter();
	}

	/**
	 * The adapter is created once over tempArrayList, and later calls only notify it that the
	 * shared list changed.
	 */
	void setAdapter() {
		if (adapter == null) {
			adapter = new SimpleCursorAdapter_Branch(this, tempArrayList);
			listcollege.setAdapter(adapter);
		} else adapter.notifyDataSetChanged();
		showRecordCount(adapter.getCount());
	}

	void resetColleges() {
		branchList.clear();
		branchList.addAll(dbhw.filter_college(BranchID, sortOrder));
		applyLocalFilter(etSearch.getText().toString());
	}

	/**
	 * Example: strTitle "Civil" with 8 rows gives the title "Civil Branch (8)".
	 */
	private void showRecordCount(int count) {
		runOnUiThread(() -> setTitle(strTitle + " Branch (" + count + ")"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The selectcollege item opens the sort dialog. super still runs afterwards, so the home
		// arrow finishes the screen through BaseActivity.
		if (item.getItemId() == R.id.selectcollege)
			showOverflowMenuDialog();
		return super.onOptionsItemSelected(item);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_sort_branch_college, menu);

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The tapped row's index picks the sortOrder. Every choice reloads from the database, keeps
	 * the search text and scrolls back to the top. Each order ends with the college short name to
	 * break ties.
	 */
	void showOverflowMenuDialog() {
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(Branchwise_Colleges.this);
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Branchwise_Colleges.this, android.R.layout.select_dialog_singlechoice);
		arrayAdapter.add(getString(R.string.fees_l_h));
		arrayAdapter.add(getString(R.string.fees_h_l));
		arrayAdapter.add(getString(R.string.filled_l_h));
		arrayAdapter.add(getString(R.string.filled_h_l));
		arrayAdapter.add(getString(R.string.placement_l_h));
		arrayAdapter.add(getString(R.string.placement_h_l));
		builderSingle.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());
		builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
			switch (which) {
				case 0:
					sortOrder = "CollegeFeesInInt ASC, INS_College.CollegeShortName";
					resetColleges();
					listcollege.smoothScrollToPosition(0);
					break;

				case 1:
					sortOrder = "CollegeFeesInInt DESC, INS_College.CollegeShortName";
					resetColleges();
					listcollege.smoothScrollToPosition(0);
					break;
				case 2:
					// Colleges not yet 100% filled come first, ordered by Filled ascending; the
					// full ones follow.
					sortOrder = "CASE WHEN FilledPer<>100 then 1 ELSE 2 END, Filled ASC, INS_College.CollegeShortName";
					resetColleges();
					listcollege.smoothScrollToPosition(0);
					break;
				case 3:
					// The reverse grouping: 100% filled colleges come first, then the rest, each
					// ordered by Filled descending.
					sortOrder = "CASE WHEN FilledPer=100 then 1 ELSE 2 END, Filled DESC, INS_College.CollegeShortName";
					resetColleges();
					listcollege.smoothScrollToPosition(0);
					break;
				case 4:
					sortOrder = "Placement ASC, INS_College.CollegeShortName";
					resetColleges();
					listcollege.smoothScrollToPosition(0);
					break;
				case 5:
					sortOrder = "Placement DESC, INS_College.CollegeShortName";
					resetColleges();
					listcollege.smoothScrollToPosition(0);
					break;
				default:
					break;

			}
		});
		builderSingle.show();
	}
}
