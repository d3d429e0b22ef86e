package unnamed;

import com.google.gson.JsonSyntaxException;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * AppPreferences' copies of RecyclerView's ConcatAdapter controller internals (finding a holder's
 * wrapper, the combined state-restoration policy, wrapper offsets and positions), which R8 had
 * merged into the preferences class. Moved here unchanged: nothing in the app calls them (the app
 * uses the served androidx ConcatAdapter), and the library keeps these types internal, so this
 * class stays out of the build.
 */
public final class AppPreferencesCopies {
    public Object editor;
    public Object favoriteType;
    public Object testimonialShowDateKey;
    public Object testimonialDismissedKey;

    /**
     * Looks the view holder up by identity, not equals(). A holder that was never bound here has
     * no entry and fails loudly instead of returning null.
     */
    public h83 findWrapper(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        // The adapter methods from here down read editor, favoriteType, testimonialShowDateKey and
        // testimonialDismissedKey as other types. They only work on an instance whose fields were
        // filled that way, never on the one from getInstance(), where these hold strings and an
        // Editor.
        IdentityHashMap<androidx.recyclerview.widget.RecyclerView.ViewHolder, h83> map = (IdentityHashMap) this.editor;
        h83 wrapper = map.get(viewHolder);
        if (wrapper == null) {
            throw new IllegalStateException(
                    "Cannot find wrapper for " + viewHolder + ", seems like it is not bound by this adapter: "
                            + this);
        }
        return wrapper;
    }

    /**
     * The combined policy is PREVENT if any wrapper is PREVENT, or is PREVENT_WHEN_EMPTY with e ==
     * 0. Otherwise it is ALLOW. The adapter is updated and notified only when the result differs
     * from its current c, so repeated calls with no change notify nothing.
     */
    public void refreshPolicy() {
        dc5 recomputedPolicy = dc5.ALLOW;
        java.util.Iterator<h83> it = ((ArrayList<h83>) this.testimonialShowDateKey).iterator();
        while (it.hasNext()) {
            h83 wrapper = it.next();
            dc5 childPolicy = wrapper.c.c;
            if (childPolicy != dc5.PREVENT && (childPolicy != dc5.PREVENT_WHEN_EMPTY || wrapper.e != 0)) {

            } else {
                recomputedPolicy = dc5.PREVENT;

            }
        }

        gi0 adapter = (gi0) this.favoriteType;
        if (recomputedPolicy == adapter.c) {

        } else {
            adapter.c = recomputedPolicy;
            adapter.a_3.g();

        }
    }

    /**
     * Matches on the identity of each wrapper's c and returns the first index, or -1 when none
     * matches.
     */
    public int indexOfWrapperType(androidx.recyclerview.widget.RecyclerView.Adapter itemContext) {
        ArrayList<?> wrappers = (ArrayList<?>) this.testimonialShowDateKey;
        int count = wrappers.size();
        for (int index = 0; index < count; index++) {
            h83 currentWrapper = (h83) wrappers.get(index);
            if (currentWrapper.c == itemContext) {

                return index;
            }
        }

        return -1;
    }

    /**
     * Returns the number of positions that come before the given wrapper, which is the sum of e
     * over the wrappers ahead of it in list order. For example, with e values 3, 5 and 2, the
     * third wrapper starts at 8. Wrappers are compared by identity, and one that is not in the
     * list gets the total of all e values.
     */
    public int getWrapperOffset(h83 wrapperType) {
        int totalOffset = 0;
        java.util.Iterator<h83> it = ((ArrayList<h83>) this.testimonialShowDateKey).iterator();
        while (true) {
            if (!it.hasNext()) {

                return totalOffset;
            }
            h83 nextWrapper = it.next();
            if (nextWrapper == wrapperType) {
                return totalOffset;
            }
            totalOffset += nextWrapper.e;
        }
    }

    /**
     * Maps a position across all wrappers to one wrapper and a local index by subtracting each
     * wrapper's e until the rest fits. For example, with e values 3 and 5, position 4 skips the
     * first wrapper (4 - 3 = 1) and gives the second wrapper with position = 1. A position at or
     * past the sum of all e values throws IllegalArgumentException.
     */
    public PositionLookup getWrapperAtPosition(int globalPosition) {
        PositionLookup offsetPair = (PositionLookup) this.testimonialDismissedKey;
        // Reuse the cached pair unless it is already in use.
        if (offsetPair.b) {

            offsetPair = new PositionLookup();
        } else {
            offsetPair.b = true;

        }
        int remainingPosition = globalPosition;
        java.util.Iterator<h83> it = ((ArrayList<h83>) this.testimonialShowDateKey).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            h83 wrapper = it.next();
            int wrapperSize = wrapper.e;
            if (wrapperSize > remainingPosition) {
                offsetPair.c = wrapper;
                offsetPair.position = remainingPosition;

                break;
            }
            remainingPosition -= wrapperSize;
        }
        // Only a match in the loop sets c, so null here means the position lay beyond the last
        // wrapper.
        if (((h83) offsetPair.c) == null) {
            throw new IllegalArgumentException(BundleUtils.appendNumber(globalPosition, "Cannot find wrapper for "));
        }
        return offsetPair;
    }
}
