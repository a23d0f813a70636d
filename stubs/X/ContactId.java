// Stand-in for the host app's contact id; it is a jid.
package X;

public class ContactId extends JidUtils {
    public ContactId(String raw) {
        super(raw);
    }
}
