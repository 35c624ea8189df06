/*
 * Shows one news item fetched by id from a SOAP web service. onCreate reads the id from the
 * launching Intent, builds the service settings from string resources, records the visit through
 * Every_Time and installs a process-wide crash handler. It then starts DownloadWebPageTask when
 * online, or shows a network alert when not. The task sends the id in a SOAP 1.1 request off the
 * UI thread and returns the reply text. Back on the UI thread, it parses that text as a JSON array
 * and shows the first element's title and description.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.data.Every_Time;
import com.norlavan.util.Utility;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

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

public class News_Detail extends BaseActivity {
    /**
     * Set in onCreate to this activity; the launching Intent and the online check are read through
     * it.
     */
    static Activity mactivity;
    JSONObject jsonObject = null;
    TextView tvtitle;
    WebView tvdescription;
    int newsid = 0;
    private String webResponse = "";
    /**
     * Filled from resources in onCreate; SOAP_ACTION is the namespace followed by the method name.
     */
    String NAMESPACE = "", URL = "", SOAP_ACTION = "", METHOD_NAME = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setUpActionBar();

        loadAdView(getString(R.string.aAcpc_Banner_NewsDetail));
        NAMESPACE = getResources().getString(R.string.NAMESPACE);
        URL = getResources().getString(R.string.URL);
        SOAP_ACTION = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_SelectByPK);
        METHOD_NAME = getResources().getString(R.string.METHOD_SelectByPK);
        setTitle("News Detail");
        mactivity = News_Detail.this;
        Every_Time obj = new Every_Time();
        obj.Insert_data(News_Detail.this, "News Detail", "");

        // setDefaultUncaughtExceptionHandler covers every thread in the process that has no
        // handler of its own, not just this activity's threads.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, Disclaimer.class));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent intent = mactivity.getIntent();
        // A missing "id" extra yields 0, which is then sent as NewsID.
        newsid = intent.getIntExtra("id", 0);

        tvtitle = findViewById(R.id.newsdetail_tv_title);
        tvdescription = findViewById(R.id.newsdetail_webview);

        if (Utility.isOnline(mactivity)) {
            new DownloadWebPageTask().execute();
        } else {
            showNetworkAlert(true);
        }
    }


    /**
     * Prints the uncaught exception's stack trace to standard error and places it in an Intent for
     * Disclaimer under both "uncaughtException" and "stacktrace". It then finishes the enclosing
     * News_Detail.
     */
    public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

        private final Context myContext;
        private final Class<?> myActivityClass;

        public MyExceptionHandler(Context context, Class<?> c) {

            myContext = context;
            myActivityClass = c;
        }

        public void uncaughtException(Thread thread, Throwable exception) {

            StringWriter stackTrace = new StringWriter();
            exception.printStackTrace(new PrintWriter(stackTrace));
            System.err.println(stackTrace);
            Intent intent = new Intent(myContext, Disclaimer.class);
            String s = stackTrace.toString();
            intent.putExtra("uncaughtException",
                    "Exception is: " + stackTrace.toString());
            intent.putExtra("stacktrace", s);


            finish();
        }
    }

    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("Loading...", false);
        }

        @Override
        protected String doInBackground(String... urls) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo element = new PropertyInfo();
            element.setName("NewsID");
            element.setValue(newsid);
            // The int newsid is set as the value, while the declared type is String.
            element.setType(String.class);
            request.addProperty(element);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Setting dotNet makes ksoap2 format the request the way .NET-style SOAP services
            // expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE ht = new HttpTransportSE(URL);
            try {
                // A failed call is only printed; the response read below then fails and is caught
                // too, so webResponse keeps its previous content.
                ht.call(SOAP_ACTION, envelope);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            try {

                // The reply is expected to be a single primitive string holding the JSON text.
                SoapPrimitive response1 = (SoapPrimitive) envelope.getResponse();
                webResponse = response1.toString();

            } catch (SoapFault soapFault) {
                soapFault.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return webResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgressDialog();
            JSONArray jsonarray = null;
            try {
                // A reply that is not a JSON array, or one that lacks these keys, throws and is
                // caught, leaving the title and description as laid out.
                jsonarray = new JSONArray(result);

                jsonObject = jsonarray.getJSONObject(0);
                tvtitle.setText(jsonObject.getString("NewsTitle"));

                // The description is wrapped in a justified paragraph before it goes to the
                // WebView.
                String str = "<p align=\"justify\">" + jsonObject.getString("Description") + "</p>";
                loadDataToWeb(tvdescription, str);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
