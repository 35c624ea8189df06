/*
 * Shows closing values per branch in list_closing rows: one column each for TFWS, OPEN, SEBC, SC
 * and ST, next to the branch name. For every bind each column first gets a colour, grey when it
 * holds its empty marker and otherwise the branch name's own colours. Then all six texts are
 * written. Rows are striped by position, and views are cached in a ViewHolder tag.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.GetterSetter_CutOff;

import java.util.ArrayList;

public class Adapter_Closing extends BaseAdapter {

    Activity activity;
    public ArrayList<GetterSetter_CutOff> list;

    public Adapter_Closing(Activity activity, ArrayList<GetterSetter_CutOff> list) {
        this.activity = activity;
        this.list = list;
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
        /**
         * Holds the branch name plus one view per category column, in the same order as the layout
         * ids looked up below.
         */
        TextView tvBranch, tvTFWS, tvOpen, tvSebc, tvSc, tvSt;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_closing, null);
            holder = new ViewHolder();
            holder.tvBranch = convertView.findViewById(R.id.closing_tv_branchname);
            holder.tvTFWS = convertView.findViewById(R.id.closing_tv_tfw_value);
            holder.tvOpen = convertView.findViewById(R.id.closing_tv_open_value);
            holder.tvSebc = convertView.findViewById(R.id.closing_tv_sebc_value);
            holder.tvSc = convertView.findViewById(R.id.closing_tv_sc_value);
            holder.tvSt = convertView.findViewById(R.id.closing_tv_st_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Grey out categories without a closing value
        if (list.get(position).getTFWSClosing().equalsIgnoreCase("-")) {
            // TFWS uses "-" as its empty marker, while the other four columns use "Vac.". Both
            // checks ignore case, so "VAC." or "vac." also greys a column.
            holder.tvTFWS.setTextColor(activity.getResources().getColor(R.color.darkGray));
        } else {
            // A recycled row may still be grey; the branch name keeps the row's own colour.
            holder.tvTFWS.setTextColor(holder.tvBranch.getTextColors());
        }
        // An OPEN value of "Vac." is shown as it is, but in dark grey. Any other value, such as a
        // rank, gets the branch name's colours.
        if (list.get(position).getOPENClosing().equalsIgnoreCase("Vac.")) {
            holder.tvOpen.setTextColor(activity.getResources().getColor(R.color.darkGray));
        } else {
            holder.tvOpen.setTextColor(holder.tvBranch.getTextColors());
        }
        if (list.get(position).getSEBCClosing().equalsIgnoreCase("Vac.")) {
            holder.tvSebc.setTextColor(activity.getResources().getColor(R.color.darkGray));
        } else {
            holder.tvSebc.setTextColor(holder.tvBranch.getTextColors());
        }
        if (list.get(position).getSCClosing().equalsIgnoreCase("Vac.")) {
            holder.tvSc.setTextColor(activity.getResources().getColor(R.color.darkGray));
        } else {
            holder.tvSc.setTextColor(holder.tvBranch.getTextColors());
        }
        if (list.get(position).getSTClosing().equalsIgnoreCase("Vac.")) {
            holder.tvSt.setTextColor(activity.getResources().getColor(R.color.darkGray));
        } else {
            holder.tvSt.setTextColor(holder.tvBranch.getTextColors());
        }

        // Every text is overwritten on each bind, so no value from a recycled row's earlier record
        // can remain visible.
        holder.tvBranch.setText(list.get(position).getBranchname());
        holder.tvTFWS.setText(list.get(position).getTFWSClosing());
        holder.tvOpen.setText(list.get(position).getOPENClosing());
        holder.tvSebc.setText(list.get(position).getSEBCClosing());
        holder.tvSc.setText(list.get(position).getSCClosing());
        holder.tvSt.setText(list.get(position).getSTClosing());
        // Even positions use even_list_click and odd ones odd_list_click, so neighbouring rows
        // alternate.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.even_list_click);
        } else {
            convertView.setBackgroundResource(R.drawable.odd_list_click);
        }
        return convertView;
    }
}
