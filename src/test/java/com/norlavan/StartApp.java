/*
 * Fills the app's database through sql() with one of each record a browsing user meets, then walks
 * from Splash1 to the screen it starts and on to Home through that screen's Continue button,
 * printing every visible text and WebView HTML along the way. Each label given in the property is
 * located by find and then clicked, or item-clicked on its list when it is a row. The run then
 * takes the next started intent: one naming a component is opened and printed, and any other is
 * printed as its action and data. The server is stopped in finally, even when a tap throws.
 */
package com.norlavan;

import static com.norlavan.AppHarness.nextStarted;
import static com.norlavan.AppHarness.open;
import static com.norlavan.AppHarness.sql;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norlavan.design.Splash1;
import com.norlavan.stubserver.SoapServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The README's start: runs the stand-in server from stubs/server/data.json, launches the app
 * from its launcher, Splash1, follows it to Home and prints what each screen holds. With
 * -Dtap="Label,Label" it then taps those labels in turn, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String records = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8");
        // The server gets the app's database file as well as the JSON records; the seed rows below
        // go through sql().
        SoapServer server = AppHarness.server(records, new File("target/assets/databases/ACPC109.s3db"));
        try {
            sql("insert into MST_Disclaimer (DisclaimerText) values (?)",
                    "<p>This guide is for information; the admission committee's notices decide.</p>");
            sql("insert into MST_HTML (HTMLName, HTMLValue) values ('keydates', '<p>Online registration: 1 to 30 June</p>')");
            sql("insert into MST_Website (WebsiteID, WebsiteTitle, WebsiteUrl, Sequence) values"
                    + " (1, 'Admission committee', 'committee.example.org', 1), (2, 'Merit results', 'results.example.org', 2)");
            // A college to browse: its city, university, type and one branch's intake and cutoff.
            sql("insert into LOC_City (CityID, CityName) values (1, 'Ahmedabad')");
            sql("insert into MST_CollegeType (CollegeTypeID, CollegeTypeName) values (1, 'Govt')");
            sql("insert into MST_University (UniversityID, UniversityName, UniversityShortName, UniversityProperName, CityID)"
                    + " values (1, 'Gujarat Technological University', 'GTU', 'Gujarat Technological University', 1)");
            sql("insert into INS_College (CollegeID, UniversityID, CityID, CollegeTypeID, CollegeName, CollegeShortName,"
                    + " CollegeUrlName, Address, Phone, Website, Fees, Hostel, PlacementMsg) values (1, 1, 1, 1,"
                    + " 'L D College of Engineering', 'LDCE', 'ldce', 'Navrangpura', '079-2630', 'ldce.ac.in', '1,500', 'Yes', '<p>Placed 90</p>')");
            sql("insert into INS_Branch (BranchID, BranchName, BranchShortName, BranchProperName) values (1, 'Computer Engineering', 'CE', 'Computer')");
            sql("insert into INS_Intake (CollegeID, BranchID, Intake, SQ, Vacant, MQG, MQJ, Filled, Placement) values (1, 1, 120, 100, 0, 10, 10, 100, 60)");
            sql("insert into INS_Cutoff (CollegeID, BranchID, OPENClosing, SEBCClosing, EBCClosing, SCClosing, STClosing, TFWSClosing)"
                    + " values (1, 1, 1200, 3000, 99999, 5000, 9000, 400)");
            sql("insert into BankBranch (City, BranchName, Address, Phone) values ('Ahmedabad', 'Ashram Road', 'Income Tax', '079-2658')");
            sql("insert into HelpCenter (City, HelpCenterName, Address, CollegeID) values ('Ahmedabad', 'LDCE Help Centre', 'Navrangpura', 1)");
            Activity screen = Robolectric.buildActivity(Splash1.class).setup().get();
            print(screen);
            screen = open(nextStarted(screen));
            print(screen);
            screen.findViewById(R.id.notice_btn_continue).performClick();
            screen = open(nextStarted(screen));
            print(screen);
            // Without the property the default "" splits into a single empty label, which is
            // skipped. Labels are trimmed for matching but printed as given.
            for (String label : System.getProperty("tap", "").split(",")) {
                if (label.isEmpty()) continue;
                View view = find(screen.getWindow().getDecorView(), label.trim());
                System.out.println("> tap " + label);
                // A row inside a list is normally handled by the list's item listener rather than
                // by the row itself, so a row with no listener of its own gets performItemClick
                // with its position and id.
                if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
                // Every tap is expected to start something; an intent without a component, such as
                // a dial or browser intent, cannot be opened as a screen.
                Intent next = nextStarted(screen);
                if (next.getComponent() == null) {
                    System.out.println("  opens " + next.getAction() + " " + next.getDataString());
                    continue;
                }
                screen = open(next);
                print(screen);
            }
        } finally {
            server.stop();
        }
    }

    /** The view showing the label, or the row that holds it. */
    static View find(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(label)) {
            // Stopping below the AdapterView keeps the row view, which the caller needs for
            // getPositionForView.
            while (view.getParent() instanceof View && !(view.getParent() instanceof AdapterView) && !view.isClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        print(screen.getWindow().getDecorView(), "  ");
    }

    /**
     * A hidden view is skipped together with everything under it. TextViews with no text print
     * nothing, and all depths share one indent, so the output is a flat list in layout order.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            System.out.println(indent + "WebView: " + shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
