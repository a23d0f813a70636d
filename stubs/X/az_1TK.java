// Stand-in for the host app's obfuscated jid class; it is a jid.
package X;

public class az_1TK extends JidUtils {
    public az_1TK(String raw) {
        super(raw);
    }
}
