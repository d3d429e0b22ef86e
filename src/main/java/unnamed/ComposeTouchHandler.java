/*
 * Turns raw MotionEvents from a root view into pointer, tap, double-tap, long-press, rotate and
 * scale reports. onHover and onTouch share one lazily built TouchTracker. Its pointer map, gesture
 * flags and delayed-message Handler carry state from one event to the next, so events must arrive
 * in the order the view system delivers them. Pointer positions go out through the tracker's
 * listener. Rotate and scale events are built here and posted to EventBus, with a view hierarchy
 * filtered by the frame last passed to setFrame. Taps, double taps and long presses are queued as
 * delayed Handler messages that later events can withdraw.
 */
package unnamed;

import com.planner.journal.R;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Tracks touch and hover input on a root view and reports pointer, tap,
 * long press, rotation and scale events.
 */
public final class ComposeTouchHandler extends PointerInputHandler {
    /**
     * The AndroidComposeView class, resolved once in the static block, or null when that class
     * cannot be loaded; onTouch compares the touched view's class against it.
     */
    public static final Class composeViewClass;
    /**
     * Listener handed to every TouchTracker built here; it is created with this handler, and
     * rotate and scale dispatch read currentFrame back through its delegate.
     */
    public final ConfigHolder frameSink;
    /**
     * Last frame from setFrame, used to filter the view hierarchy attached to rotate and scale
     * events; null until setFrame runs.
     */
    public Wireframe currentFrame;
    /**
     * Created on the first onHover or onTouch call from the root view's context and reused
     * afterwards, so hover and touch share one tracker and one pointer map.
     */
    public TouchTracker gestureHandler;

    public ComposeTouchHandler(EventBus eventBus) {
        super(eventBus);
        frameSink = new ConfigHolder(this);
    }

    @Override
    public final void setFrame(Wireframe frame) {
        Preconditions.checkNotNullParameter(frame, "frame");
        this.currentFrame = frame;
    }

    @Override
    public final void onHover(View rootView, MotionEvent event) {
        Preconditions.checkNotNullParameter(rootView, "rootView");
        Context context = rootView.getContext();
        Preconditions.checkNotNullExpressionValue(context, "context");
        if (this.gestureHandler == null) {
            this.gestureHandler = new TouchTracker(context, this.frameSink);
        }

        TouchTracker gestureHandler = this.gestureHandler;
        Preconditions.checkNotNull(gestureHandler);
        HashMap activePointers = gestureHandler.pointers;
        long time = System.currentTimeMillis();
        // Raw minus local coordinates gives the view's screen offset; adding it to a pointer's
        // local position yields screen coordinates. The same offset is applied to every pointer
        // index.
        float offsetX = event.getRawX() - event.getX();
        float offsetY = event.getRawY() - event.getY();
        // Masked actions 7, 9 and 10 are MotionEvent.ACTION_HOVER_MOVE, ACTION_HOVER_ENTER and
        // ACTION_HOVER_EXIT; any other action is ignored.
        switch (event.getActionMasked() & 255) {
            case 7: {

                TypedRange update = (TypedRange) activePointers.get(event.getPointerId(event.getActionIndex()));
                // A hover move for a pointer id that is not in the map is dropped.
                if (update == null) return;

                int newX = (int) (event.getX(event.getActionIndex()) + offsetX);
                int newY = (int) (event.getY(event.getActionIndex()) + offsetY);

                // start and end hold the pointer's last reported screen x and y; an unchanged
                // integer position sends nothing, so movement within the same pixel produces no
                // event.
                if (update.start == newX && update.end == newY) return;

                update.start = newX;
                update.end = newY;
                // The sixth argument is true on every hover dispatch and false on every touch
                // dispatch; the last is true only when a pointer stops being tracked.
                gestureHandler.listener.dispatchPointerEvent(time, update.tag, newX, newY, update.type, true,
                        null, false);
                break;
            }

            case 9: {

                // The returned pointer's start and end give its screen position, reported as the
                // hover begins.
                TypedRange pointer = gestureHandler.getOrCreatePointer(offsetX, offsetY, event);
                gestureHandler.listener.dispatchPointerEvent(time, pointer.tag, pointer.start, pointer.end,
                        pointer.type, true, null, false);
                break;
            }

            case 10: {

                // An exit while any mouse button is held returns early, leaving the pointer in the
                // map.
                if (event.getButtonState() != 0) return;

                // Removing before dispatch means a repeated exit for the same id finds nothing and
                // returns at the next check.
                TypedRange removed = (TypedRange) activePointers.remove(event.getPointerId(event.getActionIndex()));
                if (removed == null) return;

                int hoverX = (int) (event.getX(event.getActionIndex()) + offsetX);
                int hoverY = (int) (event.getY(event.getActionIndex()) + offsetY);
                // The report uses the exit position from the event rather than the stored one,
                // with the final flag set.
                gestureHandler.listener.dispatchPointerEvent(time, removed.tag, hoverX, hoverY, removed.type,
                        true, null, true);
                break;
            }
        }

    }

