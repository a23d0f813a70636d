/*
 * Adapter that draws one row per ObjectList. getView reuses a recycled row view when one is given
 * and finds the name, subtitle, date and image views by resource name through GB.getID. It styles
 * them and, when GB.IsGB matches, fills in the contact name, a fixed subtitle, the contact photo
 * and the formatted date. The list passed to the constructor is used as it is.
 */
package com.gb.atnfas.blockList;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.atnfas.GB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BlockListView extends BaseAdapter {
    /**
     * receipt_number and phoneName are fields that every getView call overwrites, so they hold
     * only the last row drawn.
     */
    private final ArrayList<ObjectList> objectListArrayList;   private final Activity   activity;String receipt_number;
    String phoneName;public  BlockListView(   Activity   activity,ArrayList<ObjectList>   listArrayList){this.activity  = activity;objectListArrayList=listArrayList;}
    /**
     * A null list counts as zero rows.
     */
    @Override public int getCount() {return objectListArrayList!=null?objectListArrayList.size():0;}
/**
 * Returns the boxed position, not the ObjectList, so getItem callers get an index.
 */
@Override public Object getItem(int position) {return position;}
@Override public long   getItemId(int   position){return position;}
@Override public View getView(int position, View convertView, ViewGroup parent) {View v = convertView;
// When the IsGB check fails, a recycled row keeps the texts it showed before. Part of the receipt
// number is removed before the contact-name lookup, while the photo lookup uses the full number.
// getDate is passed to new Date, so it counts milliseconds since the epoch.
if (v == null){LayoutInflater layoutInflater = LayoutInflater.from(activity);   v  = layoutInflater.inflate(GB.getID((decode ("")).intern(), (decode ("")).intern(), activity), null);}TextView listMessageText = v.findViewById(GB.getID((decode ("")).intern(), (decode ("")).intern(), activity)),listMessageTitle = v.findViewById(GB.getID((decode ("")).intern(), (decode ("")).intern(), activity)),listMessageDate = v.findViewById(GB.getID((decode ("")).intern(), (decode ("")).intern(), activity));   ImageView image=v.findViewById(GB.getID((decode ("")).intern(), (decode ("")).intern(), activity));v.findViewById(GB.getid((decode ("")).intern(), activity)).setVisibility(View.VISIBLE);GB.styleNameText(listMessageText);GB.styleSubText(listMessageTitle);GB.styleView(v);if (GB.IsGB.equals((decode ("")).intern())){receipt_number=objectListArrayList.get(position).getReceipt_number();phoneName=GB.getContactName(activity,receipt_number.replace((decode ("")).intern(),""));listMessageText.setText(phoneName);listMessageTitle.setText(   GB.getString( (decode ("")).intern() ));  GB.getPhotoLoaderFactory().create(activity,(decode ("")).intern()).loadPhoto(image,GB.getContact(receipt_number));listMessageDate.setText( new  SimpleDateFormat((decode ("")).intern()).format(new Date(objectListArrayList.get(position).getDate())));}return v;}
    // XORs each byte of the value with a fixed key.
    private static int decode(int a) {
        // Byte-wise XOR of the int with this adapter's key.
        int[] bytes = new int[4];
        bytes[3] = a >> 24 & 0xff;
        bytes[2] = a >> 16 & 0xff;
        bytes[1] = a >> 8 & 0xff;
        bytes[0] = a & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0xba97f110;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }
    // Decodes an obfuscated string.
    private static String decode(String a) {
        StringBuilder sb = new StringBuilder();
        char[] chars = a.toCharArray();
        int c, i;

        // Four-way rule by position with this adapter's constants.
        for (i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: c = 0x0004be17 ^ chars[i]; sb.append((char) c); break;
                case 1: c = 0x59d0516d ^ chars[i]; sb.append((char) c); break;
                case 2: c = 0x796af687 ^ chars[i]; sb.append((char) c); break;
                default: c = ~chars[i]; sb.append((char) c); break;
            }
        }
        return sb.toString();
    }
}
