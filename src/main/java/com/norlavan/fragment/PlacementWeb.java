/*
 * Shows the same PlacementMsg HTML that Placement reads for College_Detail.collegeID, but rendered
 * whole in a WebView instead of a TextView.
 */
package com.norlavan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.norlavan.R;
import com.norlavan.databasehelper.DatabaseHelperCollegeDetail;
import com.norlavan.databasehelper.DatabaseHelperCollegewiseIntake;
import com.norlavan.design.College_Detail;

public class PlacementWeb extends Fragment {

	DatabaseHelperCollegewiseIntake dbhac;
   	WebView newsdetail_webview;

	public PlacementWeb() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view =  inflater.inflate(R.layout.fragment_placement_web, container, false);

		newsdetail_webview = view.findViewById(R.id.newsdetail_webview);




		DatabaseHelperCollegeDetail dbcd = new DatabaseHelperCollegeDetail(getActivity());

		String message = dbcd.getMsg(College_Detail.collegeID,"PlacementMsg");

// A null base URL leaves relative links and images in the message with no base to resolve against;
// the MIME type and encoding declare the string as UTF-8 HTML.
newsdetail_webview.loadDataWithBaseURL(null, message, "text/html; charset=UTF-8","UTF-8", null);

		return view;
	}


}
