package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Listener for folder move and edit actions; each constructor fills the fields with different view
 * types, so a method must only be used with the constructor whose types it casts to.
 */
public final class FolderEditListener {
    public final Object adapter;
    public final RelativeLayout emptyLayout;
    public final View emptyText;
    public final ImageView iconView;
    public final View moveLabel;
    public final CardView actionCard;
    public final ViewGroup recyclerView;
    public final Object folderItem;
    public final Object currentJournal;
    public final KeyEvent.Callback activity;
    public final TextView placeholder;

    // The folder screen's move-sheet constructor and its FolderActionListener handlers (built only by
    // FolderMenuClickListener, which nothing constructs) stand unchanged in FolderEditListenerOtherVersion.

    public FolderEditListener(RelativeLayout relativeLayout, LottieAnimationView lottieAnimationView, View view, ImageView imageView, ImageView imageView2, CardView cardView, CardView cardView2, CardView cardView3, LinearLayout linearLayout, ConstraintsTracker constraintsLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout2, TextView textView) {
        this.emptyLayout = relativeLayout;
        this.adapter = lottieAnimationView;
        this.emptyText = view;
        this.iconView = imageView;
        this.moveLabel = imageView2;
        this.actionCard = cardView;
        this.recyclerView = cardView2;
        this.folderItem = cardView3;
        this.currentJournal = constraintsLayout;
        this.activity = linearLayout2;
        this.placeholder = textView;
        this.loadingAnimation = lottieAnimationView;
        this.hintView = textView;
        this.hintContainer = linearLayout2;
        this.scrollToTopButton = imageView;
        this.listLayout = constraintsLayout;
    }


    /** The AI sheet's assistant animation (the sheet binding's lottie view); null for the folder editor. */
    public Object loadingAnimation;
    /** The AI sheet's hint tooltip text, hidden on the first scroll; null for the folder editor. */
    public View hintView;
    /** The AI sheet's template-creation options row under the hint; null for the folder editor. */
    public Object hintContainer;
    /** The AI sheet's back-to-top button (btnBottomTop); null for the folder editor. */
    public View scrollToTopButton;
    /** The AI sheet's result list holder (empty view, recycler, refresh layout by position); null for the folder editor. */
    public Object listLayout;
}
