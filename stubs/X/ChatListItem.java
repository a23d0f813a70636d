// Stand-in for the host app's row of the chats list.
package X;

public class ChatListItem {
    public final JidUtils jid;
    public final int type;

    public ChatListItem(JidUtils jid, int type) {
        this.jid = jid;
        this.type = type;
    }
}
