package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MultiPageMoveActivity;
import com.ui.feature.calendar_sync.RmdWorker.ReminderDeleteWorker;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ActionDispatcher's fling-target role over a RecyclerView (scrollBy, stopScroll, scroll range),
 * moved here unchanged: androidx's differential motion fling support, which R8 had merged into the
 * dispatcher; no app code builds it for a list. This file stays on left-out.txt.
 */
final class ActionDispatcherCopies {
    static final class ActionDispatcher {
    public int kind;
    public Object target;

    public final boolean scrollBy(float f) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int i = 0;
        int i2 = 0;
        if (recyclerView.getLayoutManager().canScrollVertically()) {
            // The first check wins; if both hold, only i is set. The float is truncated toward
            // zero, so 0.9 or -0.9 becomes 0 and the call reports false without touching the view.
            i = (int) f;
        } else if (recyclerView.getLayoutManager().canScrollHorizontally()) {
            i2 = (int) f;
        }
        if (i == 0 && i2 == 0) {
            return false;
        }
        recyclerView.stopScroll();
        // Note the argument order: i2 goes first, then i.
        return recyclerView.fling(i2, i);
    }

    public final void stopScroll() {
        ((RecyclerView) this.target).stopScroll();
    }

    public final float getScrollRange() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (recyclerView.getLayoutManager().canScrollVertically()) {
            return -android.view.ViewConfiguration.get(recyclerView.getContext()).getScaledVerticalScrollFactor();
        }
        if (recyclerView.getLayoutManager().canScrollHorizontally()) {
            return -android.view.ViewConfiguration.get(recyclerView.getContext()).getScaledHorizontalScrollFactor();
        }
        return 0.0f;
    }
}
}
