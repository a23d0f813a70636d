// Stand-in for the host app's conversations list fragment.
package com.wellario.conversationslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import X.ChatFilter;
import X.ConversationStore;

public class ConversationsFragment {
    public ConversationStore conversationStore = new ConversationStore();
    protected ChatFilter chatFilter;

    public View onCreateView(Bundle bundle, LayoutInflater inflater, ViewGroup group) {
        return null;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
