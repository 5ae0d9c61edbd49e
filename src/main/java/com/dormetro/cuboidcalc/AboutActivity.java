/*
 * Shows the About screen: creation only inflates activity_about, with no input or state of its
 * own.
 */
package com.dormetro.cuboidcalc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * About screen, opened from the main menu: the app's name and a short text about it.
 */
public class AboutActivity extends AppCompatActivity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
