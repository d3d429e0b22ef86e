/*
 * One Function2 with three behaviours chosen by kind, each reading target as a different type. Kind
 * 0 treats target as a View and forwards a touch to its root view when the raw touch point falls
 * inside that view's visible rectangle. Kind 2 and the default find the next delimiter in a
 * CharSequence from a start offset and return a Pair of the match's index and length, or null.
 */
package unnamed;

import kotlin.Pair;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function2;

public final class DelimitedRangeFunction implements Function2 {
    public final int kind;
    public final Object target;

    public DelimitedRangeFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object view, Object event_) {
        switch(kind) {
            case 0: {
                View view2 = (View)this.target;
                View view12 = (View) view;
                MotionEvent event = (MotionEvent) event_;
                Preconditions2.checkParameterNotNull(view12, "view");
                Preconditions2.checkParameterNotNull(event, "event");
                // The touched view's click is performed on every call, whether or not the event is
                // forwarded.
                view12.performClick();
                Rect hitRect = new Rect();
                view2.getGlobalVisibleRect(hitRect);
                boolean handled = false;
                // Raw coordinates are truncated to ints before the hit test; e.g. with a visible
                // rectangle of (100,200)-(300,400), a touch at raw (150.7,250.2) tests (150,250),
                // lies inside, and is dispatched to the root view with true returned.
                if (hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    view2.getRootView().dispatchTouchEvent(event);
                    handled = true;
                }

                return handled;
            }
            case 2: {
                char[] chars = (char[])this.target;
                CharSequence sequence = (CharSequence)view;
                int currentOffset2 = (Integer)event_;
                Preconditions2.checkParameterNotNull(sequence, "$this$DelimitedRangesSequence");
                // The char-set case always reports a length of 1, e.g. a hit at index 3 gives
                // Pair(3, 1).
                int index = StringsKt.indexOfAny(sequence, chars, currentOffset2, false);
                Pair range = null;
                if (index >= 0) {
                    range = new Pair(index, 1);
                }
                return range;
            }
            default: {
                List delimiters = (List)this.target;
                CharSequence sequence = (CharSequence)view;
                int currentOffset = (Integer)event_;
                Preconditions2.checkParameterNotNull(sequence, "$this$DelimitedRangesSequence");
                Collection collection = delimiters;
                int size = collection.size();
                Pair result = null;
                Pair singleMatch;
                findMatch: {
                    // A single delimiter takes one direct search instead of the per-offset scan
                    // below.
                    if (size == 1) {
                        Iterable iterable = collection;
                        Object element;
                        if (iterable instanceof List) {
                            List list = (List) iterable;
                            int listSize = list.size();
                            if (listSize == 0) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            if (listSize != 1) {
                                throw new IllegalArgumentException("List has more than one element.");
                            }
                            element = list.get(0);
                        } else {
                            Iterator iterator = iterable.iterator();
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Collection is empty.");
                            }
                            element = iterator.next();
                            if (iterator.hasNext()) {
                                throw new IllegalArgumentException("Collection has more than one element.");
                            }
                        }
                        String str = (String) element;
                        int index = StringsKt.indexOf(sequence, str, currentOffset, false);
                        if (index >= 0) {
                            // The pair keeps the delimiter string itself and is turned into a
                            // length at the end, e.g. delimiter ", " found at 5 becomes Pair(5,
                            // 2).
                            singleMatch = new Pair(index, str);
                        } else {
                            singleMatch = null;
                        }
                    } else {
                        // Negative offsets start the scan at 0.
                        if (currentOffset < 0) {
                            currentOffset = 0;
                        }
                        IntRange range2 = new IntRange(currentOffset, sequence.length());
                        boolean isString = sequence instanceof String;
                        int step = range2.getStep();
                        int lastIndex = range2.getLast();
                        // String inputs and other CharSequences use different region matchers but
                        // the same scan: each offset is tried in turn, and at each offset the
                        // delimiters are tried in list order.
                        if (isString) {
                            if ((step > 0 && currentOffset <= lastIndex) || (step < 0 && lastIndex <= currentOffset)) {
                                while (true) {
                                    Iterator iterator = delimiters.iterator();
                                    String match = null;
                                    while (iterator.hasNext()) {
                                        String s = (String) iterator.next();
                                        // The first delimiter in list order wins at a given
                                        // offset, not the longest: with delimiters ["ab", "abc"]
                                        // and text "xabc", the match is "ab" at 1, giving
                                        // Pair(1, 2).
                                        if (StringsKt.regionMatches(s, 0, (String) sequence, currentOffset, s.length(), false)) {
                                            match = s;
                                            break;
                                        }
                                    }

                                    if (match != null) {
                                        singleMatch = new Pair(currentOffset, match);
                                        break findMatch;
                                    }

                                    // The scan stops after testing lastIndex, the range's last
                                    // value, so no offset beyond it is tried.
                                    if (currentOffset == lastIndex) {
                                        break;
                                    }

                                    currentOffset += step;
                                }
                            }

                            singleMatch = null;
                        } else {
                            if ((step > 0 && currentOffset <= lastIndex) || (step < 0 && lastIndex <= currentOffset)) {
                                while (true) {
                                    Iterator iterator = delimiters.iterator();
                                    String match = null;
                                    while (iterator.hasNext()) {
                                        String s = (String) iterator.next();
                                        if (StringsKt.regionMatches(s, 0, sequence, currentOffset, s.length(), false)) {
                                            match = s;
                                            break;
                                        }
                                    }

                                    if (match != null) {
                                        singleMatch = new Pair(currentOffset, match);
                                        break findMatch;
                                    }

                                    if (currentOffset == lastIndex) {
                                        break;
                                    }

                                    currentOffset += step;
                                }
                            }

                            singleMatch = null;
                        }
                    }
                }

                // All search paths meet here, and a null match from any of them returns null.
                if (singleMatch != null) {
                    result = new Pair(singleMatch.getFirst(), ((String) singleMatch.getSecond()).length());
                }

                return result;
            }
        }
    }
}
