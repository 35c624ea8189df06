/*
 * Shows one question and its answer, both fetched from a SOAP web service, and lets the user mark
 * the answer useful. onCreate reads the service namespace, URL and method names from string
 * resources and parses the "QID" intent extra into id. When online, it starts DownloadWebPageTask,
 * which calls the select method with QuestionID and renders the returned JSON into two WebViews.
 * The useful button starts DownloadWebPageTaskUpdate, which calls the update-count method with the
 * same id, thanks the user and closes. Both tasks share id, the SOAP fields and webResponse, and
 * each offline path shows an alert whose OK closes the screen.
 */
package com.norlavan.design;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norlavan.R;
import com.norlavan.data.Every_Time;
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

public class Answer extends BaseActivity {

    TextView tvque, tvans;
    WebView webans, webque;
    Button btnuseful;
    /**
     * These SOAP settings start empty and are filled in onCreate; both tasks read them, so a task
     * can run only after onCreate has set them.
     */
    String NAMESPACE = "";
    String URL = "";
    String SOAP_ACTION = "";
    String METHOD_NAME = "";
    String SOAP_ACTION_Update = "";
    String METHOD_NAME_Update = "";
    /**
     * Holds the last text returned by the fetch task; it starts as an empty string.
     */
    String webResponse = "";
    /**
     * Reused for each element of the fetched array while it is being rendered.
     */
    JSONObject jsonObject = null;
    Activity mactivity;
    /**
     * Question id parsed from the intent; both SOAP calls send it as QuestionID.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_Answer));
        NAMESPACE = getResources().getString(R.string.NAMESPACE);
        URL = getResources().getString(R.string.URL);
        // The SOAP action is the namespace string followed by the method name; the update action
        // below is built the same way.
        SOAP_ACTION = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_SelectPK);
        METHOD_NAME = getResources().getString(R.string.METHOD_SelectPK);
        SOAP_ACTION_Update = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_UpdateCount);
        METHOD_NAME_Update = getResources().getString(R.string.METHOD_UpdateCount);
        setTitle("Q & A");
        mactivity = Answer.this;
        String qid = getIntent().getStringExtra("QID");
        // Integer.parseInt throws NumberFormatException if the "QID" extra is missing or not
        // numeric, so callers must pass the id as a numeric string.
        id = Integer.parseInt(qid);
        Every_Time et = new Every_Time();
        et.Insert_data(Answer.this, "Answer", qid);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //=====control declaration=======================
        tvque = findViewById(R.id.ans_tv_que);
        tvans = findViewById(R.id.ans_tv_ans);
        webans = findViewById(R.id.ans_web_ans);
        webque = findViewById(R.id.ans_web_que);
        btnuseful = findViewById(R.id.answer_btn_userfulcount);
        btnuseful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isOnline(mactivity)) {
                    // The update task shows no progress dialog; the button stays usable while the
                    // call runs.
                    new DownloadWebPageTaskUpdate().execute();
                } else {
                    new AlertDialog.Builder(mactivity)
                            .setMessage("Connection Problem\nCheck Your Internet Connection")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK finishes the activity, so being offline when tapping the
                                    // button closes the Q&A screen.
                                    finish();
                                }
                            }).show();
                }
            }
        });
        if (Utility.isOnline(mactivity)) {
            new DownloadWebPageTask().execute();
        } else {

            new AlertDialog.Builder(mactivity)
                    .setMessage("Connection Problem\nCheck Your Internet Connection")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
        ProgressDialog progDailog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progDailog = new ProgressDialog(mactivity);
            progDailog.setMessage("Loading...");
            progDailog.setIndeterminate(false);
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The dialog cannot be dismissed by the user; onPostExecute dismisses it whatever the
            // outcome.
            progDailog.setCancelable(false);
            progDailog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo pQuestionID = new PropertyInfo();
            pQuestionID.setName("QuestionID");
            pQuestionID.setValue(id);
            pQuestionID.setType(Integer.class);
            request.addProperty(pQuestionID);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // The dotNet flag makes ksoap2 build the request in the form .NET web services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                // Transport errors are only logged here; control still reaches getResponse, and a
                // missing result ends as a null return.
                androidHttpTransport.call(SOAP_ACTION, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            SoapPrimitive sa = null;
            try {
                // The reply is expected as a single primitive whose text is a JSON array.
                sa = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            }
            if (sa == null) {
                // A null result makes the JSONArray constructor throw, which is caught below, and
                // the connection problem is shown.
                return null;
            }
            webResponse = sa.toString();
            return webResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before parsing, so it closes on success and on every failure
            // path.
            progDailog.dismiss();
            JSONArray jsonArr = null;
            try {
                // Any exception, including the one from a null result, leaves jsonArr null.
                jsonArr = new JSONArray(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonArr == null) {
                // A missing or unparseable reply is reported as a network problem, and nothing is
                // rendered.
                showNetworkAlert(true);
                return;
            }

            String que = "";
            String ans = "";

            // Each element overwrites both WebViews, so when the array has several elements the
            // last one is what shows; for example, with two elements the second one's texts
            // remain.
            for (int i = 0; i < jsonArr.length(); i++) {
                try {
                    jsonObject = jsonArr.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    que = jsonObject.getString("QuestionModified");
                    ans = jsonObject.getString("Answer");
                    // The literal string "null" is treated like an empty value, because org.json
                    // on Android returns "null" from getString for a JSON null; the question then
                    // shows just "Q.".
                    if ((que.equalsIgnoreCase("null")) || (que.length() == 0)) {
                        loadDataToWeb(webque, "Q.");
                    } else {
                        // A non-empty question is wrapped in a justified paragraph before it is
                        // loaded into its WebView.
                        String data = "<p align=\"justify\">" + que
                                + "</p>";
                        loadDataToWeb(webque, data);
                    }
                    // An empty or null answer shows a not-answered-yet message instead of a blank
                    // view.
                    if ((ans.equalsIgnoreCase("null")) || (ans.length() == 0)) {
                        loadDataToWeb(webans, "Your question is not answered yet.");
                    } else {
                        String data = "<p align=\"justify\">" + ans
                                + "</p>";
                        loadDataToWeb(webans, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private class DownloadWebPageTaskUpdate extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_Update);
            PropertyInfo pQuestionID = new PropertyInfo();
            pQuestionID.setName("QuestionID");
            pQuestionID.setValue(id);
            pQuestionID.setType(Integer.class);
            request.addProperty(pQuestionID);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION_Update, envelope);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            }
            // Returns whatever the fetch task left in webResponse; the update call's own response
            // is never read. A failed call returns null.
            return webResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            // Null means the update call failed in transport, and showNetworkAlert(false) reports
            // it; the screen stays open.
            if (result == null) {
                showNetworkAlert(false);
                return;
            }
            Toast.makeText(mactivity.getBaseContext(), "Thank You..", Toast.LENGTH_SHORT).show();
            // On success the screen closes right after the thank-you toast.
            finish();
        }
    }
}
