/*
 * Lists colleges as checkbox rows and checks a row when its college id is in the list last passed
 * to updateColleges. A tap reports only the college id to the OnCollegeClick listener, so the
 * caller owns the selection list, edits it and refreshes the adapter. updateColleges must run
 * before the first getView, since getView calls contains on that list.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.norlavan.R;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

public class College_adapter extends BaseAdapter {
	Activity activity;
	public ArrayList<GetterSetter_College> list;
	ArrayList<Integer> selectedCollege;
	OnCollegeClick onCollegeClick;

	public College_adapter(Activity activity, ArrayList<GetterSetter_College> list) {
		this.activity = activity;
		this.list = list;
	}

	public void setOnCollegeClickListener(OnCollegeClick onCollegeClick) {
		this.onCollegeClick = onCollegeClick;
	}

	/**
	 * Keeps a reference to the caller's list, so changes the caller makes to it show on the next
	 * redraw.
	 */
	public void updateColleges(ArrayList<Integer> selectedCollege) {
		this.selectedCollege = selectedCollege;

	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private class ViewHolder {
		CheckBox chkcollegename;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.list_college, null);
			holder = new ViewHolder();
			holder.chkcollegename = convertView.findViewById(R.id.list_college_collegename);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.chkcollegename.setText(list.get(position).getCollegecommanname());
		// The checkbox's view id becomes the college id, narrowed to int, so reading a checkbox id
		// yields its college id.
		holder.chkcollegename.setId((int) list.get(position).getCollegeid());
		// The cast to int lets contains match the list's boxed Integer entries; id 12 is checked
		// only if the list holds Integer 12.
		holder.chkcollegename.setChecked(selectedCollege.contains((int) list.get(position).getCollegeid()));
		holder.chkcollegename.setOnClickListener(view -> {
			if (onCollegeClick != null) {
				onCollegeClick.onCollegeClick((int) list.get(position).getCollegeid());
			}
		});
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.even_list_click);
		} else {
			convertView.setBackgroundResource(R.drawable.odd_list_click);
		}
		return convertView;
	}

	public interface OnCollegeClick {
		void onCollegeClick(int collegeId);
	}

}
