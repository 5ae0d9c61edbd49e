/*
 * Robolectric tests that drive MainActivity on the JVM and check what it shows or starts. Before
 * each test a fresh activity is set up and the main looper drained. Tests then type inputs, pick
 * spinner positions or click buttons and menu items, and read back label and result text or the
 * next started intent. The ad checks read private fields by reflection, so those field names are
 * part of what is tested.
 */
package com.dormetro.cuboidcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume with a visible window; idling then runs whatever
        // those steps queued on the main looper.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted callbacks finish before the
        // assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the three inputs without idling; the tests read results straight after, so they rely on
     * the activity recomputing inside each text change.
     */
    private void type(String first, String second, String third) {
        ((EditText) activity.findViewById(R.id.cbde1)).setText(first);
        ((EditText) activity.findViewById(R.id.cbde2)).setText(second);
        ((EditText) activity.findViewById(R.id.cbde3)).setText(third);
    }

    private void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Selection callbacks may be queued rather than run inside setSelection, so idling lets
        // relabelling and clearing finish before the caller checks.
        idle();
    }

    private String[] labels() {
        // Three input labels then three result labels in screen order, the order every expected
        // array below follows.
        int[] ids = { R.id.cbdt1, R.id.cbdt2, R.id.cbdt3, R.id.cbdt4, R.id.cbdt5, R.id.cbdt6 };
        String[] labels = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            labels[i] = text(ids[i]);
        }
        return labels;
    }

    private String[] results() {
        return new String[] { text(R.id.cbde4), text(R.id.cbde5), text(R.id.cbde6) };
    }

    private Intent nextStarted() {
        // Takes the intent off Robolectric's queue of started activities, giving null when none
        // was started since the last call.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsSpinnersLabelsFormulaAndMenu() {
        assertEquals(4, ((Spinner) activity.findViewById(R.id.choosecalcspinner)).getCount());
        assertEquals(6, ((Spinner) activity.findViewById(R.id.cuboidunitspinner)).getCount());
        assertEquals("Space diagonal, surface area and volume",
                ((Spinner) activity.findViewById(R.id.choosecalcspinner)).getSelectedItem());
        assertEquals("meter (m)", ((Spinner) activity.findViewById(R.id.cuboidunitspinner)).getSelectedItem());
        String[] expected = { "Length (m)", "Width (m)", "Height (m)", "Space diagonal (m)", "Surface area (sq.m)", "Volume (cu.m)" };
        assertEquals(String.join("|", expected), String.join("|", labels()));
        // Compared with the activity's own diagonalFormula field, so rewording the formula does
        // not break this test.
        assertEquals(activity.diagonalFormula, text(R.id.cuboidformula));
        Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        for (int id : new int[] { R.id.rsharemenu, R.id.sharemenu, R.id.sparklemenu, R.id.ratemenu, R.id.aboutmenu }) {
            assertNotNull(menu.findItem(id));
        }
    }

    @Test
    public void eachCalculationGivesItsThreeResults() {
        // Each row holds three inputs, then the three results for that spinner position. With
        // length 2 and width 3, row 0 takes height 4, giving diagonal sqrt(29), surface
        // 2(6+8+12)=52 and volume 24. Row 1 takes diagonal 7, so height is sqrt(49-4-9)=6, surface
        // 72 and volume 36. Row 2 takes surface 52, so height is (52-12)/10=4. Row 3 takes volume
        // 24, so height is 24/6=4.
        String[][] cases = {
                { "2", "3", "4", "5.385164807134504", "52.0", "24.0" },
                { "2", "3", "7", "6.0", "72.0", "36.0" },
                { "2", "3", "52", "4.0", "5.385164807134504", "24.0" },
                { "2", "3", "24", "4.0", "5.385164807134504", "52.0" },
        };
        for (int calc = 0; calc < cases.length; calc++) {
            select(R.id.choosecalcspinner, calc);
            String[] c = cases[calc];
            type(c[0], c[1], c[2]);
            assertEquals("calculation " + calc, c[3] + "|" + c[4] + "|" + c[5], String.join("|", results()));
        }
    }

    @Test
    public void resultsStayBlankUntilEveryInputIsFilled() {
        type("2", "3", "4");
        ((EditText) activity.findViewById(R.id.cbde2)).setText("");
        // Emptying one input blanks all three results rather than keeping the earlier values.
        assertEquals("||", String.join("|", results()));
        ((EditText) activity.findViewById(R.id.cbde2)).setText(".");
        // A lone dot is rewritten to 0., which counts as width 0: diagonal sqrt(4+0+16)=4.472...,
        // surface 2(0+8+0)=16, volume 0.
        assertEquals("0.", text(R.id.cbde2));
        assertEquals("4.47213595499958|16.0|0.0", String.join("|", results()));
    }

    @Test
    public void changingTheCalculationRelabelsAndClears() {
        type("2", "3", "4");
        // Position 3 takes volume as the third input, so the labels become length, width, volume,
        // then height, diagonal and surface area.
        select(R.id.choosecalcspinner, 3);
        String[] expected = { "Length (m)", "Width (m)", "Volume (cu.m)", "Height (m)", "Space diagonal (m)", "Surface area (sq.m)" };
        assertEquals(String.join("|", expected), String.join("|", labels()));
        assertEquals(activity.heightFromVolumeFormula, text(R.id.cuboidformula));
        // Five bars join six empty strings, so all three inputs and all three results were
        // cleared.
        assertEquals("|||||", text(R.id.cbde1) + "|" + text(R.id.cbde2) + "|" + text(R.id.cbde3) + "|" + String.join("|", results()));
    }

    @Test
    public void changingTheUnitRelabelsAndKeepsTheNumbers() {
        select(R.id.choosecalcspinner, 2);
        type("2", "3", "52");
        select(R.id.cuboidunitspinner, 3);
        String[] expected = { "Length (in)", "Width (in)", "Surface area (sq.in)", "Height (in)", "Space diagonal (in)", "Volume (cu.in)" };
        assertEquals(String.join("|", expected), String.join("|", labels()));
        // The typed 52 survives, and the results stay height 4, diagonal sqrt(29) and volume 24,
        // since only the labels change with the unit.
        assertEquals("52", text(R.id.cbde3));
        assertEquals("4.0|5.385164807134504|24.0", String.join("|", results()));
    }

    @Test
    public void clearEmptiesEveryFieldAndFocusesTheFirstInput() {
        type("2", "3", "4");
        activity.findViewById(R.id.cuboidclear).performClick();
        assertEquals("|||||", text(R.id.cbde1) + "|" + text(R.id.cbde2) + "|" + text(R.id.cbde3) + "|" + String.join("|", results()));
        assertTrue(activity.findViewById(R.id.cbde1).isFocused());
    }

    @Test
    public void shareResultsSendsTheLabelledResultsWithTheDate() {
        type("2", "3", "4");
        activity.findViewById(R.id.cuboidshare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share results via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Calculation name, then each input label with its value, then each result label with its
        // value, with blank lines between the groups and the store link last.
        assertEquals("Space diagonal, surface area and volume\n\n"
                + "Length (m) : 2\nWidth (m) : 3\nHeight (m) : 4\n\n"
                + "Space diagonal (m) : 5.385164807134504\nSurface area (sq.m) : 52.0\nVolume (cu.m) : 24.0\n\n"
                + "https://play.google.com/store/apps/details?id=com.dormetro.cuboidcalc",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // Calendar.MONTH is 0-based, so it indexes month_array directly to get the month name the
        // subject must contain.
        String month = activity.getResources().getStringArray(R.array.month_array)[Calendar.getInstance().get(Calendar.MONTH)];
        String subject = send.getStringExtra(Intent.EXTRA_SUBJECT);
        // App name, month name, two-digit day, four-digit year, then an hour of one or two digits
        // and two-digit minutes; passing subject as the message shows the actual value on failure.
        assertTrue(subject, subject.matches("Cuboid Calculator - " + month + " \\d\\d, \\d{4} \\d{1,2}:\\d\\d"));
    }

    @Test
    public void shareResultsFromTheMenuDoesNothingWhileAnInputIsBlank() {
        type("2", "", "4");
        shadowOf(activity).clickMenuItem(R.id.rsharemenu);
        // With the width blank, the menu item starts no activity at all.
        assertNull(nextStarted());
        type("2", "3", "4");
        shadowOf(activity).clickMenuItem(R.id.rsharemenu);
        assertEquals("Share results via", nextStarted().getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void shareAppSendsTheDetailsText() {
        shadowOf(activity).clickMenuItem(R.id.sharemenu);
        Intent chooser = nextStarted();
        assertEquals("Share app via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.sharedetails_name), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Cuboid Calculator", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void moreAppsOpensThePublisherInTheStore() {
        shadowOf(activity).clickMenuItem(R.id.sparklemenu);
        Intent more = nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:\"Example Publisher\"", more.getDataString());
    }

    @Test
    public void rateOpensTheAppInTheStore() {
        shadowOf(activity).clickMenuItem(R.id.ratemenu);
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.dormetro.cuboidcalc", rate.getDataString());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        shadowOf(activity).clickMenuItem(R.id.aboutmenu);
        Intent about = nextStarted();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // Child 0 of the content frame is the layout root; its first two children must stay the
        // title and the about text, in that order.
        ViewGroup content = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Cuboid Calculator", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(screen.getString(R.string.about_text), ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void adsShowTheBannerAndReloadTheInterstitialAfterClear() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // Reads MainActivity's private interstitialAd field, then InterstitialAd's private loaded
        // field, which holds the last request passed to loadAd and is null once shown; renaming
        // either field breaks this test only at run time.
        Object interstitial = ReflectionHelpers.getField(activity, "interstitialAd");
        Object firstRequest = ReflectionHelpers.getField(interstitial, "loaded");
        assertNotNull(firstRequest);
        activity.findViewById(R.id.cuboidclear).performClick();
        // With every input blank, clear leaves the interstitial holding the same request.
        assertSame(firstRequest, ReflectionHelpers.getField(interstitial, "loaded"));
        type("2", "3", "4");
        activity.findViewById(R.id.cuboidclear).performClick();
        Object nextRequest = ReflectionHelpers.getField(interstitial, "loaded");
        assertNotNull(nextRequest);
        // After clearing filled inputs a different request object is held, so loadAd ran again
        // with a newly built request.
        assertNotSame(firstRequest, nextRequest);
    }
}
