// Stand-in for the host app's screen of that name.
package com.wellario.settings;

import android.app.Activity;

public class SettingsJidNotificationActivity extends Activity {
}
