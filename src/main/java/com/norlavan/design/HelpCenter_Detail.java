/*
 * Lists help centres for the city passed in the "city" extra, read from a local database through
 * DatabaseHelperforHelpcenter, and opens College_Detail for a tapped row. The full city text is
 * used for the title and the Every_Time call. Only the part before the first "(" is used for the
 * lookup. When nothing matches, both the list and its heading are hidden.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.adapter.Adapter_Helpcenter;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelperforHelpcenter;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

public class HelpCenter_Detail extends BaseActivity {

	ListView listhelpcenter;
	TextView tvhelpcenter;
	DatabaseHelperforHelpcenter dbhhc;
	ArrayList<GetterSetter_College> arrayhelpcenter;
	Activity mactivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helpcenter);
		setUpActionBar();
		loadAdView(getString(R.string.aAcpc_Banner_Helpcenter));
		mactivity = HelpCenter_Detail.this;

		// Locking the Screen in Vertical View
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		listhelpcenter = findViewById(R.id.bankandhelpcenter_helpcenterlist);
		tvhelpcenter = findViewById(R.id.bankandhelpcenter_tv_branchname);

		// get city name from previous screen
		String city = getIntent().getStringExtra("city");

		// Passes the label "Cyber Space" and the full city text to Every_Time.Insert_data.
		new Every_Time().Insert_data(HelpCenter_Detail.this, "Cyber Space", city);

		setTitle("Cyber Spaces in " + city);

		dbhhc = new DatabaseHelperforHelpcenter(HelpCenter_Detail.this);
		// The "city" extra is required, since it is dereferenced here. "Ahmedabad (East)" splits
		// into "Ahmedabad " and "East)", and trim gives "Ahmedabad". Text with no "(" is used
		// whole.
		String cityParts[] = city.split("\\(", 0);

		arrayhelpcenter = dbhhc.select_helpcenter(cityParts[0].trim());

		// size() is called directly on the result, so select_helpcenter must return a list, which
		// may be empty.
		if (arrayhelpcenter.size() > 0) {

			Adapter_Helpcenter adapter = new Adapter_Helpcenter(mactivity, arrayhelpcenter);
			listhelpcenter.setAdapter(adapter);

		} else {

			listhelpcenter.setVisibility(View.GONE);
			tvhelpcenter.setVisibility(View.GONE);
		}

		listhelpcenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Get the College ID from TextView
				TextView tv = view.findViewById(R.id.list_helpcenter_tv_collegeid);
				// The row text must be a plain integer, or parseInt throws NumberFormatException.
				// Ids of zero or below do not open a detail screen.
				int intCollegeid = Integer.parseInt(tv.getText().toString());
				if (intCollegeid > 0) {
					// call detail activity for show detail data
					Intent intent = new Intent(HelpCenter_Detail.this, College_Detail.class);
					// The id is passed as an int extra.
					intent.putExtra("CollegeID", intCollegeid);
					startActivity(intent);
				}
			}
		});

	}
}
