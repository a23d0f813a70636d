/*
 * Adapter that renders data entries (a preference key and value) as rows with a title, a subtitle
 * and a photo. It keeps the list it is given and reports that list's size as its count. When
 * GB.IsGB matches, the key is reduced to a jid by removing fixed texts. The row then shows the
 * contact's name, with status text when a suffix is present. Otherwise the row shows the key
 * without a prefix, with the raw value below it. The fields title, jid, hideSubtitle and label are
 * overwritten on each getView call.
 */
package com.gb.atnfas;

import X.JidUtils;
import X.Contact;
import X.EmojiFormatter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomPrivacyView extends BaseAdapter {

    private Activity activity;
    /**
     * This is the caller's list reference, not a copy.
     */
    private List<data> entries;

    public CustomPrivacyView(Activity activity, List<data> entries) {
        this.activity = activity;
        this.entries = entries;
    }

    /**
     * Byte scheme with an effective key of 0x01, the constant's low byte.
     */
    private static int decryptInt(int param) {
        byte[] ret = new byte[4];
        // Split the int into 4 bytes
        ret[3] = (byte) ((param >> 24) & 0xFF);
        ret[2] = (byte) ((param >> 16) & 0xFF);
        ret[1] = (byte) ((param >> 8) & 0xFF);
        ret[0] = (byte) (param & 0xFF);
        // XOR each byte with the key
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) (ret[i] ^ 0x29289501);
        }
        // Recombine 4 bytes into single integer
        int r = (ret[0] & 0xFF) | (ret[1] & 0xFF) << 8 | (ret[2] & 0xFF) << 16 | (ret[3] & 0xFF) << 24;
        return r;
    }
    /**
     * Index-mod-4 char scheme with effective keys 0x78ae, 0xb3a0 and 0x3884; the fourth char is
     * complemented.
     */
    private static String decryptString(String text) {
        StringBuilder result = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x378ae));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x582cb3a0));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x52793884));
                    break;
                default:
                    result.append((char) (~chars[i]));
                    break;
            }
        }
        return result.toString();
    }
    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int location) {
        // Returns the position boxed as an Integer, not the data entry.
        return location;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused and only an absent one is inflated, with no parent.
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(GB.getID(decryptString("").intern(), decryptString("").intern(), activity), null);

        // The row's view ids are resolved by name on every call.
        int resID = GB.getID(decryptString("").intern(), decryptString("").intern(), activity);
        TextView headline = (TextView) convertView.findViewById(resID);
        //The summary
        resID = GB.getID(decryptString("").intern(), decryptString("").intern(), activity);
        TextView subhead = (TextView) convertView.findViewById(resID);
        //the photo
        resID = GB.getID(decryptString("").intern(), decryptString("").intern(), activity);
        ImageView icon = (ImageView) convertView.findViewById(resID);
        //Apply the fonts and colors
        GB.styleNameText(headline);
        GB.styleSubText(subhead);
        GB.styleView (convertView);
        //Set the entry title and subtitle respectively
        if (GB.IsGB.equals(decryptString("").intern())) {

            // The key is checked for a marker text, and the title is the key with that text
            // removed.
            if (entries.get((position)).key.contains(decryptString("").intern()))
            {
                title = entries.get(position).key.replace(decryptString("").intern(), "");
                // A suffix in the title decides the row's style. With the suffix, the jid is the
                // title minus the suffix and a subtitle is shown. Without it, the subtitle is
                // hidden.
                if(title.contains(decryptString("").intern()))
                {
                    //removing the suffix and keeping the jid
                    jid = title.replace(decryptString("").intern(), "");
                    hideSubtitle = false;
                }
                else
                {
                    //No suffix found, so hide the subtitle view
                    hideSubtitle = true ;
                }

            }
            else {
                title = entries.get(position).key.replace(decryptString("").intern(), "");
                if(title.contains(decryptString("").intern()))
                {
                    jid = title.replace(decryptString("").intern(), "");
                    hideSubtitle = false;
                }
                else
                {
                    hideSubtitle = true ;
                }
            }
            //Get the contact name for the jid and store in label variable
            label = GB.getContactName(activity, jid);
            if (hideSubtitle) {
                //Show the contact's display name when the contact is known
                if (GB.getContactManager().getContact(JidUtils.parse(title)) != null) {
                    headline.setText(GB.contactNames().getDisplayName(GB.getContactManager().getContact(JidUtils.parse(title))));
                } else {
                    headline.setText(title);
                }
                //Hide the subtitle view
                subhead.setVisibility(View.GONE);
            }

            else {
                //Show the contact name as title
                headline.setText(label);
                subhead.setVisibility(View.VISIBLE);
                Contact contact = GB.getContactManager().getContact(JidUtils.parse(title));
                //If the contact is known, show its text as subtitle
                if (contact != null)
                    subhead.setText(EmojiFormatter.format(activity, subhead.getPaint(), GB.emojiScale(), contact.status));
                else
                    subhead.setText(null);

            }
            //Loading the profile photo
            try {
                // A NullPointerException from the lookup or loader is swallowed, so the row still
                // returns and its icon is left as it was.
                GB.getPhotoLoaderFactory().createLoader(activity, decryptString("").intern()).loadInto(icon, GB.getContact(title));
            } catch (NullPointerException ignored) {

            }
        } else {
            //Otherwise show the raw key and value as title and subtitle
            headline.setText(entries.get(position).key.replace(decryptString("").intern(), ""));
            subhead.setText(entries.get(position).value);

        }
        return convertView;
    }

    //variables declaration
    String title ;
    String jid ;
    boolean hideSubtitle;
    String label ;
}
