/*
 * An activity whose sendMsg stores the same text once per target through GB.sendMessage.
 */
package com.gb.atnfas.MsgToGroups;

import android.app.Activity;

import com.gb.atnfas.GB;

import java.util.ArrayList;

public class GroupList extends Activity {

    public void sendMsg(String msg, ArrayList<Object> jids) {
        // Each target's toString is used as the number, so the list may hold any object type.
        for (Object jid : jids) {
            GB.sendMessage(jid.toString(), msg);
        }
    }
}
