/*
 * Pairs an account name with its list of calendars and gives the pair value equality. equals
 * compares both fields through KotlinIntrinsics.areEqual, and hashCode folds the same two fields,
 * so equal instances hash alike.
 */
package unnamed;

import java.util.ArrayList;

public final class AccountCalendars {

    public final String accountName;

    /**
     * The constructor stores the caller's list as is, so later changes to that list change this
     * object's equality and hash.
     */
    public final ArrayList calendars;

    public AccountCalendars(String accountName, ArrayList calendars) {
        this.accountName = accountName;
        this.calendars = calendars;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountCalendars)) return false;

        AccountCalendars that = (AccountCalendars) other;
        if (!KotlinIntrinsics.areEqual(accountName, that.accountName)) return false;
        if (!KotlinIntrinsics.areEqual(calendars, that.calendars)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the name's hash plus the list's hash; for example, a name hash of 1
        // and a list hash of 1 give 32.
        int hash = accountName.hashCode();
        hash = 31 * hash + calendars.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "AccountCalendars(account=" + accountName + ", calendars=" + calendars + ")";
    }
}
