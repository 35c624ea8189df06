/*
 * Shows the disclaimer text stored in the local database and, when online, asks a SOAP web service
 * for the app's version settings. onCreate builds the namespace, URL, action and method from
 * string resources, then starts GetAppVersion, whose background call returns a JSON array.
 * onPostExecute reads the first object into the static AppVersionNo and strWebforDashboard and
 * into the interstitial count preference, then compares versions. A newer app version from the
 * service leads to an update dialog, and a newer database version leads to the Update screen.
 * Otherwise the user continues to Home with the button.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norlavan.R;
import com.norlavan.UpdateGetData.Update;
import com.norlavan.constant.Constant;
import com.norlavan.databasehelper.AppVersion;
import com.norlavan.databasehelper.DatabaseHelper_Disclaimer;
import com.norlavan.util.PreferenceMan;
import com.norlavan.util.Utility;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Disclaimer extends BaseActivity {

    Button btncontinue;
    LinearLayout llAd;
    WebView webview1;
    Activity mactivity;
    public static int AppVersionNo = 0;
    JSONObject jsonObject = null;

    //Web Service
    public static String strWebforDashboard = "";

    String webResponse_App = "";
    String NAMESPACE = "";
    String URL_App = "";
    String SOAP_ACTION_App = "";
    String METHOD_NAME_App = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        setUpActionBar();

        NAMESPACE = getResources().getString(R.string.NAMESPACE);
        URL_App = getResources().getString(R.string.URL);
        // The SOAP action is the namespace followed by the method name.
        SOAP_ACTION_App = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_SelectByAppName);
        METHOD_NAME_App = getResources().getString(R.string.METHOD_SelectByAppName);
        setTitle("Disclaimer");
        mactivity = this;
        // Without a connection no version check runs, so the static values keep whatever they held
        // before.
        if (Utility.checkInternet(this))
            new GetAppVersion().execute();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        btncontinue = findViewById(R.id.notice_btn_continue);
        webview1 = findViewById(R.id.newsdetail_webview);

        String strWeb = new DatabaseHelper_Disclaimer(this).Select_Detail();
        loadDataToWeb(webview1, strWeb);

        btncontinue.setOnClickListener(v -> {
            Intent intent = new Intent(Disclaimer.this, Home.class);
            startActivity(intent);
            finish();
        });
    }

    public class GetAppVersion extends AsyncTask<String, Void, String> {
        JSONObject jsonObject_APP = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("Loading...", false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // A single request property, "AppName", carries the constant app name to the service
            // method.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_App);
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setName("AppName");
            propertyInfo.setValue(Constant.AppName);
            propertyInfo.setType(String.class);
            request.addProperty(propertyInfo);

            //request
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // ksoap2's dotNet flag makes the envelope serialize the way .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL_App);
            try {
                // Errors here and in getResponse below are only logged, and webResponse_App is
                // then returned holding whatever it last held.
                androidHttpTransport.call(SOAP_ACTION_App, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            try {
                SoapPrimitive response=(SoapPrimitive)envelope.getResponse();
                webResponse_App = response.toString();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return webResponse_App;
        }

        @Override
        protected void onPostExecute(String str) {
            // The dialog shown in onPreExecute is dismissed first, before any parsing can fail.
            dismissProgressDialog();
            JSONArray jsonArray = null;
            try {
                // Expects a JSON array. If parsing fails, jsonArray stays null and the next step
                // throws, which is caught and leaves jsonObject unset. The reads below then fail
                // into the last catch.
                jsonArray = new JSONArray(str);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                jsonObject = jsonArray.getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("jsonObject::::", jsonObject + "");
            try {
                // Values are read one by one, so a missing key stops the rest, while anything
                // assigned before it keeps its new value.
                AppVersionNo = jsonObject.getInt("AndroidDatabaseVersion");

                AppVersion dba = new AppVersion(mactivity);
                int appVersion = dba.Select_Detail();

                //for App Version Map
                int versionCode = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
                int appversion_json = jsonObject.getInt("AndroidAppVersion");
                int SAppVersion_json = jsonObject.getInt("AndroidAppVersionSoft");

                // for Showing/Hiding the interstitialAds
                Log.d("InterstitialAdCount:::", "" + jsonObject.get("InterstitialAdCount"));
                // The count goes through its string form, so either a JSON number or a numeric
                // string reaches Utility.getInteger.
                PreferenceMan.getInstance().setInterstitialCount(Utility.getInteger(jsonObject.get("InterstitialAdCount").toString()));

                strWebforDashboard = jsonObject.getString("DashBoardMessage");

                // Example with installed versionCode 20: AndroidAppVersion 21 shows the dialog
                // with true and no follow-up. AndroidAppVersion 20 with AndroidAppVersionSoft 22
                // shows it with false and a callback. Both at or below 20 go straight to the
                // database check.
                if (appversion_json > versionCode) {
                    showUpdateDialog(true, null);
                } else if (SAppVersion_json > versionCode) {
                    // The callback repeats the database check, so a newer database still leads to
                    // Update once this dialog's callback runs.
                    showUpdateDialog(false,()->{
                        if (appVersion < AppVersionNo) {
                            startActivity(new Intent(Disclaimer.this, Update.class));
                            finish();
                        }
                    });
                } else {
                    // Example: local database version 5 and AndroidDatabaseVersion 6 open Update
                    // and close this screen; equal versions leave the user here.
                    if (appVersion < AppVersionNo) {
                        startActivity(new Intent(Disclaimer.this, Update.class));
                        finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
