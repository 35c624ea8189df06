/*
 * Fills list_bankbranch rows from Bank records, showing each branch's name, address and a combined
 * phone line. Views are inflated once per row and cached in a ViewHolder tag for reuse. The phone
 * line's text and visibility depend on how long the phone and mobile strings are.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.Bank;

import java.util.ArrayList;

public class Adapter_Bankbranch extends BaseAdapter {

    Activity activity;
    public ArrayList<Bank> list;

    public Adapter_Bankbranch(Activity activity, ArrayList<Bank> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * The row count is always the current size of the public list, so the adapter shows whatever
     * that list holds when it is asked.
     */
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
        TextView txtbranchname, txtaddress, txtphone;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_bankbranch, null);
            holder = new ViewHolder();
            holder.txtbranchname = convertView.findViewById(R.id.list_bankbranch_tv_branchname);
            holder.txtaddress = convertView.findViewById(R.id.list_bankbranch_tv_branchaddress);
            holder.txtphone = convertView.findViewById(R.id.list_bankbranch_tv_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtbranchname.setText(list.get(position).getBranchname().toString());
        holder.txtaddress.setText(list.get(position).getAddress().toString());

        // Show phone and/or mobile only when they look like real numbers
        if (list.get(position).getPhone().length() > 5) {
            // Only a phone longer than 5 characters and a mobile longer than 9 count as present.
            // If both pass, a phone "1234567" and a 10-character mobile give "Ph : 1234567, "
            // followed by the mobile. If only one passes, only that number is shown.
            if (list.get(position).getMobile().length() > 9) {
                // Visibility is set back to VISIBLE in every case that shows a number, because a
                // recycled row may have been set GONE for an earlier record.
                holder.txtphone.setVisibility(View.VISIBLE);
                holder.txtphone.setText("Ph : " + list.get(position).getPhone() + ", " + list.get(position).getMobile());
            } else {
                holder.txtphone.setVisibility(View.VISIBLE);
                holder.txtphone.setText("Ph : " + list.get(position).getPhone());
            }
        } else {
            if (list.get(position).getMobile().length() > 9) {
                holder.txtphone.setVisibility(View.VISIBLE);
                holder.txtphone.setText("Ph : " + list.get(position).getMobile());
            } else {
                // When neither number is long enough, the whole phone line is removed from the
                // layout rather than shown empty.
                holder.txtphone.setVisibility(View.GONE);
            }
        }
        // Every row gets the same background, with no even/odd striping.
        convertView.setBackgroundResource(R.drawable.list_background_color);
        return convertView;
    }
}
