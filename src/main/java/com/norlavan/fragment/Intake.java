/*
 * Shows a college's seat figures as a totals strip plus a list of per-branch rows, each of which
 * opens a detail dialog. onCreateView sets the warning text from the app-title entry named
 * "College Detail". It then fills the six total views from one comma-separated string returned by
 * select_IntakeTotal. Next it loads per-branch IntakeModel records for College_Detail.collegeID
 * and inflates a list_intake row for each. Each row gets a click listener that passes its record
 * to showIntakeDialog, which repeats the values at 90% of the screen width.
 */
package com.norlavan.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import com.norlavan.databasehelper.DatabaseHelperCollegewiseIntake;
import com.norlavan.databasehelper.DatabaseHelper_AppTitle;
import com.norlavan.design.College_Detail;
import com.norlavan.gettersetter.GetterSetter_AppTitle;
import com.norlavan.gettersetter.IntakeModel;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class Intake extends Fragment {
    /**
     * The six total views are filled only from the totals string, and any that stay unset keep
     * their layout text.
     */
    TextView tvwarningmsg, tvIntake, tvVacant, tvSQ, tvMQG, tvMQJ, tvFilled;
    DatabaseHelperCollegewiseIntake dbhci;
    LinearLayout intakeList;


    public Intake() {
        // Required empty public constructor
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_intake, container, false);

        tvwarningmsg = rootView.findViewById(R.id.intake_tv_warning_msg);
        tvIntake = rootView.findViewById(R.id.intake_tv_intake_total);
        tvVacant = rootView.findViewById(R.id.intake_tv_vacant_total);
        tvSQ = rootView.findViewById(R.id.intake_tv_sq_total);
        tvMQJ = rootView.findViewById(R.id.intake_tv_mqj_total);
        tvMQG = rootView.findViewById(R.id.intake_tv_mqg_total);
        tvFilled = rootView.findViewById(R.id.intake_tv_filled_total);

        DatabaseHelper_AppTitle dbat = new DatabaseHelper_AppTitle(getActivity());
        ArrayList<GetterSetter_AppTitle> arrayl = dbat.Select_Detail();
        // The last matching "College Detail" entry wins. If none matches, the warning keeps its
        // layout text.
        for (int i = 0; i < arrayl.size(); i++) {
            if (arrayl.get(i).getScreenname().equalsIgnoreCase("College Detail")) {
                tvwarningmsg.setText(arrayl.get(i).getSubtitle());
            }
        }

        intakeList = rootView.findViewById(R.id.intake_list);
        dbhci = new DatabaseHelperCollegewiseIntake(getActivity());
        // The totals string must hold at least six comma-separated fields, because str[0] to
        // str[5] are read below. split with limit 0 drops trailing empty fields, so "10,2,3,4,5,"
        // yields only five entries.
        String total = dbhci.select_IntakeTotal(College_Detail.collegeID);
        // Totals come as: intake, vacant, SQ, filled, MQJ, MQG
        String[] str = total.split(",", 0);

        Log.d("str:1:", total);
        Log.d("str:2:", "" + str);

        // A field whose text is "null" in any case is skipped and leaves its view unchanged. For
        // example, "60,null,…" sets intake to 60 and leaves vacant as laid out.
        if (!str[0].equalsIgnoreCase("null")) {
            tvIntake.setText(str[0]);
        }
        if (!str[1].equalsIgnoreCase("null")) {
            tvVacant.setText(str[1]);
        }
        if (!str[2].equalsIgnoreCase("null")) {
            tvSQ.setText(str[2]);
        }
        if (!str[3].equalsIgnoreCase("null")) {
            tvFilled.setText(str[3]);
        }
        if (!str[4].equalsIgnoreCase("null")) {
            tvMQJ.setText(str[4]);
        }
        if (!str[5].equalsIgnoreCase("null")) {
            tvMQG.setText(str[5]);
        }


        // arr is final so each row's listener can read its record after onCreateView returns.
        final ArrayList<IntakeModel> arr = dbhci.select_Intake(College_Detail.collegeID);

        for (int i = 0; i < arr.size(); i++) {
            LayoutInflater inflater1 = getActivity().getLayoutInflater();
            View view = inflater1.inflate(R.layout.list_intake, null);
            TextView tv_branchename = view.findViewById(R.id.intake_tv_branchname);
            TextView tv_intake = view.findViewById(R.id.intake_tv_intake);
            TextView tv_sq = view.findViewById(R.id.intake_tv_sq);
            TextView tv_mqg = view.findViewById(R.id.intake_tv_mqg);
            TextView tv_mqj = view.findViewById(R.id.intake_tv_mqj);
            TextView tv_filled = view.findViewById(R.id.intake_tv_filled);
            TextView tv_vacant = view.findViewById(R.id.intake_tv_vacant);

            // The list row shows getBranchProperName, while the dialog heading uses getBranchName.
            tv_branchename.setText(arr.get(i).getBranchProperName());
            tv_intake.setText(arr.get(i).getIntake());
            tv_vacant.setText(arr.get(i).getVacant());
            tv_sq.setText(arr.get(i).getSQ());
            tv_mqg.setText(arr.get(i).getMqg());
            tv_mqj.setText(arr.get(i).getMqj());
            tv_filled.setText(arr.get(i).getFilled());

            if (!tv_vacant.getText().toString().equalsIgnoreCase("-")) {
                Integer.parseInt(tv_vacant.getText().toString());
            }
            if (!tv_sq.getText().toString().equalsIgnoreCase("-")) {
                Integer.parseInt(tv_sq.getText().toString());
            }
            if (!tv_filled.getText().toString().equalsIgnoreCase("-")) {
                Integer.parseInt(tv_filled.getText().toString());
            }
            if (!tv_mqg.getText().toString().equalsIgnoreCase("-")) {
                Integer.parseInt(tv_mqg.getText().toString());
            }
            if (!tv_mqj.getText().toString().equalsIgnoreCase("-")) {
                Integer.parseInt(tv_mqj.getText().toString());
            }

            // A final copy of the index lets the listener open this row's own record, so the row
            // at index 2 shows arr.get(2).
            final int j = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showIntakeDialog(arr.get(j));
                }
            });

            // Even indexes get the even background and odd indexes the odd one, so shading
            // alternates from the first row.
            if (i % 2 == 0) {
                view.setBackgroundResource(R.drawable.even_list_click);
            } else
                view.setBackgroundResource(R.drawable.odd_list_click);
            intakeList.addView(view);

        }


        return rootView;
    }

    /**
     * Shows one intake record in a title-less dialog with a transparent background. Unlike the
     * cutoff dialog, it grays no values.
     */
    void showIntakeDialog(IntakeModel obj) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_intake_detail);

        TextView tvBranchName = dialog.findViewById(R.id.tvBranchName);

        TextView intake_tv_intake = dialog.findViewById(R.id.intake_tv_intake);
        TextView intake_tv_sq = dialog.findViewById(R.id.intake_tv_sq);
        TextView intake_tv_MQG = dialog.findViewById(R.id.intake_tv_MQG);
        TextView intake_tv_MQJ = dialog.findViewById(R.id.intake_tv_MQJ);
        TextView intake_tv_filled = dialog.findViewById(R.id.intake_tv_filled);
        TextView intake_tv_vacant = dialog.findViewById(R.id.intake_tv_vacant);

        tvBranchName.setText(obj.getBranchName());
        intake_tv_intake.setText(obj.getIntake());
        intake_tv_vacant.setText(obj.getVacant());
        intake_tv_sq.setText(obj.getSQ());
        intake_tv_MQG.setText(obj.getMqg());
        intake_tv_MQJ.setText(obj.getMqj());
        intake_tv_filled.setText(obj.getFilled());

        // lp starts from the window's current attributes, so only the size is changed.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        Window window = dialog.getWindow();
        Point size = new Point();

        // Store dimensions of the screen in `size`
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // The width is 90% of the display width truncated to int, so 720 pixels gives 648. The
        // height wraps the content.
        int width = (int) (size.x * 0.90);
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = width;
        lp.height = height;

        // The size is applied after show(), so it replaces the window's size once the dialog is
        // displayed.
        dialog.show();
        dialog.getWindow().setAttributes(lp);

    }

}
