package unnamed;

import android.view.View;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Month;
import java.time.MonthDay;
import java.time.Year;
import java.time.temporal.ChronoUnit;

/**
 * The views of the sync-your-library sheet (sign-in and signed-in layouts, the account's name,
 * email and picture, and its buttons). The date reader of typed reminders also fills one: the day
 * it has read so far (today, moved by "tomorrow", "next week", a month and day) and the time.
 */
public final class FragmentSyncBinding {

    public View root;
    public View closeButton;
    public View deleteAccountLayout;
    public View signInButton;
    public View signOutButton;
    public View profileImage;
    /** The part shown while signed out (laySignIn: the Sign in button). */
    public View signOutLayout;
    /** The part shown while signed in (layProfile: the account, Sign out, Delete account). */
    public View signInLayout;
    public View line;
    public View line2;
    public View bar;
    public View rootView;
    public View emailText;
    public View text1;
    public View userNameText;

    /** The day read so far; today until the text names another. */
    public LocalDate date = LocalDate.now();
    public LocalTime time;

    public FragmentSyncBinding(View root, View closeButton, View deleteAccountLayout, View signInButton,
            View signOutButton, View profileImage, View signInLayout, View signOutLayout, View line, View line2,
            View bar, View rootView, View emailText, View text1, View userNameText) {
        this.root = root;
        this.closeButton = closeButton;
        this.deleteAccountLayout = deleteAccountLayout;
        this.signInButton = signInButton;
        this.signOutButton = signOutButton;
        this.profileImage = profileImage;
        this.signOutLayout = signOutLayout;
        this.signInLayout = signInLayout;
        this.line = line;
        this.line2 = line2;
        this.bar = bar;
        this.rootView = rootView;
        this.emailText = emailText;
        this.text1 = text1;
        this.userNameText = userNameText;
    }

    /** Moves the day by amount units ("in 2 weeks", "yesterday"). */
    public void shift(int amount, ChronoUnit unit) {
        date = date.plus(amount, unit);
    }

    /** Sets the day to a month and day, in the given year or, without one, in the current day's year. */
    public void setDate(MonthDay monthDay, Month month, Year year) {
        date = monthDay.atYear(year != null ? year.getValue() : date.getYear());
    }
}
