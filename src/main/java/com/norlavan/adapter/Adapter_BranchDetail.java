/*
 * Lists branches in list_allbranches rows, each showing the name with its short name, the total
 * intake and the id, plus an arrow drawn with an icon font. Tapping a row opens
 * Branchwise_Colleges for that branch. Views are cached per row in a ViewHolder tag, and the click
 * listener is replaced on each bind so it always matches the record being shown.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.design.Branchwise_Colleges;
import com.norlavan.gettersetter.GetterSetter_Branch;

import java.util.ArrayList;

public class Adapter_BranchDetail extends BaseAdapter {

    Activity activity;
    public ArrayList<GetterSetter_Branch> list;
    /**
     * The icon typeface is loaded from the app assets once, in the constructor, and reused for
     * every row's arrow.
     */
    Typeface tf;

    public Adapter_BranchDetail(Activity activity, ArrayList<GetterSetter_Branch> list) {
        this.activity = activity;
        this.list = list;
        tf = Typeface.createFromAsset(activity.getAssets(), "MaterialIcons-Regular.ttf");
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    private class ViewHolder {
        TextView tvBranch;
        TextView tvColleges;
        TextView tvBranchID;
        TextView tvArrow;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_allbranches, null);
            holder = new ViewHolder();
            holder.tvBranch = convertView.findViewById(R.id.list_allbranches_tv_branchname);
            holder.tvColleges = convertView.findViewById(R.id.list_allbranches_tv_noofcollege_value);
            holder.tvBranchID = convertView.findViewById(R.id.list_allbranches_tv_branchid);
            holder.tvArrow = convertView.findViewById(R.id.list_allbranches_tv_arrow_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The full name is followed by the short name in brackets, for example "Civil Engineering
        // (CE)".
        holder.tvBranch.setText(list.get(position).getBranchname() + " (" + list.get(position).getBranchShortName() + ")");
        // The total intake is parsed as HTML, so any markup in that value is shown as styled text.
        holder.tvColleges.setText(Html.fromHtml(list.get(position).getTotalIntake()));
        // The "" prefix turns the id into text, so setText does not treat it as a resource id.
        holder.tvBranchID.setText("" + list.get(position).getBranchID());
        holder.tvArrow.setTypeface(tf);
        convertView.setBackgroundResource( R.drawable.list_background_color);

        // A new listener is attached on every bind and replaces the one from the row's previous
        // record. It captures the final position, so a tap opens the branch the row is showing
        // now.
        convertView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, Branchwise_Colleges.class);
            // The target screen gets "NN" fixed at "2", plus the branch name and id, which are
            // read from the list when the tap happens.
            intent.putExtra("NN", "2");
            intent.putExtra("BranchName", list.get(position).getBranchname());
            intent.putExtra("Branchid", list.get(position).getBranchID());
            activity.startActivity(intent);
        });
        return convertView;
    }
}
