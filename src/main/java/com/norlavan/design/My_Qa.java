/*
 * Lists questions fetched from a SOAP service using the app name and the device IMEI. onCreate
 * sets the service names from resources and wires row clicks. It starts the download only when the
 * device is online and the local registration table returns at least one row; otherwise it shows a
 * registration prompt or a network alert. The AsyncTask calls the service off the UI thread and,
 * in onPostExecute, parses the JSON array into GetterSetter_Myqa items for a Myqa_Adapter, with an
 * alert when there are none. Tapping a row opens Answer with that row's question id.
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
import com.norlavan.callback.AlertDialogCallback;
import com.norlavan.constant.Constant;
import com.norlavan.data.Every_Time;
import com.norlavan.databasehelper.DatabaseHelper_Registration;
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

public class My_Qa extends BaseActivity {

	ListView list;
	Activity mactivity;
	/**
	 * SOAP_ACTION is the namespace followed by the select-by-IMEI method name.
	 */
	String NAMESPACE = "", URL = "", SOAP_ACTION = "", METHOD_NAME = "";
	/**
	 * Holds the element being parsed in onPostExecute; it is kept as a field rather than a local.
	 */
	JSONObject jsonObject = null;
	private String webResponse = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myqa);
		setUpActionBar();
		loadAdView(getString(R.string.aAcpc_Banner_MyQa));

		NAMESPACE = getResources().getString(R.string.NAMESPACE);
		URL = getResources().getString(R.string.URL);
		SOAP_ACTION = getResources().getString(R.string.NAMESPACE)
				+ getResources().getString(R.string.METHOD_SelectByIMEI);
		METHOD_NAME = getResources()
				.getString(R.string.METHOD_SelectByIMEI);

		setTitle("My Questions");

		mactivity = this;
		new Every_Time().Insert_data(this, "My Q&A", "");

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		list = findViewById(R.id.myqa_list);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
				// The question id is read back from the clicked row's view, so the row layout must
				// fill myqa_row_qid; the id is passed as a String under "QID".
				String q_id = ((TextView) view.findViewById(R.id.myqa_row_qid))
						.getText().toString();
				Intent view_ans = new Intent(My_Qa.this, Answer.class);
				view_ans.putExtra("QID", q_id);
				startActivity(view_ans);

			}
		});

		if (Utility.isOnline(mactivity)) {
			DatabaseHelper_Registration db_reg = new DatabaseHelper_Registration(
					this);
			// Questions are only available to registered users
			if (db_reg.Select_Detail().size() > 0) {
				new DownloadWebPageTask().execute();
			} else {
				// Choosing OK opens Registration and finishes this activity, so going back does
				// not return here; the negative callback does nothing.
				showAlert(null, "For Q&A Registration is compulsory", "OK", null, new AlertDialogCallback() {
                    @Override
                    public void onPositiveClick() {
                        Intent in = new Intent(My_Qa.this, Registration.class);
                        startActivity(in);
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }, false);
			}
		} else {
			showNetworkAlert(true);
		}

	}

	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("Loading...", false);
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo pi = new PropertyInfo();
			pi.setName("AppName");
			// Two string parameters are sent: AppName from Constant, and IMEI from Utility.getIMEI
			// for this activity.
			pi.setValue(Constant.AppName);
			pi.setType(String.class);
			request.addProperty(pi);
			
			PropertyInfo pi2 = new PropertyInfo();
			pi2.setName("IMEI");
			pi2.setValue(Utility.getIMEI(mactivity));
			pi2.setType(String.class);
			request.addProperty(pi2);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE ht = new HttpTransportSE(URL);

			try {
				ht.call(SOAP_ACTION, envelope);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			}

			SoapPrimitive response = null;// For Getting Single Value and string
			try {
				response = (SoapPrimitive) envelope.getResponse();
			} catch (SoapFault e) {
				e.printStackTrace();
			}
			// A missing response becomes an empty string, which fails JSON parsing below and
			// leaves the list empty.
			webResponse = response != null ? response.toString() : "";
			return webResponse;

		}

		@Override
		protected void onPostExecute(String result) {
			dismissProgressDialog();

			ArrayList<GetterSetter_Myqa> all_list = new ArrayList<>();
			JSONArray array = null;
			GetterSetter_Myqa gs = null;
			try {
				array = new JSONArray(result);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The null check skips the loop when parsing failed.
			for (int i = 0; array != null && i < array.length(); i++) {
				try {
					jsonObject = array.getJSONObject(i);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}

				try {
					gs = new GetterSetter_Myqa();

					gs.setQid(jsonObject.getString("QuestionID"));

					String original = jsonObject.getString("QuestionOriginal")
							.toString();
					// A JSON null read with getString comes back as the text "null", so it is
					// shown as an empty question name.
					if (original.equalsIgnoreCase("null")) {
						gs.setQname("");
					} else {
						gs.setQname(original);
					}

					all_list.add(gs);
				} catch (JSONException e) {
					// A failing element is logged, and the loop goes on to the next one.
					e.printStackTrace();
				}

			}

			Myqa_Adapter adapter = new Myqa_Adapter(mactivity, all_list);
			list.setAdapter(adapter);

			// An empty result, including one from a failed call, ends in the "No Questions Found"
			// alert.
			if (adapter.getCount() <= 0) {
				showAlert(null, "No Questions Found", "Ok", null, null, true);
			}

		}
	}

}
