/*
 * One Function2 with four behaviours chosen by kind, each reading target as a different type. Kind
 * 0 treats target as a View and forwards a touch to its root view when the raw touch point falls
 * inside that view's visible rectangle. Kind 1 counts coroutine context elements against an
 * InterceptedContinuation's collectContext and checks that a flow emission comes from the
 * collector's own job. Kind 2 and the default find the next delimiter in a CharSequence from a
 * start offset and return an IntPair of the match's index and length, or null.
 */
package unnamed;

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
            case 1: {
                InterceptedContinuation scopedCoroutine = (InterceptedContinuation) this.target;
                // Here view carries the running count and event_ carries the context element being
                // checked.
                int count = (Integer) view;
                ContextElement key = (ContextElement) event_;
                ContextKey k = key.getKey();
                ContextElement collected = scopedCoroutine.collectContext.get(k);
                if (k == ModeHelper.JOB_KEY) {
                    CoroutineJob jobContext = (CoroutineJob) collected;
                    CoroutineJob jobFinal = (CoroutineJob) key;
                    // Walk up through scoped jobs until the collector's own job or a non-scoped job is reached.
                    while (true) {
                        CoroutineJob jobCheck = jobFinal;
                        if (jobCheck != null) {
                            if (jobCheck != jobContext && jobCheck instanceof ScopedJob) {
                                ScopedJob function = (ScopedJob) jobCheck;
                                // The parent is read through the shared PARENT_HANDLE accessor; a
                                // scoped job with no parent link ends the walk with null.
                                JobLink jobParent = (JobLink) JobHierarchy.PARENT_HANDLE.get(function);
                                if (jobParent != null) {
                                    CoroutineJob job = jobParent.getParent();

                                    jobFinal = job;
                                    continue;
                                }

                                jobFinal = null;
                                continue;
                            }
                        }

                        // After the walk jobFinal is the collector's job, a job that is not a
                        // ScopedJob, or null; only a match with the collector's job passes, which
                        // includes both being null.
                        if (jobFinal != jobContext) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + jobFinal + ", expected child of " + jobContext + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                        }

                        // The job counts as a matching element only when the collector has one;
                        // with both null the count is returned unchanged.
                        if (jobContext != null) {
                            ++count;
                        }
                        break;
                    }
                } else if (key != collected) {
                    count = Integer.MIN_VALUE;
                } else {
                    ++count;
                }

                return count;
            }
            case 2: {
                char[] chars = (char[])this.target;
                CharSequence sequence = (CharSequence)view;
                int currentOffset2 = (Integer)event_;
                Preconditions2.checkParameterNotNull(sequence, "$this$DelimitedRangesSequence");
                // The char-set case always reports a length of 1, e.g. a hit at index 3 gives
                // IntPair(3, 1).
                int index = StringUtils.indexOfAny(sequence, chars, currentOffset2, false);
                IntPair range = null;
                if (index >= 0) {
                    range = new IntPair(index, 1);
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
                IntPair result = null;
                IntPair singleMatch;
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
                        int index = StringUtils.indexOf(sequence, str, currentOffset, false, 4);
                        if (index >= 0) {
                            // The pair keeps the delimiter string itself and is turned into a
                            // length at the end, e.g. delimiter ", " found at 5 becomes IntPair(5,
                            // 2).
                            singleMatch = new IntPair(index, str);
                        } else {
                            singleMatch = null;
                        }
                    } else {
                        // Negative offsets start the scan at 0.
                        if (currentOffset < 0) {
                            currentOffset = 0;
                        }
                        SteppedRange range2 = new BoundedRange(currentOffset, sequence.length(), 1);
                        boolean isString = sequence instanceof String;
                        int step = range2.step;
                        int lastIndex = range2.last;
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
                                        // IntPair(1, 2).
                                        if (StringMatching.regionMatches(0, currentOffset, s.length(), s, (String) sequence, false)) {
                                            match = s;
                                            break;
                                        }
                                    }

                                    if (match != null) {
                                        singleMatch = new IntPair(currentOffset, match);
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
                                        if (StringUtils.regionMatches(s, 0, sequence, currentOffset, s.length(), false)) {
                                            match = s;
                                            break;
                                        }
                                    }

                                    if (match != null) {
                                        singleMatch = new IntPair(currentOffset, match);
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
                    result = new IntPair(singleMatch.getFirst(), ((String) singleMatch.getSecond()).length());
                }

                return result;
            }
        }
    }
}
