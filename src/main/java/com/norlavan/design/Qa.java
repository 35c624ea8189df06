/*
 * Builds the question-and-answer menu screen: it inflates the layout, loads a banner ad, locks
 * portrait orientation and passes the "QA" label to Every_Time.Insert_data. Five phone rows each
 * pair an icon view, drawn with an icon font from the app's assets, with a number view that dials
 * its own text when tapped. All four menu buttons show the same maintenance alert and start no
 * other screen, so dialling a listed number is the only action that leaves the screen.
 */
package com.norlavan.design;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.data.Every_Time;
import com.norlavan.util.Utility;

public class Qa extends BaseActivity {
    Button btnaskq,btnmyqa,btnrecentqa,btnfaq;
    TextView tvPhoneIcon1,tvPhoneValue1;
    TextView tvPhoneIcon2,tvPhoneValue2;
    TextView tvPhoneIcon3,tvPhoneValue3;
    TextView tvPhoneIcon4,tvPhoneValue4;
    TextView tvPhoneIcon5,tvPhoneValue5;
    Typeface tf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qa);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_QAMain));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setTitle("Question & Answer");

        Every_Time every_time = new Every_Time();
        every_time.Insert_data(Qa.this, "QA","");
        // Locate the button in activity_qa.xml

        btnaskq = findViewById(R.id.qa_btn_askq);
        btnmyqa = findViewById(R.id.qa_btn_myq);
        btnrecentqa = findViewById(R.id.qa_btn_recent);
        btnfaq = findViewById(R.id.qa_btn_faq);
        tvPhoneIcon1 = findViewById(R.id.qa_tv_phone1_icon);
        tvPhoneValue1 = findViewById(R.id.qa_tv_phone1_value);
        tvPhoneIcon2 = findViewById(R.id.qa_tv_phone2_icon);
        tvPhoneValue2 = findViewById(R.id.qa_tv_phone2_value);
        tvPhoneIcon3 = findViewById(R.id.qa_tv_phone3_icon);
        tvPhoneValue3 = findViewById(R.id.qa_tv_phone3_value);
        tvPhoneIcon4 = findViewById(R.id.qa_tv_phone4_icon);
        tvPhoneValue4 = findViewById(R.id.qa_tv_phone4_value);
        tvPhoneIcon5 = findViewById(R.id.qa_tv_phone5_icon);
        tvPhoneValue5 = findViewById(R.id.qa_tv_phone5_value);

        // The font is loaded once and shared by all five icon views; Typeface.createFromAsset
        // throws if MaterialFont.ttf is not in the assets, and the screen would then fail to open.
        tf = Typeface.createFromAsset(this.getAssets(),"MaterialFont.ttf");
        tvPhoneIcon1.setTypeface(tf);
        tvPhoneIcon2.setTypeface(tf);
        tvPhoneIcon3.setTypeface(tf);
        tvPhoneIcon4.setTypeface(tf);
        tvPhoneIcon5.setTypeface(tf);

        // Tapping a number dials it
        tvPhoneValue1.setOnClickListener(v -> Utility.phonecall(tvPhoneValue1.getText().toString()));
        // Each listener reads the view's text when it is tapped, not when it is set up, so the
        // number dialled is whatever the view shows at that moment.
        tvPhoneValue2.setOnClickListener(v -> Utility.phonecall(tvPhoneValue2.getText().toString()));
        tvPhoneValue3.setOnClickListener(v -> Utility.phonecall(tvPhoneValue3.getText().toString()));
        tvPhoneValue4.setOnClickListener(v -> Utility.phonecall(tvPhoneValue4.getText().toString()));
        tvPhoneValue5.setOnClickListener(v -> Utility.phonecall(tvPhoneValue5.getText().toString()));

        // The last argument false keeps the screen open after Ok.
        btnaskq.setOnClickListener(view -> showAlert(null, "Please ask your queries on mentioned contact number due to maintenance", "Ok", null, null, false));

        // Uses the same message and arguments as the ask button, so every menu entry behaves
        // identically.
        btnmyqa.setOnClickListener(view -> showAlert(null, "Please ask your queries on mentioned contact number due to maintenance", "Ok", null, null, false));

        btnrecentqa.setOnClickListener(view -> showAlert(null, "Please ask your queries on mentioned contact number due to maintenance", "Ok", null, null, false));

        btnfaq.setOnClickListener(view -> showAlert(null, "Please ask your queries on mentioned contact number due to maintenance", "Ok", null, null, false));
    }
}
