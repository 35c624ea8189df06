/*
 * Lists a university's colleges, showing each college's name and its other college id. Rows are
 * recycled through a holder kept in the view tag. getView finds or inflates the row, rebinds both
 * texts, then applies the even or odd background, so no stale text survives recycling.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.GetterSetter_UniversityColleges;

import java.util.ArrayList;

public class University_Colleges extends BaseAdapter {
    Activity activity;
    public ArrayList<GetterSetter_UniversityColleges> list;

    public University_Colleges(Activity activity,
                               ArrayList<GetterSetter_UniversityColleges> list) {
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
        // Every row reports id 0.
        return 0;
    }

    private class ViewHolder {

        TextView txtcollegename, txtcollegeid;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.list_university_colleges, null);

            holder = new ViewHolder();
            holder.txtcollegename = (TextView) convertView
                    .findViewById(R.id.list_university_colleges_collegename);
            holder.txtcollegeid = (TextView) convertView
                    .findViewById(R.id.list_university_colleges_collegeid);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // The empty-string prefix hands setText text; a bare int passed to setText would be read
        // as a string resource id.
        holder.txtcollegeid.setText("" + list.get(position).getOtherCollegeID());
        holder.txtcollegename.setText(list.get(position).getCollegename());

        // Position parity picks the background: positions 0 and 2 use the even drawable, 1 and 3
        // the odd one.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.even_list_click);
        } else {
            convertView.setBackgroundResource(R.drawable.odd_list_click);
        }
        return convertView;
    }
}
