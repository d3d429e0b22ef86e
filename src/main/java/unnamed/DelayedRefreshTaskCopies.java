package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.reminder.broadcastreceiver.CarryForwardAlarmReceiver;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.bolts.CancellationToken;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.recognition.Ink;
import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.ui.balloontooltip.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import javax.xml.parsers.DocumentBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * DelayedRefreshTask's copies of the tooltip library's show steps that R8 had merged into it:
 * placing the balloon popup at its anchor (case 1) and laying out its arrow (case 2), on the
 * BalloonDialog copy of the library's balloon. Nothing in the app posts these kinds (the app shows
 * its tooltips through the served com.skydoves.balloon API), so they are moved here unchanged and
 * this class stays out of the build.
 */
public final class DelayedRefreshTaskCopies {
    public final int type;
    public final Object target;
    public final Object first;
    public final Object second;

    public DelayedRefreshTaskCopies(Object target, int type, Object first, Object second) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public final void run() {
        switch (type) {
            case 1: {
                BalloonDialog balloonFactory = (BalloonDialog) this.target;
                Object prefsLazy = balloonFactory.prefsLazy;
                TooltipOptions tooltipOptions = balloonFactory.options;
                PopupWindow popupWindow = balloonFactory.animationPopup;
                View view = (View) this.first;
                BalloonPlacement balloonPlacement = (BalloonPlacement) this.second;
                try {
                    PopupWindow popupWindow2 = ((BalloonDialog) this.target).popupWindow;
                    UploadHandler items = ((BalloonDialog) this.target).views;

                    // Without a popup window, or when canShow rejects the anchor, nothing is shown
                    // and shown stays unchanged.
                    if (popupWindow2 == null) {
                        return;
                    }

                    try {
                        boolean canShow = ((BalloonDialog) this.target).canShow(view);
                        if (!canShow) {
                            return;
                        }

                        String preferenceName = tooltipOptions.preferenceName;
                        if (preferenceName != null) {
                            ((AppPrefsHolder) ((LazyValue) prefsLazy).getValue()).getClass();
                            // The number of earlier shows is stored under "SHOWED_UP" plus
                            // preferenceName. Once it reaches maxLines the balloon is never shown
                            // again for that name. With maxLines 3 it appears on the first three
                            // calls only.
                            int showedUp = AppPrefsHolder.sharedPreferenceManager.getInt("SHOWED_UP".concat(preferenceName), 0);

                            if (showedUp >= tooltipOptions.maxLines) {
                                return;
                            }

                            ((AppPrefsHolder) ((LazyValue) prefsLazy).getValue()).getClass();
                            // The count is read again and incremented before showing. apply()
                            // writes it asynchronously.
                            int newCount = AppPrefsHolder.sharedPreferenceManager.getInt("SHOWED_UP".concat(preferenceName), 0) + 1;
                            SharedPreferences.Editor editor = AppPrefsHolder.sharedPreferenceManager.edit();
                            editor.putInt("SHOWED_UP".concat(preferenceName), newCount);
                            editor.apply();
                        }

                        ((BalloonDialog) this.target).shown = true;
                        // A duration of -1 disables auto-dismiss. Any other value posts the
                        // dismiss runnable after that many milliseconds.
                        long j = tooltipOptions.durationMillis;
                        if (j != -1L) {
                            ((Handler) ((LazyValue) ((BalloonDialog) this.target).handlerLazy).getValue()).postDelayed((Runnable) ((LazyValue) ((BalloonDialog) this.target).dismissLazy).getValue(), j);
                        }
                        if (tooltipOptions.customLayout != null) {
                            ((BalloonDialog) this.target).setupArrow((RadiusLayout) items.bubbleLayout);
                        } else {
                            ((BalloonDialog) this.target).applyTextLayout((VectorTextView) items.textView, (RadiusLayout) items.bubbleLayout);
                        }

                        ((FrameLayout) items.contentFrame).measure(0, 0);
                        popupWindow2.setWidth(((BalloonDialog) this.target).measureWidth());
                        popupWindow2.setHeight(((BalloonDialog) this.target).measureHeight());

                        ((VectorTextView) items.textView).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        ((BalloonDialog) this.target).attachAnchor(view);
                        ((BalloonDialog) this.target).updateOffsets();

                        // An animation style is chosen from animationType only when animationStyle
                        // is Integer.MIN_VALUE. FADE uses the fade style and every other type uses
                        // the normal style. Otherwise the explicit animationStyle is used.
                        if (tooltipOptions.animationStyle == Integer.MIN_VALUE) {
                            switch (tooltipOptions.animationType) {
                                case FADE:
                                    popupWindow.setAnimationStyle(R.style.Balloon_Fade_Anim);
                                    break;
                                default:
                                    popupWindow.setAnimationStyle(R.style.Balloon_Normal_Anim);
                                    break;
                            }
                        } else {
                            popupWindow.setAnimationStyle(tooltipOptions.animationStyle);
                        }

                        List<View> arrayList = balloonPlacement.subAnchors;

                        // The overlay popup is shown only with autoDismiss. Any sub-anchors are
                        // highlighted together with the main anchor.
                        if (tooltipOptions.autoDismiss) {
                            if (arrayList.isEmpty()) {
                                BalloonAnchorOverlayView balloonAnchorOverlayView = (BalloonAnchorOverlayView) ((BalloonDialog) this.target).anchorOverlay.overlayView;
                                balloonAnchorOverlayView.setAnchorView(view);
                            } else {
                                List<View> anchorViews = CollectionExtensions.plus(arrayList, view);
                                BalloonAnchorOverlayView balloonAnchorOverlayView2 = (BalloonAnchorOverlayView) ((BalloonDialog) this.target).anchorOverlay.overlayView;
                                balloonAnchorOverlayView2.setAnchorViewList(anchorViews);
                            }
                            popupWindow.showAtLocation(view, tooltipOptions.gravityDefault, 0, 0);
                        }

                        // A touch interceptor is installed only when the anchor has both a parent
                        // and a root view.
                        if (tooltipOptions.dismissOnTouchOutside && view != null) {
                            ViewParent parent = view.getParent();
                            View rootView = view.getRootView();
                            if (rootView != null && parent != null) {
                                HyperLinkHolder holder = new HyperLinkHolder(view, 0);
                                popupWindow.setTouchInterceptor(new TouchHandler(holder, 0));
                            }
                        }

                        ((BalloonDialog) this.target).prepare();
                        ((FrameLayout) items.anchorFrame).post(new BalloonAnimator((BalloonDialog) this.target, 0));

                        // The drop-down offsets come from the placement, so updateOffsets must
                        // have run first.
                        Pair2<Integer, Integer> computedPair = ((BalloonDialog) this.target).computeOffset(balloonPlacement);

                        popupWindow2.showAsDropDown(view, computedPair.component1(), computedPair.component2());
                    } catch (Throwable th) {
                        System.out.println("Error Faced");
                    }
                } catch (Throwable th) {
                    System.out.println("Error Faced");
                }
                return;
            }
            case 2: {
                BalloonDialog balloonFactory = (BalloonDialog) this.target;
                View view = (View) this.first;
                ImageView imageView = (ImageView) this.second;
                TooltipOptions _tooltipOptions = balloonFactory.options;
                // Unless alignment is fixed, placement flips when the popup ended up over the
                // anchor. TOP becomes BOTTOM when the popup's top lies above the anchor's bottom,
                // and START becomes END in the same way. The change is written into the options,
                // so later shows keep the flipped placement.
                if (_tooltipOptions.alignAnchor != AlignType.ALIGN_FIXED) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    int[] location = new int[]{0, 0};
                    balloonFactory.popupWindow.getContentView().getLocationOnScreen(location);
                    if (_tooltipOptions.placement == Direction2.TOP && location[1] < rect.bottom) {
                        Direction2 bottom = Direction2.BOTTOM;
                        Preconditions.checkNotNullParameter(bottom, "value");
                        _tooltipOptions.placement = bottom;
                    } else if (_tooltipOptions.placement == Direction2.BOTTOM && location[1] > rect.top) {
                        Direction2 top = Direction2.TOP;
                        Preconditions.checkNotNullParameter(top, "value");
                        _tooltipOptions.placement = top;
                    }
                    if (_tooltipOptions.placement == Direction2.START && location[0] < rect.right) {
                        Direction2 end = Direction2.END;
                        Preconditions.checkNotNullParameter(end, "value");
                        _tooltipOptions.placement = end;
                    } else if (_tooltipOptions.placement == Direction2.END && location[0] > rect.left) {
                        Direction2 start = Direction2.START;
                        Preconditions.checkNotNullParameter(start, "value");
                        _tooltipOptions.placement = start;
                    }
                    balloonFactory.updateOffsets();
                }
                UploadHandler balloonViews = balloonFactory.views;
                View arrowView = balloonViews.arrowView;
                View view2 = balloonViews.bubbleLayout;
                DirectionCompanion directionCompanion = Direction2.Companion;
                Direction2 direction2 = _tooltipOptions.placement;
                int arrowSize = _tooltipOptions.arrowSize;
                boolean isRtl = _tooltipOptions.isRtl;
                directionCompanion.getClass();
                Preconditions.checkNotNullParameter(direction2, "<this>");
                Direction2 direction22 = direction2;
                // In RTL, START and END swap for positioning the arrow. TOP and BOTTOM are
                // unchanged.
                if (isRtl) {
                    switch (direction2) {
                        case START:
                            direction22 = Direction2.END;
                            break;
                        case END:
                            direction22 = Direction2.START;
                    }
                }

                // The arrow is rotated to face the anchor and set 1 px into the bubble edge so it
                // overlaps the border. For START with a bubble at x 50 and arrowSize 12, x = 50 -
                // 12 + 1 = 39.
                switch (direction22) {
                    case START:
                        arrowView.setRotation(-90.0F);
                        arrowView.setX(view2.getX() - arrowSize + 1);
                        arrowView.setY(balloonFactory.arrowY(view));
                        arrowView.getY();
                        arrowView.setForeground(null);
                        break;
                    case END:
                        arrowView.setRotation(90.0F);
                        arrowView.setX(view2.getX() + view2.getWidth() - 1);
                        arrowView.setY(balloonFactory.arrowY(view));
                        view2.getWidth();
                        arrowView.getY();
                        arrowView.setForeground(null);
                        break;
                    case TOP:
                        arrowView.setRotation(0.0F);
                        arrowView.setX(balloonFactory.arrowX(view));
                        arrowView.setY(view2.getY() - arrowSize + 1);
                        arrowView.getX();
                        arrowView.setForeground(null);
                        break;
                    case BOTTOM:
                        arrowView.setRotation(180.0F);
                        arrowView.setX(balloonFactory.arrowX(view));
                        arrowView.setY(view2.getY() + view2.getHeight() - 1);
                        // Only the bottom arrow has its elevation cleared.
                        arrowView.setElevation(0.0F);
                        arrowView.getX();
                        view2.getHeight();
                        arrowView.setForeground(null);
                        break;
                    default:
                        throw new UnreachableException();
                }

                // The image view is visible only when the options are focusable.
                if (_tooltipOptions.isFocusable) {
                    imageView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    imageView.setVisibility(View.GONE);
                    return;
                }
            }
        }
    }
}
