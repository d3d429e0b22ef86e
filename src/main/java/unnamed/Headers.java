/*
 * Header list with case-insensitive names, stored as alternating name and value entries in one
 * list, so index i is a name and i+1 its value.
 */
package unnamed;

import java.util.ArrayList;

public final class Headers {

    public final ArrayList<String> namesAndValues = new ArrayList<>(20);

    public final void add(String name, String value) {
        namesAndValues.add(name);
        // Only the value is trimmed, and names are stored as given; a null value throws.
        namesAndValues.add(value.trim());
    }

    public final String get(String name) {
        ArrayList<String> namesAndValues = this.namesAndValues;
        // Scans backwards from the last pair, so the most recently added value for a name wins.
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                return namesAndValues.get(i + 1);
            }
        }

        return null;
    }

    public final void remove(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                // Steps back after removing a pair, so the loop's increment revisits the same
                // index, which now holds the next pair.
                i -= 2;
            }
        }
    }

    public final void set(String name, String value) {
        HeaderValidator.validateName(name);
        HeaderValidator.validateValue(value, name);
        // Validation runs before removal, so a rejected header leaves the existing values
        // untouched.
        remove(name);
        add(name, value);
    }
}
