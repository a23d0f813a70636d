package com.gb.atnfas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The update check: its screen may be gone (its weak reference cleared) before the check finishes.
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
    @Test
    public void aCheckThatOutlivesItsScreenEndsQuietly() throws Exception {
        CheckUpdate check = new CheckUpdate(null);
        check.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
