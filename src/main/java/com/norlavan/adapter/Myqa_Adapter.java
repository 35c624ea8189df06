/*
 * Shows questions, with a hidden id view beside each question's text. The view holder saves two
 * findViewById lookups for each recycled row. A tap handler can read the question id back from the
 * row itself.
 */
package com.norlavan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.gettersetter.GetterSetter_Myqa;

import java.util.ArrayList;

/**
 * Lists questions, each with its text and its hidden id, which the screens read back on a tap.
 */
public class Myqa_Adapter extends BaseAdapter {
    Activity activity;
    public ArrayList<GetterSetter_Myqa> list;

    public Myqa_Adapter(Activity activity, ArrayList<GetterSetter_Myqa> list) {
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
        // Every row has id 0, so the question id is carried in the row's hidden text view instead.
        return 0;
    }

    /**
     * Created once per inflated row and stored as that row's tag, so a recycled row reuses its
     * cached views.
     */
    private class ViewHolder {

        TextView txtqname, txtqid;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.list_myqa, null);

            holder = new ViewHolder();
            holder.txtqname = convertView.findViewById(R.id.myqa_row_qname);
            holder.txtqid = convertView.findViewById(R.id.myqa_row_qid);
            convertView.setTag(holder);

        } else {

            // A recycled view always carries a holder, because the tag is set in the same branch
            // that inflates it.
            holder = (ViewHolder) convertView.getTag();
        }

        // getQid is a String, so setText shows the id as text and does not treat it as a resource
        // id.
        holder.txtqid.setText(list.get(position).getQid());
        holder.txtqname.setText(list.get(position).getQname());
        return convertView;
    }
}
