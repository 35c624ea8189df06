/*
 * Exercises the question-and-answer screens against a local SOAP server that is started before
 * each test from RECORDS and stopped after it, with the device id set to "device-1" first. Each
 * test opens an activity directly or from Home, drives it by clicks, and waits through waitFor for
 * work that finishes in the background. It then checks the interface (alert text, toasts, list
 * rows, WebView HTML) together with what the server recorded in server.records and what the
 * registration table kept. register() stores a registration row so that screens requiring one go
 * ahead, and the remaining static helpers read alerts, fill forms, list rows, tap rows and open
 * answers.
 */
package com.norlavan;

import static com.norlavan.AppHarness.fromHome;
import static com.norlavan.AppHarness.nextStarted;
import static com.norlavan.AppHarness.server;
import static com.norlavan.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norlavan.databasehelper.DatabaseHelper_Registration;
import com.norlavan.design.Answer;
import com.norlavan.design.Ask_Que;
import com.norlavan.design.FAQ;
import com.norlavan.design.My_Qa;
import com.norlavan.design.Qa;
import com.norlavan.design.Recent_QA;
import com.norlavan.design.Registration;
import com.norlavan.gettersetter.GetterSetter_Registration;
import com.norlavan.stubserver.SoapServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QaTest {
    /**
     * Three questions for ACPC-2015, none of them asked by device-1. Id 1 is an answered FAQ, id 2
     * is answered but not an FAQ, and id 3 has a null Answer. The tests depend on this set: the
     * Recent list shows 2 then 1, the FAQ list shows only 1, My Questions starts empty for this
     * device, and a newly asked question becomes the fourth record with id 4.
     */
    static final String RECORDS = "{questions:["
            + "{QuestionID:1,AppName:'ACPC-2015',FAQ:true,QuestionOriginal:'fees?',QuestionModified:'What are the fees?',Answer:'See each college.',AskedByIMEI:'other'},"
            + "{QuestionID:2,AppName:'ACPC-2015',FAQ:false,QuestionOriginal:'hostel?',QuestionModified:'Is there a hostel?',Answer:'In most colleges.',AskedByIMEI:'other'},"
            + "{QuestionID:3,AppName:'ACPC-2015',FAQ:false,QuestionOriginal:'cutoff?',QuestionModified:'What was the cutoff?',Answer:null,AskedByIMEI:'other'}]}";
    /**
     * Reassigned when a test restarts the server, so stopServer always stops the instance that is
     * current.
     */
    SoapServer server;

    @Before
    public void startServer() throws Exception {
        // The tests expect "device-1" as the IMEI that the app sends and stores, so it must be set
        // before any screen reads it.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        server = server(RECORDS, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Writes the row directly so that Ask_Que and My_Qa skip their "Registration is compulsory"
     * alert. The IMEI matches the id set in startServer, and the mobile number is the code "91"
     * followed by ten digits, in the same form Registration sends.
     */
    static void register() {
        new DatabaseHelper_Registration(RuntimeEnvironment.getApplication())
                .Insert_Detail("device-1", "Asha Patel", "919876543210", "asha@mail.example", "Surat", "today");
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the shown dialog's android.R.id.message view, so the dialog must already be showing.
     */
    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Values go in the order name, code, mobile, email, city, so at least five are needed.
     * Clearing each error lets a later check see only the error raised by the next click.
     */
    static void fill(Registration registration, String... values) {
        int[] fields = {R.id.registration_ed_name, R.id.registration_ed_code, R.id.registration_ed_mob,
                R.id.registration_ed_email, R.id.registration_ed_city};
        for (int i = 0; i < fields.length; i++) {
            EditText field = registration.findViewById(fields[i]);
            field.setText(values[i]);
            field.setError(null);
        }
    }

    /** The record's fields, in the given order, as JSON text. */
    static String ordered(JSONObject record, String... keys) throws Exception {
        // Builds the JSON text in the key order given, so that assertions compare one fixed string
        // whatever order JSONObject keeps. Values are read with getString, so numbers come out as
        // text and a missing key throws; for example, keys IMEI and Name give
        // {"IMEI":"device-1","Name":"..."}.
        StringBuilder text = new StringBuilder("{");
        for (String key : keys) {
            // Once the opening brace is in place, length is 1, so a comma is added before every
            // key except the first.
            text.append(text.length() > 1 ? "," : "").append(JSONObject.quote(key)).append(":").append(JSONObject.quote(record.getString(key)));
        }
        return text.append("}").toString();
    }

    /** The rows of a list once its download has filled it, each as its question and its hidden id. */
    static String rows(Activity screen) {
        ListView list = screen.findViewById(R.id.myqa_list);
        // The adapter is only set once the screen's download has finished, so reading the rows any
        // sooner would find an empty list.
        waitFor(() -> list.getAdapter() != null);
        // Lays out the adapter's items as child views; without this, getChildCount stays at 0.
        shadowOf(list).populateItems();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.myqa_row_qname)).getText()).append(" #")
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.myqa_row_qid)).getText()).append("\n");
        }
        return rows.toString();
    }

    /** Taps the list's row and returns the question id the screen opens Answer with. */
    static String tapRow(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.myqa_list);
        // Goes through the list's item-click listener with the row's view, position and id, as a
        // user's tap would.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        Intent intent = nextStarted(screen);
        assertEquals(Answer.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("QID");
    }

    @Test
    public void qaTileDialsEachHelpLineAndItsButtonsShowTheNotice() throws Exception {
        Qa qa = fromHome(R.id.home_btn_qa);
        for (int id : new int[]{R.id.qa_tv_phone1_value, R.id.qa_tv_phone2_value, R.id.qa_tv_phone3_value,
                R.id.qa_tv_phone4_value, R.id.qa_tv_phone5_value}) {
            TextView phone = qa.findViewById(id);
            phone.performClick();
            // Each dial intent is taken off the queue inside the loop, so every pass checks its
            // own number.
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + phone.getText(), dial.getDataString());
        }
        for (int id : new int[]{R.id.qa_btn_askq, R.id.qa_btn_myq, R.id.qa_btn_recent, R.id.qa_btn_faq}) {
            qa.findViewById(id).performClick();
            assertEquals("Please ask your queries on mentioned contact number due to maintenance", message(latestAlert()));
            latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertNull(shadowOf(qa).getNextStartedActivity());
        assertFalse(qa.isFinishing());
    }

    @Test
    public void registrationSendsInsertAndKeepsTheRegistration() throws Exception {
        // The folder is created beforehand because the test later expects a GNACPC folder inside
        // it once registration succeeds.
        File android = new File(Environment.getExternalStorageDirectory(), "Android");
        android.mkdirs();
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        // The name is padded with spaces to check that it is sent trimmed, and the code and mobile
        // number arrive joined as MobileNo "919876543210".
        fill(registration, " Asha Patel ", "91", "9876543210", "asha@mail.example", "Surat");
        registration.findViewById(R.id.registration_btn_register).performClick();
        // Sending happens in the background; the screen finishes only after the server has
        // accepted the registration.
        waitFor(registration::isFinishing);

        JSONObject sent = server.records.getJSONArray("registrations").getJSONObject(0);
        assertEquals("{\"IMEI\":\"device-1\",\"Name\":\"Asha Patel\",\"MobileNo\":\"919876543210\",\"Email\":\"asha@mail.example\","
                + "\"City\":\"Surat\",\"AppName\":\"ACPC-2015\",\"Remarks\":\"94\"}",
                ordered(sent, "IMEI", "Name", "MobileNo", "Email", "City", "AppName", "Remarks"));
        GetterSetter_Registration kept = new DatabaseHelper_Registration(registration).Select_Detail().get(0);
        assertEquals("device-1 Asha Patel 919876543210 asha@mail.example Surat",
                kept.getIMEI() + " " + kept.getName() + " " + kept.getMobile() + " " + kept.getEmail() + " " + kept.getCity());
        assertTrue(new File(android, "GNACPC").exists());
        assertEquals("Thank You..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationThatCannotBeSentKeepsNothingAndCanBeSentAgain() throws Exception {
        server.stop();
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        fill(registration, "Asha Patel", "91", "9876543210", "asha@mail.example", "Surat");
        registration.findViewById(R.id.registration_btn_register).performClick();
        // The instanceof check protects latestAlert's cast while another kind of dialog is the
        // latest one during sending.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message(latestAlert()).startsWith("Connection Problem"));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(registration.isFinishing());
        assertTrue(new DatabaseHelper_Registration(registration).Select_Detail().isEmpty());

        // Assigned to the field so that stopServer stops this new instance as well.
        server = server(RECORDS, null);
        registration.findViewById(R.id.registration_btn_register).performClick();
        waitFor(registration::isFinishing);
        assertEquals("919876543210", server.records.getJSONArray("registrations").getJSONObject(0).getString("MobileNo"));
        assertEquals(1, new DatabaseHelper_Registration(registration).Select_Detail().size());
    }

    @Test
    public void registrationChecksEachFieldInTurnAndSkipCloses() {
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        // Each row breaks exactly one field: a 2-character name, a 1-digit code, 9- and 11-digit
        // mobile numbers, an email without a dotted domain, and a 2-character city. fields and
        // errors line up with these rows by index, which is why the mobile field appears twice.
        String[][] cases = {
                {"As", "91", "9876543210", "asha@mail.example", "Surat"},
                {"Asha", "9", "9876543210", "asha@mail.example", "Surat"},
                {"Asha", "91", "987654321", "asha@mail.example", "Surat"},
                {"Asha", "91", "98765432100", "asha@mail.example", "Surat"},
                {"Asha", "91", "9876543210", "asha@mail", "Surat"},
                {"Asha", "91", "9876543210", "asha@mail.example", "Su"}};
        int[] fields = {R.id.registration_ed_name, R.id.registration_ed_code, R.id.registration_ed_mob,
                R.id.registration_ed_mob, R.id.registration_ed_email, R.id.registration_ed_city};
        String[] errors = {"Enter Proper Name", "Enter Proper Code", "Enter 10 digit Mobile Number",
                "Enter 10 digit Mobile Number", "Enter Proper Email", "Enter Proper City Name"};
        for (int i = 0; i < cases.length; i++) {
            fill(registration, cases[i]);
            registration.findViewById(R.id.registration_btn_register).performClick();
            assertEquals(errors[i], String.valueOf(((EditText) registration.findViewById(fields[i])).getError()));
        }
        assertFalse(registration.isFinishing());
        // The key is absent altogether, proving that no invalid attempt reached the server.
        assertFalse(server.records.has("registrations"));

        // Skip closes the screen without storing anything.
        registration.findViewById(R.id.registration_btn_skip).performClick();
        assertTrue(registration.isFinishing());
        assertTrue(new DatabaseHelper_Registration(registration).Select_Detail().isEmpty());
    }

    @Test
    public void registrationOfflineSaysSoAndOkCloses() {
        // A null active network makes the app see no connection. The alert appears at once, with
        // no waiting, and unlike the server-down case, OK closes the screen.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        fill(registration, "Asha", "91", "9876543210", "asha@mail.example", "Surat");
        registration.findViewById(R.id.registration_btn_register).performClick();
        assertEquals("Connection Problem\nCheck Your Internet Connection", message(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(registration::isFinishing);
        assertFalse(server.records.has("registrations"));
    }

    @Test
    public void withoutRegistrationAskAndMyQuestionsOfferRegistration() throws Exception {
        Ask_Que ask = Robolectric.buildActivity(Ask_Que.class).setup().get();
        assertEquals("For Q&A Registration is compulsory", message(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Registration.class.getName(), nextStarted(ask).getComponent().getClassName());

        // Back dismisses the alert; asking then still leads to Registration.
        Ask_Que again = Robolectric.buildActivity(Ask_Que.class).setup().get();
        // Cancelling stands in for the Back key pressed on the alert.
        latestAlert().cancel();
        ((EditText) again.findViewById(R.id.askq_ed_que)).setText("Is there a hostel?");
        again.findViewById(R.id.askq_btn_ask).performClick();
        assertEquals(Registration.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
        // The server must still hold only the three seeded questions.
        assertFalse(server.records.getJSONArray("questions").length() > 3);

        My_Qa mine = Robolectric.buildActivity(My_Qa.class).setup().get();
        assertEquals("For Q&A Registration is compulsory", message(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Registration.class.getName(), nextStarted(mine).getComponent().getClassName());
    }

    @Test
    public void askedQuestionIsListedUnderMyQuestionsAndOpensItsAnswer() throws Exception {
        register();
        Ask_Que ask = Robolectric.buildActivity(Ask_Que.class).setup().get();
        ((EditText) ask.findViewById(R.id.askq_ed_que)).setText("ab ");
        ask.findViewById(R.id.askq_btn_ask).performClick();
        assertEquals("Enter your question", message(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((EditText) ask.findViewById(R.id.askq_ed_que)).setText(" Which branch suits me? ");
        ask.findViewById(R.id.askq_btn_ask).performClick();
        assertEquals("Are you sure to ask this question?", message(latestAlert()));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(ask::isFinishing);
        assertEquals("Thank You..", ShadowToast.getTextOfLatestToast());
        JSONArray questions = server.records.getJSONArray("questions");
        assertEquals(4, questions.length());
        assertEquals("{\"QuestionOriginal\":\" Which branch suits me? \",\"AskedByName\":\"Asha Patel\",\"AskedByMobileNo\":\"919876543210\","
                        + "\"AskedByEmail\":\"asha@mail.example\",\"AskedByIMEI\":\"device-1\",\"AppName\":\"ACPC-2015\",\"Platform\":\"Android\"}",
                ordered(questions.getJSONObject(3), "QuestionOriginal", "AskedByName", "AskedByMobileNo", "AskedByEmail",
                        "AskedByIMEI", "AppName", "Platform"));

        My_Qa mine = Robolectric.buildActivity(My_Qa.class).setup().get();
        // Only id 4 was asked by device-1. The two spaces come from the question's own trailing
        // space followed by the " #" that rows adds.
        assertEquals(" Which branch suits me?  #4\n", rows(mine));
        assertEquals("4", tapRow(mine, 0));
    }

    @Test
    public void questionThatCannotBeSentStaysToBeAskedAgain() throws Exception {
        register();
        server.stop();
        Ask_Que ask = Robolectric.buildActivity(Ask_Que.class).setup().get();
        ((EditText) ask.findViewById(R.id.askq_ed_que)).setText("Which branch suits me?");
        ask.findViewById(R.id.askq_btn_ask).performClick();
        // Confirms the "Are you sure" alert, which starts the send.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message(latestAlert()).startsWith("Connection Problem"));
        assertFalse(ask.isFinishing());
        assertEquals("Which branch suits me?", ((EditText) ask.findViewById(R.id.askq_ed_que)).getText().toString());

        server = server(RECORDS, null);
        ask.findViewById(R.id.askq_btn_ask).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(ask::isFinishing);
        assertEquals(4, server.records.getJSONArray("questions").length());
    }

    @Test
    public void recentQuestionsListTheAnsweredOnesNewestFirst() {
        Recent_QA recent = Robolectric.buildActivity(Recent_QA.class).setup().get();
        assertEquals("Is there a hostel? #2\nWhat are the fees? #1\n", rows(recent));
        assertEquals("2", tapRow(recent, 0));
    }

    @Test
    public void faqListsTheFaqQuestions() {
        FAQ faq = Robolectric.buildActivity(FAQ.class).setup().get();
        assertEquals("What are the fees? #1\n", rows(faq));
        assertEquals("1", tapRow(faq, 0));
    }

    /**
     * Waits until the answer WebView has been given HTML, which happens only after the question
     * has been downloaded.
     */
    static Answer answer(String qid) {
        Answer answer = Robolectric.buildActivity(Answer.class, new Intent().putExtra("QID", qid)).setup().get();
        WebView web = answer.findViewById(R.id.ans_web_ans);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return answer;
    }

    static String shown(Activity screen, int webId) {
        // The HTML from the last loadDataWithBaseURL call; calling this before any load throws,
        // which is why answer() waits first.
        return shadowOf((WebView) screen.findViewById(webId)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void answerShowsTheQuestionAndItsAnswerAndUsefulCounts() throws Exception {
        Answer answer = answer("2");
        assertEquals("<p align=\"justify\">Is there a hostel?</p>", shown(answer, R.id.ans_web_que));
        assertEquals("<p align=\"justify\">In most colleges.</p>", shown(answer, R.id.ans_web_ans));
        answer.findViewById(R.id.answer_btn_userfulcount).performClick();
        waitFor(answer::isFinishing);
        assertEquals("Thank You..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.records.getJSONArray("questions").getJSONObject(1).getInt("UsefulCount"));
    }

    @Test
    public void answerNotGivenYetSaysSo() {
        Answer answer = answer("3");
        assertEquals("<p align=\"justify\">What was the cutoff?</p>", shown(answer, R.id.ans_web_que));
        assertEquals("Your question is not answered yet.", shown(answer, R.id.ans_web_ans));
    }
}
