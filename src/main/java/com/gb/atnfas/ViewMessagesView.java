/*
 * Adapts a list of info records to list rows that each show a message text and a formatted date.
 * getView reuses the recycled row or inflates a new one, then looks up two TextViews. It gives the
 * text view a background drawable, which is tinted with a stored colour only when a boolean
 * setting is on and the mode equals one constant. The mode string passed to the constructor also
 * decides whether media fields pick the row's text, and whether stored colours replace the text
 * colours set earlier. getCount reads the caller's list on every call.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewMessagesView extends BaseAdapter {
    /**
     * Compared with string constants on every getView call through mode.equals, so it must not be
     * null.
     */
    private String mode;
    private Activity activity;
    /**
     * Kept as the caller's own list, not a copy; rows are read from it by position.
     */
    private ArrayList<info> messageList;

    public ViewMessagesView(Activity activity, ArrayList<info> messageList, String mode) {
        this.activity = activity;
        this.messageList = messageList;
        this.mode = mode;
    }

    /**
     * Splits x into four bytes, lowest first, and XORs each with the key. The 0xFF mask on
     * reassembly keeps only the key's low byte 0xF6, so x = 0 gives 0xF6F6F6F6.
     */
    private static int decodeInt(int x) {
        int[] data = new int[4];
        data[3] = (x >> 24) & 0xFF;
        data[2] = (x >> 16) & 0xFF;
        data[1] = (x >> 8) & 0xFF;
        data[0] = x & 0xFF;

        for (int i = 0; i < data.length; i++) {
            data[i] = (data[i] ^ 0x525fedf6);
        }

        int result = (data[0] & 0xFF | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24);
        return result;
    }

    // XOR-decodes a string, using a different key per character position
    private static String decodeString(String str) {
        // The output has the same length as the input. The (char) cast keeps only the low 16 bits
        // of each key, so position 1 uses 0x8a35.
        StringBuilder decoded = new StringBuilder();
        char[] charArray = str.toCharArray();

        for (int i = 0; i < charArray.length; i++) {
            // The position mod 4 picks the rule. Index 5 gives 1, which selects the second key.
            // Index 3 gives the default case, which complements the bits instead of XORing them.
            switch (i % 4) {
                case 0:
                    decoded.append((char) (charArray[i] ^ 0x37ebd));
                    break;
                case 1:
                    decoded.append((char) (charArray[i] ^ 0x582d8a35));
                    break;
                case 2:
                    decoded.append((char) (charArray[i] ^ 0x52c1f30e));
                    break;
                default:
                    decoded.append((char) (~charArray[i]));
            }
        }

        return decoded.toString();
    }

    @Override
    public int getCount() {
        return this.messageList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the record, so a caller that needs the record
        // must index messageList itself.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        // A null view means there is no recycled row to reuse, so one is inflated with no parent.
        // Otherwise the old row is reused and every field below is overwritten, except the text
        // colour in the last else branch.
        if (view == null) {
            itemView = LayoutInflater.from(this.activity).inflate(GB.getID(decodeString("").intern(), decodeString("").intern(), this.activity), null);
        } else {
            itemView = view;
        }
        String messageViewName = decodeString("").intern();
        String resourceType = decodeString("").intern();
        TextView textView = (TextView) itemView.findViewById(GB.getID(messageViewName, resourceType, this.activity));
        TextView dateView = (TextView) itemView.findViewById(GB.getID(decodeString("").intern(), resourceType, this.activity));
        Drawable drawable = GB.getDrawable(this.activity, GB.getID(decodeString("").intern(), decodeString("").intern(), this.activity));
        boolean colorEnabled = GB.getBool(this.activity, decodeString("").intern());
        String targetMode = decodeString("").intern();
        // The colour is -1 when the setting is off or the mode differs. As ARGB that is
        // 0xFFFFFFFF, opaque white, and SRC_ATOP paints it over the drawable's opaque pixels.
        if (colorEnabled && this.mode.equals(targetMode)) {
            drawable.setColorFilter(GB.getIntfromKey(this.activity, decodeString("").intern()), PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }
        textView.setBackgroundDrawable(drawable);
        // In this mode the media fields decide the text. With mediaSize 0, types 4 and 14 show a
        // fixed label in -16776961 (0xFF0000FF, opaque blue), and every other case shows the
        // message in -16777216 (0xFF000000, opaque black).
        if (this.mode.equals(decodeString("").intern())) {
            int mediaSize = this.messageList.get(i).media_size;
            String messageType = this.messageList.get(i).message_type;
            int mediaWaType = this.messageList.get(i).media_wa_type;
            if (mediaSize == 0) {
                if (mediaWaType == 4 || mediaWaType == 14) {
                    textView.setText(decodeString("").intern());
                    textView.setTextColor(-16776961);
                } else {
                    // Both operands are 0/1 flags joined with a non-short-circuit &, so the result
                    // is true only for type 5 with a null messageType. Type 5 with a non-null type
                    // gives 1 & 0 = 0 and shows the plain message.
                    if (((mediaWaType != 5 ? 0 : 1) & (messageType == null ? 1 : 0)) != 0) {
                        textView.setText(decodeString("").intern());
                        textView.setTextColor(-16776961);
                    } else {
                        textView.setText(this.messageList.get(i).messages);
                        textView.setTextColor(-16777216);
                    }
                }
            } else if (messageType != null) {
                // A non-zero media size is labelled by the first of four substrings found in
                // messageType, tested in this order. If none is found, a fifth label is used; all
                // five labels are blue.
                if (messageType.contains(decodeString("").intern())) {
                    textView.setText(decodeString("").intern());
                    textView.setTextColor(-16776961);
                } else if (messageType.contains(decodeString("").intern())) {
                    textView.setText(decodeString("").intern());
                    textView.setTextColor(-16776961);
                } else if (messageType.contains(decodeString("").intern())) {
                    textView.setText(decodeString("").intern());
                    textView.setTextColor(-16776961);
                } else if (messageType.contains(decodeString("").intern())) {
                    textView.setText(decodeString("").intern());
                    textView.setTextColor(-16776961);
                } else {
                    textView.setText(decodeString("").intern());
                    textView.setTextColor(-16776961);
                }
            } else {
                // A non-zero size with no message type falls back to the plain message in black.
                textView.setText(this.messageList.get(i).messages);
                textView.setTextColor(-16777216);
            }
            dateView.setText(GB.formatDate(this.messageList.get(i).date));
        } else {
            // Outside that mode no text colour is set, so the row keeps the colour it already has.
            textView.setText(this.messageList.get(i).messages);
            dateView.setText(GB.formatDate(this.messageList.get(i).date));
        }
        // This runs after all the colour choices above, so these stored colours win. Two separate
        // settings gate the text colour and the date colour, and neither applies unless both mode
        // and GB.IsGB match their constants.
        if (this.mode.equals(targetMode) && GB.IsGB.equals(decodeString("").intern())) {
            if (GB.getBool(this.activity, decodeString("").intern())) {
                textView.setTextColor(GB.getIntfromKey(this.activity, decodeString("").intern()));
            }
            if (GB.getBool(this.activity, decodeString("").intern())) {
                dateView.setTextColor(GB.getIntfromKey(this.activity, decodeString("").intern()));
            }
        }
        return itemView;
    }
}
