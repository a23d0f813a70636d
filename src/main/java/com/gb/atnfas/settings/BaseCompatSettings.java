/*
 * Preference activity base that, once onCreate has run, holds the SharedPreferences its preference
 * manager uses; setFragment only stores a name. Both fields are package-private, so classes in
 * this package read them directly.
 */
package com.gb.atnfas.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class BaseCompatSettings extends PreferenceActivity {
    public boolean isBack;
    SharedPreferences sharedPreferences;
    String fragmentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sharedPreferences stays null until here, so subclasses must call super.onCreate before
        // using it.
        sharedPreferences = getPreferenceManager().getSharedPreferences();
    }

    protected void setFragment(String name) {
        fragmentName = name;
    }
}
