/*
 * Conversation-list fragment for one tab that reports a fixed tab id and builds its list items
 * from the chats the inherited conversation store returns for the inherited chat filter. The view
 * and menu callbacks only delegate to the parent class.
 */
package com.gb.atnfas;

import X.ChatListItem;
import X.JidUtils;
import X.TabIdProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.wellario.conversationslist.ConversationsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupFrag extends ConversationsFragment implements TabIdProvider {

    /**
     * Uses the same byte-wise XOR as the other classes with this class's own constant; only the
     * constant's low byte affects the result.
     */
    private static int decodeInt(int k) {
        int[] zz = new int[4];
        zz[3] = (k >> 24) & 0xFF;
        zz[2] = (k >> 16) & 0xFF;
        zz[1] = (k >> 8) & 0xFF;
        zz[0] = (k) & 0xFF;
        for (int i = 0; i < zz.length; i++) {
            zz[i] ^= 0x635f6949;
        }
        k = zz[0] & 0xFF | (zz[1] & 0xFF) << 8 | (zz[2] & 0xFF) << 16 | (zz[3] & 0xFF) << 24;
        return k;
    }

    /**
     * Maps chars by position within each group of four: the first three are XORed with the low 16
     * bits of a constant and the fourth is complemented.
     */
    private static String decodeString(String k) {
        StringBuilder out = new StringBuilder();
        char[] chars = k.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    out.append((char) (chars[i] ^ 0x44953));
                    break;
                case 1:
                    out.append((char) (chars[i] ^ 0x587e2133));
                    break;
                case 2:
                    out.append((char) (chars[i] ^ 0xb730b4bd));
                    break;
                default:
                    out.append((char) (~chars[i]));
            }
        }
        return out.toString();
    }

    @Override
    public View onCreateView(Bundle bundle, LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(bundle, inflater, container);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    // Wraps every chat of this tab as a list item of type 2
    public List getChatItems() {
        List chats = this.conversationStore.getChats(this.chatFilter);
        // Sized to the chat count so adding never regrows the list; each element is cast to
        // JidUtils, so any other element type throws ClassCastException.
        ArrayList items = new ArrayList(chats.size());
        Iterator it = chats.iterator();
        while (it.hasNext()) {
            items.add(new ChatListItem((JidUtils) it.next(), 2));
        }
        return items;
    }

    @Override
    public int getTabId() {
        // Fixed id handed to callers through TabIdProvider.
        return 401;
    }
}
