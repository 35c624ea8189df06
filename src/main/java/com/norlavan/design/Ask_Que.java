/*
 * Lets a registered user send a question to a SOAP web service. onCreate loads the stored
 * registration rows, and if there are none an alert sends the user to Registration and closes this
 * screen. The ask button hides the keyboard, then checks registration, connectivity and question
 * length, and asks for confirmation. After confirmation, DownloadWebPageTask sends the question
 * with the first registration row's name, mobile, email and IMEI, plus the app name and the
 * platform. A successful send thanks the user, clears the field and finishes.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norlavan.R;
import com.norlavan.callback.AlertDialogCallback;
import com.norlavan.constant.Constant;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelper_Registration;
import com.norlavan.gettersetter.GetterSetter_Registration;
import com.norlavan.util.Utility;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Ask_Que extends BaseActivity {
    EditText edque;
    Button btnask;
    Activity mactivity;
    String NAMESPACE;
    String URL;
    String SOAP_ACTION;
    String METHOD_NAME;
    private String webResponse = "";
    /**
     * Set when the user asks; the background task sends this captured text, so edits made after
     * confirming do not change what is sent.
     */
    String question = "";
    DatabaseHelper_Registration dbhr;
    ArrayList<GetterSetter_Registration> gsr;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askq);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_AskQ));
        NAMESPACE = getResources().getString(R.string.NAMESPACE);
        URL = getResources().getString(R.string.URL);
        // The SOAP action is the namespace string followed by the insert method name.
        SOAP_ACTION = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_Question_Insert);
        METHOD_NAME = getResources().getString(R.string.METHOD_Question_Insert);
        setTitle("Ask Question");
        mactivity = Ask_Que.this;
        dbhr = new DatabaseHelper_Registration(mactivity);
        // The upload task below reads only the first of the stored registration rows.
        gsr = dbhr.Select_Detail();
        Every_Time et = new Every_Time();
        et.Insert_data(mactivity, "Ask Question", "");
        if (gsr.size() == 0) {
            // OK opens Registration and finishes this screen, so it is removed from the back
            // stack.
            showAlert(null, "For Q&A Registration is compulsory", "OK", null, new AlertDialogCallback() {
                @Override
                public void onPositiveClick() {
                    Intent i = new Intent(Ask_Que.this, Registration.class);
                    startActivity(i);
                    finish();
                }

                @Override
                public void onNegativeClick() {
                }
            }, false);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //==========Control declaration============================================
        edque = findViewById(R.id.askq_ed_que);
        btnask = findViewById(R.id.askq_btn_ask);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        btnask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before any alert or dialog appears.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (gsr.size() == 0) {
                    // Back can dismiss the registration alert; asking still needs a registration.
                    startActivity(new Intent(Ask_Que.this, Registration.class));
                    finish();
                } else if (Utility.isOnline(mactivity)) {
                    // The length test uses the trimmed text: "ab " trims to "ab", length 2, and is
                    // rejected, while "abc" is accepted. The stored question keeps its original
                    // spacing.
                    if (edque.getText().toString().trim().length() > 2) {
                        question = edque.getText().toString();
                        showAlert(null, "Are you sure to ask this question?", "Yes", "no", new
                                AlertDialogCallback() {
                            @Override
                            public void onPositiveClick() {
                                // The upload starts only after the user confirms with Yes; "no"
                                // leaves the text in place.
                                new DownloadWebPageTask().execute();
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }, false);
                    } else {
                        showAlert(null, "Enter your question", "OK", null, null, false);
                        // Rejected input, such as whitespace only, is cleared so the hint shows
                        // again.
                        edque.setText("");
                    }
                } else {
                    // Being offline shows showNetworkAlert(true), and no request is built.
                    showNetworkAlert(true);
                }
            }
        });


    }

    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here is dismissed in onPostExecute on both success and
            // failure.
            showProgressDialog("Loading...", false);
        }

        @Override
        protected String doInBackground(String... params) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo pQuestion = new PropertyInfo();
            pQuestion.setName("QuestionOriginal");
            pQuestion.setValue(question);
            pQuestion.setType(String.class);
            request.addProperty(pQuestion);

            PropertyInfo pName = new PropertyInfo();
            pName.setName("AskedByName");
            // Reads the registration list from the background thread; gsr is assigned only in
            // onCreate, and this path runs only when it is non-empty.
            pName.setValue(gsr.get(0).getName());
            pName.setType(String.class);
            request.addProperty(pName);

            PropertyInfo pMobile = new PropertyInfo();
            pMobile.setName("AskedByMobileNo");
            pMobile.setValue(gsr.get(0).getMobile());
            pMobile.setType(String.class);
            request.addProperty(pMobile);

            PropertyInfo pEmail = new PropertyInfo();
            pEmail.setName("AskedByEmail");
            pEmail.setValue(gsr.get(0).getEmail());
            pEmail.setType(String.class);
            request.addProperty(pEmail);

            PropertyInfo pImei = new PropertyInfo();
            pImei.setName("AskedByIMEI");
            pImei.setValue(gsr.get(0).getIMEI());
            pImei.setType(String.class);
            request.addProperty(pImei);

            PropertyInfo pAppName = new PropertyInfo();
            pAppName.setName("AppName");
            // App name and platform are sent with every question alongside the user details.
            pAppName.setValue(Constant.AppName);
            pAppName.setType(String.class);
            request.addProperty(pAppName);

            PropertyInfo pPlatform = new PropertyInfo();
            pPlatform.setName("Platform");
            pPlatform.setValue("Android");
            pPlatform.setType(String.class);
            request.addProperty(pPlatform);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // The dotNet flag makes ksoap2 build the request in the form .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            }
            // webResponse is never set in this class, so a sent question returns "" and the SOAP
            // result is ignored; a failed call returns null.
            return webResponse;
        }

        @Override
        protected void onPostExecute(String result) {

            dismissProgressDialog();
            // A failed call keeps the question and the screen, so it can be asked again.
            if (result == null) {
                showNetworkAlert(false);
                return;
            }
            Toast.makeText(mactivity.getBaseContext(), "Thank You..", Toast.LENGTH_SHORT).show();
            // The field is cleared before finish, so the success path leaves no question text
            // behind.
            edque.setText("");
            finish();

        }
    }
}
