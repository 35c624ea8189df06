/*
 * Fetches a list of group invite links from a SOAP web service and shows them in a list. onCreate
 * builds the service namespace, URL, action and method from string resources, logs the visit, and
 * either starts GetWhatsAppLink or shows the network alert when offline. It then binds the
 * still-empty arrayGroup to the adapter. The task makes the call off the main thread, parses the
 * returned JSON array on the UI thread into arrayGroup, and calls setAdapter again, which now only
 * notifies the existing adapter.
 */
package com.norlavan.design;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.adapter.WhatsappGroupAdapter;
import com.norlavan.data.Every_Time;
import com.norlavan.gettersetter.WhatsappGroupModel;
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

public class WhatsappGroupListActivity extends BaseActivity {


    ListView listgroup;
    TextView tvtitle;
    WhatsappGroupAdapter adapter;
    /**
     * Shared between the activity and the task. The adapter holds this same list object, so
     * appending to it and notifying refreshes the view, while replacing it would leave the adapter
     * on the old list.
     */
    ArrayList<WhatsappGroupModel> arrayGroup = new ArrayList<WhatsappGroupModel>();
    /**
     * webResponse_App is a field and starts as "". A call that yields no response leaves its
     * earlier value, which is "" on the first run.
     */
    String NAMESPACE = "", URL_App = "", SOAP_ACTION_App = "", METHOD_NAME_App = "", webResponse_App = "";
    JSONObject jsonObject = null;
    Activity mactivity;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_wa);
        super.onCreate(savedInstanceState);
        setUpActionBar();

        mactivity = this;
        Every_Time ev = new Every_Time();
        ev.Insert_data(this, "Whatsapp Group", "");
        NAMESPACE = getResources().getString(R.string.NAMESPACE);
        URL_App = getResources().getString(R.string.URL);
        // The SOAP action is the namespace with the method name appended.
        SOAP_ACTION_App = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_SelectGroupURL);
        METHOD_NAME_App = getResources().getString(R.string.METHOD_SelectGroupURL);

        listgroup = findViewById(R.id.allwa_group);
        tvtitle = findViewById(R.id.allbranch_title);


        if (Utility.isOnline(this)) {

            new GetWhatsAppLink().execute();
        } else {
            showNetworkAlert(true);

        }

        // Runs right after the task is started, so the adapter is created over the empty list
        // here. The task's later call takes the notify branch.
        setAdapter();

    }

    /**
     * The first call creates and attaches the adapter, and each later call only notifies it of
     * data changes.
     */
    void setAdapter() {
        if (adapter == null) {
            adapter = new WhatsappGroupAdapter(this, arrayGroup);
            listgroup.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        setTitle("Join Whatsapp Group");
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread. doInBackground runs on a worker thread,
     * so it must not touch views.
     */
    public class GetWhatsAppLink extends AsyncTask<String, Void, String> {
        JSONObject jsonObject_APP = null;

        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("Loading...", false);

        }

        @Override
        protected String doInBackground(String... params) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_App);
            PropertyInfo AppName = new PropertyInfo();
            // The parameter name must match the service method's parameter name for the value to
            // be bound.
            AppName.setName("AppName");

            AppName.setValue("ACPC-2015-New");
            AppName.setType(String.class);
            request.addProperty(AppName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Formats the envelope for a .NET-style SOAP service.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL_App);

            try {
                // Transport and parse errors are only printed, and execution falls through to
                // getResponse. The failure then surfaces there and is caught below.
                androidHttpTransport.call(SOAP_ACTION_App, envelope);
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (XmlPullParserException e2) {
                e2.printStackTrace();
            }

            try {
                SoapPrimitive response;
                // The service is expected to return one primitive whose text is a JSON array.
                response = (SoapPrimitive) envelope.getResponse();
                webResponse_App = response.toString();
            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return webResponse_App;

        }

        @Override
        protected void onPostExecute(String s) {
            dismissProgressDialog();
            JSONArray response = null;

            try {
                // Text that is not a JSON array, as after a failed call, leaves response null, and
                // the connection problem is shown.
                response = new JSONArray(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (response != null) {
                    // Each element must have GroupLink, Sequence and DistrictName. A missing key
                    // throws JSONException, which stops the loop with the earlier items already
                    // added and skips setAdapter.
                    for (int i = 0; i < response.length(); i++) {
                        jsonObject = response.getJSONObject(i);
                        WhatsappGroupModel whatsappGroupModel = new WhatsappGroupModel();
                        whatsappGroupModel.setGroupLink(jsonObject.getString("GroupLink"));
                        whatsappGroupModel.setSequence(jsonObject.getInt("Sequence"));
                        whatsappGroupModel.setDistrictName(jsonObject.getString("DistrictName"));
                        // Items are appended in server order. Sequence is stored but not used for
                        // sorting here.
                        arrayGroup.add(whatsappGroupModel);
                    }
                    setAdapter();
                } else {
                    showNetworkAlert(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
