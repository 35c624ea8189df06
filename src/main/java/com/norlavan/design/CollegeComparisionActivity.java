package com.norlavan.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ListView;

import com.norlavan.R;
import com.norlavan.adapter.Adapter_CompareColleges;
import com.norlavan.constant.Constant;
import com.norlavan.databasehelper.DatabaseHelperCollegeDetail;
import com.norlavan.gettersetter.CollegeCompareModel;

import java.util.ArrayList;

/**
 * Compares colleges side by side: intake, fees, GTU result and placement. The colleges are picked
 * in SelectCollegeComparisionActivity, which opens at once and again from the select button.
 */
public class CollegeComparisionActivity extends BaseActivity {

    /**
     * Set by SelectCollegeComparisionActivity each time it opens.
     */
    public static int count;

    /**
     * Request code that marks this picker's result in onActivityResult.
     */
    int SELECT_COLLEGES = 1995;
    ArrayList<Integer> selectedColleges = new ArrayList<>();
    ListView list1;
    Button btnselect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_comparision);
        setUpActionBar();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle("Compare Colleges");

        list1 = findViewById(R.id.comparision_list);
        btnselect = findViewById(R.id.comparision_btn_select);
        btnselect.setOnClickListener(v -> selectColleges());
        // The picker opens at once, so the screen starts with a choice of colleges.
        selectColleges();
    }

    /**
     * Opens the picker with the current picks; an empty list makes it tick every college.
     */
    void selectColleges() {
        Intent intent = new Intent(this, SelectCollegeComparisionActivity.class);
        // Sent as a serializable ArrayList, the same type that is read back from the result.
        intent.putExtra(Constant.SELECTED_COLLEGES, selectedColleges);
        startActivityForResult(intent, SELECT_COLLEGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the colleges already shown.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_COLLEGES) {
            // Replaced rather than merged, so the next picker opens with exactly these picks.
            selectedColleges.clear();
            selectedColleges.addAll((ArrayList<Integer>) data.getSerializableExtra(Constant.ACTIVITY_RESULT));
            // The ids go to the query as one comma-separated string, e.g. "3,7,12".
            CollegeCompareModel model = new DatabaseHelperCollegeDetail(this).collegeComparasion(TextUtils.join(",", selectedColleges));
            Adapter_CompareColleges adapter = new Adapter_CompareColleges(this, model.getColleges());
            adapter.setPlacementWidth(model.getMaxLength());
            list1.setAdapter(adapter);
        }
    }
}
