/*
 * A font how-to screen with two cards, one for downloading a font and one for installing one's
 * own, plus images for three keyboards. Each control is wired to a HowToUseClickListener with its
 * own mode number. Both child fragments are created up front, and closeDialog removes whichever of
 * them is added. It keeps a copy of FontConfigManager's shouldCache flag, reads it in onCreate and
 * refreshes it on every resume, and logs each teardown step under its tag.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;

public class HowToUseFragment extends ProgressFragment {
    public FrameLayout hostContainer;
    public ImageView imgDownload;
    public ImageView imgCustom;
    public ImageView imgGboard;
    public ImageView imgSamsung;
    public ImageView imgSwift;
    public ImageView btnBack;
    public CardView cardDownload;
    public CardView cardCustom;

    /**
     * A copy of FontConfigManager.getInstance().shouldCache that is brought up to date in
     * onResume.
     */
    public boolean hasCustomFonts;
    public ImageLoader imageLoader;

    /**
     * Created in the constructor, so it exists before this fragment is attached; closeDialog
     * removes it only while it is added.
     */
    public FontDownloadStepFragment downloadDialogFragment;

    /**
     * The log tag. onDestroy and onDetach both set it to null, so later log calls pass a null tag.
     */
    public String tag;
    public HowToUseMainFragment customInstallFragment;
    public FragmentHelper helper;

    /**
     * Sets the tag, the flag and both child fragments; the int constructor below sets none of
     * them.
     */
    public HowToUseFragment() {
        this.tag = "ObFontHowToUseMainFragment";
        this.hasCustomFonts = false;
        this.downloadDialogFragment = new DownloadFontFragment();
        this.customInstallFragment = new CustomFontInstallFragment();
    }

    /**
     * Removes each added child in its own transaction, and only while this fragment is itself
     * added. commitAllowingStateLoss lets the removal go through after state is saved, and any
     * failure is printed rather than thrown.
     */
    public final void closeDialog() {
        Fragment downloadFont = this.downloadDialogFragment;
        Fragment customFont = this.customInstallFragment;
        try {
            if (isAdded()) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("closeDialog :  -> ");
                Logger2.logVerbose(this.tag, stringBuilder.toString());
                if (downloadFont != null && downloadFont.isAdded()) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    beginTransaction.remove(downloadFont);
                    beginTransaction.commitAllowingStateLoss();
                }
                if (customFont != null && customFont.isAdded()) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    beginTransaction.remove(customFont);
                    beginTransaction.commitAllowingStateLoss();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle byndle) {
        super.onCreate(byndle);

        // The loader is built on the inherited activity field; onViewCreated uses it to fill the
        // five images.
        this.imageLoader = new ImageLoader(this.activity);
        this.hasCustomFonts = FontConfigManager.getInstance().shouldCache;
    }

    @Override
    public final View onCreateView(LayoutInflater inflaterb, ViewGroup containerb, Bundle bundleb) {
        // Views are only looked up here; onViewCreated, which runs after this returns, wires their
        // listeners.
        View view = inflaterb.inflate(R.layout.ob_font_how_to_use_main_fragment, containerb, false);
        imgDownload = view.findViewById(R.id.imgDownloadNewFont);
        cardDownload = view.findViewById(R.id.cardDownloadNewFont);
        imgCustom = view.findViewById(R.id.imgInstallYouOwn);
        cardCustom = view.findViewById(R.id.cardInstallYouOwn);
        hostContainer = view.findViewById(R.id.fragHostHowToUseResult);
        imgGboard = view.findViewById(R.id.imgGboard);
        imgSamsung = view.findViewById(R.id.imgSamsung);
        imgSwift = view.findViewById(R.id.imgSwift);
        btnBack = view.findViewById(R.id.btnBack);
        View scrollView = view.findViewById(R.id.scrollView);
        // Only the scroll view gets a window-insets listener, in mode 3, and only when the layout
        // contains it.
        if (scrollView != null) {
            InsetsListener2 modeListener = new InsetsListener2(scrollView, 3);
            ViewInsetsHelper.setOnApplyWindowInsetsListener(scrollView, modeListener);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onDestroy: ");
        Logger2.logWarning(this.tag, stringBuilder.toString());

        if (this.tag != null) {
            this.tag = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onDestroyView: ");
        Logger2.logWarning(this.tag, stringBuilder.toString());
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onDetach: ");
        // onDetach follows onDestroy, which has already cleared the tag, so this line is logged
        // with a null tag.
        Logger2.logWarning(this.tag, stringBuilder.toString());

        if (this.tag != null) {
            this.tag = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the flag changed while paused, say from false to true, the copy takes the new value;
        // nothing else is refreshed here.
        if (FontConfigManager.getInstance().shouldCache != this.hasCustomFonts) {
            this.hasCustomFonts = FontConfigManager.getInstance().shouldCache;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The images load only if onCreate made the loader; otherwise they keep whatever the
        // layout gives them.
        if (this.imageLoader != null) {

            this.imageLoader.loadResourceInto(this.imgDownload, R.drawable.ob_font_img_download);
            this.imageLoader.loadResourceInto(this.imgCustom, R.drawable.ob_font_img_custom);
            this.imageLoader.loadResourceInto(this.imgGboard, R.drawable.ob_font_img_gboard);
            this.imageLoader.loadResourceInto(this.imgSamsung, R.drawable.ob_font_img_samsung);
            this.imageLoader.loadResourceInto(this.imgSwift, R.drawable.ob_font_img_swift);
        }

        // Listeners are set without null checks, so the layout must supply every one of these
        // views.
        btnBack.setOnClickListener(new HowToUseClickListener(HowToUseFragment.this, 0));

        cardDownload.setOnClickListener(new HowToUseClickListener(HowToUseFragment.this, 1));

        cardCustom.setOnClickListener(new HowToUseClickListener(HowToUseFragment.this, 2));

        imgGboard.setOnClickListener(new HowToUseClickListener(HowToUseFragment.this, 3));

        imgSamsung.setOnClickListener(new HowToUseClickListener(HowToUseFragment.this, 4));

        imgSwift.setOnClickListener(new HowToUseClickListener(HowToUseFragment.this, 5));
    }

    /**
     * Leaves every field at Java's default, so the tag and both child fragments are null and
     * closeDialog has nothing to remove.
     */
    public HowToUseFragment(int i) {}

    /** Set by the font sheet that builds this screen (FontHowToUseFragment); false by default. */
    public boolean isFrom;
}
