/*
 * Runs a bottom-sheet dialog that plays one guide video and keeps its loading, error and retry
 * views in step with playback. View references are looked up in onCreateView, click and scroll
 * listeners are wired in onViewCreated, and playback starts there through the PlayerManager
 * singleton with this fragment as the listener. PlayerManager then calls back into
 * onPlaybackStateChanged and onPlayerError, which switch the player, progress bar and retry button
 * between their visible and gone states. onDestroyView stops and releases the shared player and
 * nulls every view field, so any late callback finds null references and skips its UI work.
 */
package unnamed;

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
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

public class HowToImportFragment extends BaseBottomSheetFragment implements View.OnClickListener, PlayerListener
{
    /**
     * Set in onAttach and never cleared in this class; the playback callbacks and showErrorMessage
     * read it to check that the host is still alive.
     */
    public Context context;
    public View fragmentView;
    public ShapeableImageView closeButton;
    public PlayerView playerView;
    public ProgressBar progressBar;
    public LinearLayout retryButton;
    public NestedScrollView scrollView;
    public ImageView bottomTopButton;
    public View anchorView;
    /**
     * Starts empty, so the retry path skips playback until onViewCreated assigns the guide URL.
     */
    public String currentUrl = "";

    /**
     * Shows the message as a snackbar only while the fragment is attached, visible and has its
     * root and anchor views; otherwise it does nothing. Any exception from the snackbar call is
     * printed and swallowed, so a caller never fails because of the message.
     */
    public void showErrorMessage(String message)
    {
        try
        {
            if (getUserVisibleHint() && fragmentView != null && fragmentView.getRootView() != null && isAdded() && anchorView != null)
            {
                ContextUtils.showSnackbarWithLayout(context, fragmentView.getRootView(), anchorView, message);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public void onPlaybackStateChanged(int state)
    {
        if (state != Player.STATE_IDLE)
        {
            try
            {
                // Only the ready state changes the UI here; buffering and ended leave the views as
                // they are.
                if (state == Player.STATE_READY && ContextUtils.isContextAlive(context))
                {
                    // The progress bar and retry button are hidden only when the player view still
                    // exists, so after onDestroyView this whole block is skipped.
                    if (playerView != null)
                    {
                        playerView.setVisibility(View.VISIBLE);
                        if (progressBar != null)
                        {
                            progressBar.setVisibility(View.GONE);
                        }

                        if (retryButton != null)
                        {
                            retryButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // The spinner comes back on idle only when the retry button is not showing, so an idle
            // state that follows an error keeps the retry button as the only visible control.
            if (progressBar != null && retryButton != null && retryButton.getVisibility() != View.VISIBLE)
            {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException exception)
    {
        // Every type ends with the same message, the retry button shown and the spinner hidden.
        switch (exception.type)
        {
            case 0:
                // Both branches show the same message; the text of the source exception only
                // chooses which branch runs.
                if (exception.getSourceException().getMessage() != null && exception.getSourceException().getMessage().equalsIgnoreCase("Unable to connect"))
                {
                    if (isAdded() && ContextUtils.isActivityAlive(getActivity()))
                    {
                        showErrorMessage(getString(R.string.err_no_unable_to_connect));
                    }
                }
                else
                {
                    if (isAdded() && ContextUtils.isActivityAlive(getActivity()))
                    {
                        exception.getSourceException().getMessage();
                        showErrorMessage(getString(R.string.err_no_unable_to_connect));
                    }
                }

                if (retryButton != null)
                {
                    retryButton.setVisibility(View.VISIBLE);
                }

                if (progressBar != null)
                {
                    progressBar.setVisibility(View.GONE);
                }
                break;

            case 2:
            default:
                // Unlike case 0, this branch has no isAdded check of its own and relies on the
                // checks inside showErrorMessage.
                showErrorMessage(getString(R.string.err_no_unable_to_connect));
                if (retryButton != null)
                {
                    retryButton.setVisibility(View.VISIBLE);
                }

                if (progressBar != null)
                {
                    progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onDialogReady()
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // Dismissing with state loss allowed means the close button also works after the host has
        // saved its state.
        if (id == R.id.btnClose)
        {
            try
            {
                if (isAdded())
                {
                    dismissAllowingStateLoss();
                    super.onDestroy();
                }
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
        }
        else if (id == R.id.btnReTry)
        {
            if (ContextUtils.isContextAlive(getActivity()) && isAdded())
            {
                if (progressBar != null)
                {
                    progressBar.setVisibility(View.VISIBLE);
                }

                if (retryButton != null)
                {
                    retryButton.setVisibility(View.GONE);
                }

                // If currentUrl is still empty, the spinner is shown but no playback starts,
                // because nothing here would hide it again.
                if (currentUrl != null && !currentUrl.isEmpty())
                {
                    String urlToRetry = currentUrl;
                    if (playerView != null)
                    {
                        // Passing this as the listener routes the new attempt's state and error
                        // callbacks back into this fragment.
                        PlayerManager.getInstance().startPlayback(playerView, urlToRetry, this);
                    }
                }
            }
        }
        else if (id == R.id.btnBottomTop)
        {
            if (ContextUtils.isContextAlive(getActivity()) && isAdded())
            {
                if (scrollView != null)
                {
                    // Posting defers the scroll until the view has been laid out, so fullScroll
                    // measures the final content height.
                    scrollView.post(() -> scrollView.fullScroll(View.FOCUS_UP));
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the content is laid out again, so the scroll position is
        // reset to the top.
        if (scrollView != null)
        {
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_UP));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built; setting it later has no
        // effect on the dialog that already exists.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        setSheetOption(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        fragmentView = inflater.inflate(R.layout.pw_fragment_how_to_import, container, false);
        View rootView = fragmentView.findViewById(R.id.rootView);
        View nestedScroll = fragmentView.findViewById(R.id.nestedScroll);
        View bottomTop = fragmentView.findViewById(R.id.btnBottomTop);
        View anchor = fragmentView.findViewById(R.id.anchorView);
        // The insets listener needs the root, scroll and top button views; the anchor view may be
        // null and is passed as found.
        if (rootView != null && nestedScroll != null && bottomTop != null)
        {
            // applies window insets to the sheet's views
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new SheetInsetsListener(rootView, nestedScroll, bottomTop, anchor));
        }
        closeButton = fragmentView.findViewById(R.id.btnClose);
        playerView = fragmentView.findViewById(R.id.playerView);
        progressBar = fragmentView.findViewById(R.id.progressBar);
        retryButton = fragmentView.findViewById(R.id.btnReTry);
        // Looks up the same view as nestedScroll above, under the field the rest of the class
        // uses.
        scrollView = fragmentView.findViewById(R.id.nestedScroll);
        bottomTopButton = fragmentView.findViewById(R.id.btnBottomTop);
        anchorView = fragmentView.findViewById(R.id.anchorView);
        return fragmentView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The shared player is stopped and released only if this fragment had a player view. The
        // manager's player field is left as it is, so the next startPlayback call depends on the
        // manager handling a released player.
        if (PlayerManager.getInstance() != null)
        {
            if (playerView != null)
            {
                PlayerManager manager = PlayerManager.getInstance();
                ExoPlayer player = manager.player;
                if (player != null)
                {
                    player.stop();
                    manager.player.release();
                }
            }
        }

        // Removing the click listeners and nulling the fields drops this fragment's references to
        // the destroyed views, and later callbacks then see null and skip their UI changes.
        if (closeButton != null)
        {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (playerView != null)
        {
            playerView.removeAllViews();
            playerView = null;
        }

        if (progressBar != null)
        {
            progressBar = null;
        }

        if (retryButton != null)
        {
            retryButton.setOnClickListener(null);
            retryButton.removeAllViews();
            retryButton = null;
        }

        if (bottomTopButton != null)
        {
            bottomTopButton.setOnClickListener(null);
            bottomTopButton = null;
        }

        if (scrollView != null)
        {
            scrollView.removeAllViews();
            scrollView.setOnClickListener(null);
            scrollView = null;
        }
        fragmentView = null;
        anchorView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here rather than in onCreateView, after the view fields have been
        // assigned.
        if (closeButton != null)
        {
            closeButton.setOnClickListener(this);
        }

        if (retryButton != null)
        {
            retryButton.setOnClickListener(this);
        }

        if (bottomTopButton != null)
        {
            bottomTopButton.setOnClickListener(this);
        }

        if (scrollView != null)
        {
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_UP));
        }

        if (scrollView != null)
        {
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
            {
                // The threshold is 200 pixels of scroll: at 250 the top button is shown, at 150 it
                // is hidden, and at exactly 200 neither branch runs, so the button keeps its
                // previous visibility.
                if (scrollY > 200)
                {
                    if (bottomTopButton != null)
                    {
                        bottomTopButton.setVisibility(View.VISIBLE);
                    }
                }
                else if (scrollY < 200)
                {
                    if (bottomTopButton != null)
                    {
                        bottomTopButton.setVisibility(View.GONE);
                    }
                }
            });
        }

        // currentUrl is stored before playback starts, so the retry button can restart the same
        // URL.
        currentUrl = ApiConstants.IMPORT_GUIDE_VIDEO_URL;
        if (playerView != null)
        {
            PlayerManager.getInstance().startPlayback(playerView, currentUrl, this);
        }

        // The sheet container is configured only when the dialog is a BottomSheetDialog and the
        // container is found; otherwise the sheet keeps its default behaviour.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog)
        {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null)
            {
                BottomSheetHelper.expandBottomSheet(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }
    }
}
