/*
 * Builds one comparison row per college in list_comparision, showing id, short name, intake, fees,
 * result and placement. Missing values show as "-": empty or "null" fees, an intake of 0 and a
 * result of 999. The placement column is sized on each bind from a width set earlier through
 * setPlacementWidth. Views are cached in a ViewHolder tag, and rows are striped by position.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

public class Adapter_CompareColleges extends BaseAdapter {

    Activity activity;
    public ArrayList<GetterSetter_College> list;

    public Adapter_CompareColleges(Activity activity, ArrayList<GetterSetter_College> list) {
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
        TextView tvCollege, tvIntake, tvFees, tvResult, tvPlacement, tvID;
    }

    /**
     * Width factor for the placement column. It stays 0 until setPlacementWidth is called.
     */
    int width = 0;

    /**
     * getView reads this value on each bind, so a new width only applies to rows bound after the
     * call.
     */
    public void setPlacementWidth(int width) {
        this.width = width;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_comparision, null);
            holder = new ViewHolder();
            holder.tvCollege = convertView.findViewById(R.id.list_comparision_tv_college);
            holder.tvIntake = convertView.findViewById(R.id.list_comparision_tv_intake);
            holder.tvFees = convertView.findViewById(R.id.list_comparision_tv_fees);
            holder.tvResult = convertView.findViewById(R.id.list_comparision_tv_result);
            holder.tvPlacement = convertView.findViewById(R.id.list_comparision_tv_placement);
            holder.tvID = convertView.findViewById(R.id.list_comparision_tv_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvID.setText(list.get(position).getCollegeid() + "");
        holder.tvCollege.setText(list.get(position).getCollegeMicroName());
        // The text "null" is treated as missing, the same as an empty value.
        String fees = list.get(position).getFees();
        // An empty string, "null" or "NULL" shows "-", while a value such as "45000" is shown
        // unchanged.
        if (fees.length()>0 && !fees.equalsIgnoreCase("null")) {
            holder.tvFees.setText(fees);
        } else {
            holder.tvFees.setText("-");
        }
        // An intake of 0 is treated as unknown and shown as "-", not "0".
        if (list.get(position).getIntakeInt() == 0) {
            holder.tvIntake.setText("-");
        } else {
            holder.tvIntake.setText("" + list.get(position).getIntakeInt());
        }
        // 999 marks a missing result
        if (list.get(position).getResult() == 999) {
            holder.tvResult.setText("-");
        } else {
            holder.tvResult.setText("" + list.get(position).getResult());
        }
        // Placement text is parsed as HTML, so any markup in it is shown as formatting.
        holder.tvPlacement.setText(Html.fromHtml(list.get(position).getPlacement()));

        // The width is width times 20 pixels, so setPlacementWidth(6) gives 120 px, and the height
        // wraps the content. LinearLayout.LayoutParams fits only if the placement view's parent is
        // a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 20, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.tvPlacement.setLayoutParams(layoutParams);
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.even_list_click);
        } else {
            convertView.setBackgroundResource(R.drawable.odd_list_click);
        }
        return convertView;
    }
}