    @Override
    public final void onTouch(View rootView, View view, MotionEvent event) {
        Preconditions.checkNotNullParameter(rootView, "rootView");
        // Hierarchy list for the touched view, or null when view is null; it is passed along with
        // pointer, tap and gesture reports.
        ArrayList viewHierarchy;
        if (view != null) {
            viewHierarchy = ViewTreeUtils.getViewHierarchy(view);
            if (view.getClass().equals(composeViewClass)) {
                view.getTag(R.id.sl_tag_motion_event_target_element);
            }
        } else {
            viewHierarchy = null;
        }

        // View description used only by the queued tap and double-tap events.
        LegacyData info = AnalyticsHelper.describeView(rootView, view);
        Context context = rootView.getContext();
        Preconditions.checkNotNullExpressionValue(context, "context");
        if (this.gestureHandler == null) {
            this.gestureHandler = new TouchTracker(context, this.frameSink);
        }

        TouchTracker gestureHandler = this.gestureHandler;
        Preconditions.checkNotNull(gestureHandler);
        ConfigHolder listener = gestureHandler.listener;
        ViewConfiguration viewConfiguration = gestureHandler.viewConfiguration;
        ArrayList activePointers = gestureHandler.activePointers;
        HashMap pointers = gestureHandler.pointers;
        Handler touchHandler = gestureHandler.delayHandler;
        long timestamp = System.currentTimeMillis();
        float rawX = event.getRawX();
        float x = event.getX();
        float offsetX = rawX - x;
        float rawY = event.getRawY();
        float y = event.getY();
        float offsetY = rawY - y;
        TypedRange pointer;
        // Masked actions 0 and 5 are ACTION_DOWN and ACTION_POINTER_DOWN. Action 2 is ACTION_MOVE,
        // 3 is ACTION_CANCEL, and 1 and 6 are ACTION_UP and ACTION_POINTER_UP.
        switch (event.getAction() & 255) {
            case 0:
            case 5: {

                // Every new finger is reported at once, before any tap logic runs.
                pointer = gestureHandler.getOrCreatePointer(offsetX, offsetY, event);
                listener.dispatchPointerEvent(timestamp, pointer.tag, pointer.start, pointer.end, pointer.type, false,
                        viewHierarchy, false);
                // Only a lone finger can start a tap, double tap or long press. A further finger
                // takes the path below, which clears those flags and the pending long press.
                if (event.getPointerCount() == 1) {
                    // A second tap close in time and space to the previous one
                    boolean isScrolling;
                    // pointerCount and actionIndex hold the screen x and y of the previous
                    // single-finger down, so event.getX() + offsetX minus them is a screen
                    // distance. With a touch slop of 8, deltas of 3 and 4 give 25 <= 64 and the
                    // flag is set; deltas of 6 and 6 give 72 and it is not.
                    if (timestamp - gestureHandler.lastEventTime < (long) ViewConfiguration.getDoubleTapTimeout()) {
                        float deltaX = event.getX() - gestureHandler.pointerCount + offsetX;
                        float deltaY = event.getY() - gestureHandler.actionIndex + offsetY;
                        int scrollSlop = viewConfiguration.getScaledTouchSlop();
                        isScrolling = deltaY * deltaY + deltaX * deltaX <= (float) (scrollSlop * scrollSlop);
                    } else {
                        isScrolling = false;
                    }
                    // This flag records that the down qualified as the second half of a double
                    // tap; the up handler reads it to choose between a double-tap and a tap
                    // message.
                    gestureHandler.isScrolling = isScrolling;
                    gestureHandler.isMoving = true;
                    gestureHandler.isDown = true;
                    gestureHandler.downTime = timestamp;
                    gestureHandler.pointerCount = pointer.start;
                    gestureHandler.actionIndex = pointer.end;
                    // Tags collected for a double tap survive only when this down continues one;
                    // otherwise the list starts again empty.
                    if (!isScrolling) {
                        gestureHandler.activePointers.clear();
                    }

                    // Message 2 carries the long-press event for this pointer. It fires after the
                    // long-press timeout unless a move, lift, cancel or second finger removes it
                    // first.
                    Message msg = Message.obtain(touchHandler, 2,
                            new LongPressEvent2(event.getPointerId(event.getActionIndex()), viewHierarchy));
                    touchHandler.sendMessageDelayed(msg, (long) ViewConfiguration.getLongPressTimeout());
                    break;
                }

                // A second finger cancels any single-finger gesture in progress.
                gestureHandler.isMoving = false;
                gestureHandler.isScrolling = false;
                gestureHandler.isDown = false;
                touchHandler.removeMessages(2);
                break;
            }
            case 2: {

                int pointerCount = event.getPointerCount();
                // Each tracked pointer's screen position is refreshed, and only pointers whose
                // integer position changed are reported; untracked ids are skipped.
                for (int index = 0; index < pointerCount; index++) {
                    TypedRange moved = (TypedRange) pointers.get(event.getPointerId(index));
                    if (moved != null) {
                        int newX = (int) (event.getX(index) + offsetX);
                        int newY = (int) (event.getY(index) + offsetY);
                        if (moved.start != newX || moved.end != newY) {
                            moved.start = newX;
                            moved.end = newY;
                            listener.dispatchPointerEvent(timestamp, moved.tag, newX, newY, moved.type, false,
                                    viewHierarchy, false);
                        }
                    }
                }

                if (event.getPointerCount() == 1) {
                    // isDown keeps a tap possible and isMoving keeps the long press pending; once
                    // both are false, later moves skip these checks.
                    if (gestureHandler.isDown || gestureHandler.isMoving) {
                        float deltaX = event.getX() - gestureHandler.pointerCount + offsetX;
                        float deltaY = event.getY() - gestureHandler.actionIndex + offsetY;
                        int scrollSlop = viewConfiguration.getScaledTouchSlop();
                        boolean isScrolling =
                                deltaY * deltaY + deltaX * deltaX <= (float) (scrollSlop * scrollSlop);
                        boolean isTap = timestamp - gestureHandler.downTime <= (long) ViewConfiguration
                                .getTapTimeout();
                        boolean isLongPress = timestamp - gestureHandler.downTime <= (long) ViewConfiguration
                                .getLongPressTimeout();
                        // Leaving the slop circle, or outlasting the tap timeout, ends the tap and
                        // drops any queued tap message (message 0).
                        if (!isTap || !isScrolling) {
                            gestureHandler.isDown = false;
                            touchHandler.removeMessages(0);
                        }

                        // Staying inside the slop before the long-press timeout keeps the long
                        // press pending; anything else clears isMoving and removes message 2.
                        if (isLongPress && isScrolling) {
                            break;
                        }

                        gestureHandler.isMoving = false;
                        touchHandler.removeMessages(2);
                    }
                    break;
                }

                // With two or more fingers, the values mapped from the tracked pointers go with
                // each rotate and scale event.
                Collection movingPointers = pointers.values();
                Preconditions.checkNotNullExpressionValue(movingPointers, "activePointers.values");
                int[] pointerValues = ViewUtils.mapToIntArray(movingPointers, ItemValueExtractor.INSTANCE);

                // Rotation: average change of each pointer's angle around the centroid
                GestureSnapshot currentState = gestureHandler.gestureState;
                // When centroid returns null, no rotate event is sent and the stored rotation
                // snapshot is cleared.
                PointF focusPoint = TouchTracker.centroid(offsetX, offsetY, event);
                GestureSnapshot newState;
                if (focusPoint == null) {
                    newState = null;
                } else {
                    boolean pointerUp = MotionEventUtils.isPointerUp(event);
                    ArrayList angles = new ArrayList<>(event.getPointerCount());
                    int count = event.getPointerCount();
                    float angleChange = 0.0F;
                    for (int index = 0; index < count; index++) {
                        // On a pointer-up event, the lifting finger is left out of both the angle
                        // list and the average.
                        if (!pointerUp || event.getActionIndex() != index) {
                            float dx = focusPoint.x - event.getX(index);
                            double dy = focusPoint.y - event.getY(index);
                            int pointerId = event.getPointerId(index);
                            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
                            if (dy - focusPoint.y < 0.0) {
                                angle += 180.0F;
                            }
                            float previousAngle;
                            // Angles are matched to the previous snapshot by pointer id. A finger
                            // with no earlier angle counts as unchanged, so a new finger adds zero
                            // change.
                            if (currentState != null) {
                                Iterator iterator = currentState.pointerAngles.iterator();
                                Object found;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                } while (((PointerAngle) found).pointerId != pointerId);
                                PointerAngle previous = (PointerAngle) found;
                                if (previous != null) {
                                    previousAngle = previous.angle;
                                } else {
                                    previousAngle = angle;
                                }
                            } else {
                                previousAngle = angle;
                            }
                            // Handles wrap-around at 0/360. For example, previous 350 and current
                            // 5 differ by 345, which is more than 270, so previous becomes -10 and
                            // the change is 15.
                            if (Math.abs(previousAngle - angle) > 270.0F) {
                                previousAngle += previousAngle > angle ? -360.0F : 360.0F;
                            }
                            angles.add(new PointerAngle(pointerId, angle));
                            angleChange += angle - previousAngle;
                        }
                    }
                    // The average change per finger is added to the running total kept in the
                    // snapshot's scale field, so the reported angle is cumulative across the
                    // gesture. For example, fingers turning 10 and 20 degrees add 15.
                    float averageChange = angleChange / angles.size();
                    float baseAngle = currentState != null ? currentState.scale : 0.0F;
                    newState = new GestureSnapshot(baseAngle + averageChange, focusPoint, angles);
                }
                if (newState != null) {
                    PointF rotateFocus = newState.focusPoint;
                    int cx = (int) rotateFocus.x;
                    int cy = (int) rotateFocus.y;
                    float angle = newState.scale;
                    ComposeTouchHandler delegate = (ComposeTouchHandler) listener.delegate;
                    EventBus.dispatch(new RotateEvent(AnalyticsHelper.nextId(), timestamp, pointerValues,
                            ConfigHolder.filterList(viewHierarchy, delegate.currentFrame), cx, cy, angle, false), null);
                }
                // Stored whether or not an event went out, so the next move compares against this
                // snapshot.
                gestureHandler.gestureState = newState;

                // Scale: average change of each pointer's distance to the centroid
                ScaleEventTracker previousScale = gestureHandler.gestureListener;
                PointF scaleFocus = TouchTracker.centroid(offsetX, offsetY, event);
                ScaleEventTracker newScaleState;
                if (scaleFocus == null) {
                    newScaleState = null;
                } else {
                    boolean pointerUp = MotionEventUtils.isPointerUp(event);
                    ArrayList distances = new ArrayList<>(event.getPointerCount());
                    int count = event.getPointerCount();
                    float distanceChange = 0.0F;
                    for (int index = 0; index < count; index++) {
                        if (!pointerUp || event.getActionIndex() != index) {
                            float dx = scaleFocus.x - event.getX(index);
                            float dy = scaleFocus.y - event.getY(index);
                            int pointerId = event.getPointerId(index);
                            // Distance from the centroid. As with angles, a finger with no earlier
                            // distance contributes zero change.
                            float distance = (float) Math.sqrt(dy * dy + dx * dx);
                            float previousDistance;
                            if (previousScale != null) {
                                Iterator iterator = ((ArrayList) previousScale.pointerDistances).iterator();
                                Object found;
                                do {
                                    if (!iterator.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = iterator.next();
                                } while (((PointerDistance) found).pointerId != pointerId);
                                PointerDistance previous = (PointerDistance) found;
                                if (previous != null) {
                                    previousDistance = previous.distance;
                                } else {
                                    previousDistance = distance;
                                }
                            } else {
                                previousDistance = distance;
                            }
                            distances.add(new PointerDistance(pointerId, distance));
                            distanceChange = distance - previousDistance + distanceChange;
                        }
                    }
                    float averageChange = distanceChange / distances.size();
                    int baseScale = previousScale != null ? previousScale.scale : 0;
                    // The cumulative value is cut to an int on each event, so fractions are lost.
                    // For example, a base of 3 with fingers moving 1 and 0.2 pixels outward
                    // averages 0.6, and 3.6 becomes 3.
                    newScaleState = new ScaleEventTracker((int) (baseScale + averageChange), scaleFocus, distances);
                }
                if (newScaleState != null) {
                    PointF newFocus = (PointF) newScaleState.focusPoint;
                    int cx = (int) newFocus.x;
                    int cy = (int) newFocus.y;
                    int scale = newScaleState.scale;
                    ComposeTouchHandler delegate = (ComposeTouchHandler) listener.delegate;
                    EventBus.dispatch(new ScaleEvent(AnalyticsHelper.nextId(), timestamp, pointerValues,
                            ConfigHolder.filterList(viewHierarchy, delegate.currentFrame), cx, cy, scale, false), null);
                }

                gestureHandler.gestureListener = newScaleState;
                break;
            }
            case 3: {

                long cancelTime = System.currentTimeMillis();
                // Every tracked pointer gets a final report at its last stored position, with the
                // end flag true and no hierarchy.
                Iterator entries = pointers.entrySet().iterator();

                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    TypedRange pointerEntry = (TypedRange) entry.getValue();
                    int hoverStartX = pointerEntry.start;
                    int hoverStartY = pointerEntry.end;
                    PointerType hoverType = pointerEntry.type;
                    listener.dispatchPointerEvent(cancelTime, pointerEntry.tag, hoverStartX, hoverStartY,
                            hoverType, false, null, true);
                }

                // All tracker state is then reset: the pending long press, the collected tap tags,
                // the pointers, both gesture snapshots and the three flags.
                touchHandler.removeMessages(2);
                activePointers.clear();
                pointers.clear();
                gestureHandler.gestureState = null;
                gestureHandler.gestureListener = null;
                gestureHandler.isScrolling = false;
                gestureHandler.isMoving = false;
                gestureHandler.isDown = false;
                break;
            }
            case 1:
            case 6: {

                Collection remainingPointers = pointers.values();
                Preconditions.checkNotNullExpressionValue(remainingPointers, "activePointers.values");
                // Values are taken before the lifted pointer is removed, so they still include it.
                int[] pointerValues = ViewUtils.mapToIntArray(remainingPointers, PointerTagMapper.INSTANCE);
                // An id that was never tracked skips all end handling, including the flag reset
                // below.
                TypedRange pointerSubject = (TypedRange) pointers.remove(event.getPointerId(event.getActionIndex()));
                if (pointerSubject != null) {
                    int subjectX = (int) (event.getX(event.getActionIndex()) + offsetX);
                    int subjectY = (int) (event.getY(event.getActionIndex()) + offsetY);
                    listener.dispatchPointerEvent(timestamp, pointerSubject.tag, subjectX, subjectY,
                            pointerSubject.type, false, viewHierarchy, true);
                    // Two pointers on the event means one of the last two fingers is lifting, so
                    // rotation and scale end. Each sends its last stored state with the final flag
                    // true, then both snapshots are cleared.
                    if (event.getPointerCount() == 2) {
                        GestureSnapshot rotateState = gestureHandler.gestureState;
                        if (rotateState != null) {
                            PointF rotateFocus = rotateState.focusPoint;
                            int rotateX = (int) rotateFocus.x;
                            int rotateY = (int) rotateFocus.y;
                            float rotateAngle = rotateState.scale;
                            ComposeTouchHandler delegate = (ComposeTouchHandler) listener.delegate;
                            EventBus.dispatch(new RotateEvent(AnalyticsHelper.nextId(), timestamp, pointerValues,
                                    ConfigHolder.filterList(viewHierarchy, delegate.currentFrame), rotateX, rotateY,
                                    rotateAngle, true), null);
                        }

                        ScaleEventTracker scaleState = gestureHandler.gestureListener;
                        if (scaleState != null) {
                            PointF scaleFocus = (PointF) scaleState.focusPoint;
                            int scaleX = (int) scaleFocus.x;
                            int scaleY = (int) scaleFocus.y;
                            int scaleDelta = scaleState.scale;
                            ComposeTouchHandler delegate = (ComposeTouchHandler) listener.delegate;
                            EventBus.dispatch(new ScaleEvent(AnalyticsHelper.nextId(), timestamp, pointerValues,
                                    ConfigHolder.filterList(viewHierarchy, delegate.currentFrame), scaleX, scaleY,
                                    scaleDelta, true), null);
                        }

                        gestureHandler.gestureState = null;
                        gestureHandler.gestureListener = null;
                    } else if (gestureHandler.isDown
                            && timestamp - gestureHandler.downTime <= (long) ViewConfiguration.getTapTimeout()) {
                        // Reached for any pointer count other than two, when the finger went down
                        // as a tap candidate and lifted within the tap timeout; its tag joins the
                        // collected tags.
                        activePointers.add(pointerSubject.tag);
                        // A double-tap candidate removes queued taps and any earlier double-tap
                        // message, then queues one double-tap message with every collected tag;
                        // otherwise a single tap message is queued. Both wait the double-tap plus
                        // tap timeouts, so a second tap's lift can withdraw a queued tap.
                        if (gestureHandler.isScrolling) {
                            touchHandler.removeMessages(0);
                            touchHandler.removeMessages(1);
                            int[] data = CollectionExtensions.toIntArray(activePointers);
                            Message msg = Message.obtain(touchHandler, 1, new DoubleTapEvent(timestamp, data,
                                    viewHierarchy, info));
                            touchHandler.sendMessageDelayed(msg, (long) ViewConfiguration
                                    .getDoubleTapTimeout() + (long) ViewConfiguration.getTapTimeout());
                        } else {
                            Message msg = Message.obtain(touchHandler, 0,
                                    new TapEvent(timestamp, pointerSubject.tag, viewHierarchy, info));
                            touchHandler.sendMessageDelayed(msg, (long) ViewConfiguration
                                    .getDoubleTapTimeout() + (long) ViewConfiguration.getTapTimeout());
                        }

                        // Set only for tap candidates; the next single-finger down measures its
                        // double-tap window from this time.
                        gestureHandler.lastEventTime = timestamp;
                    }

                    // Every tracked lift ends the single-finger gesture state and cancels the
                    // pending long press.
                    gestureHandler.isScrolling = false;
                    gestureHandler.isMoving = false;
                    gestureHandler.isDown = false;
                    touchHandler.removeMessages(2);
                }
                break;
            }
        }

    }

    static {
        Class composeClass = null;
        // get the android compose view class, null when it is not available
        try {
            composeClass = Class.forName("androidx.compose.ui.platform.AndroidComposeView");
        } catch (Exception e) {
        }
        composeViewClass = composeClass;
    }
}
