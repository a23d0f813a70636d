/*
 * Fills a list with one checkable row per ObjectList item. getView sets each row's text to the
 * contact's display name from ContactStore, and its check mark to the item's own checked flag.
 * isInPrefs answers separately whether that contact's raw jid string is in the given string set,
 * so the set and the check marks are not tied together in this class.
 */
package com.gb.atnfas.callsPrivacy;

import X.ContactStore;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Set;

public class baseAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<ObjectList> items;
    private final Set<String> prefs;

    public baseAdapter(Activity activity, ArrayList<ObjectList> items, Set<String> prefs) {
        this.activity = activity;
        this.items = items;
        this.prefs = prefs;
    }

    public boolean isInPrefs(int position) {
        // The set must hold raw jid strings, since that is the form compared here; an out-of-range
        // position throws from ArrayList.get.
        return prefs.contains(items.get(position).getContact().jid.getRawString());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever items are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so convertView must be a row this adapter made; text
        // and check are both set on every call, so nothing from an earlier row remains.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        row.setText(ContactStore.get().getDisplayName(items.get(position).getContact()));
        row.setChecked(items.get(position).getChecked());
        return row;
    }
}
