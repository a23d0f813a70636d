// Stand-in for the host app's store of chats.
package X;

import java.util.ArrayList;
import java.util.List;

public class ConversationStore {
    private final List<JidUtils> chats = new ArrayList<>();

    public void addChat(JidUtils jid) {
        chats.add(jid);
    }

    public List<JidUtils> getChats(ChatFilter filter) {
        List<JidUtils> out = new ArrayList<>();
        for (JidUtils jid : chats)
            if (filter == null || jid.getRawString().endsWith(filter.suffix)) out.add(jid);
        return out;
    }
}
