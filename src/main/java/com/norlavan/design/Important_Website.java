/*
 * Shows website titles and addresses from a local database cursor and opens a tapped address in a
 * browser. The Cursor returned by DatabaseHelper_website.Select_Detail is handed to
 * SimpleCursorAdapter_WebSite. It is closed through the adapter in onDestroy.
 */
package com.norlavan.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.adapter.SimpleCursorAdapter_WebSite;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelper_website;

public class Important_Website extends BaseActivity {

	DatabaseHelper_website dbhwebsite;
	ListView list;
	SimpleCursorAdapter_WebSite dataAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_impwebsite);
		setUpActionBar();
		loadAdView(getString(R.string.aAcpc_Banner_Websites));

		// Locking the Screen in Vertical View
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setTitle("Important Websites");

		// Passes the label "Website" and an empty detail to Every_Time.Insert_data.
		new Every_Time().Insert_data(Important_Website.this, "Website", "");

		list = findViewById(R.id.website_list);

		dbhwebsite = new DatabaseHelper_website(Important_Website.this);

		Cursor cursor = dbhwebsite.Select_Detail();

		// The desired columns to be bound
		String[] values = new String[] { "_id", "WebsiteTitle", "WebsiteUrl" };

		// the XML defined views which the data will be bound to
		int[] to = new int[] { R.id.listwebsite_tv_id, R.id.listwebsite_tv_title, R.id.listwebsite_tv_date };

		// create adapter
		dataAdapter = new SimpleCursorAdapter_WebSite(Important_Website.this, R.layout.list_website, cursor, values, to);

		list.setAdapter(dataAdapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tv2 = view.findViewById(R.id.listwebsite_tv_date);
				String strurl = "http://" + tv2.getText().toString();
				Intent browserintent = new Intent(Intent.ACTION_VIEW, Uri.parse(strurl));
				startActivity(browserintent);
			}
		});

	}

	@Override
	protected void onDestroy() {
		// The cursor is reached through the adapter because onCreate keeps no field for it, and it
		// is closed before the superclass teardown.
		dataAdapter.getCursor().close();
		super.onDestroy();
	}
}
