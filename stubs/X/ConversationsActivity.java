// Stand-in for the host app's conversations screen.
package X;

import android.app.Activity;

public class ConversationsActivity extends Activity {
}
