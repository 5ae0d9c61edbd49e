/*
 * Runs a cuboid calculator screen. One of four formula sets turns three numeric inputs into three
 * results, with banner and interstitial ads plus share and store menu actions. onCreate binds
 * every view, loads the resource strings and unit suffixes, fills the two spinners and attaches
 * listeners; all later work happens inside those listeners. The calculation spinner position
 * (calcIndex) decides both which quantity each of the six label rows names and which branch of
 * computeResults runs, so the label tables and the switch must stay in step. Typing in any input
 * runs computeResults once all three fields are non-empty, and shareResults reuses it before
 * building the shared text.
 */
package com.dormetro.cuboidcalc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

/**
 * All state lives in instance fields that the anonymous listeners created in onCreate read and
 * write directly, so every view field is bound in onCreate before the listener that uses it is
 * attached.
 */
public class MainActivity extends AppCompatActivity {
    // UI vars
    public String diagonalFormula = "d = \u221A(l * l) + (w * w) + (h * h)\nA = 2 * ((l * w) + (l * h) + (w * h))\nV = l * w * h";
    /**
     * Together with the string above, these four texts are shown in formulaView, one per
     * calculation choice: index 0 shows the diagonal text, 1 this one, 2 the surface-based one and
     * 3 the volume-based one. They are display text only, because computeResults has its own
     * arithmetic, so editing a string here changes nothing that is computed.
     */
    public String heightFromDiagonalFormula = "h = \u221A(d * d) - (l * l) - (w * w)\nA = 2 * ((l * w) + (l * h) + (w * h))\nV = l * w * h";
    public String heightFromSurfaceFormula = "h = ((A / 2) - (l * w)) / (l + w)\nd = \u221A(l * l) + (w * w) + (h * h)\nV = l * w * h";
    public String heightFromVolumeFormula = "h = V / (l * w)\nd = \u221A(l * l) + (w * w) + (h * h)\nA = 2 * ((l * w) + (l * h) + (w * h))";
    /**
     * Rebuilt by shareResults on each call and passed as the share intent's body; it keeps the
     * last shared text until the next share.
     */
    public String shareText;
	/**
	 * Titles shown on the two spinners, read from string resources in onCreate.
	 */
	public String calcPrompt, unitsPrompt;
	/**
	 * Entries for the calculation spinner, loaded from a string-array resource. Their positions
	 * are what calcIndex holds, so entry order must match cases 0 to 3 in computeResults and the
	 * label branches in both listeners.
	 */
	public String[] calcChoices;
	/**
	 * Entries for the unit spinner, whose position becomes unitIndex; the listeners map 0 to meter
	 * through 5 to yard, so reordering this array without the branches would put the wrong suffix
	 * on every label. No value is ever converted, and the choice only changes the text appended to
	 * labels.
	 */
	public String[] unitChoices = { "meter (m)", "centimeter (cm)", "millimeter (mm)", "inch (in)", "feet (ft)", "yard (yd)" };
	/**
	 * Loaded in shareResults and indexed by Calendar.MONTH, which counts from 0, so the resource
	 * array needs twelve entries in calendar order.
	 */
	String[] monthNames;
	private Spinner calcSpinner, unitSpinner;
    /**
     * Base label texts from resources; the listeners append one of the suffixes below to each to
     * form the six row labels.
     */
    public String lengthLabel, widthLabel, heightLabel, spaceDiagonalLabel, surfaceLabel, volumeLabel;
    /**
     * Linear suffixes, used on the length, width, height and diagonal rows.
     */
    public String meterSuffix, centimeterSuffix, millimeterSuffix, inchSuffix, feetSuffix, yardSuffix;
    /**
     * Area suffixes, used only on the surface row.
     */
    public String squareMeterSuffix, squareCentimeterSuffix, squareMillimeterSuffix, squareInchSuffix, squareFeetSuffix, squareYardSuffix;
    /**
     * Volume suffixes, used only on the volume row.
     */
    public String cubicMeterSuffix, cubicCentimeterSuffix, cubicMillimeterSuffix, cubicInchSuffix, cubicFeetSuffix, cubicYardSuffix;
    /**
     * Six row labels, three for inputs and three for results, whose meanings change with
     * calcIndex, plus the view that shows the active formula text.
     */
    private TextView firstLabelView, secondLabelView, thirdLabelView, fourthLabelView, fifthLabelView, sixthLabelView, formulaView;
    /**
     * The three input fields are edited by the user; the three result fields are written only by
     * computeResults and the clearing code.
     */
    private EditText firstInputField, secondInputField, thirdInputField, firstResultField, secondResultField, thirdResultField;
    private Button shareButton, clearButton;
	/**
	 * Spinner positions, refreshed at the top of each selection listener; computeResults reads
	 * calcIndex instead of asking the spinner, so it reflects the last selection event.
	 */
	int calcIndex = 0, unitIndex = 0;
	/**
	 * Filled from the current time by shareResults, only to format the share subject.
	 */
	private int year, month, dayOfMonth, hourOfDay, minuteOfHour;
	/**
	 * Parsed inputs and computed outputs of the last computeResults call. The clear paths reset
	 * them to 0, but sharing reads the on-screen fields, not these.
	 */
	double firstInput = 0, secondInput = 0, thirdInput = 0, firstResult = 0, secondResult = 0, thirdResult = 0;
	/**
	 * Left-pads s with c until it is two characters long; used for the day and minute in the share
	 * timestamp. Example: "7" with "0" gives "07", "12" comes back unchanged, and an empty string
	 * gives "00".
	 */
	private static String padLeft(String s, String c) {
		// The bound is fixed at 2 and the counter starts from the original length, so c is
		// prepended once per missing character whatever its own length.
		for (int length = s.length(); length < 2; length++) {
			s = c + s;
		}
		return s;
	}
    /**
     * Parses the three input fields and writes three results chosen by calcIndex. The first two
     * inputs are always length and width; the third is height (0), space diagonal (1), surface
     * area (2) or volume (3). Worked with l=3, w=4: case 0 with h=12 gives d=13, A=192, V=144.
     * Case 1 with d=13 gives h=√(169−9−16)=12. Case 2 with A=192 gives h=(96−12)/7=12. Case 3 with
     * V=144 gives h=144/12=12, and each case then derives the same other two values.
     */
    private void computeResults() {
        // Callers check that all three fields hold text first, because parseDouble throws
        // NumberFormatException on empty text.
        firstInput = Double.parseDouble(firstInputField.getText().toString());
        secondInput = Double.parseDouble(secondInputField.getText().toString());
        thirdInput = Double.parseDouble(thirdInputField.getText().toString());
        // An index outside 0 to 3 matches no case, and the results left over from the previous
        // call are written back out unchanged.
        switch (calcIndex) {
            case 0:
                // Case 0 fills the result fields in the order space diagonal √(l²+w²+h²), surface
                // 2(lw+lh+wh), volume lwh.
                firstResult = Math.sqrt((firstInput * firstInput) + (secondInput * secondInput) + (thirdInput * thirdInput));
                secondResult = 2 * ((firstInput * secondInput) + (firstInput * thirdInput) + (secondInput * thirdInput));
                thirdResult = firstInput * secondInput * thirdInput;
                break;
            case 1:
                // Case 1 solves height from the diagonal, h = √(d²−l²−w²). If l²+w² exceeds d² the
                // root is NaN, and that NaN flows on into surface and volume.
                firstResult = Math.sqrt((thirdInput * thirdInput) - (firstInput * firstInput) - (secondInput * secondInput));
                // Surface and volume here use the height just stored in firstResult, so that line
                // must run first.
                secondResult = 2 * ((firstInput * secondInput) + (firstInput * firstResult) + (secondInput * firstResult));
                thirdResult = firstInput * secondInput * firstResult;
                break;
            case 2:
                // Case 2 inverts A = 2(lw+lh+wh) to get h = (A/2 − lw)/(l + w). Because these are
                // doubles, l + w of 0 yields Infinity or NaN rather than an exception.
                firstResult = ((thirdInput / 2) - (firstInput * secondInput)) / (firstInput + secondInput);
                secondResult = Math.sqrt((firstInput * firstInput) + (secondInput * secondInput) + (firstResult * firstResult));
                thirdResult = firstInput * secondInput * firstResult;
                break;
            case 3:
                // Case 3 inverts V = lwh to get h = V/(lw); a zero length or width turns the
                // results into Infinity or NaN.
                firstResult = thirdInput / (firstInput * secondInput);
                // The diagonal and then the surface are both built from the derived height,
                // matching this choice's label order.
                secondResult = Math.sqrt((firstInput * firstInput) + (secondInput * secondInput) + (firstResult * firstResult));
                thirdResult = 2 * ((firstInput * secondInput) + (firstInput * firstResult) + (secondInput * firstResult));
                break;
        }
        // String.valueOf prints the full double, so 13 appears as "13.0" and bad results as "NaN"
        // or "Infinity". Writing result fields does not re-enter computation, because the watchers
        // sit only on the input fields.
        firstResultField.setText(String.valueOf(firstResult));
        secondResultField.setText(String.valueOf(secondResult));
        thirdResultField.setText(String.valueOf(thirdResult));
    }
    /**
     * Builds a plain-text summary of the current calculation and hands it to the system share
     * chooser. It returns silently unless all three inputs hold non-blank text. Used by both the
     * share button and the rsharemenu item.
     */
    private void shareResults() {
        // trim() makes whitespace-only fields count as empty, which also keeps blank text away
        // from parseDouble in computeResults.
        if (firstInputField.getText().toString().trim().length() == 0 || secondInputField.getText().toString().trim().length() == 0 || thirdInputField.getText().toString().trim().length() == 0) {
            return;
        }
        // Recomputing here refreshes the result fields from the current inputs, so the message
        // never pairs inputs with results from an earlier state.
        computeResults();
        // The message is the selected calculation name, a blank line, three input rows as "label :
        // value", a blank line, three result rows, then a closing store link. Labels are read back
        // from the views, so they carry whatever unit suffix the listeners last set.
        shareText = calcSpinner.getSelectedItem().toString() +
                "\n\n"
                + firstLabelView.getText().toString() + " : " + firstInputField.getText().toString() + "\n"
                + secondLabelView.getText().toString() + " : " + secondInputField.getText().toString() + "\n" + thirdLabelView.getText().toString() + " : " + thirdInputField.getText().toString()
                + "\n\n" + fourthLabelView.getText().toString() + " : " + firstResultField.getText().toString() + "\n" + fifthLabelView.getText().toString() + " : " + secondResultField.getText().toString() + "\n" + sixthLabelView.getText().toString() + " : " + thirdResultField.getText().toString()
                + "\n\nhttps://play.google.com/store/apps/details?id=com.dormetro.cuboidcalc";
        // Indexed by the zero-based Calendar.MONTH below, so entry 0 must be the first month.
        monthNames = getResources().getStringArray(R.array.month_array);
        // Calendar.getInstance uses the device's default time zone and locale, so the subject
        // shows local time.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minuteOfHour = calendar.get(Calendar.MINUTE);
        // Day and minute are padded to two digits but the hour is not, and HOUR_OF_DAY runs 0–23.
        // Day 5, hour 9 and minute 7 give "<month> 05, <year> 9:07".
        String timestamp = monthNames[month] + " " + padLeft(String.valueOf(dayOfMonth), "0") + ", " + year + " " + hourOfDay + ":" + padLeft(String.valueOf(minuteOfHour), "0");
        // ACTION_SEND carries the subject and text as extras; wrapping it in createChooser makes
        // the user pick the target app each time.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " - " + timestamp);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // setDataAndType sets the data URI and the text/plain MIME type in one call; share targets
        // match on the type.
        shareIntent.setDataAndType(Uri.parse(""), "text/plain");
        // The chooser is titled with the rvia_name string.
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.rvia_name)));
    }
    // admob variable
    private AdView adView;
    /**
     * Banner request, built once in onCreate and kept; the interstitial uses its own requests.
     */
    private AdRequest adRequest;
    /**
     * Loaded in onCreate and again after each close; the clear button shows it only when a load
     * has finished.
     */
    private InterstitialAd interstitialAd;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything below runs once per activity creation, in an order later steps rely on. Views
        // are looked up only after setContentView, and the listeners attached at the end use views
        // and strings assigned before them.
        super.onCreate(savedInstanceState);
	    // The theme is applied before setContentView, so the inflated views take it up.
	    setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);
        // Admob
        adView = findViewById(R.id.adView);
        // Shows the banner once an ad arrives. If loading fails it sets GONE, which removes the
        // banner from layout instead of leaving an empty slot.
        adView.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                // VISIBLE is set only after a successful load.
                adView.setVisibility(View.VISIBLE);
            }
            @Override
            public final void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });
        // A default request; loadAd fetches asynchronously and the listener above reacts to the
        // outcome.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The interstitial is tied to this activity and is given its ad unit id before the first
        // loadAd.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        interstitialAd.loadAd(adBuilder.build());
        // Requests a new interstitial as soon as the user dismisses one, so isLoaded can be true
        // again at a later clear; without it no further ad would be loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
	        public final void onAdClosed() {
                // A fresh request each time, while the same InterstitialAd object is reused.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
	    // Rows 1–3 pair input fields cbde1–3 with labels cbdt1–3, and rows 4–6 pair result fields
	    // cbde4–6 with cbdt4–6.
	    calcSpinner = findViewById(R.id.choosecalcspinner);
	    unitSpinner = findViewById(R.id.cuboidunitspinner);
	    shareButton = findViewById(R.id.cuboidshare);
	    clearButton = findViewById(R.id.cuboidclear);
        firstLabelView = findViewById(R.id.cbdt1);
        secondLabelView = findViewById(R.id.cbdt2);
        thirdLabelView = findViewById(R.id.cbdt3);
        fourthLabelView = findViewById(R.id.cbdt4);
        fifthLabelView = findViewById(R.id.cbdt5);
        sixthLabelView = findViewById(R.id.cbdt6);
	    formulaView = findViewById(R.id.cuboidformula);
	    firstInputField = findViewById(R.id.cbde1);
        secondInputField = findViewById(R.id.cbde2);
        thirdInputField = findViewById(R.id.cbde3);
        firstResultField = findViewById(R.id.cbde4);
        secondResultField = findViewById(R.id.cbde5);
        thirdResultField = findViewById(R.id.cbde6);
        // Label base texts come from string resources and follow the app's locale; the unit
        // suffixes below are fixed strings and do not.
        calcPrompt = getResources().getString(R.string.ccstring_name);
	    unitsPrompt = getResources().getString(R.string.units_name);
	    lengthLabel = getResources().getString(R.string.length_name);
	    widthLabel = getResources().getString(R.string.width_name);
	    heightLabel = getResources().getString(R.string.height_name);
        spaceDiagonalLabel = getResources().getString(R.string.sdiagonal_name);
        surfaceLabel = getResources().getString(R.string.surface_name);
        volumeLabel = getResources().getString(R.string.volume_name);
        // Each unit has a linear, a square and a cubic suffix, and a listener picks one of each
        // per unit index.
        meterSuffix = " (m)";
        centimeterSuffix = " (cm)";
        millimeterSuffix = " (mm)";
        inchSuffix = " (in)";
        feetSuffix = " (ft)";
        yardSuffix = " (yd)";
        squareMeterSuffix = " (sq.m)";
        squareCentimeterSuffix = " (sq.cm)";
        squareMillimeterSuffix = " (sq.mm)";
        squareInchSuffix = " (sq.in)";
        squareFeetSuffix = " (sq.ft)";
        squareYardSuffix = " (sq.yd)";
        cubicMeterSuffix = " (cu.m)";
        cubicCentimeterSuffix = " (cu.cm)";
        cubicMillimeterSuffix = " (cu.mm)";
        cubicInchSuffix = " (cu.in)";
        cubicFeetSuffix = " (cu.ft)";
        cubicYardSuffix = " (cu.yd)";
	    // The calculation entries come from resources, so their order is defined outside this
	    // file, yet positions 0–3 are wired to specific formulas here.
	    calcChoices = getResources().getStringArray(R.array.ccspinner_array);
	    // simple_spinner_item renders the closed spinner and simple_spinner_dropdown_item renders
	    // the open list; both are platform layouts.
	    ArrayAdapter<String> calcSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, calcChoices);
	    calcSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    calcSpinner.setAdapter(calcSpinnerAdapter);
	    // The prompt is the title shown when the spinner opens as a dialog.
	    calcSpinner.setPrompt(calcPrompt);
        ArrayAdapter<String> unitSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, unitChoices);
        unitSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(unitSpinnerAdapter);
        unitSpinner.setPrompt(unitsPrompt);
	    // Reacts to a new calculation choice. It relabels all six rows for the current calculation
	    // and unit, swaps the formula text, and clears every input and result, since the old
	    // numbers now mean different quantities. A Spinner normally reports its initial selection
	    // once after layout, and that first call sets the starting labels.
	    calcSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
		    @Override
		    public final void onItemSelected(AdapterView<?> adapterView,
		                                     View view, int i, long l) {
                // Both positions are read from the spinners rather than taken from i, so the unit
                // position is current even though this event concerns the calculation spinner.
                calcIndex = calcSpinner.getSelectedItemPosition();
                unitIndex = unitSpinner.getSelectedItemPosition();
                // Calculation 0 takes length, width and height as inputs and gives diagonal,
                // surface and volume as results; each unit branch below differs only in its
                // suffixes.
                if (calcIndex == 0) {
                    if (unitIndex == 0) {
                        firstLabelView.setText(lengthLabel + meterSuffix);
                        secondLabelView.setText(widthLabel + meterSuffix);
                        thirdLabelView.setText(heightLabel + meterSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + meterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareMeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMeterSuffix);
                    } else if (unitIndex == 1) {
                        firstLabelView.setText(lengthLabel + centimeterSuffix);
                        secondLabelView.setText(widthLabel + centimeterSuffix);
                        thirdLabelView.setText(heightLabel + centimeterSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + centimeterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareCentimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicCentimeterSuffix);
                    } else if (unitIndex == 2) {
                        firstLabelView.setText(lengthLabel + millimeterSuffix);
                        secondLabelView.setText(widthLabel + millimeterSuffix);
                        thirdLabelView.setText(heightLabel + millimeterSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + millimeterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareMillimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMillimeterSuffix);
                    } else if (unitIndex == 3) {
                        firstLabelView.setText(lengthLabel + inchSuffix);
                        secondLabelView.setText(widthLabel + inchSuffix);
                        thirdLabelView.setText(heightLabel + inchSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + inchSuffix);
                        fifthLabelView.setText(surfaceLabel + squareInchSuffix);
                        sixthLabelView.setText(volumeLabel + cubicInchSuffix);
                    } else if (unitIndex == 4) {
                        firstLabelView.setText(lengthLabel + feetSuffix);
                        secondLabelView.setText(widthLabel + feetSuffix);
                        thirdLabelView.setText(heightLabel + feetSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + feetSuffix);
                        fifthLabelView.setText(surfaceLabel + squareFeetSuffix);
                        sixthLabelView.setText(volumeLabel + cubicFeetSuffix);
                    } else if (unitIndex == 5) {
                        firstLabelView.setText(lengthLabel + yardSuffix);
                        secondLabelView.setText(widthLabel + yardSuffix);
                        thirdLabelView.setText(heightLabel + yardSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + yardSuffix);
                        fifthLabelView.setText(surfaceLabel + squareYardSuffix);
                        sixthLabelView.setText(volumeLabel + cubicYardSuffix);
                    }
                    // The formula text changes only here; the unit listener never touches it.
                    formulaView.setText(diagonalFormula);
                } else if (calcIndex == 1) {
                    if (unitIndex == 0) {
                        firstLabelView.setText(lengthLabel + meterSuffix);
                        secondLabelView.setText(widthLabel + meterSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + meterSuffix);
                        fourthLabelView.setText(heightLabel + meterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareMeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMeterSuffix);
                    } else if (unitIndex == 1) {
                        firstLabelView.setText(lengthLabel + centimeterSuffix);
                        secondLabelView.setText(widthLabel + centimeterSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + centimeterSuffix);
                        fourthLabelView.setText(heightLabel + centimeterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareCentimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicCentimeterSuffix);
                    } else if (unitIndex == 2) {
                        firstLabelView.setText(lengthLabel + millimeterSuffix);
                        secondLabelView.setText(widthLabel + millimeterSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + millimeterSuffix);
                        fourthLabelView.setText(heightLabel + millimeterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareMillimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMillimeterSuffix);
                    } else if (unitIndex == 3) {
                        firstLabelView.setText(lengthLabel + inchSuffix);
                        secondLabelView.setText(widthLabel + inchSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + inchSuffix);
                        fourthLabelView.setText(heightLabel + inchSuffix);
                        fifthLabelView.setText(surfaceLabel + squareInchSuffix);
                        sixthLabelView.setText(volumeLabel + cubicInchSuffix);
                    } else if (unitIndex == 4) {
                        firstLabelView.setText(lengthLabel + feetSuffix);
                        secondLabelView.setText(widthLabel + feetSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + feetSuffix);
                        fourthLabelView.setText(heightLabel + feetSuffix);
                        fifthLabelView.setText(surfaceLabel + squareFeetSuffix);
                        sixthLabelView.setText(volumeLabel + cubicFeetSuffix);
                    } else if (unitIndex == 5) {
                        firstLabelView.setText(lengthLabel + yardSuffix);
                        secondLabelView.setText(widthLabel + yardSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + yardSuffix);
                        fourthLabelView.setText(heightLabel + yardSuffix);
                        fifthLabelView.setText(surfaceLabel + squareYardSuffix);
                        sixthLabelView.setText(volumeLabel + cubicYardSuffix);
                    }
                    // Shows the formula for solving height from the diagonal.
                    formulaView.setText(heightFromDiagonalFormula);
                } else if (calcIndex == 2) {
                    if (unitIndex == 0) {
                        firstLabelView.setText(lengthLabel + meterSuffix);
                        secondLabelView.setText(widthLabel + meterSuffix);
                        thirdLabelView.setText(surfaceLabel + squareMeterSuffix);
                        fourthLabelView.setText(heightLabel + meterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + meterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMeterSuffix);
                    } else if (unitIndex == 1) {
                        firstLabelView.setText(lengthLabel + centimeterSuffix);
                        secondLabelView.setText(widthLabel + centimeterSuffix);
                        thirdLabelView.setText(surfaceLabel + squareCentimeterSuffix);
                        fourthLabelView.setText(heightLabel + centimeterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + centimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicCentimeterSuffix);
                    } else if (unitIndex == 2) {
                        firstLabelView.setText(lengthLabel + millimeterSuffix);
                        secondLabelView.setText(widthLabel + millimeterSuffix);
                        thirdLabelView.setText(surfaceLabel + squareMillimeterSuffix);
                        fourthLabelView.setText(heightLabel + millimeterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + millimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMillimeterSuffix);
                    } else if (unitIndex == 3) {
                        firstLabelView.setText(lengthLabel + inchSuffix);
                        secondLabelView.setText(widthLabel + inchSuffix);
                        thirdLabelView.setText(surfaceLabel + squareInchSuffix);
                        fourthLabelView.setText(heightLabel + inchSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + inchSuffix);
                        sixthLabelView.setText(volumeLabel + cubicInchSuffix);
                    } else if (unitIndex == 4) {
                        firstLabelView.setText(lengthLabel + feetSuffix);
                        secondLabelView.setText(widthLabel + feetSuffix);
                        thirdLabelView.setText(surfaceLabel + squareFeetSuffix);
                        fourthLabelView.setText(heightLabel + feetSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + feetSuffix);
                        sixthLabelView.setText(volumeLabel + cubicFeetSuffix);
                    } else if (unitIndex == 5) {
                        firstLabelView.setText(lengthLabel + yardSuffix);
                        secondLabelView.setText(widthLabel + yardSuffix);
                        thirdLabelView.setText(surfaceLabel + squareYardSuffix);
                        fourthLabelView.setText(heightLabel + yardSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + yardSuffix);
                        sixthLabelView.setText(volumeLabel + cubicYardSuffix);
                    }
                    formulaView.setText(heightFromSurfaceFormula);
                } else if (calcIndex == 3) {
                    if (unitIndex == 0) {
                        firstLabelView.setText(lengthLabel + meterSuffix);
                        secondLabelView.setText(widthLabel + meterSuffix);
                        thirdLabelView.setText(volumeLabel + cubicMeterSuffix);
                        fourthLabelView.setText(heightLabel + meterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + meterSuffix);
                        sixthLabelView.setText(surfaceLabel + squareMeterSuffix);
                    } else if (unitIndex == 1) {
                        firstLabelView.setText(lengthLabel + centimeterSuffix);
                        secondLabelView.setText(widthLabel + centimeterSuffix);
                        thirdLabelView.setText(volumeLabel + cubicCentimeterSuffix);
                        fourthLabelView.setText(heightLabel + centimeterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + centimeterSuffix);
                        sixthLabelView.setText(surfaceLabel + squareCentimeterSuffix);
                    } else if (unitIndex == 2) {
                        firstLabelView.setText(lengthLabel + millimeterSuffix);
                        secondLabelView.setText(widthLabel + millimeterSuffix);
                        thirdLabelView.setText(volumeLabel + cubicMillimeterSuffix);
                        fourthLabelView.setText(heightLabel + millimeterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + millimeterSuffix);
                        sixthLabelView.setText(surfaceLabel + squareMillimeterSuffix);
                    } else if (unitIndex == 3) {
                        firstLabelView.setText(lengthLabel + inchSuffix);
                        secondLabelView.setText(widthLabel + inchSuffix);
                        thirdLabelView.setText(volumeLabel + cubicInchSuffix);
                        fourthLabelView.setText(heightLabel + inchSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + inchSuffix);
                        sixthLabelView.setText(surfaceLabel + squareInchSuffix);
                    } else if (unitIndex == 4) {
                        firstLabelView.setText(lengthLabel + feetSuffix);
                        secondLabelView.setText(widthLabel + feetSuffix);
                        thirdLabelView.setText(volumeLabel + cubicFeetSuffix);
                        fourthLabelView.setText(heightLabel + feetSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + feetSuffix);
                        sixthLabelView.setText(surfaceLabel + squareFeetSuffix);
                    } else if (unitIndex == 5) {
                        firstLabelView.setText(lengthLabel + yardSuffix);
                        secondLabelView.setText(widthLabel + yardSuffix);
                        thirdLabelView.setText(volumeLabel + cubicYardSuffix);
                        fourthLabelView.setText(heightLabel + yardSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + yardSuffix);
                        sixthLabelView.setText(surfaceLabel + squareYardSuffix);
                    }
                    // Shows the formula for solving height from the volume.
                    formulaView.setText(heightFromVolumeFormula);
                }
                // The reset runs after relabeling. Each setText("") on an input fires its watcher,
                // which finds an empty field and blanks the results, so the result fields end up
                // empty either way.
                firstInput = 0;
                secondInput = 0;
                thirdInput = 0;
                firstResult = 0;
                secondResult = 0;
                thirdResult = 0;
                firstInputField.setText("");
                secondInputField.setText("");
                thirdInputField.setText("");
                firstResultField.setText("");
                secondResultField.setText("");
                thirdResultField.setText("");
                // Focus returns to the first input so typing can start on the new calculation.
                firstInputField.requestFocus();
		    }
		    @Override
		    public final void onNothingSelected(AdapterView<?> adapterView) {}
	    });
        // Reacts to a new unit. It relabels the six rows exactly as the calculation listener does,
        // but leaves the formula and all entered numbers untouched. Nothing is converted, so the
        // same digits are now read in the new unit.
        unitSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
            @Override
            public final void onItemSelected(AdapterView<?> adapterView,
                                             View view, int i, long l) {
                // As in the calculation listener, both positions are re-read, which keeps
                // calcIndex in step even when only the unit changed.
                calcIndex = calcSpinner.getSelectedItemPosition();
                unitIndex = unitSpinner.getSelectedItemPosition();

                // These branches repeat the calculation listener's label table; a label change has
                // to be made in both places to keep them identical.
                if (calcIndex == 0) {
                    if (unitIndex == 0) {
                        firstLabelView.setText(lengthLabel + meterSuffix);
                        secondLabelView.setText(widthLabel + meterSuffix);
                        thirdLabelView.setText(heightLabel + meterSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + meterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareMeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMeterSuffix);
                    } else if (unitIndex == 1) {
                        firstLabelView.setText(lengthLabel + centimeterSuffix);
                        secondLabelView.setText(widthLabel + centimeterSuffix);
                        thirdLabelView.setText(heightLabel + centimeterSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + centimeterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareCentimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicCentimeterSuffix);
                    } else if (unitIndex == 2) {
                        firstLabelView.setText(lengthLabel + millimeterSuffix);
                        secondLabelView.setText(widthLabel + millimeterSuffix);
                        thirdLabelView.setText(heightLabel + millimeterSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + millimeterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareMillimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMillimeterSuffix);
                    } else if (unitIndex == 3) {
                        firstLabelView.setText(lengthLabel + inchSuffix);
                        secondLabelView.setText(widthLabel + inchSuffix);
                        thirdLabelView.setText(heightLabel + inchSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + inchSuffix);
                        fifthLabelView.setText(surfaceLabel + squareInchSuffix);
                        sixthLabelView.setText(volumeLabel + cubicInchSuffix);
                    } else if (unitIndex == 4) {
                        firstLabelView.setText(lengthLabel + feetSuffix);
                        secondLabelView.setText(widthLabel + feetSuffix);
                        thirdLabelView.setText(heightLabel + feetSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + feetSuffix);
                        fifthLabelView.setText(surfaceLabel + squareFeetSuffix);
                        sixthLabelView.setText(volumeLabel + cubicFeetSuffix);
                    } else if (unitIndex == 5) {
                        firstLabelView.setText(lengthLabel + yardSuffix);
                        secondLabelView.setText(widthLabel + yardSuffix);
                        thirdLabelView.setText(heightLabel + yardSuffix);
                        fourthLabelView.setText(spaceDiagonalLabel + yardSuffix);
                        fifthLabelView.setText(surfaceLabel + squareYardSuffix);
                        sixthLabelView.setText(volumeLabel + cubicYardSuffix);
                    }
                } else if (calcIndex == 1) {
                    if (unitIndex == 0) {
                        firstLabelView.setText(lengthLabel + meterSuffix);
                        secondLabelView.setText(widthLabel + meterSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + meterSuffix);
                        fourthLabelView.setText(heightLabel + meterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareMeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMeterSuffix);
                    } else if (unitIndex == 1) {
                        firstLabelView.setText(lengthLabel + centimeterSuffix);
                        secondLabelView.setText(widthLabel + centimeterSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + centimeterSuffix);
                        fourthLabelView.setText(heightLabel + centimeterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareCentimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicCentimeterSuffix);
                    } else if (unitIndex == 2) {
                        firstLabelView.setText(lengthLabel + millimeterSuffix);
                        secondLabelView.setText(widthLabel + millimeterSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + millimeterSuffix);
                        fourthLabelView.setText(heightLabel + millimeterSuffix);
                        fifthLabelView.setText(surfaceLabel + squareMillimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMillimeterSuffix);
                    } else if (unitIndex == 3) {
                        firstLabelView.setText(lengthLabel + inchSuffix);
                        secondLabelView.setText(widthLabel + inchSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + inchSuffix);
                        fourthLabelView.setText(heightLabel + inchSuffix);
                        fifthLabelView.setText(surfaceLabel + squareInchSuffix);
                        sixthLabelView.setText(volumeLabel + cubicInchSuffix);
                    } else if (unitIndex == 4) {
                        firstLabelView.setText(lengthLabel + feetSuffix);
                        secondLabelView.setText(widthLabel + feetSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + feetSuffix);
                        fourthLabelView.setText(heightLabel + feetSuffix);
                        fifthLabelView.setText(surfaceLabel + squareFeetSuffix);
                        sixthLabelView.setText(volumeLabel + cubicFeetSuffix);
                    } else if (unitIndex == 5) {
                        firstLabelView.setText(lengthLabel + yardSuffix);
                        secondLabelView.setText(widthLabel + yardSuffix);
                        thirdLabelView.setText(spaceDiagonalLabel + yardSuffix);
                        fourthLabelView.setText(heightLabel + yardSuffix);
                        fifthLabelView.setText(surfaceLabel + squareYardSuffix);
                        sixthLabelView.setText(volumeLabel + cubicYardSuffix);
                    }
                } else if (calcIndex == 2) {
                    if (unitIndex == 0) {
                        firstLabelView.setText(lengthLabel + meterSuffix);
                        secondLabelView.setText(widthLabel + meterSuffix);
                        thirdLabelView.setText(surfaceLabel + squareMeterSuffix);
                        fourthLabelView.setText(heightLabel + meterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + meterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMeterSuffix);
                    } else if (unitIndex == 1) {
                        firstLabelView.setText(lengthLabel + centimeterSuffix);
                        secondLabelView.setText(widthLabel + centimeterSuffix);
                        thirdLabelView.setText(surfaceLabel + squareCentimeterSuffix);
                        fourthLabelView.setText(heightLabel + centimeterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + centimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicCentimeterSuffix);
                    } else if (unitIndex == 2) {
                        firstLabelView.setText(lengthLabel + millimeterSuffix);
                        secondLabelView.setText(widthLabel + millimeterSuffix);
                        thirdLabelView.setText(surfaceLabel + squareMillimeterSuffix);
                        fourthLabelView.setText(heightLabel + millimeterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + millimeterSuffix);
                        sixthLabelView.setText(volumeLabel + cubicMillimeterSuffix);
                    } else if (unitIndex == 3) {
                        firstLabelView.setText(lengthLabel + inchSuffix);
                        secondLabelView.setText(widthLabel + inchSuffix);
                        thirdLabelView.setText(surfaceLabel + squareInchSuffix);
                        fourthLabelView.setText(heightLabel + inchSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + inchSuffix);
                        sixthLabelView.setText(volumeLabel + cubicInchSuffix);
                    } else if (unitIndex == 4) {
                        firstLabelView.setText(lengthLabel + feetSuffix);
                        secondLabelView.setText(widthLabel + feetSuffix);
                        thirdLabelView.setText(surfaceLabel + squareFeetSuffix);
                        fourthLabelView.setText(heightLabel + feetSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + feetSuffix);
                        sixthLabelView.setText(volumeLabel + cubicFeetSuffix);
                    } else if (unitIndex == 5) {
                        firstLabelView.setText(lengthLabel + yardSuffix);
                        secondLabelView.setText(widthLabel + yardSuffix);
                        thirdLabelView.setText(surfaceLabel + squareYardSuffix);
                        fourthLabelView.setText(heightLabel + yardSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + yardSuffix);
                        sixthLabelView.setText(volumeLabel + cubicYardSuffix);
                    }
                } else if (calcIndex == 3) {
                    if (unitIndex == 0) {
                        firstLabelView.setText(lengthLabel + meterSuffix);
                        secondLabelView.setText(widthLabel + meterSuffix);
                        thirdLabelView.setText(volumeLabel + cubicMeterSuffix);
                        fourthLabelView.setText(heightLabel + meterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + meterSuffix);
                        sixthLabelView.setText(surfaceLabel + squareMeterSuffix);
                    } else if (unitIndex == 1) {
                        firstLabelView.setText(lengthLabel + centimeterSuffix);
                        secondLabelView.setText(widthLabel + centimeterSuffix);
                        thirdLabelView.setText(volumeLabel + cubicCentimeterSuffix);
                        fourthLabelView.setText(heightLabel + centimeterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + centimeterSuffix);
                        sixthLabelView.setText(surfaceLabel + squareCentimeterSuffix);
                    } else if (unitIndex == 2) {
                        firstLabelView.setText(lengthLabel + millimeterSuffix);
                        secondLabelView.setText(widthLabel + millimeterSuffix);
                        thirdLabelView.setText(volumeLabel + cubicMillimeterSuffix);
                        fourthLabelView.setText(heightLabel + millimeterSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + millimeterSuffix);
                        sixthLabelView.setText(surfaceLabel + squareMillimeterSuffix);
                    } else if (unitIndex == 3) {
                        firstLabelView.setText(lengthLabel + inchSuffix);
                        secondLabelView.setText(widthLabel + inchSuffix);
                        thirdLabelView.setText(volumeLabel + cubicInchSuffix);
                        fourthLabelView.setText(heightLabel + inchSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + inchSuffix);
                        sixthLabelView.setText(surfaceLabel + squareInchSuffix);
                    } else if (unitIndex == 4) {
                        firstLabelView.setText(lengthLabel + feetSuffix);
                        secondLabelView.setText(widthLabel + feetSuffix);
                        thirdLabelView.setText(volumeLabel + cubicFeetSuffix);
                        fourthLabelView.setText(heightLabel + feetSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + feetSuffix);
                        sixthLabelView.setText(surfaceLabel + squareFeetSuffix);
                    } else if (unitIndex == 5) {
                        firstLabelView.setText(lengthLabel + yardSuffix);
                        secondLabelView.setText(widthLabel + yardSuffix);
                        thirdLabelView.setText(volumeLabel + cubicYardSuffix);
                        fourthLabelView.setText(heightLabel + yardSuffix);
                        fifthLabelView.setText(spaceDiagonalLabel + yardSuffix);
                        sixthLabelView.setText(surfaceLabel + squareYardSuffix);
                    }
                }
            }
            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // Watches the first input; the second and third watchers below are identical except for
        // the field they normalise. Any edit recomputes when all three fields hold text and blanks
        // the results otherwise.
        firstInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int st, int c, int a) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int st, int b, int c) {
                // A lone "." is replaced by "0.", which parses as 0. That setText re-enters this
                // method with "0.", which then falls to the compute or clear branch.
                if (firstInputField.length() > 0 && firstInputField.getText().toString().contentEquals(".")) {
                    firstInputField.setText("0.");
                    // Places the cursor after "0." so that further typing appends to it.
                    firstInputField.setSelection(firstInputField.getText().length());
                } else if (firstInputField.length() > 0 && secondInputField.length() > 0 && thirdInputField.length() > 0) {
                    // Recomputes on every keystroke once all three fields are non-empty. Under
                    // calculation 0 with 3 and 4 entered, typing 1 then 2 into the third field
                    // shows results for h=1 and then for h=12.
                    computeResults();
                } else {
                    // Any empty field clears all three results, so stale numbers never sit beside
                    // incomplete input.
                    firstResultField.setText("");
                    secondResultField.setText("");
                    thirdResultField.setText("");
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });
        // Same behaviour as the first watcher, with the lone "." rule applied to the second field.
        secondInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int st, int c, int a) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int st, int b, int c) {
                if (secondInputField.length() > 0 && secondInputField.getText().toString().contentEquals(".")) {
                    secondInputField.setText("0.");
                    secondInputField.setSelection(secondInputField.getText().length());
                } else if (firstInputField.length() > 0 && secondInputField.length() > 0 && thirdInputField.length() > 0) {
                    computeResults();
                } else {
                    firstResultField.setText("");
                    secondResultField.setText("");
                    thirdResultField.setText("");
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });
        // Same behaviour as the first watcher, with the lone "." rule applied to the third field.
        thirdInputField.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int st, int c, int a) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int st, int b, int c) {
                if (thirdInputField.length() > 0 && thirdInputField.getText().toString().contentEquals(".")) {
                    thirdInputField.setText("0.");
                    thirdInputField.setSelection(thirdInputField.getText().length());
                } else if (firstInputField.length() > 0 && secondInputField.length() > 0 && thirdInputField.length() > 0) {
                    computeResults();
                } else {
                    firstResultField.setText("");
                    secondResultField.setText("");
                    thirdResultField.setText("");
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });
        // Resets every input and result, as the calculation listener does, and is the only place
        // the interstitial is shown.
        clearButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view){
                // The ad is offered only when all three inputs held non-blank text, that is, after
                // a full calculation; clearing an empty or partial form never shows it.
                if (firstInputField.getText().toString().trim().length() > 0 && secondInputField.getText().toString().trim().length() > 0 && thirdInputField.getText().toString().trim().length() > 0){
                    // Show the interstitial once it has loaded
                    if (interstitialAd.isLoaded()) {
                        // The isLoaded check skips the ad when no load has finished, and the clear
                        // then proceeds without one.
                        interstitialAd.show();
                    }
                }
                // The reset runs whether or not the ad was shown, right after show() returns.
                firstInput = 0;
                secondInput = 0;
                thirdInput = 0;
                firstResult = 0;
                secondResult = 0;
                thirdResult = 0;
                firstInputField.setText("");
                secondInputField.setText("");
                thirdInputField.setText("");
                firstResultField.setText("");
                secondResultField.setText("");
                thirdResultField.setText("");
                firstInputField.requestFocus();
            }
        });
        // Delegates to shareResults, which ignores the tap while any input is blank.
        shareButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View view){
              shareResults();
            }
        });
    }
    /* Inflates the options menu */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates mainmenu, whose item ids are handled in onOptionsItemSelected; returning true
        // makes the menu display.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mainmenu, menu);
        return true;
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // adView is assigned only in onCreate, so the check covers the case where it was never
        // set; destroy releases the banner before the activity goes.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // i is reused for each intent started below.
        Intent i;
        // Find which menu item has been selected
        switch (item.getItemId()) {
            // Same as the share button: shares the current calculation, or does nothing if an
            // input is blank.
            case R.id.rsharemenu:
                this.shareResults();
                break;
            // Shares a fixed description of the app from the sharedetails_name string, with no
            // entered values, through a chooser titled by via_name.
            case R.id.sharemenu:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sharedetails_name));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.setDataAndType(Uri.parse(""), "text/plain");
                i = Intent.createChooser(shareIntent, getResources().getString(R.string.via_name));
                startActivity(i);
                break;
            // Show the publisher's other apps in the store
            case R.id.sparklemenu:
                // A market: URI that the installed store app handles as a search query.
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://search?q=pub:\"Example Publisher\""));
                startActivity(i);
                break;
            // Opens this app's own store listing, addressed by its package name.
            case R.id.ratemenu:
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=com.dormetro.cuboidcalc"));
                startActivity(i);
                break;
            // Starts AboutActivity within this app.
            case R.id.aboutmenu:
                i = new Intent(this, AboutActivity.class);
                startActivity(i);
                break;
        }
        // The switch never returns early, so super.onOptionsItemSelected runs for every item and
        // its result is what is returned.
        return super.onOptionsItemSelected(item);
    }
    /** Called before the activity is paused. */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause, the reverse of the order used in onResume.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    /** Called after the activity is resumed. */
    @Override
    public void onResume() {
        // super runs first and the banner resumes after it, mirroring onPause.
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }
}
