/*
 * Shows the app's recent questions in a list and opens the answer screen for a tapped row.
 * onCreate reads the SOAP namespace, endpoint and SelectRecent method name from string resources.
 * It runs DownloadWebPageTask only when Utility.isOnline reports a connection; otherwise it shows
 * the network alert. The task sends the app name and reads the reply as a JSON array string. It
 * builds one GetterSetter_Myqa per object, from the QuestionID and QuestionModified fields, and
 * hands them to Myqa_Adapter.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.adapter.Myqa_Adapter;
import com.norlavan.constant.Constant;
import com.norlavan.data.Every_Time;
import com.norlavan.gettersetter.GetterSetter_Myqa;
import com.norlavan.util.Utility;

import java.io.IOException;
import java.util.ArrayList;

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

public class Recent_QA extends BaseActivity {


    private String URL;
    private String SOAP_ACTION;
    private String METHOD_NAME;
    private String NAMESPACE;


    JSONObject jsonObject=null;
    private String webResponse = "";
    ListView list;
    Activity mactivity;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myqa);
        setUpActionBar();
        loadAdView(getString(R.string.aAcpc_Banner_MyQa));

        NAMESPACE = this.getResources().getString(R.string.NAMESPACE);
        URL = this.getResources().getString(R.string.URL);
        // The SOAP action is the namespace followed directly by the method name; doInBackground
        // builds its request object from the same two strings.
        SOAP_ACTION = this.getResources().getString(R.string.NAMESPACE)+this.getResources().getString(R.string.METHOD_SelectRecent);
        METHOD_NAME = this.getResources().getString(R.string.METHOD_SelectRecent);

        setTitle("Recent Question & Answers");
        mactivity = this;

        Every_Time every_time = new Every_Time();
        every_time.Insert_data(Recent_QA.this, "Recent Question","");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        list = findViewById(R.id.myqa_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {
                // The ID comes from the tapped row's myqa_row_qid text, so it is whatever the
                // adapter wrote into that view; Answer receives it as a String under the key QID.
                TextView t = view.findViewById(R.id.myqa_row_qid);
                String qid = t.getText().toString();
                Intent i = new Intent(Recent_QA.this, Answer.class);
                i.putExtra("QID", qid);
                startActivity(i);

            }
        });

        if (Utility.isOnline(mactivity))
            new DownloadWebPageTask().execute();

        else
        {
            showNetworkAlert(true);
        }
    }

    /**
     * The task takes no inputs: execute() is called with no arguments and doInBackground ignores
     * urls. It reads the SOAP fields assigned in onCreate, so it must only be started after those
     * are set.
     */
    private class DownloadWebPageTask extends AsyncTask<String , Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute dismisses it, which it does first on every
            // path, including a null result.
            showProgressDialog("Loading...", false);
        }

        @Override
        protected String doInBackground(String... urls) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pAppName = new PropertyInfo();
            pAppName.setName("AppName");
            pAppName.setValue(Constant.AppName);
            pAppName.setType(String.class);
            request.addProperty(pAppName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // With dotNet set, ksoap2 writes the parameters in the form a .NET web service
            // expects; the only parameter sent is AppName.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

            try {
                androidHttpTransport.call(SOAP_ACTION, envelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            SoapPrimitive resultString = null;
            try {
                resultString = (SoapPrimitive) envelope.getResponse();
            } catch (SoapFault e) {
                e.printStackTrace();
            }
            // A fault or missing response becomes null, which onPostExecute shows as a connection
            // problem.
            webResponse = resultString != null ? resultString.toString() : null;
            return webResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgressDialog();
            if (result == null) {
                showNetworkAlert(true);
                return;
            }
            ArrayList<GetterSetter_Myqa> arrayList = new ArrayList<>();
            GetterSetter_Myqa gsm;
            JSONArray jA = null;
            try {
                // If the reply is not a JSON array, jA stays null and the loop below runs zero
                // times. The empty adapter then triggers the No Questions Found alert.
                jA = new JSONArray(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; jA != null && i < jA.length(); i++) {
                try {
                    jsonObject = jA.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    gsm = new GetterSetter_Myqa();
                    // An object missing either key throws here and is skipped, so the list can
                    // hold fewer rows than the array has entries.
                    gsm.setQid(jsonObject.getString("QuestionID"));
                    gsm.setQname(jsonObject.getString("QuestionModified"));
                    arrayList.add(gsm);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Myqa_Adapter objAdapter = new Myqa_Adapter(mactivity, arrayList);
            list.setAdapter(objAdapter);
            // The alert's last argument is true here, unlike on the Qa screen, so Ok also closes
            // the screen.
            if(objAdapter.getCount() <= 0) {
                showAlert(null,"No Questions Found","Ok",null,null,true);
            }
        }
    }
}
