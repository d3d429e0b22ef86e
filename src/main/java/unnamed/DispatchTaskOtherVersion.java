package unnamed;

import androidx.work.impl.WorkManagerImpl;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.viewpager2.widget.ViewPager2;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.stream.JsonReader;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.balloontooltip.radius.RadiusLayout;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * DispatchTask's kinds 1, 11 and 23, moved here unchanged: only another version's screens
 * (StickerEditFragment, PaywallFragment2) construct these kinds. This file stays on left-out.txt.
 */
final class DispatchTaskOtherVersion {
    static final class DispatchTask {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public final void run() {
        switch (this.kind) {
            case 1:
                // Kinds 1 to 5 build a guide tooltip anchored to the view in second. Any failure
                // is printed and swallowed, so a missing view or layout never crashes the caller.
                try {
                    TooltipOptions options = new TooltipOptions((Activity) this.first);
                    options.iconRes = R.layout.ballon_guide_dialog;
                    options.enableArrow();
                    options.resetHeight();
                    options.setMarginTop(5);
                    options.setMarginBottom(5);
                    options.setMarginLeft(5);
                    options.setPadding(10);
                    options.setWidth(380);
                    options.setBackgroundColorRes();
                    options.setDefaultCornerRadius();
                    options.setArrowSizeDefault();
                    options.setAlign(ArrowAlignment.ALIGN_ANCHOR);
                    options.setTextColorRes();
                    options.text = "Edit Date";
                    options.dismissOnTouchOutside = true;
                    options.dismissOnBackPressed = true;
                    options.setAnimation(AnimationStyle.OVERSHOOT);
                    BalloonDialog balloon = options.build();
                    UploadHandler content = balloon.binding;
                    balloon.showAlignBottom((View) this.second);
                    // The shown balloon is kept in AppUtils.helper, replacing any previous one.
                    AppUtils.helper = balloon;
                    balloon.setOnDismissListener(new GuideStep(this, 10));
                    // Each child lookup may return null if the layout lacks that id, and every use
                    // below is guarded.
                    View closeView = (ImageView) ((RadiusLayout) content.name).findViewById(R.id.imageViewUserGuideClose);
                    TextView titleView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewUserGuideText);
                    TextView messageView = (TextView) ((RadiusLayout) content.name).findViewById(R.id.textViewShowCaseText);
                    if (titleView != null) {
                        titleView.setText("Edit Date");
                    }
                    if (messageView != null) {
                        messageView.setText("Tap to customize the date.");
                    }
                    if (closeView != null) {
                        closeView.setOnClickListener(new ActionClickListener(balloon, 5));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            case 11:
                handlePurchasesForSellerSheet();
                return;
            case 23:
                {
                    ((InputMethodManager) ((StickerEditFragment) this.third).activity12.getSystemService("input_method"))
                            .showSoftInput((EditText) this.first, 1);
                    ((TextStickerView) this.second).onSoftInputShown();
                    return;
                }
        }
    }
    }
}
