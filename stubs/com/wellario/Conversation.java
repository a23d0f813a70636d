// Stand-in for the host app's screen of that name.
package com.wellario;

import android.app.Activity;

public class Conversation extends Activity {
}
