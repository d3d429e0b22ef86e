package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * Swipe-to-reveal for the calendar tab's reminder rows: a sideways swipe slides a row's foreground
 * (foregroundId) left over its option layout (optionLayoutId), which holds the edit and delete
 * buttons (clickableIds). A row let go past half the option width stays open, otherwise it slides
 * back; a tap outside the open row's buttons closes it. Pull-to-refresh is held off while a row is
 * swiped and given back its former state afterwards. The tab builds one, sets these fields, and adds
 * it to the list (and removes it in onDestroyView).
 */
public final class SwipeTouchListener implements RecyclerView.OnItemTouchListener {
    public final Activity activity;
    public final RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public boolean swipeEnabled;
    public boolean longSwipeEnabled;
    /** Handed in by the tab (EventDispatcher kind 11); kept for it, this listener calls nothing on it. */
    public EventDispatcher eventDispatcher;
    public ArrayList<Integer> clickableIds = new ArrayList<>();
    public int foregroundId;
    public int optionLayoutId;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean swiping;
    private boolean refreshWasEnabled;
    private View touchedRow;
    private View openRow;

    public SwipeTouchListener(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!swipeEnabled) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = e.getX();
                downY = e.getY();
                swiping = false;
                touchedRow = rv.findChildViewUnder(e.getX(), e.getY());
                if (openRow != null && (touchedRow != openRow || !onClickableView(openRow, e))) {
                    // A tap that is not on the open row's buttons closes that row and goes no further.
                    close(openRow);
                    openRow = null;
                    touchedRow = null;
                    return true;
                }
                View foreground = foreground(touchedRow);
                startTranslation = foreground != null ? foreground.getTranslationX() : 0f;
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                if (!swiping && foreground(touchedRow) != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    rv.requestDisallowInterceptTouchEvent(true);
                    if (swipeRefreshLayout != null) {
                        refreshWasEnabled = swipeRefreshLayout.isEnabled();
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
                return swiping;
            }
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        View foreground = foreground(touchedRow);
        if (!swiping || foreground == null) {
            return;
        }
        int optionWidth = optionWidth(touchedRow);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float translation = startTranslation + e.getX() - downX;
                foreground.setTranslationX(Math.max(-optionWidth, Math.min(0f, translation)));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (foreground.getTranslationX() < -optionWidth / 2f) {
                    foreground.animate().translationX(-optionWidth).start();
                    openRow = touchedRow;
                } else {
                    close(touchedRow);
                    openRow = null;
                }
                swiping = false;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(refreshWasEnabled);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private View foreground(View row) {
        return row == null ? null : row.findViewById(foregroundId);
    }

    private int optionWidth(View row) {
        View options = row == null ? null : row.findViewById(optionLayoutId);
        return options == null ? 0 : options.getWidth();
    }

    private void close(View row) {
        View foreground = foreground(row);
        if (foreground != null) {
            foreground.animate().translationX(0f).start();
        }
    }

    /** Whether the touch falls on one of the row's clickableIds views. */
    private boolean onClickableView(View row, MotionEvent e) {
        int x = (int) e.getX() - row.getLeft();
        int y = (int) e.getY() - row.getTop();
        for (Integer id : clickableIds) {
            View view = row.findViewById(id);
            if (view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            int[] offset = new int[2];
            View v = view;
            while (v != null && v != row) {
                offset[0] += v.getLeft() + (int) v.getTranslationX();
                offset[1] += v.getTop();
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            if (x >= offset[0] && x < offset[0] + view.getWidth() && y >= offset[1] && y < offset[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }
}
