// Stand-in for the host app's chat filter: it keeps the chats whose jid ends with the given suffix.
package X;

public class ChatFilter {
    public final String suffix;

    public ChatFilter(String suffix) {
        this.suffix = suffix;
    }
}
