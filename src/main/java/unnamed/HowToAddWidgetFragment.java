/*
 * Shows a bottom sheet that plays a how-to video through the shared PlayerManager, with a progress
 * spinner, a retry control and a scroll-to-top button. onCreateView inflates the layout and caches
 * the views in fields. onViewCreated then wires the click and scroll listeners, stores the video
 * URL and starts playback. onDestroyView shuts the player down and clears every cached view. The
 * player callbacks swap visibility between spinner, retry layout and player, and report errors as
 * a snackbar through showStatusMessage. Every view field is null-checked because onDestroyView
 * sets them back to null.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.core.view.ViewCompat;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

import java.util.WeakHashMap;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class HowToAddWidgetFragment extends BaseBottomSheetFragment implements View.OnClickListener, PlayerListener {

    /**
     * Set in onAttach and used for the liveness checks and the snackbar; it is not cleared when
     * the view is destroyed.
     */
    public Context context;
    public View rootView;
    /**
     * Passed as the anchor to AppUtils2.showSnackbarWithLayout; filled in onCreateView.
     */
    public View anchorView;
    public ShapeableImageView closeButton;

    public PlayerView playerView;
    public ProgressBar progressBar;
    public LinearLayout retryLayout;
    public ImageView bottomTopButton;
    public NestedScrollView scrollView;
    /**
     * Starts empty so a retry before onViewCreated assigns the URL does nothing; once set, the
     * retry button reuses it as-is.
     */
    public String videoUrl = "";

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Dispatches by view id; clicks from any other view fall through every branch and are
        // ignored.
        int id = v.getId();
        if (id == R.id.btnClose) {
            try {
                if (isAdded()) {
                    // Dismissal allows state loss, so it still goes through after the host has
                    // saved its state; any throwable here is printed rather than propagated.
                    dismissAllowingStateLoss();
                    super.onDestroy();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } else if (id == R.id.btnReTry) {
            // Retry resets the UI to loading first (spinner shown, retry hidden), so the player's
            // next state or error callback decides what shows next.
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                if (retryLayout != null)
                    retryLayout.setVisibility(View.GONE);
                // Playback restarts with the same URL and this fragment as listener; nothing
                // restarts if the URL was never set or the player view is gone.
                if (videoUrl != null && !videoUrl.isEmpty()) {
                    String finalUrl = videoUrl;
                    if (playerView != null)
                        PlayerManager.getInstance().startPlayback(playerView, finalUrl, this);
                }
            }
        } else if (id == R.id.btnBottomTop) {
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                if (scrollView != null) {
                    // The scroll work is queued on the scroll view rather than run inline, with
                    // argument 2 (configuration changes use 3, creation uses 0 and 1).
                    scrollView.post(new ScrollRunnable4(this, 2));
                }
            }
        }
    }


    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (scrollView != null) {
            // Queued after the superclass has handled the new configuration, so it runs later on
            // the scroll view's queue rather than inside this call.
            scrollView.post(new ScrollRunnable4(this, 3));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        // The style is set here, before the dialog is created, which setStyle needs in order to
        // take effect.
        configureSheet(true);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only looked up and stored here; listeners are attached in onViewCreated, which
        // the fragment lifecycle calls after this returns.
        rootView = inflater.inflate(R.layout.pw_fragment_how_to_add_widget, container, false);
        View view = rootView.findViewById(R.id.rootView);
        View nestedScroll = rootView.findViewById(R.id.nestedScroll);
        ContinuationUtils.setupViews(view, nestedScroll);
        View btnBottomTop = rootView.findViewById(R.id.btnBottomTop);
        View anchorView = rootView.findViewById(R.id.anchorView);
        // The inset listener is registered only when the button exists, pairing it with the anchor
        // view (which may be null) and 0.
        if (btnBottomTop != null) {
            AnchorInsetsListener listener = new AnchorInsetsListener(btnBottomTop, anchorView, 0);
            ViewCompat.setOnApplyWindowInsetsListener(btnBottomTop, listener);
        }
        closeButton = rootView.findViewById(R.id.btnClose);
        playerView = rootView.findViewById(R.id.playerView);
        progressBar = rootView.findViewById(R.id.progressBar);
        retryLayout = rootView.findViewById(R.id.btnReTry);
        scrollView = rootView.findViewById(R.id.nestedScroll);
        bottomTopButton = rootView.findViewById(R.id.btnBottomTop);
        this.anchorView = rootView.findViewById(R.id.anchorView);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The player is only torn down when this fragment had a player view, so a fragment whose
        // view was never built leaves the shared player alone.
        if (PlayerManager.getInstance() != null && playerView != null) {
            // Shut down the shared player before the view goes away
            PlayerManager manager = PlayerManager.getInstance();
            ExoPlayer player = manager.player;
            if (player != null) {
                player.clearVideoSurface();
                manager.player.release();
            }
        }
        // Listeners are removed before each reference is dropped, so the views no longer point
        // back at this fragment.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (playerView != null) {
            playerView.removeAllViews();
            playerView = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (retryLayout != null) {
            retryLayout.setOnClickListener(null);
            retryLayout.removeAllViews();
            retryLayout = null;
        }
        if (bottomTopButton != null) {
            bottomTopButton.setOnClickListener(null);
            bottomTopButton = null;
        }
        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView.setOnClickListener(null);
            scrollView = null;
        }
        rootView = null;
        anchorView = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (retryLayout != null) {
            retryLayout.setOnClickListener(this);
        }
        if (bottomTopButton != null)
            bottomTopButton.setOnClickListener(this);
        // Both runnables are queued on the scroll view and run after this method returns, the one
        // with 0 before the one with 1.
        if (scrollView != null)
            scrollView.post(new ScrollRunnable4(this, 0));

        if (scrollView != null) {
            scrollView.post(new ScrollRunnable4(this, 1));
            scrollView.setOnScrollChangeListener(new ActionDispatcher(this, 12));
        }

        // The URL is stored in the field before playback starts so the retry button can replay it
        // later.
        this.videoUrl = ApiConstants.WIDGET_VIDEO_URL;
        if (playerView != null) {
            PlayerManager.getInstance().startPlayback(playerView, videoUrl, this);
        }

        // Looks up the bottom-sheet container in the dialog and changes its sheet behavior; this
        // is skipped when the dialog is not a BottomSheetDialog or has no such container.
        if (getDialog() != null && (getDialog() instanceof BottomSheetDialog)) {
            FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BundleUtils2.expandBottomSheet(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        // Types 0 and 2 are handled, and every other type as type 2. All show
        // the same connection message, then reveal retry and hide the spinner.
        switch (error.type) {
            case 0:
                if (error.getSourceException().getMessage() != null && error.getSourceException().getMessage().equalsIgnoreCase("Unable to connect")) {
                    if (isAdded() && AppUtils2.isActivityAlive(getActivity())) {
                        showStatusMessage(getString(R.string.err_no_unable_to_connect));
                    }
                } else {
                    if (isAdded() && AppUtils2.isActivityAlive(getActivity())) {
                        error.getSourceException().getMessage();
                        showStatusMessage(getString(R.string.err_no_unable_to_connect));
                    }
                }
                if (retryLayout != null) {
                    retryLayout.setVisibility(View.VISIBLE);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            case 2:
            default:
                // Unlike type 0, type 2 has no added or alive check here and relies on the checks
                // inside showStatusMessage.
                showStatusMessage(getString(R.string.err_no_unable_to_connect));
                if (retryLayout != null) {
                    retryLayout.setVisibility(View.VISIBLE);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    public final void onRenderedFirstFrame() {

    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // State 1 shows the spinner only while retry is hidden, so an earlier error keeps its
        // retry button on screen. State 3 reveals the player and hides spinner and retry, and
        // other states are ignored.
        switch (playbackState) {
            case 1:
                if (progressBar != null) {
                    if (retryLayout != null && retryLayout.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
                try {
                    // Uses the context kept from onAttach; any throwable from these view updates
                    // is printed and swallowed.
                    if (AppUtils2.isContextAlive(context)) {
                        if (playerView != null) {
                            playerView.setVisibility(View.VISIBLE);
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            if (retryLayout != null)
                                retryLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns silently unless the fragment is user-visible, the context is alive, the root view
     * exists and the fragment is added. The snackbar goes on the top of the view hierarchy,
     * anchored to anchorView.
     */
    public final void showStatusMessage(String message) {
        try {
            if (!getUserVisibleHint() || !AppUtils2.isContextAlive(context))
                return;
            if (rootView == null || rootView.getRootView() == null || !isAdded())
                return;
            AppUtils2.showAnchoredSnackbar(context, rootView.getRootView(), anchorView,message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
