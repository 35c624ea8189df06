/*
 * Shows a counseling-center notice whose continue button opens Home.
 */
package com.norlavan.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.norlavan.R;

public class Darshan_Counseling extends AppCompatActivity {

    Button btncontinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_darshancounseling);
        setTitle("Counseling Center");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        btncontinue = findViewById(R.id.darshancounceling_btn_continue);

        btncontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Darshan_Counseling.this,Home.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from Home does not
                // return to the notice.
                finish();

            }
        });

    }
}
