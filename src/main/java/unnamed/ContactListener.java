/*
 * Two ways to open a chosen contact, called by ContactListFragment on a tap.
 */
package unnamed;

/**
 * Opens a contact chosen in a list; implemented by MainActivity.
 */
public interface ContactListener {

    void showContactDetail(Contact contact);

    void showContactPage(Contact contact, int index);
}
