/*
 * Fragment offering four layer-move buttons for a sticker: one step down, one step up, to the
 * bottom and to the top. onCreateView finds the four image views. onViewCreated attaches this
 * fragment as their click listener, and onDestroyView detaches and drops them, so clicks arrive
 * only while the view exists. Each click forwards an action string to the optional callback. The
 * bottom and top actions, view creation and becoming visible also queue a refresh through
 * notifyLayerChanged.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

public class StickerLayerFragment extends BaseFragment3 implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public ShapeableImageView oneDownView;
    public ShapeableImageView oneUpView;
    public ShapeableImageView swipeBottomView;
    public ShapeableImageView swipeTopView;
    /**
     * Receives the action strings from onClick and may stay null; with no callback, only the
     * bottom and top buttons still do anything, namely the refresh.
     */
    public FontSelectionListener callback;

    /**
     * Posts a RepeatRunnable built with this fragment and 19 to the main looper instead of running
     * it here, so the work runs after the current main-thread task, such as a click or view
     * creation, has returned.
     */
    public final void notifyLayerChanged() {
        new Handler(Looper.getMainLooper()).post(new RepeatRunnable(this, 19));
    }

    /**
     * Prints and swallows any Throwable from posting, so view creation still returns its view.
     */
    public final void notifyLayerChangedSafely() {
        try {
            notifyLayerChanged();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        // The two one-step actions return right after forwarding, while the bottom and top actions
        // always go on to notifyLayerChanged, even when there is no callback.
        switch (v.getId()) {
            case R.id.layOneDown:
                FontSelectionListener fontSelectionListener = this.callback;
                if (fontSelectionListener != null) {
                    fontSelectionListener.onActionSelected("1_layer_down");
                    return;
                }
                return;
            case R.id.layOneUp:
                FontSelectionListener fontSelectionListener2 = this.callback;
                if (fontSelectionListener2 != null) {
                    fontSelectionListener2.onActionSelected("1_layer_up");
                    return;
                }
                return;
            case R.id.laySwipeBottom:
                FontSelectionListener fontSelectionListener3 = this.callback;
                if (fontSelectionListener3 != null) {
                    fontSelectionListener3.onActionSelected("bottom_layer");
                }
                notifyLayerChanged();
                return;
            case R.id.laySwipeTop:
                FontSelectionListener fontSelectionListener4 = this.callback;
                if (fontSelectionListener4 != null) {
                    fontSelectionListener4.onActionSelected("top_layer");
                }
                notifyLayerChanged();
                return;
            default:
                return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned view itself.
        View inflate = inflater.inflate(R.layout.pw_sticker_move_layer_fragment, container, false);
        this.swipeTopView = (ShapeableImageView) inflate.findViewById(R.id.laySwipeTop);
        this.swipeBottomView = (ShapeableImageView) inflate.findViewById(R.id.laySwipeBottom);
        this.oneUpView = (ShapeableImageView) inflate.findViewById(R.id.layOneUp);
        this.oneDownView = (ShapeableImageView) inflate.findViewById(R.id.layOneDown);
        // The refresh is only posted here, so it runs after this view has been returned.
        notifyLayerChangedSafely();
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Each button's listener is cleared and its field nulled so no click reaches this fragment
        // after its view is gone; the null checks cover lookups that found nothing.
        ShapeableImageView shapeableImageView = this.swipeTopView;
        if (shapeableImageView != null) {
            shapeableImageView.setOnClickListener(null);
            this.swipeTopView = null;
        }
        ShapeableImageView shapeableImageView2 = this.swipeBottomView;
        if (shapeableImageView2 != null) {
            shapeableImageView2.setOnClickListener(null);
            this.swipeBottomView = null;
        }
        ShapeableImageView shapeableImageView3 = this.oneUpView;
        if (shapeableImageView3 != null) {
            shapeableImageView3.setOnClickListener(null);
            this.oneUpView = null;
        }
        ShapeableImageView shapeableImageView4 = this.oneDownView;
        if (shapeableImageView4 != null) {
            shapeableImageView4.setOnClickListener(null);
            this.oneDownView = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has filled the fields; a button missing from the layout is left
        // without a listener.
        ShapeableImageView shapeableImageView = this.swipeTopView;
        if (shapeableImageView != null) {
            shapeableImageView.setOnClickListener(this);
        }
        ShapeableImageView shapeableImageView2 = this.swipeBottomView;
        if (shapeableImageView2 != null) {
            shapeableImageView2.setOnClickListener(this);
        }
        ShapeableImageView shapeableImageView3 = this.oneUpView;
        if (shapeableImageView3 != null) {
            shapeableImageView3.setOnClickListener(this);
        }
        ShapeableImageView shapeableImageView4 = this.oneDownView;
        if (shapeableImageView4 != null) {
            shapeableImageView4.setOnClickListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden triggers nothing; only becoming visible queues the refresh.
        if (isVisibleToUser) {
            notifyLayerChanged();
        }
    }
}
