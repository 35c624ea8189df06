/*
 * Shows one college's closing values as a list of branch rows, and tapping a row opens a detail
 * dialog for it. onCreateView first sets the warning text from the app-title entry named "All
 * Closing". It then loads the closing records for the id held in College_Detail.collegeID and
 * inflates one list_closing row per record. Each row's click listener passes its own record to
 * showCutoffDialog, which shows the same values at a larger size and grays empty ones by the same
 * rule. Rows are built once per view creation and added in query order.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class CutoffJee extends Fragment {
    /**
     * These fields are assigned in onCreateView and stay null until it runs.
     */
    TextView tvwarningmsg;
    DatabaseHelperAllClosing dbhac;
    LinearLayout closinglist;

    public CutoffJee() {
        // Required empty public constructor
    }


    /**
     * Builds the whole list while the view is created. There is one row per returned record, and
     * an empty result leaves closinglist with no children.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_cutoff, container, false);

        tvwarningmsg = rootView.findViewById(R.id.allclosing_tv_warning_msg);

        DatabaseHelper_AppTitle dbat = new DatabaseHelper_AppTitle(getActivity());
        ArrayList<GetterSetter_AppTitle> arrayl = dbat.Select_Detail();
        // Every matching screen name overwrites the text, so the last "All Closing" entry wins. If
        // none matches, the warning keeps its layout text, and the comparison ignores case.
        for (int i = 0; i < arrayl.size(); i++) {
            if (arrayl.get(i).getScreenname().equalsIgnoreCase("All Closing")) {
                tvwarningmsg.setText(arrayl.get(i).getSubtitle());
            }
        }

        closinglist = rootView.findViewById(R.id.closing_list);


        dbhac = new DatabaseHelperAllClosing(getActivity());
        // arr is final so the per-row click listeners can still read it after this method returns.
        final ArrayList<GetterSetter_CutOff> arr = dbhac.select_allclosingJee(College_Detail.collegeID);

        for (int i = 0; i < arr.size(); i++) {
            LayoutInflater inflater1 = getActivity().getLayoutInflater();
            // Each row is inflated without a parent and then added to closinglist below, so rows
            // appear in the same order as arr.
            View view = inflater1.inflate(R.layout.list_closing, null);
            TextView tv_branchename = view.findViewById(R.id.closing_tv_branchname);
            TextView tv_tfw_value = view.findViewById(R.id.closing_tv_tfw_value);
            TextView tv_ews_value = view.findViewById(R.id.closing_tv_ews_value);
            TextView tv_open_value = view.findViewById(R.id.closing_tv_open_value);
            TextView tv_sebc_value = view.findViewById(R.id.closing_tv_sebc_value);
            TextView tv_sc_value = view.findViewById(R.id.closing_tv_sc_value);
            TextView tv_st_value = view.findViewById(R.id.closing_tv_st_value);
            // The TFWS column is grayed when its value is "-", while the other five columns are
            // grayed when theirs is "Vac.". Each test ignores case and calls equalsIgnoreCase on
            // the record's value, so that value must not be null.
            if (arr.get(i).getTFWSClosing().equalsIgnoreCase("-")) {
                tv_tfw_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            if (arr.get(i).getOPENClosing().equalsIgnoreCase("Vac.")) {
                tv_open_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            if (arr.get(i).getSEBCClosing().equalsIgnoreCase("Vac.")) {
                tv_sebc_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            if (arr.get(i).getSCClosing().equalsIgnoreCase("Vac.")) {
                tv_sc_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            if (arr.get(i).getSTClosing().equalsIgnoreCase("Vac.")) {
                tv_st_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }
            if (arr.get(i).getEWSClosing().equalsIgnoreCase("Vac.")) {
                tv_ews_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
            }

            // Text is set after the color checks; order does not matter here because each view's
            // color and text are independent.
            tv_branchename.setText(arr.get(i).getBranchcommanname());
            tv_tfw_value.setText(arr.get(i).getTFWSClosing());
            tv_open_value.setText(arr.get(i).getOPENClosing());
            tv_sebc_value.setText(arr.get(i).getSEBCClosing());
            tv_sc_value.setText(arr.get(i).getSCClosing());
            tv_st_value.setText(arr.get(i).getSTClosing());
            tv_ews_value.setText(arr.get(i).getEWSClosing());

            // Indexes 0, 2, 4 get the even background and 1, 3, 5 the odd one, so row shading
            // alternates.
            if (i % 2 == 0) {
                view.setBackgroundResource(R.drawable.even_list_click);
            } else
                view.setBackgroundResource(R.drawable.odd_list_click);
            closinglist.addView(view);
            // A final copy of the loop index lets the anonymous listener capture this row's
            // position, so tapping the row at index 3 opens arr.get(3).
            final int j = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCutoffDialog(arr.get(j));
                }
            });
        }

        return rootView;
    }

    /**
     * Shows one record in a title-less dialog with a transparent window background, so only the
     * drawn content of dialog_cutoff_detail is visible. The heading uses getBranchname, whereas
     * the list row uses getBranchcommanname.
     */
    void showCutoffDialog(GetterSetter_CutOff obj) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_cutoff_detail);


        TextView tvBranchName = dialog.findViewById(R.id.tvBranchName);
        TextView closing_tv_open_value = dialog.findViewById(R.id.closing_tv_open_value);
        TextView closing_tv_tfw_value = dialog.findViewById(R.id.closing_tv_tfw_value);
        TextView closing_tv_ews_value = dialog.findViewById(R.id.closing_tv_ews_value);
        TextView closing_tv_sebc_value = dialog.findViewById(R.id.closing_tv_sebc_value);
        TextView closing_tv_sc_value = dialog.findViewById(R.id.closing_tv_sc_value);
        TextView closing_tv_st_value = dialog.findViewById(R.id.closing_tv_st_value);
        tvBranchName.setText(obj.getBranchname());
        closing_tv_open_value.setText(obj.getOPENClosing());
        closing_tv_tfw_value.setText(obj.getTFWSClosing());
        closing_tv_ews_value.setText(obj.getEWSClosing());
        closing_tv_sebc_value.setText(obj.getSEBCClosing());
        closing_tv_sc_value.setText(obj.getSCClosing());
        closing_tv_st_value.setText(obj.getSTClosing());

        // Uses the same gray rule as the list rows: "-" marks TFWS and "Vac." marks the other
        // columns.
        if (obj.getTFWSClosing().equalsIgnoreCase("-")) {
            closing_tv_tfw_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        if (obj.getOPENClosing().equalsIgnoreCase("Vac.")) {
            closing_tv_open_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        if (obj.getSEBCClosing().equalsIgnoreCase("Vac.")) {
            closing_tv_sebc_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        if (obj.getSCClosing().equalsIgnoreCase("Vac.")) {
            closing_tv_sc_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        if (obj.getSTClosing().equalsIgnoreCase("Vac.")) {
            closing_tv_st_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }
        if (obj.getEWSClosing().equalsIgnoreCase("Vac.")) {
            closing_tv_ews_value.setTextColor(getActivity().getResources().getColor(R.color.darkGray));
        }

        // lp starts as a copy of the dialog window's current attributes, so only width and height
        // are changed.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        Window window = dialog.getWindow();
        Point size = new Point();

        // Store dimensions of the screen in `size`
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // The width is 90% of the display width truncated to int, so a 1080-pixel-wide display
        // gives 972. The height wraps the content.
        int width = (int) (size.x * 0.90);
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = width;
        lp.height = height;

        // The attributes are applied after show(), so this size replaces whatever the window had
        // when it was displayed.
        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }

}
