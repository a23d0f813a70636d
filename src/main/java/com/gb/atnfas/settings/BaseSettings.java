/*
 * A PreferenceActivity adding nothing, so it behaves as the platform class.
 */
package com.gb.atnfas.settings;

import android.preference.PreferenceActivity;

public class BaseSettings extends PreferenceActivity {
}
