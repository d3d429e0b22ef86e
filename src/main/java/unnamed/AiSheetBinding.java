package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the AI result sheet, found by id when the sheet's layout is inflated; and, made with
 * the folder screen, the parts of its page-move sheet that travel together in the card list
 * adapter: the folder activity (owner), the adapter, back button, empty view, title, empty
 * message, move button, list, edit label, the page to move and its design (data).
 */
public final class AiSheetBinding {
    public RelativeLayout root;
    public LottieAnimationView aiAssistantLottie;
    public View anchorView;
    public ImageView btnBottomTop;
    public ImageView btnClose;
    public CardView cardContactSupport;
    public CardView cardCreateYourOwn;
    public CardView cardTellMoreNeeds;
    public LinearLayout layBottom;
    public LayoutResultBinding layoutResult;
    public LinearLayout linTemplateCreationOptions;
    public RelativeLayout rootLayout;
    public TextView tvAIAssistantTooltip;
    /**
     * The assistant's animation under the name the sheet's animation listener plays it by: the
     * same view as aiAssistantLottie, which the sheet scales in while more results load.
     */
    public LottieAnimationView loadingAnimation;

    public Object owner;
    public Object adapter;
    public Object backButton;
    public Object emptyView;
    public Object titleView;
    public Object emptyMessageView;
    public Object btnMove;
    public Object recyclerView;
    public Object txtEdit;
    public Object template;
    public Object data;

    public AiSheetBinding(RelativeLayout root, LottieAnimationView aiAssistantLottie, View anchorView, ImageView btnBottomTop,
            ImageView btnClose, CardView cardContactSupport, CardView cardCreateYourOwn, CardView cardTellMoreNeeds,
            LinearLayout layBottom, LayoutResultBinding layoutResult, LinearLayout linTemplateCreationOptions,
            RelativeLayout rootLayout, TextView tvAIAssistantTooltip) {
        this.root = root;
        this.aiAssistantLottie = aiAssistantLottie;
        this.anchorView = anchorView;
        this.btnBottomTop = btnBottomTop;
        this.btnClose = btnClose;
        this.cardContactSupport = cardContactSupport;
        this.cardCreateYourOwn = cardCreateYourOwn;
        this.cardTellMoreNeeds = cardTellMoreNeeds;
        this.layBottom = layBottom;
        this.layoutResult = layoutResult;
        this.linTemplateCreationOptions = linTemplateCreationOptions;
        this.rootLayout = rootLayout;
        this.tvAIAssistantTooltip = tvAIAssistantTooltip;
        this.loadingAnimation = aiAssistantLottie;
    }

    public AiSheetBinding(Object owner, Object adapter, Object backButton, Object emptyView, Object titleView,
            Object emptyMessageView, Object btnMove, Object recyclerView, Object txtEdit, Object template, Object data) {
        this.owner = owner;
        this.adapter = adapter;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.titleView = titleView;
        this.emptyMessageView = emptyMessageView;
        this.btnMove = btnMove;
        this.recyclerView = recyclerView;
        this.txtEdit = txtEdit;
        this.template = template;
        this.data = data;
    }

    /** The sheet's root view. */
    public RelativeLayout getRoot() {
        return root;
    }
}
