/*
 * Builds a SeekBarPreference keyed text_size and clicks it, then moves the dialog's seek bar to 42
 * and presses OK. It checks that 42 is stored as an int under text_size in the preferences file
 * named by GB.GBWA3(), and that the preference shows "42" as its summary.
 */
package com.gb.atnfas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import wa.AppDialog;

// A seek-bar preference: a click opens the host's dialog, OK keeps the value.
@RunWith(RobolectricTestRunner.class)
public class SeekBarPreferenceTest {
    @Test
    public void okStoresTheChosenValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The key comes from the attribute set, as it would from XML, and names the stored
        // setting.
        SeekBarPreference pref = new SeekBarPreference(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.key, "text_size").build());
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        AppDialog dialog = (AppDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) ((LinearLayout) dialog.controller.customView).getChildAt(1)).setProgress(42);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click handling that is posted to the main looper before the stored value
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default of -1 tells "never stored" apart from a stored value.
        assertEquals(42, activity.getSharedPreferences(GB.GBWA3(), 0).getInt("text_size", -1));
        assertEquals("42", pref.getSummary());
    }
}
