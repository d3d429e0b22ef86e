/*
 * Routes gesture callbacks to one of several screens: the int type picks the branch in every
 * callback, and target is cast to the class that branch needs. For type 0, a calendar view records
 * horizontal flings. For types 1 and 3, an editor or page fragment consumes downs and scrolls and
 * shows an editing dialog on single tap. For type 2, a full-screen activity tracks touch points
 * and toggles child touch and paging with the zoom level. Any other type, and any callback a type
 * does not handle, falls back to SimpleOnGestureListener's default.
 */
package unnamed;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ui.activity.PW_FullScreenActivity;
import com.ui.view.CustomCalendarView;
import com.ui.view.zoomview.PW_PreviewZoomLayout;

public class GestureHandler extends GestureDetector.SimpleOnGestureListener implements android.view.ScaleGestureDetector.OnScaleGestureListener, android.view.View.OnTouchListener {

	/**
	 * Set once at construction; a type that does not match target's class throws
	 * ClassCastException when the first matching callback runs.
	 */
	public final int type;
    public final Object target;
    
    public GestureHandler(Object target, int type) {
		this.type = type;
		this.target = target;
	}
    
    @Override
    public boolean onDown(MotionEvent e) {
        // Types 0, 1 and 3 claim the down event by returning true, while SimpleOnGestureListener's
        // default returns false.
        switch (type) {
            case 0:
            case 1:
                return true;
            case 3: {
                String TAG = ((PageFragment) target).TAG;
                return true;
            }
            default:
                return super.onDown(e);
        }
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (type) {
        	case 0: {
        		// Stays false for mostly vertical flings and when anything in the try block
        		// throws, so those flings are reported as not handled.
        		boolean result = false;
        		try {
                     float diffY = e2.getY() - e1.getY();
                     float diffX = e2.getX() - e1.getX();

                     // Only a mostly horizontal fling counts: diffX -120 with diffY 30 stores
                     // offset -120 (leftward), but diffX 20 with diffY 80 leaves the view
                     // untouched.
                     if (Math.abs(diffX) > Math.abs(diffY)) {
                         CustomCalendarView calendarView = ((CustomCalendarView) target);
                         // The swipe distance and the dirty flag are only stored on the view;
                         // nothing is redrawn here.
                         calendarView.offset = diffX;
                         calendarView.dirty = true;
                         result = true;
                     }

                 } catch (Exception e) {
                     e.printStackTrace();
                 }
        		return result;
        	}
        	default:
        		return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (type) {
            case 1: {
            	// The tap is consumed even when no editing host is set, so the default single-tap
            	// handling never runs for type 1.
            	PlannerEditorFragment editorFragment = (PlannerEditorFragment) target;
                if (editorFragment.editorHost != null) {
                	editorFragment.editorHost.showEditingInProgressDialog();
                }
                return true;
            }
            case 3: {
            	PageFragment pageFragment = (PageFragment) target;
            	String logTag = pageFragment.TAG;
                // Same as type 1, but the dialog comes from the page fragment's multiPageHolder.
                if (pageFragment.multiPageHolder != null) {
                	pageFragment.multiPageHolder.showEditingInProgressDialog();
                }
                return true;
            }
            default:
                return super.onSingleTapUp(e);
        }
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (type) {
            // Scrolls for types 1 and 3 are reported handled with no other effect.
            case 1:
            	return true;
            case 3: {
            	String TAG = ((PageFragment) target).TAG;
            	return true;
            }
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        switch (type) {
            case 2: {
            	PW_FullScreenActivity activity = ((PW_FullScreenActivity) target);
            	int action = e.getAction();
            	// The action codes 0, 1 and 2 are MotionEvent's ACTION_DOWN, ACTION_UP and
            	// ACTION_MOVE, so moves fall into the innermost branch.
            	if (action != 0) {
            		if (action != 1) {
            			if (action == 2) {
            				String tag = PW_FullScreenActivity.TAG;
            				PW_PreviewZoomLayout zoomLayout = activity.zoomLayout;
            				if (zoomLayout != null) {
            					zoomLayout.getMinZoom();
            				}
            				activity.zoomLayout.getCurrentZoom();
            				// Exact float comparison: with a minimum of 1.0, a current zoom of 1.0
            				// re-enables child touch and paging, while 1.5 disables both.
            				float currentZoom = activity.zoomLayout.getCurrentZoom();
            				PW_PreviewZoomLayout layout = activity.zoomLayout;
            				// Child touches and paging are only allowed while not zoomed in
            				if (currentZoom == (layout != null ? layout.getMinZoom() : 1.0F)) {
            					activity.zoomLayout.setDisableChildTouchAtRunTime(false);
            					activity.imagePager.setUserInputEnabled(true);
            				} else {
            					PW_PreviewZoomLayout current = activity.zoomLayout;
            					if (current != null) {
            						current.setDisableChildTouchAtRunTime(true);
            					}
            					activity.imagePager.setUserInputEnabled(false);
            				}
            			}
            		} else {
            			String tag = PW_FullScreenActivity.TAG;
            			SystemClock.uptimeMillis();
            			if (Math.abs(e.getX() - activity.downX) < activity.touchSlop) {
            				Math.abs(e.getY() - activity.downY);
            			}
            		}
            	} else {
            		String tag = PW_FullScreenActivity.TAG;
            		// Stores the down point on the activity, so the up branch can measure the
            		// finger's travel against touchSlop.
            		activity.downX = e.getX();
            		activity.downY = e.getY();
            		SystemClock.uptimeMillis();
            	}
                // Type 2 always returns false, whichever action branch ran.
                return false;
            }
            default:
                return super.onSingleTapConfirmed(e);
        }
    }


    /**
     * The PDF layer's gesture helper (PdfStickerView builds it with no screen and no type, so
     * none of the typed branches above runs for it): it holds the PDF view, its scroll helper
     * and whether a scroll is under way.
     */
    public GestureHandler() {
        this(null, -1);
    }

    /** Whether a drag of the PDF view is under way (the PDF helper's flag; starts false). */
    public boolean scrolling;

    /** The PDF view this helper serves (the PDF helper only). */
    public PdfView view;

    /** The PDF view's scroll helper (DiskCacheEditor holding the OverScroller; the PDF helper only). */
    public DiskCacheEditor editor;

    /**
     * A touch on the PDF view. The PDF layer keeps its view disabled so touches move the layer
     * rather than the document, and keeps no gesture detector for this helper, so the touch is
     * left to the layer: a drag that was under way ends.
     */
    @Override
    public boolean onTouch(android.view.View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            scrolling = false;
        }
        return false;
    }

    /** A pinch on the PDF view: the PDF layer resizes as a whole instead, so the scale is not taken. */
    @Override
    public boolean onScale(android.view.ScaleGestureDetector detector) {
        return false;
    }

    /** A pinch begins on the PDF view: not taken, see onScale. */
    @Override
    public boolean onScaleBegin(android.view.ScaleGestureDetector detector) {
        return false;
    }

    /** A pinch ends on the PDF view: a drag that was under way ends with it. */
    @Override
    public void onScaleEnd(android.view.ScaleGestureDetector detector) {
        scrolling = false;
    }
}
