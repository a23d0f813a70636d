/*
 * An activity screen with no behavior beyond the platform Activity defaults.
 */
package com.gb.atnfas;

import android.app.Activity;

public class HideChatsSettings extends Activity {
}
