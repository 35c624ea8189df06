/*
 * Collects a user's name, country code, mobile number, email and city, checks them, and sends them
 * with the device IMEI to a SOAP Insert method. The Register click handler copies the trimmed
 * inputs into fields, which DownloadWebPageTask then reads on its background thread. Those fields
 * must therefore be set before execute() is called. When the call ends without a network or XML
 * error, onPostExecute records the details in DatabaseHelper_Registration, creates a file on
 * external storage and finishes the activity. Skip closes the screen without sending anything.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.norlavan.R;
import com.norlavan.constant.Constant;
import com.norlavan.databasehelper.DatabaseHelper_Registration;
import com.norlavan.util.Utility;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Registration extends BaseActivity
{

    private String URL;
    private String SOAP_ACTION;
    private String METHOD_NAME;
    private String NAMESPACE;
    private String webResponse = "";
    EditText edname, edmobile, edemail, edcode, edcity;
    Button btnreg, btnskip;
    Activity mactivity;
    TelephonyManager tManager;
    /**
     * These fields carry data from the Register click to the background task; by the time the task
     * runs, mobile holds the code-prefixed number, which is both sent and stored.
     */
    String imei, name, mobile, email, city,code, app_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);


        NAMESPACE = this.getResources().getString(R.string.NAMESPACE);
        URL = this.getResources().getString(R.string.URL);
        SOAP_ACTION = this.getResources().getString(R.string.NAMESPACE) + this.getResources().getString(R.string.METHOD_Insert);
        METHOD_NAME = this.getResources().getString(R.string.METHOD_Insert);
        mactivity = this;
        setTitle("Registration");

        // Read once when the screen opens; the same value goes into the request and into the local
        // record.
        imei = Utility.getIMEI(mactivity);

        btnreg = findViewById(R.id.registration_btn_register);
        btnskip = findViewById(R.id.registration_btn_skip);
        edname = findViewById(R.id.registration_ed_name);
        edcode = findViewById(R.id.registration_ed_code);
        edmobile = findViewById(R.id.registration_ed_mob);
        edemail = findViewById(R.id.registration_ed_email);
        edcity = findViewById(R.id.registration_ed_city);

        btnreg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap reads all inputs again, so mobile is reset to the bare number before
                // it is prefixed below, and a retry after a failed send does not add the code
                // twice.
                name = edname.getText().toString().trim();
                mobile = edmobile.getText().toString().trim();
                email = edemail.getText().toString().trim();
                city = edcity.getText().toString().trim();
                code = edcode.getText().toString().trim();

                final Pattern pattern_email = Pattern.compile("^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_.-])+\\.([a-zA-Z])+([a-zA-Z])+");
                final Matcher matcher2 = pattern_email.matcher(email);

                // Checks run in this order and stop at the first failure, so each tap shows an
                // error on one field only. The mobile length is checked before the code is
                // prepended, so exactly ten characters are required in that field.
                if (name.length() < 3) {
                    edname.setError("Enter Proper Name");
                } else if (code.length()<2) {
                    edcode.setError("Enter Proper Code");
                } else if (mobile.length() != 10) {
                    edmobile.setError("Enter 10 digit Mobile Number");
                } else if (!matcher2.matches()) {
                    edemail.setError("Enter Proper Email");
                } else if (city.length() < 3) {
                    edcity.setError("Enter Proper City Name");
                } else {
                    if (Utility.isOnline(mactivity)) {
                        // The code is prefixed with no separator: code "91" and mobile
                        // "9876543210" send "919876543210".
                        mobile = code+mobile ;
                        new DownloadWebPageTask().execute();
                    } else {
                        // OK closes the screen.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(mactivity);
                        dialog.setMessage("Connection Problem\nCheck Your Internet Connection");
                        // Because the dialog is cancelable, back or a tap outside dismisses it and
                        // leaves the screen open; only Ok finishes the activity.
                        dialog.setCancelable(true);
                        dialog.setPositiveButton("Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Registration.this.finish();
                                    }
                                });
                        dialog.create().show();
                    }
                }
            }
        });
        btnskip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Registration.this.finish();
            }
        });
    }

    /**
     * Sends the registration on a background thread; a successful send stores the details locally
     * and closes the screen.
     */
    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("Sending...", false);
        }

        @Override
        protected String doInBackground(String... urls) {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            // Seven string parameters are added in a fixed order: IMEI, Name, MobileNo, Email,
            // City, AppName and Remarks.
            PropertyInfo pImei = new PropertyInfo();
            pImei.setName("IMEI");
            pImei.setValue(imei);
            pImei.setType(String.class);
            request.addProperty(pImei);

            PropertyInfo pName = new PropertyInfo();
            pName.setName("Name");
            pName.setValue(name);
            pName.setType(String.class);
            request.addProperty(pName);

            PropertyInfo pMobile = new PropertyInfo();
            pMobile.setName("MobileNo");
            pMobile.setValue(mobile);
            pMobile.setType(String.class);
            request.addProperty(pMobile);

            PropertyInfo pEmail = new PropertyInfo();
            pEmail.setName("Email");
            pEmail.setValue(email);
            pEmail.setType(String.class);
            request.addProperty(pEmail);

            PropertyInfo pCity = new PropertyInfo();
            pCity.setName("City");
            pCity.setValue(city);
            pCity.setType(String.class);
            request.addProperty(pCity);

            PropertyInfo pAppName = new PropertyInfo();
            pAppName.setName("AppName");
            pAppName.setValue(Constant.AppName);
            pAppName.setType(String.class);
            request.addProperty(pAppName);

            PropertyInfo pRemarks = new PropertyInfo();
            pRemarks.setName("Remarks");
            // Concatenating with an empty string turns App_VERSION into text whatever its type,
            // matching the String type declared for every parameter.
            pRemarks.setValue("" + Constant.App_VERSION);
            pRemarks.setType(String.class);
            request.addProperty(pRemarks);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

            // Network and parse errors return null; otherwise the method returns webResponse,
            // which nothing here ever changes.
            try {
                // The call runs synchronously on the task's thread; only exceptions from it decide
                // the outcome, because the envelope's reply is not read afterwards.
                androidHttpTransport.call(SOAP_ACTION, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            }
            return webResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before anything else, so the dialog closes on both the failure path and
            // the success path.
            dismissProgressDialog();
            // A failed send stores nothing and keeps the screen, so Register can be tapped again.
            if (result == null) {
                showNetworkAlert(false);
                return;
            }
            DatabaseHelper_Registration databaseHelper_registration = new DatabaseHelper_Registration(mactivity);
            Date d = new Date();
            // Date.toString gives a human-readable text form in the device's default time zone, so
            // the stored value is a display string rather than a count of milliseconds.
            String date = d.toString();
            databaseHelper_registration.Insert_Detail(imei, name, mobile, email, city, date);
            Toast.makeText(mactivity.getBaseContext(), "Thank You..", Toast.LENGTH_SHORT).show();

            String path = Environment.getExternalStorageDirectory().getPath(); // get sd card path
            File file = new File(path + "/Android/", "GNACPC"); // marker file that records the registration
            try {
                // createNewFile returns false without error if the file already exists, and an
                // IOException is only logged, so the screen closes after a successful send either
                // way.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Registration.this.finish();
        }
    }
}
