// Stand-in for the host app's action bar: it keeps the title on the activity, and the subtitle and background it is given.
package X;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public class ActionBar {
    private final Activity activity;
    public Drawable background;
    public CharSequence subtitle;

    public ActionBar(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(CharSequence title) {
        activity.setTitle(title);
    }

    public void A0J(CharSequence title) {
        setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    public void A0D(Drawable drawable) {
        setBackgroundDrawable(drawable);
    }
}
