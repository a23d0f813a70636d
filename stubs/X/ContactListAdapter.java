// Stand-in for the host app's adapter of the contact picker's list.
package X;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class ContactListAdapter extends ArrayAdapter<Object> {
    public final List items;

    public ContactListAdapter(Context context, List items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
    }
}
