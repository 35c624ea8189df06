/*
 * Lists colleges by name as checkbox rows with alternating backgrounds. Each getView call inflates
 * a new row and ignores convertView, and it sets no checked state from data. A box's checked state
 * therefore lasts only until its row is drawn again.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.norlavan.R;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

public class SelectCollege_Adapter extends BaseAdapter {
	Activity activity;
	public ArrayList<GetterSetter_College> list;

	public SelectCollege_Adapter(Activity activity, ArrayList<GetterSetter_College> list) {
		this.activity = activity;
		this.list = list;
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
		View view = activity.getLayoutInflater().inflate(R.layout.list_college, null);
		ViewHolder holder = new ViewHolder();
		holder.chkcollegename = view.findViewById(R.id.list_college_collegename);
		holder.chkcollegename.setText(list.get(position).getCollegecommanname());
		// The checkbox takes the college id, narrowed to int, as its view id, so code that reads
		// checkbox ids gets college ids.
		holder.chkcollegename.setId((int) list.get(position).getCollegeid());
		if (position % 2 == 0) {
			view.setBackgroundResource(R.drawable.even_list_click);
		} else {
			view.setBackgroundResource(R.drawable.odd_list_click);
		}
		return view;
	}
}
