/*
 * Static helpers that start dial, email and PDF-viewer screens from the application context, check
 * connectivity, parse integers leniently and hold a share message. Each launch adds
 * FLAG_ACTIVITY_NEW_TASK because it starts from a non-activity context. checkInternet combines the
 * cheap network-state check with a slower DNS lookup.
 */
package com.norlavan.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.norlavan.AppController;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Utility {

    public static String getIMEI(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void phonecall(String number) {
        Intent call = new Intent(Intent.ACTION_DIAL);
        call.setData(Uri.parse("tel:" + number));
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppController.getInstance().startActivity(call);
    }

    public static void sendEmail(String email) {
        Intent email_intent = new Intent(Intent.ACTION_SENDTO);
        email_intent.setType("text/plain");
        email_intent.putExtra(Intent.EXTRA_SUBJECT, "");
        email_intent.setData(Uri.parse("mailto:" + email));
        email_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppController.getInstance().startActivity(email_intent);

        } catch (ActivityNotFoundException e) {
            // When no installed app handles mailto, the user sees a short toast instead of the app
            // crashing.
            Toast.makeText(AppController.getInstance(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isOnline(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Any non-null active network counts as online; its connected state is not checked.
        if (netInfo != null) {
            return true;
        }
        return false;
    }


    // Resolves a host name on a background thread, giving up after 6 seconds
    public static boolean isInternetAvailable() {
        InetAddress ip;
        try {
            // The lookup runs on its own thread so the wait can be capped; a failed resolution
            // returns null rather than throwing.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<InetAddress> future = executor.submit(new Callable<InetAddress>() {
                public InetAddress call() {
                    try {
                        return InetAddress.getByName("google.com");
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            });
            // shutdown lets the submitted task finish but stops the executor from accepting more
            // work, so its thread ends once the lookup returns.
            executor.shutdown();
            // Blocks the calling thread for up to 6000 ms; a timeout, an interrupt or a task error
            // all leave ip null, so the method returns false.
            ip = future.get(6000, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            ip = null;
        }
        return ip != null && !ip.equals("");
    }

    public static boolean checkInternet(Activity activity) {
        // Short-circuits, so the blocking lookup runs only when a network is present.
        return isOnline(activity) && isInternetAvailable();
    }


    public static void openPdf(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse(url), "application/pdf");
        // The chooser lets the user pick which installed viewer opens the PDF at the URL.
        Intent i2 = Intent.createChooser(i, "Open With");
        i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppController.getInstance().startActivity(i2);
    }

    public static int getInteger(String strValue) {
        try {
            return Integer.parseInt(strValue);
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Fixed share text in Gujarati, built by concatenating lines separated by newlines.
     */
    public static final String SHARE_MESSAGE = "ગુજરાત એન્જીનીયરીંગ એડમીશન 2023 ની સંપૂર્ણ માહિતી જેવીકે\n\n" +
            " »  કોલેજની ફી \n" +
            " »  એડ્રેસ,\n" +
            " »  ફોન નંબર,\n" +
            " »  GTU રિઝલ્ટ રેન્ક,\n" +
            " »  બ્રાંચવાઇઝ પ્લેસમેન્ટ \n" +
            " »  સીટની સંખ્યા,\n" +
            " »  2022 કલોઝિંગ રેન્ક, વગેરે.\n"+
            "\nએડમિશન-2023 ને લગતા કોઈપણ પ્રશ્ન પૂછવા માટે ફ્રી મોબાઈલ એપ ડાઉનલોડ કરો. \n" +
            "\nAndroid: http://links.example/android-app\n\n" +
            "અને\n\niPhone: http://links.example/iphone-app";
}
