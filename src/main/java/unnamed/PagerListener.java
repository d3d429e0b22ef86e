/*
 * Reacts to pager scroll and selection events, and the type set by the constructor decides which
 * effect runs. Type 0 sets a TextView's text to the title of the selected item in the list
 * payload. Type 2 saves the pixel offset of each scroll in a static field of the planner editor.
 * Type 3 scales, fades and shifts each visible page of a LinearLayoutManager through a
 * ScalePageEffect held in payload.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public final class PagerListener extends PageChangeListener4 {
    /**
     * Selects the branch taken in each callback.
     */
    public final int type;
    /**
     * A TextView for type 0, a LinearLayoutManager for type 3.
     */
    public final Object target;
    /**
     * A list of preview items for type 0, a ScalePageEffect for type 3.
     */
    public Object payload;

    public PagerListener(Object obj, ArrayList arrayList, int i) {
        this.type = i;
        this.target = obj;
        this.payload = arrayList;
    }

    /**
     * payload starts null here, so the page transform runs only once a ScalePageEffect has been
     * assigned to it.
     */
    public PagerListener(LinearLayoutManager layoutManager) {
        this.type = 3;
        this.target = layoutManager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.type) {
            case 2:
                PlannerEditorFragment.pageCount = positionOffsetPixels;
                return;
            case 3:
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.target;
                ScalePageEffect pageEffect = (ScalePageEffect) this.payload;
                if (pageEffect != null) {
                    // Pages move left as the offset grows, so the offset is negated before it is
                    // added to each page's distance from the current position.
                    float offset = -positionOffset;
                    for (int i = 0; i < layoutManager.getChildCount(); i++) {
                        View child = layoutManager.getChildAt(i);
                        // A null child means the layout manager's child count and contents
                        // disagree, so the transform stops with an exception.
                        if (child == null) {
                            Locale locale = Locale.US;
                            throw new IllegalStateException("LayoutManager returned a null child at pos " + i + "/" + layoutManager.getChildCount() + " while transforming pages");
                        }
                        float position2 = (layoutManager.getPosition(child) - position) + offset;
                        ScalePageEffect scalePageEffect = pageEffect;
                        scalePageEffect.getClass();
                        int direction = position2 < 0.0f ? -1 : position2 == 0.0f ? 0 : 1;
                        float alpha = position2 * 0.0f + 1.0f;
                        // The two half-width terms cancel, leaving the view's left edge minus its
                        // scroll times 0.38. For a view 1000 wide at left 200 with no scroll, left
                        // is 76 and the ratio below is 0.076.
                        float left = ((child.getMeasuredWidth() / 2) + (child.getLeft() - child.getScrollX()) - (child.getMeasuredWidth() / 2)) * 0.38f;
                        float measuredWidth = left / child.getMeasuredWidth();
                        // That ratio gives a scale of 0.924, and pages whose ratio reaches 1 or
                        // more are left unchanged.
                        float abs = 1.0f - Math.abs(measuredWidth);
                        if (abs > 0.0f) {
                            child.setScaleX(abs);
                            child.setScaleY(abs);
                            child.setAlpha(Math.abs(alpha));
                            // The page is shifted against its offset, in proportion to the
                            // effect's translation factor.
                            child.setTranslationX(-scalePageEffect.translationFactor * measuredWidth);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    private final void handleIndex(int index) {
        switch (this.type) {
            default:
        }
    }

    private final void handleState(int state) {
        switch (this.type) {
            default:
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.type) {
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        String str;
        Object obj = this.target;
        switch (this.type) {
            // The item at the selected position in the payload list supplies the title.
            case 0:
                ((TextView) obj).setText(((WidgetPreviewItem) ((ArrayList) this.payload).get(position)).title);
                return;
            default:
                return;
        }
    }
}
