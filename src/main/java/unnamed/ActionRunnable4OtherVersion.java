package unnamed;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import com.facebook.appevents.codeless.ViewIndexer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.remoteconfig.ConfigUpdate;
import kotlinx.coroutines.channels.ProducerScope;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * ActionRunnable4's kinds that no running code constructs, moved here unchanged: 0 and 1 (an
 * image preview's message and loaded bitmap, ImagePreviewFragment through ImageLoadListener), 4 (a
 * list handed on without duplicates to a ListConsumer) and 6 (the planner edit screen's sheet at
 * 92 % of the screen height), built by nothing; 2 and 3 (the handwriting bounds of another version's
 * editor, StickerEditFragment, which alone builds kind 2 and stays out). The running kinds are 5
 * (the bullet picker) and 15 (ResourceKey). They sit in a nested class of the holder's name, with its fields, so they
 * still parse. This file stays on left-out.txt.
 */
final class ActionRunnable4OtherVersion {
    static final class ActionRunnable4 implements Runnable {
        public final int kind;
        public final Object target;
        public final Object payload;

        ActionRunnable4(int kind, Object target, Object payload) {
            this.kind = kind;
            this.target = target;
            this.payload = payload;
        }

    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                ImageLoadListener imageLoadListener = (ImageLoadListener) this.target;
                String message = (String) this.payload;
                UiHelper.showMessage(((ImagePreviewFragment) imageLoadListener.fragment).activity, message);
                return;
            case 1:
                ImageLoadListener imageLoadListener2 = (ImageLoadListener) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                ImagePreviewFragment previewFragment = (ImagePreviewFragment) imageLoadListener2.fragment;
                // Skips the update once the activity is gone or the fragment is detached, so no
                // bitmap is set on a view that is being torn down.
                if (UiHelper.isActivityAlive(previewFragment.activity) && previewFragment.isAdded()) {
                    ImageView imageView = previewFragment.imageView;
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                        previewFragment.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        View progressView = previewFragment.progressView;
                        if (progressView != null) {
                            progressView.setVisibility(8);
                        }
                        // Posted to the image view so the follow-up runs after this layout pass,
                        // not inside it.
                        previewFragment.imageView.post(new DeferredAction(imageLoadListener2, 12));
                    }
                }
                return;
            case 4:
                ListConsumer listConsumer = (ListConsumer) this.target;
                // The list is copied into a set and back, so entry order is not kept. For example
                // [a, b, a] may come out as [b, a].
                ArrayList list = (ArrayList) this.payload;
                // drops duplicate entries before handing the list on
                HashSet set = new HashSet<>(list);
                listConsumer.accept(new ArrayList<>(set));
                return;
            case 6:
                Activity activity = (PW_YourPlannerEditActivity) this.target;
                View sheetView = (View) this.payload;
                int flag = PW_YourPlannerEditActivity.flag;
                activity.getClass();
                // The insets result is discarded; only the call itself is made here.
                sheetView.getRootView().getRootWindowInsets();
                DisplayMetrics metrics = new DisplayMetrics();
                // Real metrics include system bars, so the height is measured against the whole
                // display. For example, 2400 px gives 2208 px.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                // the sheet covers 92% of the real screen height, fully expanded and fixed
                int sheetHeight = (int) (metrics.heightPixels * 0.92F);
                ViewGroup.LayoutParams layoutParams = sheetView.getLayoutParams();
                layoutParams.height = sheetHeight;
                sheetView.setLayoutParams(layoutParams);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
                // Peek equals the full height, so collapsed and expanded look the same.
                behavior.setPeekHeight(sheetHeight);
                // State 3 is expanded, and drag is then disabled, so the user cannot resize or
                // dismiss it by swiping.
                behavior.setState(3);
                behavior.setDraggable(false);
                return;
            case 2:
                StickerEditFragment stickerEditFragment = (StickerEditFragment) this.target;
                EditText editText = (EditText) this.payload;
                float canvasDensity = StickerEditFragment.canvasDensity;
                stickerEditFragment.updateHandwritingBounds(editText);
                return;
            case 3:
                TouchLayoutHandler touchLayoutHandler = (TouchLayoutHandler) this.target;
                EditText editText2 = (EditText) this.payload;
                touchLayoutHandler.fragment.updateHandwritingBounds(editText2);
                return;
            default:
                return;
        }
    }
    }
}
