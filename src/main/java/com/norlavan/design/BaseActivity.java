/*
 * Shared base for the app's screens. It supplies connectivity checks, a reusable progress spinner,
 * alert and update dialogs, up-navigation and soft-keyboard handling. checkInternet first asks the
 * system for an active network and only then does a blocking host lookup on a worker thread, so a
 * caller can wait up to six seconds when a network exists but lookups stall. The progress dialog
 * is one instance kept in a field and reused across show and dismiss calls. dispatchTouchEvent
 * watches touches so that a tap ending outside a focused text field hides the keyboard, and
 * onCreate keeps the keyboard hidden at start.
 */
package com.norlavan.design;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.norlavan.R;
import com.norlavan.callback.AlertDialogCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showProgressDialog call and kept for the activity's life, so later
     * calls reuse the same dialog.
     */
    ProgressDialog dialog;
    /**
     * Resolves a fixed host name on a single-thread executor and waits at most 6000 ms on the
     * calling thread. A timeout, an interrupt or a failed lookup leaves the address null, and the
     * method then returns false. Because of the wait, the caller is blocked for up to that time.
     */
    public static boolean isInternetAvailable() {
        InetAddress inetAddress = null;
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<InetAddress> future = executor.submit(() -> {
                try {
                    return InetAddress.getByName("google.com");
                } catch (UnknownHostException e) {
                    return null;
                }
            });
            // shutdown only stops new submissions; the lookup already submitted still runs, and
            // the worker thread ends once it finishes.
            executor.shutdown();
            inetAddress = future.get(6000, TimeUnit.MILLISECONDS);
            // Cancels the task after a successful result as well.
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException ignored) {
        }
        return inetAddress != null && !inetAddress.equals("");
    }
    /**
     * isOnline is checked first so that, with no active network, the && short-circuits and the
     * lookup and its wait are skipped.
     */
    public boolean checkInternet() {
        return isOnline() && isInternetAvailable();
    }

    /**
     * Shows the shared spinner unless it is already on screen, in which case the new message is
     * ignored. Passing cancelable as true leaves the dialog's cancelable setting as it was, so a
     * dialog once made non-cancelable stays that way. Exceptions are caught and printed rather
     * than thrown.
     */
    public void showProgressDialog(final String message, boolean cancelable) {
        try {
            if (dialog == null) {
                dialog = new ProgressDialog(this);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
            if (!dialog.isShowing()) {
                dialog.setMessage(message);
                if (!cancelable) {
                    dialog.setCancelable(false);
                    dialog.setIndeterminate(false);
                }
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden; exceptions are printed
     * rather than thrown.
     */
    public void dismissProgressDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes no base URL and no history URL, and declares the HTML as UTF-8 text.
     */
    public void loadDataToWeb(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "UTF-8", null);
    }

    /**
     * Reports only whether the system has an active network object; it does not check that the
     * network is connected or reaches the internet.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null;
    }

    /**
     * Shows a fixed connection-problem message. OK closes the dialog, and it also finishes the
     * activity when isFininsh is true.
     */
    public void showNetworkAlert(final boolean isFininsh) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder
                .setMessage("Connection Problem\nCheck Your Internet Connection");
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (isFininsh)
                            finish();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Builds a dialog from whichever parts are non-null, so a null title, body or button text
     * leaves that part out. The positive button calls the callback when one is given, and
     * otherwise finishes the activity if isFinish is set. The negative button only forwards to the
     * callback and never finishes.
     */
    public void showAlert(String title, String body, String btnPositive, String btnNegative, AlertDialogCallback alertDialogCallback, boolean isFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (title != null) builder.setTitle(title);
        if (body != null) builder.setMessage(body);
        if (btnPositive != null) builder.setPositiveButton(btnPositive, (dialog, which) -> {
            dialog.dismiss();
            if (alertDialogCallback != null) alertDialogCallback.onPositiveClick();
            else if (isFinish) finish();
        });
        if (btnNegative != null)
            builder.setNegativeButton(btnNegative, (dialog, which) -> {
                dialog.dismiss();
                if (alertDialogCallback != null) alertDialogCallback.onNegativeClick();
            });
        builder.create().show();
    }

    /**
     * Receives each dismissal of the dialog built by showUpdateDialog.
     */
    public interface UpdateCallback{
        public void onSkipClick();
    }

    /**
     * isForceUpdate makes the dialog non-cancelable and hides Skip, forcing Update. The dismiss
     * listener calls onSkipClick on every dismissal, including after Update.
     */
    void showUpdateDialog(boolean isForceUpdate, UpdateCallback updateCallback){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.update_message));
        // Opens this package's page through the market: scheme. When no activity handles that
        // scheme, the web store page opens instead; either way the dialog then closes and the
        // activity finishes.
        builder.setPositiveButton("Update", (dialog, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.norlavan")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norlavan")));
            }
            dialog.dismiss();
            finish();
        });
        builder.setNegativeButton("Skip", (dialog, which) -> dialog.dismiss());
        builder.setOnDismissListener(dialog -> {
            if(updateCallback!=null)updateCallback.onSkipClick();
        });
        AlertDialog alertDialog = builder.create();
        if(isForceUpdate)alertDialog.setCancelable(false);
        if(isForceUpdate)alertDialog.setCanceledOnTouchOutside(false);
        // getButton returns the dialog's buttons only after show has built its views, so hiding
        // Skip has to come after show.
        alertDialog.show();
        if(isForceUpdate) {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        }
    }

    /**
     * Precondition: the activity has an action bar, since getSupportActionBar returns null under a
     * theme without one.
     */
    public void setUpActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void loadAdView(String adUnit) {
    }

    /**
     * The home (up) arrow finishes this activity. super still runs for every item, so subclasses
     * that call super keep this behaviour.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window first appears, even if a text field takes
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * A non-static inner class, so finish() acts on the enclosing activity. uncaughtException
     * prints the stack trace to standard error and puts it in two extras of an Intent aimed at
     * Disclaimer, the first prefixed with "Exception is: ". It then finishes the activity.
     */
    public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
        private final Context myContext;
        private final Class<?> myActivityClass;

        public MyExceptionHandler(Context context, Class<?> c) {
            this.myContext = context;
            this.myActivityClass = c;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable exception) {

            StringWriter stackTrace = new StringWriter();
            exception.printStackTrace(new PrintWriter(stackTrace));
            System.err.println(stackTrace);

            Intent intent = new Intent(myContext, Disclaimer.class);
            String bugReport = stackTrace.toString();
            intent.putExtra("uncaughtException", "Exception is: "
                    + stackTrace.toString());
            intent.putExtra("stacktrace", bugReport);

            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = getCurrentFocus();
        // Focus is read before dispatch, so the keyboard check runs only when an EditText was
        // focused as the touch arrived.
        boolean ret = super.dispatchTouchEvent(ev);
        if (v instanceof EditText) {
            // Read again after dispatch because focus may have moved; nothing is left to check
            // when focus was cleared.
            View w = getCurrentFocus();
            if (w == null)
                return ret;
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the field's parent coordinates so they can be
            // compared with getLeft and getRight. Example: a field at screen x 100 with left 20,
            // touched at raw x 50, gives x = 50 + 20 - 100 = -30, which is below 20 and so outside
            // the field.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // hide the keyboard when a touch ends outside the focused text field
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), 0);

            }
        }
        // The result of normal dispatch is returned unchanged; hiding the keyboard never consumes
        // the event.
        return ret;
    }

    /**
     * Precondition: some view in the window has focus, because the window token comes from
     * getCurrentFocus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                .getWindowToken(), 0);
    }

}
