/*
 * Each test starts with one notification, id 0 on channel "unsent", posted in the @Before step.
 * The test then calls NotificationReceiver.onReceive directly and counts what is left: after an
 * intent with action "send" none remain, and after an intent with no action the one remains.
 */
package com.gb.atnfas.scheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The actions of the unsent-messages notification.
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager counts the notifications still posted.
     */
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    @Before
    public void postUnsentMessagesNotification() {
        // A small icon is required for the notification to be posted; the channel id constructor
        // needs API 26 or later.
        NotificationManagerCompat.from(context).notify(0, new Notification.Builder(context, "unsent")
                .setSmallIcon(android.R.drawable.stat_notify_error).build());
    }

    @Test
    public void anActionTakesTheNotificationAway() {
        // Only the action "send" is tried here.
        new NotificationReceiver().onReceive(context, new Intent("send"));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void anIntentWithoutActionLeavesIt() {
        new NotificationReceiver().onReceive(context, new Intent());
        assertEquals(1, shadowOf(manager).size());
    }
}
