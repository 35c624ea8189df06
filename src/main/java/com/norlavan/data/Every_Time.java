/*
 * Reports a screen visit to a SOAP web service. Insert_data runs on the caller's thread: it copies
 * the activity, screen name, parameter, screen size and the endpoint strings from string resources
 * into instance fields, then starts an AsyncTask. The task's doInBackground reads those same
 * fields, builds a ksoap2 request with seven string properties and posts it over HTTP. Because the
 * fields are shared, a second call on the same instance overwrites values that an earlier task may
 * not yet have read, so use one instance per visit when the values differ.
 */
package com.norlavan.data;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.norlavan.R;
import com.norlavan.constant.Constant;
import com.norlavan.util.Utility;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class Every_Time {
    /**
     * Sends the visit of the screen, with its parameter and the screen's size, to the web service.
     */
    public void Insert_data(Activity activity, String screenName, String parameter) {
        // Stored in fields rather than passed to execute, because the background task reads them
        // from here.
        mactivity = activity;
        sname = screenName;
        sparameter = parameter;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The "" prefix converts the int to decimal text, for example 1920 becomes "1920", because
        // every property is sent as a String.
        sheight = "" + metrics.heightPixels;
        swidth = "" + metrics.widthPixels;
        NAMESPACE = activity.getString(R.string.NAMESPACE);
        URL = activity.getString(R.string.URL);
        METHOD_NAME = activity.getString(R.string.METHOD_ScreenVisit_Insert);
        // The action is plain concatenation, for example namespace "A/" and method "B" give "A/B",
        // so the namespace resource must carry any separator itself.
        SOAP_ACTION = NAMESPACE + METHOD_NAME;
        // Started with no arguments; everything the task needs is already in the fields set above.
        new DownloadWebPageTask().execute();
    }

    /**
     * These stay empty until Insert_data fills them from resources, so the task must only run
     * after that.
     */
    String NAMESPACE = "";
    String URL = "";
    String SOAP_ACTION = "";
    String METHOD_NAME = "";

    String sheight;
    String swidth;

    String sname;
    String sparameter;

    Activity mactivity;

    private String webResponse = "";

    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // The request element is named by METHOD_NAME in NAMESPACE, and the properties are
            // added in the order the service receives them.
            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo MobileNopropertyInfo = new PropertyInfo();
            MobileNopropertyInfo.setName("MobileNo");
            // The value comes from Utility.getIMEI on the stored activity, so mactivity must be
            // set first, which Insert_data does.
            MobileNopropertyInfo.setValue(Utility.getIMEI(mactivity));
            MobileNopropertyInfo.setType(String.class);
            Request.addProperty(MobileNopropertyInfo);

            PropertyInfo ScreenNamepropertyInfo = new PropertyInfo();
            ScreenNamepropertyInfo.setName("ScreenName");
            ScreenNamepropertyInfo.setValue(sname);
            ScreenNamepropertyInfo.setType(String.class);
            Request.addProperty(ScreenNamepropertyInfo);

            PropertyInfo ParameterpropertyInfo = new PropertyInfo();
            ParameterpropertyInfo.setName("Parameter");
            ParameterpropertyInfo.setValue(sparameter);
            ParameterpropertyInfo.setType(String.class);
            Request.addProperty(ParameterpropertyInfo);

            PropertyInfo ScreenHeightpropertyInfo = new PropertyInfo();
            ScreenHeightpropertyInfo.setName("ScreenHeight");
            ScreenHeightpropertyInfo.setValue(sheight);
            ScreenHeightpropertyInfo.setType(String.class);
            Request.addProperty(ScreenHeightpropertyInfo);

            PropertyInfo ScreenWidthpropertyInfo = new PropertyInfo();
            ScreenWidthpropertyInfo.setName("ScreenWidth");
            ScreenWidthpropertyInfo.setValue(swidth);
            ScreenWidthpropertyInfo.setType(String.class);
            Request.addProperty(ScreenWidthpropertyInfo);

            PropertyInfo AppNamepropertyInfo = new PropertyInfo();
            AppNamepropertyInfo.setName("AppName");
            AppNamepropertyInfo.setValue(Constant.AppName);
            AppNamepropertyInfo.setType(String.class);
            Request.addProperty(AppNamepropertyInfo);

            PropertyInfo Remarkspropertyinfo = new PropertyInfo();
            Remarkspropertyinfo.setName("Remarks");
            // The int app version is sent as text in the Remarks field, for example 94 becomes
            // "94".
            Remarkspropertyinfo.setValue("" + Constant.App_VERSION);
            Remarkspropertyinfo.setType(String.class);
            Request.addProperty(Remarkspropertyinfo);

            // SOAP 1.1 envelope; dotNet set to true switches ksoap2 to the encoding expected by
            // .NET services.
            SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            soapEnvelope.dotNet = true;

            soapEnvelope.setOutputSoapObject(Request);

            // A failed call is only printed.
            HttpTransportSE httpTransport = new HttpTransportSE(URL);
            // No error reaches the caller, since Insert_data has already returned by the time this
            // runs.
            try {
                //call Service at SOAP Action
                httpTransport.call(SOAP_ACTION, soapEnvelope);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return webResponse;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }
}
