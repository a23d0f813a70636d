// Stand-in for the host app's dialog: an AlertDialog that shows the controller's custom view.
package wa;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class AppDialog extends AlertDialog {
    public final Controller controller = new Controller();

    public static class Controller {
        public View customView;
    }

    public AppDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setView(controller.customView);
        super.onCreate(savedInstanceState);
    }
}
