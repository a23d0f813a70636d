// Stand-in for the host app's row of the contact picker.
package wa;

import X.Contact;

public class ContactItem {
    private final Contact contact;

    public ContactItem(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }
}
