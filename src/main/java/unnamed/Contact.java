/*
 * An immutable name and number pair; Serializable so it can travel in fragment arguments.
 */
package unnamed;

import java.io.Serializable;

/**
 * A name and a phone number, handed between the lists and the contact pages.
 */
public class Contact implements Serializable {

    public final String name;
    public final String number;

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    /** The text a list shows for the contact. */
    @Override
    public String toString() {
        // With no name only the number shows; otherwise the name and the number go on two lines,
        // e.g. "Ann\n555".
        return name == null ? number : name + "\n" + number;
    }
}
