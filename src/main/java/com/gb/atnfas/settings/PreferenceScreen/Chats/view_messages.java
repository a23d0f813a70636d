package com.gb.atnfas.settings.PreferenceScreen.Chats;

import android.app.Activity;

/**
 * A plain Activity with no members of its own.
 */
public class view_messages extends Activity {
}
