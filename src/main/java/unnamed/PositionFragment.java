/*
 * A fragment of six tabs, each naming one position. onCreateView inflates the layout, finds the
 * tabs and schedules a refresh, and onViewCreated then makes this fragment each tab's click
 * listener. A click sends the tab's position name to the listener, if one is set, and schedules a
 * refresh; becoming visible also schedules one. A refresh posts RepeatRunnable(this, 21) to the
 * main looper, so it runs after the current call returns. onDestroyView detaches the listeners and
 * drops the tab references.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import androidx.core.content.ContextCompat;

public class PositionFragment extends BaseFragment3 implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;

    public ShapeableImageView tabTop, tabLeft, tabCenter, tabBottom, tabMiddle, tabRight;

    /**
     * Receives the chosen position name. It may be null, in which case clicks only schedule a
     * refresh.
     */
    public FontSelectionListener listener;

    /**
     * Resolves the color through baseActivity, which must be non-null at the time of the call.
     */
    public static int getStartColor(PositionFragment positionFragment) {
        return ContextCompat.getColor(positionFragment.baseActivity, R.color.colorStart);
    }

    public static int getDisabledTabColor(PositionFragment positionFragment) {
        return ContextCompat.getColor(positionFragment.baseActivity, R.color.editor_dis_selected_tab_color);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_sticker_position_fragment, container, false);

        tabTop = view.findViewById(R.id.layTop);
        tabLeft = view.findViewById(R.id.layLeft);
        tabMiddle = view.findViewById(R.id.layMiddle);
        tabCenter = view.findViewById(R.id.layCenter);
        tabBottom = view.findViewById(R.id.layBottom);
        tabRight = view.findViewById(R.id.layRight);

        HorizontalScrollView layScrollPosition = view.findViewById(R.id.layScrollPosition);

        // The refresh is posted rather than run now. Any throwable from creating the handler or
        // posting is printed instead of failing view creation.
        scheduleRefreshSafely();
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (tabTop != null) {
            tabTop.setOnClickListener(null);
            tabTop = null;
        }
        if (tabLeft != null) {
            tabLeft.setOnClickListener(null);
            tabLeft = null;
        }
        if (tabMiddle != null) {
            tabMiddle.setOnClickListener(null);
            tabMiddle = null;
        }
        if (tabCenter != null) {
            tabCenter.setOnClickListener(null);
            tabCenter = null;
        }
        if (tabBottom != null) {
            tabBottom.setOnClickListener(null);
            tabBottom = null;
        }
        if (tabRight != null) {
            tabRight.setOnClickListener(null);
            tabRight = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (tabTop != null) {
            tabTop.setOnClickListener(this);
        }
        if (tabLeft != null) {
            tabLeft.setOnClickListener(this);
        }
        if (tabMiddle != null) {
            tabMiddle.setOnClickListener(this);
        }
        if (tabCenter != null) {
            tabCenter.setOnClickListener(this);
        }
        if (tabBottom != null) {
            tabBottom.setOnClickListener(this);
        }
        if (tabRight != null) {
            tabRight.setOnClickListener(this);
        }
    }

    public final void scheduleRefresh() {
        // Each call makes a new main-looper Handler, so several quick clicks each post their own
        // refresh.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new RepeatRunnable(this, 21));
    }

    public final void scheduleRefreshSafely() {
        try {
            scheduleRefresh();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        FontSelectionListener listener;
        switch (v.getId()) {
            case R.id.layTop:
                listener = this.listener;
                if (listener != null) {
                    listener.onPositionSelected("Top");
                }
                scheduleRefresh();
                break;

            case R.id.layLeft:
                listener = this.listener;
                if (listener != null) {
                    listener.onPositionSelected("Left");
                }
                scheduleRefresh();
                break;

            case R.id.layMiddle:
                listener = this.listener;
                if (listener != null) {
                    listener.onPositionSelected("Middle");
                }
                scheduleRefresh();
                break;

            case R.id.layCenter:
                listener = this.listener;
                if (listener != null) {
                    listener.onPositionSelected("Center");
                }
                scheduleRefresh();
                break;

            case R.id.layBottom:
                listener = this.listener;
                if (listener != null) {
                    listener.onPositionSelected("Bottom");
                }
                scheduleRefresh();
                break;

            case R.id.layRight:
                listener = this.listener;
                if (listener != null) {
                    listener.onPositionSelected("Right");
                }
                scheduleRefresh();
                break;
        }
    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            scheduleRefresh();
        }
    }
}
