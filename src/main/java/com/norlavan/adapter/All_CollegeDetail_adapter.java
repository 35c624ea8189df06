/*
 * Lists colleges in list_allcollegedetail rows: the name, a fees line that can also include the
 * filled-seat count, hostel, sorted branches and a placement count shown only when it is non-zero.
 * updateList swaps in a new list and makes the list view rebind. Views are cached in a ViewHolder
 * tag, and every row gets the same background.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

public class All_CollegeDetail_adapter extends BaseAdapter {

    Activity activity;
    Typeface tf;

    public ArrayList<GetterSetter_College> list;

    public All_CollegeDetail_adapter(Activity activity, ArrayList<GetterSetter_College> list) {
        this.activity = activity;
        this.list = list;
        tf = Typeface.createFromAsset(activity.getAssets(), "MaterialIcons-Regular.ttf");
    }

    /**
     * Replaces the list reference, then calls notifyDataSetChanged so the list view asks for
     * getCount again and rebinds the rows on screen.
     */
    public void updateList(ArrayList<GetterSetter_College> list) {
        this.list = list;
        notifyDataSetChanged();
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
        TextView txtcollegename, txtfees, txthostel, txtcollegeid, txtbranch, tvArrowIcon, tvPlacement, tvFilledSeats;
        LinearLayout llmain;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_allcollegedetail, null);
            holder = new ViewHolder();
            holder.llmain = convertView.findViewById(R.id.list_all_college_llmain);
            holder.txtcollegename = convertView.findViewById(R.id.list_allcollegedetail_tv_collegeshortname);
            holder.txtcollegeid = convertView.findViewById(R.id.list_allcollegedetail_collegeid);
            holder.txtfees = convertView.findViewById(R.id.list_allcollegedetail_tv_fees_value);
            holder.txthostel = convertView.findViewById(R.id.list_allcollegedetail_tv_hostel_value);
            holder.txtbranch = convertView.findViewById(R.id.list_allcollegedetail_tv_branch_value);
            holder.tvArrowIcon = convertView.findViewById(R.id.list_allcollegedetail_tv_arrow_icon);
            holder.tvPlacement = convertView.findViewById(R.id.tvPlacement);
            holder.tvFilledSeats = convertView.findViewById(R.id.tvFilledSeats);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtcollegeid.setText(list.get(position).getCollegeid() + "");
        holder.txtcollegename.setText(list.get(position).getCollegecommanname());
        // The name view's id is changed to the college id on every bind. The cast to int keeps
        // only the low 32 bits of a larger id.
        holder.txtcollegename.setId((int) list.get(position).getCollegeid());

        // With a tuition of "50000" and a filled value of "40", the line becomes "50000/ Year  |
        // 40 Filled". A filled value of "-" leaves just "50000/ Year".
        String feesHostel = list.get(position).getTutionfeeperannum() + "/ Year";

        // Logs the filled value for each position at debug level, with the position in the tag.
        Log.d("Filled::" + position + "::", list.get(position).getFilled());

        if (!list.get(position).getFilled().equalsIgnoreCase("-")) {
            feesHostel += "  |  " + list.get(position).getFilled() + " Filled";
        }
        holder.txtfees.setText(feesHostel);
        holder.txthostel.setText(list.get(position).getHostel());
        holder.tvArrowIcon.setTypeface(tf);

        // The filled-seats view is always hidden, because that count is added to the fees line
        // instead.
        holder.tvFilledSeats.setVisibility(View.GONE);
        // Placement is shown only when it is non-zero, for example 35 becomes "35 Placed".
        // Otherwise the view is GONE with empty text.
        holder.tvPlacement.setVisibility(list.get(position).getPlacementInt() != 0 ? View.VISIBLE : View.GONE);
        holder.tvPlacement.setText(((list.get(position).getPlacementInt() == 0) ? "" :
                list.get(position).getPlacementInt() + " Placed"));
        // Appending "" turns the sorted branches value into text for setText.
        holder.txtbranch.setText(list.get(position).getBranchesSorted() + "");
        convertView.setBackgroundResource(R.drawable.list_background_color);
        return convertView;
    }
}
