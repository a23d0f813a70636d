// Stand-in for the host app's base activity; the host app is not here.
package X;

import android.app.Activity;

public class BaseActivity extends Activity {
    private ActionBar actionBar;

    public ActionBar getSupportActionBar() {
        if (actionBar == null) actionBar = new ActionBar(this);
        return actionBar;
    }
}
