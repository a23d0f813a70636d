// Stand-in for the host app's contact manager and name formatter: it holds the contacts and blocked numbers it is given.
package X;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContactStore {
    private static final ContactStore INSTANCE = new ContactStore();
    private final Map<JidUtils, Contact> contacts = new LinkedHashMap<>();
    private final Map<String, Long> blocked = new LinkedHashMap<>();

    public static ContactStore get() {
        return INSTANCE;
    }

    public void add(Contact contact) {
        contacts.put(contact.jid, contact);
    }

    public void block(String jid, long date) {
        blocked.put(jid, date);
    }

    public Map<String, Long> getBlocked() {
        return blocked;
    }

    public Contact getContact(JidUtils jid) {
        return contacts.get(jid);
    }

    public Contact A08(JidUtils jid) {
        return getContact(jid);
    }

    public String toJidString(JidUtils jid) {
        return jid.getRawString();
    }

    public JidUtils fromJid(JidUtils jid) {
        return jid;
    }

    public void populateContacts(ArrayList<Contact> list, int type, boolean withGroups, boolean withBlocked) {
        list.clear();
        list.addAll(contacts.values());
    }

    public String getDisplayName(Contact contact) {
        if (contact.name != null) return contact.name;
        String raw = contact.jid.getRawString();
        int at = raw.indexOf('@');
        return at < 0 ? raw : raw.substring(0, at);
    }

    public String getDisplayName(String jid) {
        Contact contact = getContact(JidUtils.parse(jid));
        return getDisplayName(contact != null ? contact : new Contact(JidUtils.parse(jid), null, null));
    }

    public String A0D(Contact contact) {
        return getDisplayName(contact);
    }
}
