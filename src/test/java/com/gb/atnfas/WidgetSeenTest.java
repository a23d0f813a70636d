/*
 * Installs WidgetSeen as a provider on Robolectric's app-widget manager, binds widget id 1 and
 * calls onUpdate so the widget's view is built. It then taps that view twice and checks that the
 * widget_seen setting reads true after the first tap and false after the second.
 */
package com.gb.atnfas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

// The seen widget: a launcher shows it, and each tap turns the widget_seen setting over.
@RunWith(RobolectricTestRunner.class)
public class WidgetSeenTest {
    @Test
    public void eachTapTogglesTheSetting() {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager launcher = shadowOf(manager);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, WidgetSeen.class);
        // The shadow inflates this layout as the widget's view, so it must be set before binding.
        info.initialLayout = R.layout.widget_seen;
        launcher.addInstalledProvider(info);
        // Without this, bindAppWidgetIdIfAllowed refuses the bind and no view exists for id 1.
        launcher.setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(1, info.provider);
        // onUpdate is called directly rather than through a broadcast; the click handling the taps
        // rely on comes from what it sets on the views.
        new WidgetSeen().onUpdate(context, manager, new int[] {1});

        // The first tap must give true, so the setting starts out false or unset; idling delivers
        // what the click sends before the check.
        launcher.getViewFor(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GB.getSharedBool(context, "widget_seen"));
        launcher.getViewFor(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GB.getSharedBool(context, "widget_seen"));
    }
}
