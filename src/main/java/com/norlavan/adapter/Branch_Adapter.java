/*
 * Shows branches as checkbox rows in list_city, each ticked from its model's selected flag. A tap
 * is passed to an optional OnBranchClick listener with the position and model. The adapter never
 * changes the selection flag itself. Views are cached in a ViewHolder tag, and rows are striped by
 * position.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.norlavan.R;
import com.norlavan.gettersetter.BranchSelectModel;

import java.util.ArrayList;

public class Branch_Adapter extends BaseAdapter {

    Activity mactivity;
    public ArrayList<BranchSelectModel> list;
    /**
     * Null until setOnBranchClickListener is called, and taps are ignored while it is null.
     */
    OnBranchClick onBranchClick;

    public void setOnBranchClickListener(OnBranchClick onBranchClick) {
        this.onBranchClick = onBranchClick;
    }

    /**
     * Gets the tapped position and its model. For a tick to last after the row is recycled, the
     * listener has to update the model, since each bind re-reads isBranchSelected.
     */
    public interface OnBranchClick {
        public void onBranchClick(int position, BranchSelectModel branchSelectModel);
    }

    public Branch_Adapter(Activity mactivity, ArrayList<BranchSelectModel> list) {
        this.mactivity = mactivity;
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
        CheckBox chkbranchname;

        /**
         * The holder looks up its checkbox once, using the list_city id, because rows reuse that
         * layout.
         */
        public ViewHolder(View view) {
            chkbranchname = view.findViewById(R.id.list_city_cityname);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mactivity).inflate(R.layout.list_city, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.chkbranchname.setText(list.get(position).getBranchName());
        // The checked state is restored from the model on every bind, so a recycled row does not
        // keep its previous record's tick.
        holder.chkbranchname.setChecked(list.get(position).isBranchSelected());
        // An OnClickListener does not fire on the setChecked call above, so binding a row sends no
        // callback. The listener is replaced on each bind and captures the current position.
        holder.chkbranchname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBranchClick != null) {
                    onBranchClick.onBranchClick(position, list.get(position));
                }
            }
        });
        // Even positions use even_list_click and odd ones odd_list_click, and both cases always
        // set a background.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.even_list_click);
        } else {
            convertView.setBackgroundResource(R.drawable.odd_list_click);
        }
        return convertView;
    }
}
