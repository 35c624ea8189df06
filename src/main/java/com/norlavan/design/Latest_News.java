/*
 * Shows a list of news items fetched from a SOAP web service, and switches between a top-ten list
 * and a full list with two radio buttons. onCreate builds the endpoint, action and method names
 * from string resources, wires the list and buttons, and loads the top-ten list at once. latest()
 * and all() each clear the shared arraygs list and, when online, run one of two AsyncTasks. Each
 * task calls the service off the UI thread, parses the returned JSON array into
 * GetterSetter_LatestNews items appended to arraygs, and binds a new Latest_News_adapter over that
 * list. Tapping a row either opens the item's URL in a browser or starts News_Detail with the
 * item's id.
 */
package com.norlavan.design;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norlavan.R;
import com.norlavan.adapter.Latest_News_adapter;
import com.norlavan.data.Every_Time;
import com.norlavan.gettersetter.GetterSetter_LatestNews;
import com.norlavan.util.Utility;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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

public class Latest_News extends BaseActivity {
	ListView listView;
	RadioButton rblatest, rball;
	TextView tvtitle;
	/**
	 * Lets the async tasks and helpers reach the activity as a context; set in onCreate.
	 */
	Activity mactivity;
	/**
	 * Holds the JSON element currently being parsed, and is shared by both tasks' onPostExecute
	 * methods, which run on the UI thread.
	 */
	JSONObject jsonObject = null;
	/**
	 * SOAP_ACTION is the namespace followed by the method name, as set in onCreate; the _ALL pair
	 * below does the same for the select-all method.
	 */
	String NAMESPACE = "", URL = "", SOAP_ACTION = "", METHOD_NAME = "";
	String SOAP_ACTION_ALL = "", METHOD_NAME_ALL = "";
	/**
	 * Last raw response text written by a task's doInBackground; it is empty when the call gave no
	 * response.
	 */
	private String webResponse = "";
	/**
	 * Backing list for the adapter: latest() and all() clear it and the task's onPostExecute
	 * refills it, so a clicked row position indexes straight into it.
	 */
	ArrayList<GetterSetter_LatestNews> arraygs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_latestnews);
		setUpActionBar();
		loadAdView(getString(R.string.aAcpc_Banner_News));

		NAMESPACE = getResources().getString(R.string.NAMESPACE);
		URL = getResources().getString(R.string.URL);
		SOAP_ACTION = getResources().getString(R.string.NAMESPACE)
				+ getResources().getString(R.string.METHOD_SelectTop10News);
		METHOD_NAME = getResources().getString(R.string.METHOD_SelectTop10News);

		SOAP_ACTION_ALL = getResources().getString(R.string.NAMESPACE)
				+ getResources().getString(R.string.METHOD_SelectAll);
		METHOD_NAME_ALL = getResources().getString(R.string.METHOD_SelectAll);

		setTitle("Latest News");
		mactivity = this;
		new Every_Time().Insert_data(this, "News", "");
		arraygs = new ArrayList<>();

		// Installs a process-wide default handler for uncaught exceptions on any thread, built
		// from this activity and the Disclaimer class.
		Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
				this, Disclaimer.class));

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		listView = findViewById(R.id.latestnews_list1);
		rblatest = findViewById(R.id.latestnews_rb_latest);
		rball = findViewById(R.id.latestnews_rb_all);
		tvtitle = findViewById(R.id.latestnews_tv_title);

		// Loads the top-ten list only after the views are found, because the task's onPostExecute
		// sets an adapter on listView.
		latest();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View cliked_row_view,
                                    int position, long id) {
				String nurl = "";
				// Finds the first entry whose id equals the clicked one; the clicked entry always
				// matches itself, so nurl comes from the earliest item that shares that id.
				for (int i = 0; i < arraygs.size(); i++) {

					if (arraygs.get(position).getNewsid() == arraygs.get(i)
							.getNewsid()) {
						nurl = arraygs.get(i).getNewsurl();
						break;
					}

				}
				// Open external news links in the browser, otherwise show the detail screen
				if (nurl.length() > 2 && !nurl.equalsIgnoreCase("null")) {
					// A JSON null read with getString comes back as the text "null", which is why
					// that string is excluded along with values of two characters or fewer.
					Uri uri = Uri.parse(nurl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else {
					Intent intent = new Intent(Latest_News.this,
							News_Detail.class);
					// News_Detail receives the int id under the extra key "id".
					intent.putExtra("id", arraygs.get(position).getNewsid());
					startActivity(intent);
				}

			}
		});

		rball.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onClick fires on every tap, so the reload runs only when this button is the
				// checked one.
				if (rball.isChecked()) {
					all();
				}

			}
		});

		rblatest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rblatest.isChecked()) {
					latest();
				}

			}
		});

	}

	void latest() {
		// The list is emptied before the task runs because onPostExecute appends to it; without
		// this, switching between the two lists would mix old and new items.
		arraygs.clear();
		if (Utility.isOnline(mactivity)) {
			new DownloadWebPageTask().execute();
		} else {
			showNetworkAlert(true);
		}
	}

	void all() {
		arraygs.clear();
		if (Utility.isOnline(mactivity)) {
			new DownloadWebPageTask_ALL().execute();
		} else {
			showNetworkAlert(true);
		}
	}

	/**
	 * Fetches the top-ten news: doInBackground makes the SOAP call and returns its text, and
	 * onPostExecute parses that text on the UI thread and rebinds the list.
	 */
	private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog opened here is closed at the start of onPostExecute.
			showProgressDialog("Loading...", false);
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			PropertyInfo pi = new PropertyInfo();
			pi.setName("ApplicationName");
			// The service receives one string parameter, ApplicationName, set to ACPC.
			pi.setValue("ACPC");
			pi.setType(String.class);
			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// The dotNet flag makes ksoap2 encode the request the way .NET web services expect.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE ht = new HttpTransportSE(URL);

			try {
				// Network and XML errors are only logged, and the method then reads whatever
				// response the envelope holds.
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
			// With no primitive response the task returns an empty string, which the JSONArray
			// constructor rejects in onPostExecute, so the list ends up empty.
			webResponse = response != null ? response.toString() : "";
			return webResponse;

		}

		@Override
		protected void onPostExecute(String result) {
			dismissProgressDialog();
			JSONArray array = null;
			try {
				array = new JSONArray(result);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The null check skips the loop when parsing failed, so an empty adapter is still set.
			for (int i = 0; array != null && i < array.length(); i++) {
				try {
					jsonObject = array.getJSONObject(i);

					GetterSetter_LatestNews ldes = new GetterSetter_LatestNews();
					String dateOriginal = jsonObject.getString("UpdatedOn");
					Log.d(dateOriginal, "HomeOffice");
					// The date arrives as "/Date(millis)/"; take the millis between the brackets
					String[] dateArray = dateOriginal.split("\\(", 0);
					// Worked example: "/Date(1234)/" splits on "(" into "/Date" and "1234)/", then
					// on ")" into "1234" and "/", which gives 1234 milliseconds since the epoch.
					String date2 = dateArray[1];
					String[] dateArray2 = date2.split("\\)", 0);
					long date = Long.parseLong(dateArray2[0]);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					String modifiedDateTime = dateFormat.format(new Date(date));
					// The formatted text splits on "-" into day, month abbreviation and year at
					// indexes 0, 1 and 2, which the next three lines store.
					String[] dateArray3 = modifiedDateTime.split("-");
					ldes.setNewsmonth(dateArray3[1]);
					ldes.setNewsday(dateArray3[0]);
					ldes.setNewsyear(dateArray3[2]);
					ldes.setNewsid(Integer.parseInt(jsonObject
							.getString("NewsID")));
					ldes.setNewsurl(jsonObject.getString("NewsURL"));
					ldes.setNewstitle(jsonObject.getString("NewsTitle"));

					arraygs.add(ldes);

				} catch (JSONException e) {
					// An entry with a missing key is logged and skipped, and the items already
					// added stay in the list.
					e.printStackTrace();
				}

			}

			// Each load builds a new adapter over the same arraygs list.
			Latest_News_adapter ladapter = new Latest_News_adapter(mactivity,
					arraygs);
			listView.setAdapter(ladapter);

		}
	}

	/**
	 * Same as the top-ten task but calls the select-all method.
	 */
	private class DownloadWebPageTask_ALL extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("Loading...", false);
		}

		@Override
		protected String doInBackground(String... params) {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME_ALL);
			PropertyInfo pi = new PropertyInfo();
			pi.setName("ApplicationName");
			pi.setValue("ACPC");
			pi.setType(String.class);
			request.addProperty(pi);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE ht = new HttpTransportSE(URL);

			try {
				// Uses the select-all action; the request otherwise matches the top-ten call.
				ht.call(SOAP_ACTION_ALL, envelope);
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
			webResponse = response != null ? response.toString() : "";
			return webResponse;

		}

		@Override
		protected void onPostExecute(String result) {
			dismissProgressDialog();
			JSONArray array = null;
			try {
				array = new JSONArray(result);
			} catch (Exception e) {
				e.printStackTrace();
			}

			for (int i = 0; array != null && i < array.length(); i++) {
				try {
					// Unlike the top-ten task, this task reads the element and reads its fields in
					// separate try blocks, and it logs no date.
					jsonObject = array.getJSONObject(i);
				} catch (JSONException e2) {
					e2.printStackTrace();
				}

				try {

					GetterSetter_LatestNews ldes = new GetterSetter_LatestNews();
					String dateOriginal = jsonObject.getString("UpdatedOn");
					String[] dateArray = dateOriginal.split("\\(", 0);
					String date2 = dateArray[1];
					String[] dateArray2 = date2.split("\\)", 0);
					long date = Long.parseLong(dateArray2[0]);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"dd-MMM-yyyy");
					String modifiedDateTime = dateFormat.format(new Date(date));
					String[] dateArray3 = modifiedDateTime.split("-");
					ldes.setNewsmonth(dateArray3[1]);
					ldes.setNewsday(dateArray3[0]);
					ldes.setNewsyear(dateArray3[2]);
					ldes.setNewsid(Integer.parseInt(jsonObject
							.getString("NewsID")));
					ldes.setNewsurl(jsonObject.getString("NewsURL"));
					ldes.setNewstitle(jsonObject.getString("NewsTitle"));
					arraygs.add(ldes);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			Latest_News_adapter ladapter = new Latest_News_adapter(mactivity,
					arraygs);
			listView.setAdapter(ladapter);
		}
	}

}
