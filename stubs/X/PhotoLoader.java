// Stand-in for the host app's contact-photo loader and its factory: it shows the photo the contact holds.
package X;

import android.content.Context;
import android.widget.ImageView;

public class PhotoLoader {
    public PhotoLoader create(Context context, String tag) {
        return this;
    }

    public PhotoLoader createLoader(Context context, String tag) {
        return create(context, tag);
    }

    public PhotoLoader A04(Context context, String tag) {
        return create(context, tag);
    }

    public void loadPhoto(ImageView view, Contact contact) {
        view.setImageBitmap(contact == null ? null : contact.photo);
    }

    public void loadInto(ImageView view, Contact contact) {
        loadPhoto(view, contact);
    }

    public void A08(ImageView view, Contact contact) {
        loadPhoto(view, contact);
    }
}
