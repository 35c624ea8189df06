/*
 * Fills list_helpcenter rows with each college's name, id and address, plus an arrow drawn with an
 * icon font loaded once from the assets. Views are found once per row and cached in a ViewHolder
 * tag. Every row gets the same background.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

public class Adapter_Helpcenter extends BaseAdapter {

    Activity activity;
    public ArrayList<GetterSetter_College> list;
    Typeface tf;

    public Adapter_Helpcenter(Activity activity, ArrayList<GetterSetter_College> list) {
        this.activity = activity;
        this.list = list;
        // The typeface is created once from the assets and shared by all rows, so a bind does not
        // reload the font.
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
        TextView txtcollegename, txtaddress, txtArrow, txtCollegeID;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_helpcenter, null);
            holder = new ViewHolder();
            holder.txtcollegename = convertView.findViewById(R.id.list_helpcenter_tv_collegename);
            holder.txtaddress = convertView.findViewById(R.id.list_helpcenter_tv_collegeaddress);
            holder.txtArrow = convertView.findViewById(R.id.list_helpcenter_tv_arrow);
            holder.txtCollegeID = convertView.findViewById(R.id.list_helpcenter_tv_collegeid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txtcollegename.setText(list.get(position).getCollegename());
        // The "" prefix turns the numeric id into text, so setText does not read it as a resource
        // id.
        holder.txtCollegeID.setText("" + list.get(position).getCollegeid());
        holder.txtaddress.setText(list.get(position).getAddress());
        // Only the typeface is set on the arrow. Its glyph text comes from the layout, not from
        // the record.
        holder.txtArrow.setTypeface(tf);
        convertView.setBackgroundResource(R.drawable.list_background_color);
        return convertView;
    }
}
