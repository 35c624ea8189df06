/*
 * Fetches a list of FAQ questions from a SOAP web service and opens Answer for the question a user
 * taps. onCreate builds the SOAP namespace, URL, action and method name from string resources. It
 * then starts DownloadWebPageTask when Utility.isOnline reports a connection, and otherwise calls
 * showNetworkAlert. The task sends the request off the UI thread and turns the reply into a
 * string. Back on the UI thread it parses that string as a JSON array of objects with QuestionID
 * and QuestionModified and hands the rows to Myqa_Adapter.
 */
package com.norlavan.design;

import android.app.Activity;
import android.app.ProgressDialog;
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

public class FAQ extends BaseActivity {

	ListView list;
	Activity mactivity;

	String NAMESPACE = "";
	String URL = "";
	String SOAP_ACTION = "";
	String METHOD_NAME = "";
	private String webResponse = "";
	JSONObject jsonObject = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myqa);
		setUpActionBar();
		loadAdView(getString(R.string.aAcpc_Banner_FAQ));
		NAMESPACE = getResources().getString(R.string.NAMESPACE);
		URL = getResources().getString(R.string.URL);
		// The action is the namespace followed directly by the method name, so a namespace "ns/"
		// and a method "M" give "ns/M".
		SOAP_ACTION = getResources().getString(R.string.NAMESPACE) + getResources().getString(R.string.METHOD_SelectByFAQ);
		METHOD_NAME = getResources().getString(R.string.METHOD_SelectByFAQ);

		setTitle("FAQ");

		mactivity = FAQ.this;

		new Every_Time().Insert_data(FAQ.this, "FAQ", "");

		// Locking the Screen in Vertical View
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		list = findViewById(R.id.myqa_list);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The question id is read from the row's myqa_row_qid text view rather than from
				// position or id, so the adapter must fill that view for every row.
				TextView tvQid = view.findViewById(R.id.myqa_row_qid);
				String strQid = tvQid.getText().toString();
				// call detail activity for show detail data
				Intent intent = new Intent(FAQ.this, Answer.class);
				intent.putExtra("QID", strQid);
				startActivity(intent);

			}
		});

		// The download runs once per onCreate and only when online; there is no retry here.
		if (Utility.isOnline(mactivity)) {
			new DownloadWebPageTask().execute();
		} else {
			showNetworkAlert(true);
		}
	}

	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		/**
		 * Created in onPreExecute and dismissed in onPostExecute, both of which run on the UI
		 * thread.
		 */
		ProgressDialog progDailog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Creating Progress Dialog
			progDailog = new ProgressDialog(mactivity);
			// set message
			progDailog.setMessage("Loading...");
			// set style
			progDailog.setIndeterminate(false);
			progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// make cancelable off
			progDailog.setCancelable(false);
			// show
			progDailog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

			PropertyInfo pi = new PropertyInfo();
			pi.setName("AppName");
			pi.setValue(Constant.AppName);
			pi.setType(String.class);
			Request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// Switches ksoap2 to its .NET-compatible encoding for the request.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(Request);

			HttpTransportSE ht = new HttpTransportSE(URL);

			try {
				// Network and XML parse failures are only logged, and execution still falls
				// through to reading the envelope's response.
				ht.call(SOAP_ACTION, envelope);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}

			SoapPrimitive response = null;
			try {
				// A SoapFault is logged and leaves response null.
				response = (SoapPrimitive) envelope.getResponse();
			} catch (SoapFault e) {
				e.printStackTrace();
			}
			// A null response becomes "". In onPostExecute, new JSONArray("") then throws and
			// array stays null, so the loop is skipped, the adapter is empty and the "No FAQ
			// Found" alert appears.
			webResponse = response == null ? "" : response.toString();

			return webResponse;
		}

		@Override
		protected void onPostExecute(String result) {

			progDailog.dismiss();

			ArrayList<GetterSetter_Myqa> arraylist = new ArrayList<GetterSetter_Myqa>();

			JSONArray array = null;

			try {
				array = new JSONArray(result);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The null check in the condition skips the loop entirely when the result was not a
			// JSON array.
			for (int i = 0; array != null && i < array.length(); i++) {

				try {
					jsonObject = array.getJSONObject(i);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				try {

					GetterSetter_Myqa myqa = new GetterSetter_Myqa();
					// An element that lacks either key throws here and is left out, while the
					// other elements are still added.
					myqa.setQid(jsonObject.getString("QuestionID"));
					myqa.setQname(jsonObject.getString("QuestionModified"));
					arraylist.add(myqa);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			Myqa_Adapter adapter = new Myqa_Adapter(mactivity, arraylist);
			list.setAdapter(adapter);
			// An empty list from any cause, whether no data, a failed call or bad JSON, leads to
			// this alert after the empty adapter is set.
			if (adapter.getCount() <= 0) {
				showAlert(null, "No FAQ Found", "Ok", null, null, true);
			}

		}

	}

}
