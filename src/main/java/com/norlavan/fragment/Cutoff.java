/*
 * Fragment that lists closing values per branch for the college whose ID is held in
 * College_Detail.collegeID. It first sets a warning line from the app-title table row whose screen
 * name is "All Closing". It then loads that college's closing records and inflates one
 * list_closing row per record directly into a LinearLayout. Placeholder values are greyed and
 * backgrounds alternate. Tapping a row opens a dialog with the same values and the branch's full
 * name, sized to 90% of the screen width.
 */
package com.norlavan.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norlavan.R;
import com.norlavan.databasehelper.DatabaseHelperAllClosing;
import com.norlavan.databasehelper.DatabaseHelper_AppTitle;
import com.norlavan.design.College_Detail;
import com.norlavan.gettersetter.GetterSetter_AppTitle;
import com.norlavan.gettersetter.GetterSetter_CutOff;

import java.util.ArrayList;

public class Cutoff extends Fragment {

    LinearLayout closinglist;
    DatabaseHelperAllClosing dbhac;

    TextView tvwarningmsg;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {

        View view = inflater.inflate(R.layout.fragment_cutoff, container, false);

        tvwarningmsg = view.findViewById(R.id.allclosing_tv_warning_msg);

        DatabaseHelper_AppTitle db = new DatabaseHelper_AppTitle(getActivity());
        ArrayList<GetterSetter_AppTitle> alist = db.Select_Detail();
        // Every row is scanned. If several rows match, the last one's subtitle wins, and if none
        // match, the layout's own text stays.
        for (int i = 0; i < alist.size(); i++) {
            if (alist.get(i).getScreenname().equalsIgnoreCase("All Closing")) {
                tvwarningmsg.setText(alist.get(i).getSubtitle());

            }

        }

        closinglist = view.findViewById(R.id.closing_list);

        dbhac = new DatabaseHelperAllClosing(getActivity());
        // Reads the static College_Detail.collegeID, so it must be set before this view is
        // created. The list is final so the row click lambdas can capture it.
        final ArrayList<GetterSetter_CutOff> closinglist1 = dbhac.select_allclosing(College_Detail.collegeID);

        // All rows are inflated up front and added to the LinearLayout, with no view recycling, so
        // the cost grows with the number of branches.
        for (int i = 0; i < closinglist1.size(); i++) {

            // Inflating with a null parent means the row root's layout params are not applied. The
            // annotation silences the lint warning about that.
            @SuppressLint("InflateParams") View view1 = getActivity().getLayoutInflater().inflate(R.layout.list_closing, null);

            TextView tvbranchname = view1.findViewById(R.id.closing_tv_branchname);

            TextView tv_tfws = view1.findViewById(R.id.closing_tv_tfw_value);
            TextView tv_ews = view1.findViewById(R.id.closing_tv_ews_value);
            TextView tv_open = view1.findViewById(R.id.closing_tv_open_value);
            TextView tv_sebc = view1.findViewById(R.id.closing_tv_sebc_value);
            TextView tv_sc = view1.findViewById(R.id.closing_tv_sc_value);
            TextView tv_st = view1.findViewById(R.id.closing_tv_st_value);

            // TFWS uses "-" as its placeholder while every other category uses "Vac.". Matching
            // ignores case. Only the colour changes, and the placeholder text is still shown.
            if (closinglist1.get(i).getTFWSClosing().equalsIgnoreCase("-")) {
                tv_tfws.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            if (closinglist1.get(i).getOPENClosing().equalsIgnoreCase("Vac.")) {
                tv_open.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            if (closinglist1.get(i).getSEBCClosing().equalsIgnoreCase("Vac.")) {
                tv_sebc.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            if (closinglist1.get(i).getSCClosing().equalsIgnoreCase("Vac.")) {
                tv_sc.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            if (closinglist1.get(i).getSTClosing().equalsIgnoreCase("Vac.")) {
                tv_st.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            if (closinglist1.get(i).getEWSClosing().equalsIgnoreCase("Vac.")) {
                tv_ews.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            tvbranchname.setText(closinglist1.get(i).getBranchcommanname());
            tv_tfws.setText(closinglist1.get(i).getTFWSClosing());
            tv_open.setText(closinglist1.get(i).getOPENClosing());
            tv_sebc.setText(closinglist1.get(i).getSEBCClosing());
            tv_sc.setText(closinglist1.get(i).getSCClosing());
            tv_st.setText(closinglist1.get(i).getSTClosing());
            tv_ews.setText(closinglist1.get(i).getEWSClosing());
            // Rows alternate by index: 0, 2, 4 get the even drawable and 1, 3, 5 get the odd one.
            if (i % 2 == 0) {
                view1.setBackgroundResource(R.drawable.even_list_click);
            } else {
                view1.setBackgroundResource(R.drawable.odd_list_click);
            }
            closinglist.addView(view1);

            // The loop counter changes each pass and cannot be captured by the lambda, so a final
            // copy is taken per row.
            final int position=i;
            view1.setOnClickListener(v -> showCutoffDialog(closinglist1.get(position)));
        }
        return view;
    }

    /**
     * Builds a one-off dialog for a single record, repeating the list row's grey-placeholder
     * rules.
     */
    void showCutoffDialog(GetterSetter_CutOff getterSetter_cutOff) {
        final Dialog dilog = new Dialog(getActivity());
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background define the dialog's
        // visible shape.
        dilog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dilog.setContentView(R.layout.dialog_cutoff_detail);


        TextView tvbranchname = dilog.findViewById(R.id.tvBranchName);
        TextView tv_tfws = dilog.findViewById(R.id.closing_tv_tfw_value);
        TextView tv_ews = dilog.findViewById(R.id.closing_tv_ews_value);
        TextView tv_open = dilog.findViewById(R.id.closing_tv_open_value);
        TextView tv_sebc = dilog.findViewById(R.id.closing_tv_sebc_value);
        TextView tv_sc = dilog.findViewById(R.id.closing_tv_sc_value);
        TextView tv_st = dilog.findViewById(R.id.closing_tv_st_value);

        // The dialog shows getBranchname, while the list row shows getBranchcommanname.
        tvbranchname.setText(getterSetter_cutOff.getBranchname());

        tv_open.setText(getterSetter_cutOff.getOPENClosing());
        tv_tfws.setText(getterSetter_cutOff.getTFWSClosing());
        tv_ews.setText(getterSetter_cutOff.getEWSClosing());
        tv_sebc.setText(getterSetter_cutOff.getSEBCClosing());
        tv_sc.setText(getterSetter_cutOff.getSCClosing());
        tv_st.setText(getterSetter_cutOff.getSTClosing());
        if (getterSetter_cutOff.getTFWSClosing().equalsIgnoreCase("-")) {
            tv_tfws.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        if (getterSetter_cutOff.getOPENClosing().equalsIgnoreCase("Vac.")) {
            tv_open.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        if (getterSetter_cutOff.getSEBCClosing().equalsIgnoreCase("Vac.")) {
            tv_sebc.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        if (getterSetter_cutOff.getSCClosing().equalsIgnoreCase("Vac.")) {
            tv_sc.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        if (getterSetter_cutOff.getSTClosing().equalsIgnoreCase("Vac.")) {
            tv_st.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        if (getterSetter_cutOff.getEWSClosing().equalsIgnoreCase("Vac.")) {
            tv_ews.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current window attributes so only width and height are overridden below.
        lp.copyFrom(dilog.getWindow().getAttributes());

        Window window = dilog.getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        // Fills size with the display's usable width and height in pixels.
        display.getSize(size);

        int width = size.x;

        // Compound assignment narrows the product back to int by truncation, e.g. 1080 gives 972.0
        // → 972, and 1081 gives 972.9 → 972.
        width *= 0.9;
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dilog.show();
        // The new width and height are applied to the dialog's window after show().
        dilog.getWindow().setAttributes(lp);
    }
}
