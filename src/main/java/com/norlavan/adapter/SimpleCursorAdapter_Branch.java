/*
 * Shows one row per BranchWiseCollegeModel from the caller's list. The holder keeps the five text
 * views of each recycled row. Each row's item id is the college's id, and rows take alternating
 * even and odd backgrounds.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.BranchWiseCollegeModel;

import java.util.ArrayList;

/**
 * Lists the colleges of one branch with city, fees, filled seats and placement. It keeps the
 * caller's list, so the caller refills that list and notifies.
 */
public class SimpleCursorAdapter_Branch extends BaseAdapter {

    Activity activity;
    ArrayList<BranchWiseCollegeModel> list;

    public SimpleCursorAdapter_Branch(Activity activity, ArrayList<BranchWiseCollegeModel> list) {
        this.activity = activity;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The college id is the row id, so an OnItemClickListener receives it directly as its id
     * argument and need not look up the list.
     */
    public long getItemId(int position) {
        return list.get(position).getCollegeId();
    }

    private class ViewHolder {
        TextView txtcollegename, txtcity, txtfees, txtfilled, txtplacement;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the five lookups happen only for new rows; a recycled row takes its holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_branchwise_colleges, null);
            holder = new ViewHolder();
            holder.txtcollegename = convertView.findViewById(R.id.list_branchwise_tv_collegename);
            holder.txtcity = convertView.findViewById(R.id.list_branchwise_tv_cityname);
            holder.txtfees = convertView.findViewById(R.id.list_branchwise_tv_fees);
            holder.txtfilled = convertView.findViewById(R.id.list_branchwise_tv_filled);
            holder.txtplacement = convertView.findViewById(R.id.list_branchwise_tv_placement);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All fields are set on every call, because a recycled row still shows the previous
        // college's values.
        BranchWiseCollegeModel college = list.get(position);
        holder.txtcollegename.setText(college.getCollegeShortName());
        holder.txtcity.setText(college.getCityName());
        holder.txtfees.setText(college.getFees());
        // Filled against the state quota, e.g. "45 / 60 Filled"; "-" when no count is known.
        holder.txtfilled.setText(college.getFilled() + " / " + college.getStateQuota() + " Filled");
        // Placement is shown only when it is non-zero, as in the all colleges list.
        holder.txtplacement.setVisibility(college.getPlacement() != 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so a row that becomes visible after
        // recycling shows the right count; for example 12 gives "12 Placed".
        holder.txtplacement.setText(college.getPlacement() + " Placed");
        // Alternates by position: rows 0, 2, 4 use the even background and rows 1, 3, 5 the odd
        // one.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.even_list_click);
        } else {
            convertView.setBackgroundResource(R.drawable.odd_list_click);
        }
        return convertView;
    }
}
