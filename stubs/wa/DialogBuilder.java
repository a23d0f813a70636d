// Stand-in for the host app's dialog builder.
package wa;

import android.content.Context;
import android.content.DialogInterface;

public class DialogBuilder {
    private final AppDialog dialog;

    public DialogBuilder(Context context) {
        dialog = new AppDialog(context);
    }

    public DialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialog.getContext().getText(text), listener);
        return this;
    }

    public DialogBuilder setNButton(int text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialog.getContext().getText(text), listener);
        return this;
    }

    public AppDialog create() {
        return dialog;
    }
}
