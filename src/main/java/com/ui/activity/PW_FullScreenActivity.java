/*
 * Shows images full screen. The launch intent supplies a list of paths and a start position, which
 * fill a ViewPager2 wrapped in a zoom layout, with a scrolling page indicator that is hidden when
 * there are one or no images. The zoom layout gets a touch handler built from a GestureListener
 * plus one listener added to each of its two listener lists. An item click resets the zoom and
 * jumps to that page. onTouch uses the main-thread handler: on a down event it drops all pending
 * messages and posts hideRunnable at once, and on an up event it only drops them.
 */
package com.ui.activity;

import unnamed.BitmapPool;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.planner.journal.R;
import com.ui.view.zoomview.PW_PreviewZoomLayout;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import unnamed.BaseActivity;
import unnamed.ClickRouter;
import unnamed.ContinuationUtils;
import unnamed.DelayedRunnable;
import unnamed.FontLoadListener;
import unnamed.FullScreenActivityHolder;
import unnamed.GestureListener;
import unnamed.MultiViewAdapter2;
import unnamed.PageChangeAdapter;
import unnamed.TemplateSession;
import unnamed.DesignNameStore;
import unnamed.ZoomChangeListener;

public class PW_FullScreenActivity extends BaseActivity implements FontLoadListener, View.OnTouchListener {

    public static String TAG = "PW_FullScreenActivity";

    public RelativeLayout rootLayout;
    public PW_PreviewZoomLayout zoomLayout;
    public ViewPager2 imagePager;
    public ScrollingPagerIndicator pagerIndicator;

    public ImageView closeButton;

    public MultiViewAdapter2 imageAdapter;
    /**
     * Filled once from "preview_img_path_list". The same list object becomes the adapter's items,
     * so the two stay shared.
     */
    public final ArrayList imagePaths = new ArrayList();
    /**
     * One-based, with 0 also meaning the first page: a value of 3 opens index 2, and both 0 and 1
     * open index 0.
     */
    public int startPosition;
    public Handler handler;
    public DelayedRunnable hideRunnable;
    public float touchStartX;
    public float touchStartY;

    /**
     * The system's scaled touch slop in pixels, read in onCreate.
     */
    public int touchSlop;

    /**
     * 500 is only the starting value; it is replaced by the zoom layout's own animation duration
     * when that layout exists.
     */
    public int zoomDuration = 500;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_activity_full_screen_image);
        ContinuationUtils.applyRootInsets(findViewById(R.id.rootView));
        rootLayout = findViewById(R.id.rootView);
        closeButton = findViewById(R.id.btnClose);
        imagePager = findViewById(R.id.imgPreviewViewpager);
        pagerIndicator = findViewById(R.id.pageIndicator);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        zoomLayout = findViewById(R.id.zoomCanvasLay);
        handler = new Handler(Looper.getMainLooper());
        Intent intent = this.getIntent();
        if (intent != null) {
            startPosition = intent.getIntExtra("preview_img_position", 0);
            // The cast assumes the serializable extra is an ArrayList. Without the extra, the list
            // stays empty and the indicator is hidden.
            if (intent.getSerializableExtra("preview_img_path_list") != null)
                imagePaths.addAll((ArrayList) getIntent().getSerializableExtra("preview_img_path_list"));
        }

        // Zero or one image hides the indicator; two or more show it.
        if (imagePaths != null && imagePaths.size() <= 1) {
            if (pagerIndicator != null) {
                pagerIndicator.setVisibility(View.GONE);
            }
        } else {
            if (pagerIndicator != null) {
                pagerIndicator.setVisibility(View.VISIBLE);
            }
        }

        closeButton.setOnClickListener(new ClickRouter(this, 26));

        hideRunnable = new DelayedRunnable(this, 12);

        GestureListener gestureListener = new GestureListener(this, 2);

        if (zoomLayout != null) {
            zoomDuration = zoomLayout.getZoomAnimationDuration();
            zoomLayout.setSetOnTouchLayout(new DesignNameStore(gestureListener, 17, this, false));


            PW_PreviewZoomLayout pW_PreviewZoomLayout = zoomLayout;
            FullScreenActivityHolder scaleRegionListener = new FullScreenActivityHolder(this);

            // The zoom layout's listener lists are created on first use before the listeners are
            // added.
            if (pW_PreviewZoomLayout.listeners == null) {
                pW_PreviewZoomLayout.listeners =  new ArrayList<>();
            }
            pW_PreviewZoomLayout.listeners.add(scaleRegionListener);

            PW_PreviewZoomLayout zoomLayout1 = zoomLayout;
            if (zoomLayout1 != null) {

                ZoomChangeListener listener = new ZoomChangeListener(this);
                if (zoomLayout1.secondaryListeners == null) {
                    zoomLayout1.secondaryListeners = new ArrayList<>();
                }
                zoomLayout1.secondaryListeners.add(listener);
            }

        }
        if (imagePager != null) {
            BitmapPool imageLoadListener = new BitmapPool(this, 10);
            // The adapter's items field is set to imagePaths itself, not a copy.
            MultiViewAdapter2 adapter = new MultiViewAdapter2(0);
            new ArrayList<>();
            adapter.host = this;
            adapter.listener = imageLoadListener;
            adapter.items = imagePaths;
            imageAdapter = adapter;
            try {
                if (imagePager != null) {
                    imagePager.setAdapter(adapter);

                    if (pagerIndicator != null && imagePager != null) {
                        pagerIndicator.attachToPager(imagePager);
                    }

                    // A start position of 0 skips the jump, so the pager stays on its first page.
                    if (startPosition != 0) {
                        int position = startPosition - 1;
                        if (imagePager != null) {
                            imagePager.setCurrentItem(position, false);
                        }
                    }

                    if (imagePager != null) {
                        // Register the PageChangeCallback
                        imagePager.registerOnPageChangeCallback(new PageChangeAdapter());
                        // Returning here ends onCreate after the callback is registered. Any
                        // exception thrown during adapter setup is caught and printed instead.
                        return;
                    }
                }


            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }

        // TAG is static, so clearing it leaves it null for any later instance in the same process.
        if (TAG != null) {
            TAG = null;
        }
    }

    @Override
    public final void onItemClick(int position, Object data) {

    }

    @Override
    public final void onItemClick(int position, String path) {
        // The zoom is reset to 1.0 before any page change. The page moves only when position is
        // below the item count: with 3 items, position 3 is ignored.
        if (zoomLayout != null) {
            zoomLayout.setScale(1.0f);
        }
        if (imagePager != null) {
            if (imageAdapter != null && ((ArrayList) imageAdapter.items).size() > position) {
                imagePager.setCurrentItem(position);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ContinuationUtils.applyWindowStyle(this);
    }

    public final void onItemSelected(Object data) {

    }

    public final void onItemBound(View v, Object data) {

    }

    public final void onFontLoaded(String fontName) {

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // getAction carries the pointer index for secondary-pointer events, so those events fall
        // to the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (handler != null && hideRunnable != null) {
                    // Clearing with null removes every callback and message on this handler, not
                    // just hideRunnable. Posting with delay 0 runs hideRunnable on the next pass
                    // of the main loop.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(hideRunnable, 0);
                }

                v.setPressed(true);

                return true; // Consume the touch event

            case MotionEvent.ACTION_UP:

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                v.setPressed(false);
                return true;

            default:
                break;
        }

        // Every event, including moves, is consumed because all paths return true.
        return true;
    }

    /** Where the current touch went down; the gesture handler measures the finger's travel from it. */
    public float downX;
    public float downY;
}
