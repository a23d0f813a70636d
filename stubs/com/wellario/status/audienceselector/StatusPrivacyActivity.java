// Stand-in for the host app's screen of that name.
package com.wellario.status.audienceselector;

import android.app.Activity;

public class StatusPrivacyActivity extends Activity {
}
