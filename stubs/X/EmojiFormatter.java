// Stand-in for the host app's emoji formatter: with no emoji images here, the text stays as it is.
package X;

import android.content.Context;
import android.graphics.Paint;

public class EmojiFormatter {
    public static CharSequence format(Context context, Paint paint, float scale, String text) {
        return text;
    }
}
