package com.gb.atnfas;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceScreen;

import com.gb.atnfas.settings.GBPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: does the host's part. Robolectric starts the application that the manifest names,
// then the host's menu opens the mod's main settings screen, and this prints what it shows.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        try {
            GBPreference screen = Robolectric.buildActivity(GBPreference.class,
                    new Intent(app, GBPreference.class)).setup().get();
            System.out.println("Screen: " + screen.getTitle());
            PreferenceScreen prefs = screen.getPreferenceScreen();
            for (int i = 0; prefs != null && i < prefs.getPreferenceCount(); i++)
                System.out.println("  " + prefs.getPreference(i).getKey() + ": " + prefs.getPreference(i).getTitle());
        } catch (Throwable t) {
            System.out.println("GBPreference stopped: " + t);
            for (Throwable c = t.getCause(); c != null; c = c.getCause())
                System.out.println("  caused by: " + c);
        }
    }
}
