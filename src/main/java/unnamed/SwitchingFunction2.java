/*
 * A two-argument function whose behaviour is chosen by kind, with payload holding the fixed data
 * for that behaviour. Kind 0 clicks the touched view, then forwards the touch to the payload
 * view's root if it lands inside that view. Kind 2 finds the next of a set of delimiter
 * characters, and any other kind finds the next of a list of delimiter strings. Both searches
 * return a Pair2 of match index and match length, or null when nothing is found. findAnyOf does
 * the string matching behind the last one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class SwitchingFunction2 implements Function2 {

    public final int kind;
    public final Object payload;

    public SwitchingFunction2(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts of payload and both arguments depend on kind, so a mismatched kind and payload
        // fails with ClassCastException.
        switch (kind) {
            case 0:
                return dispatchTouchIfInside((View) payload, (View) obj, (MotionEvent) obj2);
            case 2:
                return findNextChar((char[]) payload, (CharSequence) obj, ((Integer) obj2).intValue());
            default:
                return findNextString((List) payload, (CharSequence) obj, ((Integer) obj2).intValue());
        }
    }

    // Finds the first index at or after startIndex where one of the strings occurs.
    public static Pair2 findAnyOf(List list, CharSequence sequence, int startIndex) {
        Collection collection = (Collection) list;
        // A one-string list takes a plain indexOf search instead of the per-position scan below.
        if (collection.size() == 1) {
            Iterable iterable = (Iterable) collection;
            Object single;
            if (iterable instanceof List) {
                List singleList = (List) iterable;
                int size = singleList.size();
                if (size == 0) {
                    throw new NoSuchElementException("List is empty.");
                }
                if (size != 1) {
                    throw new IllegalArgumentException("List has more than one element.");
                }
                single = singleList.get(0);
            } else {
                Iterator iterator = iterable.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection is empty.");
                }
                single = iterator.next();
                if (iterator.hasNext()) {
                    throw new IllegalArgumentException("Collection has more than one element.");
                }
            }
            String str = (String) single;
            int i = StringsKt.indexOf(sequence, str, startIndex, false);
            if (i < 0) {
                return null;
            }
            return new Pair2(i, str);
        }
        // Negative starts are raised to 0. The IntRange is inclusive, so every position from index
        // up to sequence.length() is tried, and a start past the end yields null.
        int index = startIndex < 0 ? 0 : startIndex;
        IntProgression indices = new IntRange(index, sequence.length());
        int step = indices.getStep();
        int last = indices.getLast();
        if (sequence instanceof String) {
            if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                while (true) {
                    // At each position the strings are tried in list order, and the first whose
                    // full length matches there wins. The earliest position wins first, and list
                    // order breaks ties. For "xab" with ["a", "ab"] the result is (1, "a"); with
                    // ["ab", "a"] it is (1, "ab").
                    Iterator it = ((Iterable) collection).iterator();
                    Object found;
                    while (true) {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it.next();
                        String candidate = (String) found;
                        // Matching is case-sensitive, and regionMatches returns false rather than
                        // throwing when the candidate runs past the end of the sequence.
                        if (candidate.regionMatches(false, 0, (String) sequence, index, candidate.length())) {
                            break;
                        }
                    }
                    String match = (String) found;
                    if (match == null) {
                        if (index == last) {
                            break;
                        }
                        index += step;
                    } else {
                        return new Pair2(index, match);
                    }
                }
            }
        } else {
            if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                while (true) {
                    Iterator it2 = ((Iterable) collection).iterator();
                    Object found;
                    while (true) {
                        if (!it2.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it2.next();
                        String candidate = (String) found;
                        // Non-String sequences use the same region check through Kotlin's general
                        // CharSequence helper.
                        if (StringsKt.regionMatchesImpl(candidate, 0, sequence, index, candidate.length(), false)) {
                            break;
                        }
                    }
                    String match = (String) found;
                    if (match == null) {
                        if (index == last) {
                            break;
                        }
                        index += step;
                    } else {
                        return new Pair2(index, match);
                    }
                }
            }
        }
        // Reached when no position matched, including when the list is empty.
        return null;
    }

    public static boolean dispatchTouchIfInside(View view, View view2, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view2, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // The click on the touched view is performed every time, whether or not the event is then
        // forwarded.
        view2.performClick();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();
        // Raw event coordinates are tested against the payload view's rectangle from
        // getGlobalVisibleRect. A true result tells the caller the event was forwarded to the root
        // view.
        if (rect.contains(x, y)) {
            view.getRootView().dispatchTouchEvent(motionEvent);
            return true;
        }
        return false;
    }

    public static Pair2 findNextChar(char[] cArr, CharSequence sequence, int startIndex) {
        Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
        int i = StringsKt.indexOfAny(sequence, cArr, startIndex, false);
        if (i < 0) {
            return null;
        }
        // A character match always spans one position, hence length 1.
        return new Pair2(i, 1);
    }

    public static Pair2 findNextString(List list, CharSequence sequence, int startIndex) {
        Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
        Pair2 match = findAnyOf(list, sequence, startIndex);
        if (match == null) {
            return null;
        }
        // Replaces the matched string with its length, so "a--b" with ["--"] from 0 gives (1, 2).
        return new Pair2(match.getFirst(), ((String) match.getSecond()).length());
    }
}
