/*
 * Shows cutoff rows of branch short name, college short name and closing rank, read by position
 * from an in-memory list of CutoffModel objects. Rows are recycled through a holder kept in the
 * view tag. The closing rank gets its own colour and placeholder rules, and backgrounds alternate
 * by position.
 */
package com.norlavan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.CutoffModel;

import java.util.ArrayList;

public class SimpleCursorAdapter1 extends BaseAdapter {

	private Context context;
	ArrayList<CutoffModel> cutOffs;

	public SimpleCursorAdapter1(Context c, ArrayList<CutoffModel> cutOffs) {
		context = c;
		this.cutOffs = cutOffs;

	}

	@Override
	public int getCount() {
		return cutOffs.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so a row's model cannot be fetched through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_college_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvBranchName.setText(cutOffs.get(position).getBranchShortName());
		holder.tvCollegeName.setText(cutOffs.get(position).getCollegeShortName());
		// Vacant or empty closing ranks are greyed out
		holder.tvMeritNo.setTextColor(cutOffs.get(position).getClosingRank().equalsIgnoreCase("Vacant")
				|| cutOffs.get(position).getClosingRank().length() == 0 ? Color.GRAY : Color.BLACK);
		// getClosingRank must not return null, since length and equalsIgnoreCase are called on it.
		// An empty rank shows "-" and any other value shows as is. For example, "" gives a grey
		// "-", "VACANT" a grey "VACANT" and "1520" a black "1520".
		holder.tvMeritNo.setText(cutOffs.get(position).getClosingRank().length() == 0 ? "-" : cutOffs.get(position).getClosingRank());
		// Even positions use the even drawable and odd positions the odd one.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.even_list_click);
		} else {
			convertView.setBackgroundResource(R.drawable.odd_list_click);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvCollegeName, tvBranchName, tvMeritNo;

		public ViewHolder(View view) {
			tvCollegeName = view.findViewById(R.id.list_college_collegename);
			tvBranchName = view.findViewById(R.id.list_college_branchname);
			tvMeritNo = view.findViewById(R.id.list_college_meritno);
		}
	}
}
