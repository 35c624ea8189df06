/*
 * Builds a placement screen for the college whose id is in the static College_Detail.collegeID,
 * which must be set before the view is created. onCreateView reads an HTML notice and an update
 * date from the college-detail database and a footer line from the app-title table. It then
 * inflates a list_placement row for each row of the intake query and appends it to a LinearLayout.
 * Missing or too-short texts hide their views, and an empty result hides the heading.
 * showPlacementDialog shows whatever row its cursor currently points at.
 */
package com.norlavan.fragment;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norlavan.R;
import com.norlavan.databasehelper.DatabaseHelperCollegeDetail;
import com.norlavan.databasehelper.DatabaseHelperCollegewiseIntake;
import com.norlavan.databasehelper.DatabaseHelper_AppTitle;
import com.norlavan.design.College_Detail;
import com.norlavan.gettersetter.GetterSetter_AppTitle;

import java.util.ArrayList;

public class Placement extends Fragment {

    DatabaseHelperCollegewiseIntake dbhci;
    LinearLayout placementList;
    LinearLayout llHeading;
    TextView tvwarningmsg,tvWarningmsg2,tvBottomPlacement;


    public Placement() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_placement, container, false);

        tvwarningmsg = view.findViewById(R.id.placement_tv_warning_msg);
        tvWarningmsg2 = view.findViewById(R.id.placement_tv_warning_msg2);
        tvBottomPlacement = view.findViewById(R.id.tvPlacementErrorMessage);
        // Without this movement method, links produced by Html.fromHtml in the notice would render
        // but not respond to taps.
        tvwarningmsg.setMovementMethod(LinkMovementMethod.getInstance());
        llHeading = view.findViewById(R.id.placement_ll_headingai);

        DatabaseHelperCollegeDetail dbcd = new DatabaseHelperCollegeDetail(getActivity());

        String message = dbcd.getMsg(College_Detail.collegeID,"PlacementMsg");
        String updateDate = dbcd.getPlacementUpdateDate(College_Detail.collegeID);

        DatabaseHelper_AppTitle dbhtitle = new DatabaseHelper_AppTitle(getActivity());
        ArrayList<GetterSetter_AppTitle> titlelist = dbhtitle.Select_Detail();
        // Every title row is checked, so if several screen names match "Placement" ignoring case,
        // the last one's subtitle wins; with no match the view keeps its layout text, and a null
        // subtitle shows as the word null because of the concatenation.
        for(int i=0;i<titlelist.size();i++){
            if(titlelist.get(i).getScreenname().equalsIgnoreCase("Placement")){
                tvBottomPlacement.setText(""+titlelist.get(i).getSubtitle());
            }
        }

        // Null, the literal text null in any case, and anything under five characters all count as
        // no message; for example "ok" (2 chars) hides the view, while "<b>Fee</b>" (10 chars) is
        // parsed as HTML and shown.
        if(message == null || message.equalsIgnoreCase("null") || message.length() < 5){
            tvwarningmsg.setVisibility(View.GONE);
        }else{
            tvwarningmsg.setText(Html.fromHtml(message));

        }

        // The same absence rule as the notice decides whether the update-date view is shown.
        if(updateDate == null || updateDate.equalsIgnoreCase("null") || updateDate.length() < 5){
            tvWarningmsg2.setVisibility(View.GONE);
        }else{
            // Concatenation turns the Spanned from fromHtml into plain text, so any markup in
            // updateDate is dropped and only its text remains.
            tvWarningmsg2.setText("Updated on " + Html.fromHtml(updateDate));

        }


        placementList = view.findViewById(R.id.placement_list);

        dbhci = new DatabaseHelperCollegewiseIntake(getActivity());
        Cursor c = dbhci.select_placement(College_Detail.collegeID);
        int f=0;

        // With zero rows the heading is hidden and moveToFirst below returns false, so no row
        // views are added and the list stays empty.
        if(c.getCount() <= 0){
          llHeading.setVisibility(View.GONE);
        }

        if(c.moveToFirst()){


            do{
                // Inflating with a null root drops the row layout's own layout_ attributes, so
                // addView gives the row default LinearLayout params.
                View mView = getActivity().getLayoutInflater().inflate(R.layout.list_placement, null);

                TextView tvBranch = mView.findViewById(R.id.placement_tv_branch);
                TextView tvPlacement = mView.findViewById(R.id.placement_tv_placement);
                TextView tvAicteIntake = mView.findViewById(R.id.tvAicteEnrollment);
                TextView tvAictePlacement = mView.findViewById(R.id.tvAictePlacement);
                // The four displayed columns are looked up by name in the select_placement result;
                // BranchFullName is only logged here, while the dialog shows it.
                tvBranch.setText(c.getString(c.getColumnIndex("BranchProperName")));
                tvPlacement.setText(c.getString(c.getColumnIndex("Placement")));
                tvAicteIntake.setText(c.getString(c.getColumnIndex("AICTEIntake")));
                tvAictePlacement.setText(c.getString(c.getColumnIndex("AICTEPlacement")));

                Log.d("BranchFullName::::",""+ c.getString(c.getColumnIndex("BranchFullName")));
                // Alternate row backgrounds
                if(f%2==0){
                    // f starts at 0 and grows once per added row, so the first row takes the even
                    // background, the second the odd, and so on.
                    mView.setBackgroundResource(R.drawable.even_list_click);
                }else{
                    mView.setBackgroundResource(R.drawable.odd_list_click);
                }

                placementList.addView(mView);
                f++;
            }while(c.moveToNext());

        }
        c.close();


        return view;
    }


    /**
     * Reads the cursor's current row, so the caller must pass an open cursor already moved onto
     * the wanted row.
     */
    void showPlacementDialog(Cursor c){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_placement_detail);

        TextView tvPlacement = dialog.findViewById(R.id.tvPlacement);
        TextView tvAicteIntake= dialog.findViewById(R.id.tvAicteIntake);
        TextView tvAictePlacement = dialog.findViewById(R.id.tvAictePlacement);
        TextView tvBranchName = dialog.findViewById(R.id.tvBranchName);

        tvBranchName.setText(c.getString(c.getColumnIndex("BranchFullName")));
        tvAicteIntake.setText(c.getString(c.getColumnIndex("AICTEIntake")));
        tvAictePlacement.setText(c.getString(c.getColumnIndex("AICTEPlacement")));
        tvPlacement.setText(c.getString(c.getColumnIndex("Placement")));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        final Window window = dialog.getWindow();

        Point point;
        point = new Point();


        window.getWindowManager().getDefaultDisplay().getSize(point);
        // Width is 90 percent of the display width, truncated to int; on a display 1080 pixels
        // wide, 1080 * 0.9 gives 972.
        int ww = (int) (point.x * 0.9); // width

        lp.width = ww;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // lp was copied from the window before show(), so writing it back changes only the width
        // to ww and the height to wrap-content.
        dialog.show();
        dialog.getWindow().setAttributes(lp);


    }
}
