/*
 * A bottom sheet where the user enters a link: they can type an address, open it in
 * SelectURLDialogFragment, or, for a journal of type 2, pick one of its pages from a preview grid.
 * A chosen link goes to mLinkHelper and the sheet dismisses itself. onCreate sets up expanded mode
 * and a main-thread handler, onCreateView picks a tablet or phone layout and binds its views, and
 * onViewCreated wires the listeners and chooses between the full-height page grid and the
 * wrap-content input-only card. mJournal, mReEditId and mIsDialogShown must be set before the view
 * is created, because onViewCreated reads them only once.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;

import java.util.WeakHashMap;

public class AddLinkFragment extends BaseBottomSheetFragment {

    public static final int DEFAULT_VALUE = 0;
    public boolean mIsCreated;
    public PlannerListAdapter2 mPreviewAdapter;
    /**
     * When true, the page grid stays hidden even for a type-2 journal.
     */
    public boolean mIsDialogShown;
    public ImageView mBtnClose, mBtnClear;
    public TextView mTvAddLink;
    public EditText mEdtInputLink;
    public TextView mTvLink;
    public ImageView mIvSelectLink;
    public LinearLayout mLlPages;
    public RecyclerView mPreviewImgRecycler;
    public LinkResultListener mLinkHelper;
    public LinkPageCallback mPageCallback;
    public LinkUrlCallback mUrlCallback;
    public String mSearchText;
    /**
     * Journal whose pages fill the preview grid; null, the constructor default, keeps the sheet in
     * input-only mode.
     */
    public MultiPageJsonList mJournal;
    /**
     * -1 by default; passed unchanged to PlannerListAdapter2 along with the journal's pages.
     */
    public int mReEditId;
    public Handler mHandler;
    public AddLinkRunnable mRunnable;
    public CardView mCvMain;

    public AddLinkFragment() {
        mSearchText = "";
        mJournal = null;
        mReEditId = -1;
    }

    @Override public final void refreshContent() {}

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        FragmentActivity activity = getActivity();
        // The column count is reset only when all of these hold: the activity is alive, the
        // fragment is added, the page grid is visible (visibility 0 is View.VISIBLE) and the
        // device is a tablet. Otherwise nothing happens.
        if (AppUtils.isContextAlive(activity) && isAdded()) {
            View view = this.mLlPages;
            if (view == null || view.getVisibility() != 0 || !AppUtils.isTablet(activity)) {
            } else {
                // Example: rotating a tablet to landscape gives a 3-column grid, and back to
                // portrait gives 2; any other orientation leaves the layout manager as it was.
                // onViewCreated gives tablets three columns whatever the orientation, so this is
                // what makes the count follow rotation.
                int orientation = configuration.orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (this.mPreviewImgRecycler != null) {
                        this.mPreviewImgRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
                    } else {
                        return;
                    }
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (this.mPreviewImgRecycler != null) {
                        this.mPreviewImgRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setExpandedMode(true);
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new AddLinkRunnable(this, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        // mIvSelectLink, mTvLink, mLlPages, mPreviewImgRecycler and mCvMain are null-checked
        // before use. mBtnClose, mBtnClear, mTvAddLink and mEdtInputLink are used without checks,
        // so both layouts must contain them.
        if (AppUtils.isActivityAlive(requireActivity()) && AppUtils.isTablet(requireActivity())) {
            view = layoutInflater.inflate(R.layout.pw_fragment_add_link_tab, viewGroup, false);
        } else {
            view = layoutInflater.inflate(R.layout.pw_fragment_add_link, viewGroup, false);
        }
        mBtnClose = view.findViewById(R.id.btnClose);
        mBtnClear = view.findViewById(R.id.btn_clear);
        mTvAddLink = view.findViewById(R.id.tvAddLink);
        mEdtInputLink = view.findViewById(R.id.edtInputLink);
        mIvSelectLink = view.findViewById(R.id.ivSelectLink);
        mTvLink = view.findViewById(R.id.tvLink);
        mLlPages = view.findViewById(R.id.llPages);
        mPreviewImgRecycler = view.findViewById(R.id.previewImgRecycler);
        mCvMain = view.findViewById(R.id.cvMain);
        return view;
    }

    @Override
    public final void onViewCreated(final View view, Bundle bundle) {
        // mJournal is read before super.onViewCreated, and the page-mode branch below depends only
        // on this value.
        MultiPageJsonList journal = this.mJournal;
        super.onViewCreated(view, bundle);
        // The sheet opens expanded and is made non-hideable and non-draggable, so swiping neither
        // collapses nor dismisses it.
        if (getDialog() != null && (getDialog() instanceof BottomSheetDialog)) {
            FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) getDialog())
                    .findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                TextFormatter.configureBottomSheets(frameLayout, BottomSheetBehavior.STATE_EXPANDED, frameLayout, true, frameLayout).setHideable(false);
                BottomSheetBehavior.from(frameLayout).setDraggable(false);
            }
        }
        this.mBtnClose.setOnClickListener(new LinkActionListener(this, 0));
        this.mEdtInputLink.addTextChangedListener(new ExitTextWatcher(this, 3));
        ImageView imageView = this.mIvSelectLink;
        if (imageView != null) {
            imageView.setOnClickListener(new LinkActionListener(this, 1));
        }
        this.mTvAddLink.setOnClickListener(new LinkActionListener(this, 2));
        // Page mode applies to a type-2 journal while no dialog is shown: the card stretches to
        // full height (-1 is MATCH_PARENT) and the page grid shows. Anything else, including a
        // null journal, wraps the card (-2 is WRAP_CONTENT) and hides the grid.
        if (journal != null && journal.getJournalType() == 2 && !this.mIsDialogShown) {
            CardView cardView = this.mCvMain;
            if (cardView != null) {
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                layoutParams.height = -1;
                this.mCvMain.setLayoutParams(layoutParams);
                this.mCvMain.requestLayout();
            }
            View view2 = this.mLlPages;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            ViewUtils.applyPairedInsets(view.findViewById(R.id.rootView), this.mPreviewImgRecycler);
            if (this.mPreviewImgRecycler != null) {
                FragmentActivity activity = getActivity();
                // The adapter is built only while the fragment is still attached; tablets start
                // with three columns and phones with two.
                if (AppUtils.isContextAlive(activity) && isAdded()) {
                    if (AppUtils.isTablet(activity)) {
                        this.mPreviewImgRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
                    } else {
                        this.mPreviewImgRecycler.setLayoutManager(new GridLayoutManager(activity, 2));
                    }
                    this.mPreviewAdapter = new PlannerListAdapter2(activity, new ImageLoader(activity), journal.getJsonListObjArrayList(), mReEditId);
                    this.mPreviewImgRecycler.setAdapter(this.mPreviewAdapter);
                    this.mPreviewAdapter.dismissListener = new DismissListener(this, 28);
                }
            }
        } else {
            CardView cardView = this.mCvMain;
            if (cardView != null) {
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                layoutParams.height = -2;
                this.mCvMain.setLayoutParams(layoutParams);
                this.mCvMain.requestLayout();
            }
            View view3 = this.mLlPages;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            // Without the page grid, window insets go to mainLayout instead of being paired
            // between rootView and the grid.
            View mainLayout = view.findViewById(R.id.mainLayout);
            if (mainLayout != null) {
                InsetsListenerWrapper insetsListener = new InsetsListenerWrapper(mainLayout, 0);
                WeakHashMap viewMap = ViewHelperState.viewMap;
                InsetsApiHelper.setInsetsListener(mainLayout, insetsListener);
            }
        }
        if (this.mTvLink != null) {
            mTvLink.setOnClickListener(new PreviewActionListener(this, 0));
        }
        this.mBtnClear.setOnClickListener(new PreviewActionListener(this, 1));
    }

    /**
     * Skips the no-argument constructor's setup, so mSearchText stays null and mReEditId stays 0
     * instead of -1.
     */
    public AddLinkFragment(int i) {}

    /** The close button (LinkActionListener kind 0): the sheet closes without a link. */
    public void closeSheet() {
        dismissAllowingStateLoss();
    }

    /** The Add button (LinkActionListener kind 2): a non-blank link goes to mLinkHelper and the sheet closes. */
    public void addLink() {
        // Input that is empty or only whitespace counts as empty and leaves the sheet open.
        String link = mEdtInputLink != null && mEdtInputLink.getText() != null ? mEdtInputLink.getText().toString().trim() : "";
        if (link.isEmpty()) {
            return;
        }
        if (mLinkHelper != null) {
            // If mLinkHelper is not set, the link is dropped but the sheet still closes.
            mLinkHelper.onLinkAdded(link);
        }
        // dismissAllowingStateLoss lets the sheet close even after its state has been saved.
        dismissAllowingStateLoss();
    }

    /**
     * Shows the typed address in SelectURLDialogFragment; with select, its Select button hands
     * the page shown back to this sheet's input (the select-link icon, LinkActionListener kind 1).
     */
    public void openUrlDialog(boolean select) {
        // When the fragment is not attached there is no child fragment manager to show the dialog
        // in.
        if (!isAdded()) {
            return;
        }
        String url = mEdtInputLink != null && mEdtInputLink.getText() != null ? mEdtInputLink.getText().toString().trim() : "";
        if (!url.isEmpty() && !url.contains("://")) {
            url = "http://" + url;
        }
        com.ui.fragment.link.SelectURLDialogFragment dialog = new com.ui.fragment.link.SelectURLDialogFragment();
        dialog.url = url;
        dialog.selectVisible = select;
        if (select) {
            dialog.selectTarget = new BindingHolder(this, 0);
        }
        dialog.show(getChildFragmentManager(), com.ui.fragment.link.SelectURLDialogFragment.class.getName());
    }

    /**
     * A page picked in the page grid (DismissListener kind 28): the link is the page's own link id,
     * or "planwiz://" and its page id, the form a tap on a link follows inside the planner; it goes
     * to mLinkHelper and the sheet closes.
     */
    public void linkToPage(PageTemplate page) {
        String link = page.getHyperlinkId() != null ? page.getHyperlinkId() : "planwiz://" + page.getPageId();
        if (mLinkHelper != null) {
            mLinkHelper.onLinkAdded(link);
        }
        dismissAllowingStateLoss();
    }
}
