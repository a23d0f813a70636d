/*
 * Registers a Receiver for "alarm", sends that broadcast to this package and idles the main
 * looper. It then checks that the receiver went asynchronous and that its pending result is
 * finished within 10 seconds.
 */
package com.gb.atnfas.scheduler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

// The scheduled-message alarm: its broadcast stays alive while the sending thread runs.
@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    @Test
    public void theAlarmBroadcastIsKeptUntilTheSendingThreadEnds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Receiver receiver = new Receiver();
        // Recent Android versions require an export flag on runtime registration; setPackage keeps
        // the broadcast inside this app.
        context.registerReceiver(receiver, new IntentFilter("alarm"), Context.RECEIVER_NOT_EXPORTED);
        context.sendBroadcast(new Intent("alarm").setPackage(context.getPackageName()));
        // Broadcasts are delivered on the main looper, so it must be idled before the receiver is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(receiver).wentAsync());
        // The original pending result is the one the receiver took when it went asynchronous; its
        // future completes only when that result is finished.
        ShadowBroadcastPendingResult pending = Shadow.extract(shadowOf(receiver).getOriginalPendingResult());
        // If the result is not finished within 10 seconds, get throws TimeoutException and the
        // test fails.
        pending.getFuture().get(10, TimeUnit.SECONDS);
    }
}
