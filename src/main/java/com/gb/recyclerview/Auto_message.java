package com.gb.recyclerview;

import android.app.Activity;

/**
 * A plain Activity with no members of its own.
 */
public class Auto_message extends Activity {
}
