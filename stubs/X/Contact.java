// Stand-in for the host app's contact.
package X;

import android.graphics.Bitmap;

public class Contact {
    public JidUtils jid;
    public String name;
    public String status;
    public Bitmap photo;

    public Contact(JidUtils jid, String name, String status) {
        this.jid = jid;
        this.name = name;
        this.status = status;
    }

    public JidUtils getIdentifier() {
        return jid;
    }
}
