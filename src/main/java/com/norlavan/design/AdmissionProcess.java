/*
 * Shows the admission process screen by inflating its layout, with no other setup beyond
 * BaseActivity.
 */
package com.norlavan.design;

import android.os.Bundle;

import com.norlavan.R;

public class AdmissionProcess extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_process);
    }
}
