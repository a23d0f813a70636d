/*
 * Shows the blocked contacts in a ListView. onCreate sets the layout, styles the action bar,
 * status bar and list, loads the rows through getBlockedList, which returns GB.getBlockList(), and
 * gives them to a BlockListView adapter. The adapter and the click listener share the same
 * ArrayList, so a tap at a position reads the row drawn there. A tap opens Conversation with that
 * row's receipt number as an extra, but only when GB.IsGB equals the expected value.
 */
package com.gb.atnfas.blockList;

import X.BaseActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellario.Conversation;
import com.gb.atnfas.GB;

import java.util.ArrayList;

public class BlockListActivity extends BaseActivity implements BlockMethods{
    ListView listView;
    BlockListView adapter;
    /**
     * Filled in onCreate and read by the click listener by position, so it must stay the same list
     * the adapter was given.
     */
    ArrayList<ObjectList> objectListArrayList;
    @Override protected void onCreate(Bundle savedInstanceState) {
// When the boolean setting is on, the title becomes a SpannableString whose ForegroundColorSpan
// runs from 0 to its length, so the whole title takes the stored colour; otherwise the plain
// string is set. The list is loaded before setAdapter, and the click listener is attached last.
super.onCreate(savedInstanceState);setContentView(GB.getID((decode ("")).intern(), (decode ("")).intern(), this));listView=  findViewById(GB.getID((decode ("")).intern(), (decode ("")).intern(), this));if (GB.getBool(this,(decode ("")).intern())){SpannableString title = new SpannableString(GB.getString((decode ("")).intern()));title.setSpan(new ForegroundColorSpan(GB.getIntfromKey(this,(decode ("")).intern())), 0, title.length(), 0);getSupportActionBar().setTitle(title);}else
getSupportActionBar().setTitle(GB.getString((decode ("")).intern()));GB.ActionBarColor(getSupportActionBar());GB.StatusNavColorContacts(getWindow(),223);objectListArrayList=getBlockedList();adapter=new BlockListView(this,objectListArrayList);listView.setAdapter(adapter);Drawable divider=GB.getDrawable(this,GB.getID((decode ("")).intern(), (decode ("")).intern(), this));listView.setDivider(divider);GB.styleView(listView);listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    // XORs each byte of the value with a fixed key.
    private static int decode(int a) {
        int[] bytes = new int[4];
        bytes[3] = a >> 24 & 0xff;
        bytes[2] = a >> 16 & 0xff;
        bytes[1] = a >> 8 & 0xff;
        bytes[0] = a & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x91f116ac;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }
    // Decodes an obfuscated string.
    private static String decode(String a) {
        StringBuilder sb = new StringBuilder();
        char[] chars = a.toCharArray();
        int c, i;

        // Same four-way rule by position as the outer class's decode, with this listener's
        // constants.
        for (i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: c = 0x00039238 ^ chars[i]; sb.append((char) c); break;
                case 1: c = 0x58395bb9 ^ chars[i]; sb.append((char) c); break;
                case 2: c = 0xdb02d238 ^ chars[i]; sb.append((char) c); break;
                default: c = ~chars[i]; sb.append((char) c); break;
            }
        }
        return sb.toString();
    }
    // position goes straight into objectListArrayList, so the list must not change between drawing
    // and tapping; when GB.IsGB does not match, the tap does nothing.
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {if (GB.IsGB.equals((decode ("")).intern())){Intent intent=new Intent(BlockListActivity.this,Conversation.class);String receipt=objectListArrayList.get(position).getReceipt_number();intent.putExtra((decode ("")).intern(), receipt);startActivity(intent);}}});}
/**
 * Meets BlockMethods by returning GB.getBlockList() unchanged, with no copy or filter here.
 */
@Override public ArrayList<ObjectList>   getBlockedList(){return GB.getBlockList();}
    // XORs each byte of the value with a fixed key.
    private static int decode(int a) {
        // Same byte-wise XOR as the listener's version, with this class's key.
        int[] bytes = new int[4];
        bytes[3] = a >> 24 & 0xff;
        bytes[2] = a >> 16 & 0xff;
        bytes[1] = a >> 8 & 0xff;
        bytes[0] = a & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x63046c1f;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }
    // Decodes an obfuscated string.
    private static String decode(String a) {
        StringBuilder sb = new StringBuilder();
        char[] chars = a.toCharArray();
        int c, i;

        // Four-way rule by position, with constants that belong only to this outer class.
        for (i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: c = 0x0003e860 ^ chars[i]; sb.append((char) c); break;
                case 1: c = 0x5856741a ^ chars[i]; sb.append((char) c); break;
                case 2: c = 0x4326d3ef ^ chars[i]; sb.append((char) c); break;
                default: c = ~chars[i]; sb.append((char) c); break;
            }
        }
        return sb.toString();
    }
}
