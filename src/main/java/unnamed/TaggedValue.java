/*
 * Pairs a kind with an int count and an untyped payload whose meaning depends on which constructor
 * built it: a growable long or char buffer where count is the used length, an int array where
 * count is a bitmask of set slots, or a PageFragment where count selects what a colour callback
 * does. Each method casts payload to the type it expects, so calling it on the wrong shape throws
 * ClassCastException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import android.util.Log;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public final class TaggedValue implements ColorPickListener, ColorPickerListener {
    public final int kind;
    /**
     * Length used, presence bitmask or action selector, depending on the payload's shape.
     */
    public int count;
    public Object payload;

    /**
     * The char only tells this constructor apart; payload stays null.
     */
    public TaggedValue(int i, char c) { this.kind = i; }

    /**
     * Doubles the array when it is full, e.g. 4 of 4 used grows it to 8 before storing at index 4.
     */
    public void appendLong(long value) {
        int size = count;
        long[] array = (long[]) payload;
        if (size == array.length) {
            payload = Arrays.copyOf(array, size * 2);
        }
        long[] target = (long[]) payload;
        int index = count;
        count = index + 1;
        target[index] = value;
    }

    /**
     * Grows to the larger of double the length and the exact need: count 3 plus 10 values with
     * length 8 gives max(16, 13) = 16.
     */
    public void appendLongs(long[] values) {
        int i = count + values.length;
        long[] array = (long[]) payload;
        if (i > array.length) {
            payload = Arrays.copyOf(array, Math.max(array.length * 2, i));
        }
        System.arraycopy(values, 0, (long[]) payload, count, values.length);
        count = i;
    }

    /**
     * Grows when the buffer is not strictly larger than i + i2, to i * 2 or the requirement if
     * larger: i 10, i2 5 with length 15 gives 20, while length 16 is left as is.
     */
    public void ensureCharCapacity(int i, int i2) {
        int required = i + i2;
        char[] buffer = (char[]) payload;
        if (buffer.length <= required) {
            int newSize = i * 2;
            if (required >= newSize) {
                newSize = required;
            }
            char[] copyOf = Arrays.copyOf(buffer, newSize);
            Preconditions2.checkExpressionNotNull(copyOf, "copyOf(...)");
            payload = copyOf;
        }
    }

    /**
     * Bit 7 of count marks slot 7 as set; an unset slot reads as 65535.
     */
    public int getFlagIndex() { return (count & (1 << 7)) != 0 ? ((int[]) payload)[7] : 65535; }

    public void setIntAt(int i, int i2) {
        // Indexes outside the array are ignored without marking a bit.
        if (i >= 0 && i < ((int[]) payload).length) {
            count = (1 << i) | count;
            ((int[]) payload)[i] = i2;
        }
    }

    @Override
    public void onColorChanged(int newColor, int i) {
        PageFragment pagerItem = (PageFragment) this.payload;
        // Only selector 15 with a live drawing view reacts.
        if (count == 15 && pagerItem.drawingView != null) {
            float f = i;
            int opacityLevel = DrawingConfig.opacityLevel;
            int opacity = 255;
            int round;
            if (f >= 0.0f) {
                int currentColor = BrushColorHolder.currentColor;
                float maxAlpha = 255;
                if (f <= maxAlpha) {
                    // Maps the 0–255 opacity to a percentage, e.g. 128 gives round(12800 / 255) =
                    // 50.
                    round = Math.round((f * 100.0f) / maxAlpha);
                } else {
                    round = -1;
                }
            } else {
                round = -1;
            }
            // Out-of-range input keeps the default of 255.
            if (round < 0) {
                int currentColor = BrushColorHolder.currentColor;
            } else {
                opacity = round;
            }
            PW_ObDrawingDrawView drawView = pagerItem.drawingView;
            drawView.getClass();
            // The brush opacity changes only if the drawing view accepts the value, but the colour
            // is applied in every case.
            if (PW_ObDrawingDrawView.isValidOpacity(opacity)) {
                drawView.brushOpacity = opacity;
            }
            drawView.setCurrentBrushColor(newColor);
            BrushColorHolder.currentColor = newColor;
            pagerItem.brushColor = newColor;
            // The colour is also saved under "drawing_brush_color" so it outlasts the session.
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) appPreferences.editor).putInt("drawing_brush_color", newColor);
            ((SharedPreferences.Editor) appPreferences.editor).apply();
            AnalyticsHelper2.getInstance().brushColor = pagerItem.brushColor;
            // The open tools sheet's preview is refreshed only while the fragment is attached to a
            // live activity.
            if (AppUtils2.isActivityAlive(pagerItem.getActivity()) && pagerItem.isAdded()) {
                FragmentManager fragmentManager = pagerItem.getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    DrawingToolsFragment optionsSheet = (DrawingToolsFragment) fragmentManager.findFragmentByTag(DrawingToolsFragment.class.getName());
                    if (optionsSheet != null) {
                        AnalyticsHelper2.getInstance().brushOpacity = opacity;
                        optionsSheet.refreshPreview();
                    }
                }
            }
        }
    }

    /**
     * Empty text returns early without touching the buffer.
     */
    public void appendText(String str) {
        Preconditions2.checkParameterNotNull(str, "text");
        int length = str.length();
        if (length == 0) {
            return;
        }
        ensureCharCapacity(count, length);
        char[] buffer = (char[]) payload;
        int i = count;
        str.getChars(0, str.length(), buffer, i);
        count = length + count;
    }

    @Override
    public void applyValue(int i, String str) {
        PageFragment pageFragment = (PageFragment) payload;
        int mode = count;
        // Selector 0 sets the page background, 14 selects item i without the extra flag, and 6 and
        // other values do nothing visible.
        if (mode != 0) {
            if (mode != 6) {
                if (mode == 14) {
                    pageFragment.selectItem(i, false);
                }
            } else {
                ApiConstants.shared.getClass();
            }
        } else {
            // Color.parseColor throws IllegalArgumentException if the normalised string is not a
            // colour it accepts.
            pageFragment.applyBackgroundColor(Color.parseColor(AppUtils2.normalizeColorString(str)));
        }
    }

    public TaggedValue(int size, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.count = size;
    }

    /**
     * count starts at 0, so appendLong fills from index 0.
     */
    public TaggedValue(int capacity) {
        kind = 6;
        this.payload = new long[capacity];
    }

    /**
     * count here is the item position the holders belong to.
     */
    public TaggedValue(int i, RecyclerView.ItemAnimator.ItemHolderInfo[] itemPositions) {
        kind = 14;
        this.count = i;
        this.payload = itemPositions;
    }

    public TaggedValue(ArrayList flags) {
        kind = 4;
        count = 0;
        this.payload = flags;
    }

    /**
     * count becomes 1 if any of the three AAC variants is available, else 0.
     */
    public TaggedValue(boolean aacLcAvailable, boolean aacEldAvailable, boolean aacHeAacAvailable) {
        kind = 7;
        this.count = (aacLcAvailable || aacEldAvailable || aacHeAacAvailable) ? 1 : 0;
    }

    /**
     * The colour picker's save hands over the ARGB colour and its hex first: kind 10 applies it
     * to the page as applyValue does.
     */
    @Override
    public void onMessage(int argbColor, String hexColor) {
        applyValue(argbColor, hexColor);
    }

    /**
     * Then the picker hands over the RGB colour with its opacity (0 to 255), which kind 10 turns
     * into the brush colour as onColorChanged does.
     */
    @Override
    public void onProgress(int rgbColor, int opacity) {
        onColorChanged(rgbColor, opacity);
    }
}
