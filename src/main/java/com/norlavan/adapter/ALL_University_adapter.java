/*
 * Binds a list of college records to rows of the list_university layout, one record per row. The
 * first getView call for a row inflates the layout, finds its views once and stores them in a
 * ViewHolder kept in the view's tag. Later calls for recycled rows read that holder back and only
 * refill the text and background.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.GetterSetter_College;

import java.util.ArrayList;

public class ALL_University_adapter extends BaseAdapter {

    Activity activity;
    public ArrayList<GetterSetter_College> list;

    public ALL_University_adapter(Activity activity, ArrayList<GetterSetter_College> list) {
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
        // Every row reports id 0, so callers have to identify a row by its position or by getItem.
        return 0;
    }

    private class ViewHolder {
        TextView txtuniversityname;
        TextView txtuniversityid;
        LinearLayout llmain ;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_university, null);
            holder = new ViewHolder();
            holder.llmain = convertView.findViewById(R.id.list_university_llmain);
            holder.txtuniversityname = convertView.findViewById(R.id.list_alluniversity_tv_universityshortname);
            holder.txtuniversityid = convertView.findViewById(R.id.list_alluniversity_universityid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Prefixing "" turns the numeric id into a String; passing a bare int to setText would
        // make Android read it as a string resource id.
        holder.txtuniversityid.setText("" + list.get(position).getCollegeid());
        // The common name is followed by the count in brackets, so a name "ABC" with a count of 12
        // shows as "ABC (12)".
        holder.txtuniversityname.setText(list.get(position).getCollegecommanname() + " (" + list.get(position).getCollegeCount() + ")");
        // Even positions get even_list_click and odd ones odd_list_click. Both branches set a
        // background, so a recycled row never keeps the stripe of the row it showed before.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.even_list_click);
        } else {
            convertView.setBackgroundResource(R.drawable.odd_list_click);
        }
        return convertView;
    }
}
