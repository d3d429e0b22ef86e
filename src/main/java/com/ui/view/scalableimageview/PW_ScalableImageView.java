/*
 * Draws a drawable with one of many placement modes and overlays a notebook-paper pattern on top
 * of it: blank, dot grid, square grid or ruled lines. The constructor forces matrix scaling and
 * may read the starting placement mode from a layout attribute. onLayout then turns that mode into
 * an image matrix from the padded view size and the drawable's intrinsic size, using
 * ConsumeCallback's fit, align and fill helpers for most modes. onDraw lets ImageView paint the
 * image first, then strokes the pattern with one shared Paint, picking 34 px, 28 px or stretched
 * 30 px spacing from the wideGrid and mediumGrid flags, and can split the page at its horizontal
 * middle. The public fields are read on each draw or layout pass, so changes show only after the
 * view is redrawn or laid out again.
 */
package com.ui.view.scalableimageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.planner.journal.R;

import unnamed.AlignmentPosition;
import unnamed.BackgroundPattern;
import unnamed.ColorUtils;
import unnamed.ConsumeCallback;
import unnamed.ImageSize;
import unnamed.ScaleMode;
import unnamed.StickerStyleableAttrs;

/**
 * Extends the platform ImageView directly, which is why the AppCompat lint check is suppressed;
 * the view runs with ScaleType.MATRIX so that the matrix built in onLayout is what places the
 * drawable.
 */
@SuppressLint("AppCompatCustomView")
public class PW_ScalableImageView extends ImageView {

    /**
     * Placement rule turned into the image matrix in onLayout. The constructor may replace it from
     * the layout attribute, and setScalableType may replace it from code.
     */
    public ScaleMode scaleMode = ScaleMode.NONE;
    /**
     * Pattern drawn over the image in onDraw. The declaration leaves it null and the constructor
     * sets BLANK, which draws nothing unless marginLine is on.
     */
    public BackgroundPattern paperStyle;
    /**
     * When true, every pattern draws a vertical line at the view's horizontal middle and lays out
     * its rows, columns or dots in the left and right halves separately. Each half is inset by the
     * margin from both the page edge and the middle line.
     */
    public boolean marginLine = false;
    /**
     * Selects 28 px spacing, but it is only checked when wideGrid is false; with both flags false,
     * the stretched 30 px layout is used.
     */
    public boolean mediumGrid = true;
    /**
     * Checked first in onDraw: when true, the 34 px layout wins regardless of mediumGrid.
     */
    public boolean wideGrid = true;
    /**
     * Shared by every pattern. onDraw sets its stroke width per pattern, 2 for dots and 1 for
     * lines, and the width stays set afterwards, so BLANK's margin line uses whatever width the
     * previous draw left.
     */
    public Paint gridPaint;

    /**
     * Defaults are set before the attribute check, so a view built with null attrs still has a
     * BLANK pattern, matrix scaling and a ready grid paint.
     */
    public PW_ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paperStyle = BackgroundPattern.BLANK;
        setScaleType(ScaleType.MATRIX);

        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so dots and one-pixel lines are smoothed.
        gridPaint = new Paint(1);
        gridPaint.setColor(ColorUtils.getColor(context, R.color.grid_color));
        gridPaint.setStrokeWidth(1);

        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, StickerStyleableAttrs.scaleStyle, 0, 0);
        if (a == null) {
            return;
        }
        // Reads index 0 of the scaleStyle set, defaulting to the current mode's ordinal, so a
        // missing attribute keeps NONE.
        int scaleType = a.getInt(0, scaleMode.ordinal());
        // The int has already been copied out, so the array can be returned before the enum
        // lookup.
        a.recycle();
        // The stored integer is used directly as a ScaleMode ordinal, so the attribute's values
        // must follow the enum's declaration order. A value past the last constant throws
        // ArrayIndexOutOfBoundsException.
        scaleMode = ScaleMode.values()[scaleType];
    }

    /**
     * Draws the pattern after super.onDraw so the lines sit over the image. Each layout gets a row
     * count by integer division, then either centres whole 34 or 28 px rows in the leftover height
     * or stretches 30 px rows to fill it. Column spacing is always stretched, so the outer columns
     * land exactly on the side insets.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Used as the split position when marginLine is set; for an odd width it falls on a half
        // pixel.
        float viewWidthMiddle = viewWidth / 2.0f;

        float bottomLine;
        float paddingY;
        int itemsContentItemAvgCount;
        int avgItemHeight;
        if (wideGrid) {
            // Wide paper: rows are 34px apart, vertically centered in the view
            bottomLine = viewHeight - 68.0f;
            // Worked example for a 500 px high view: bottomLine is 432, and 432 / 34 gives 12
            // steps, so the first and last rows sit 408 px apart (itemsContentItemAvgCount).
            // paddingY is then (432 - 408) / 2 = 12, and after the translate the rows fall from 46
            // to 454, leaving 46 px above and below.
            int itemsContentItemCount = ((int) bottomLine) / 34;
            // avgItemHeight equals the y of the last row before the translate (34 + 12 * 34 = 442
            // in the example), so the margin line ends exactly on the bottom row.
            avgItemHeight = 34 * (itemsContentItemCount + 1);
            itemsContentItemAvgCount = 34 * itemsContentItemCount;
            paddingY = (bottomLine - itemsContentItemAvgCount) / 2.0f;
            // Row 0 sits one step below the top, at y = 34 before the translate; the same value
            // also serves as the horizontal inset.
            float topMargin = 34;
            // Shifts everything drawn after it down by paddingY. It comes after super.onDraw, so
            // the image itself does not move.
            canvas.translate(0.0f, paddingY);
            int contentWidth;
            int itemsAvgWidth;
            switch (paperStyle) {
                case BLANK:
                    // Blank paper shows only the middle margin line, and nothing at all without
                    // it.
                    if (!marginLine)
                        break;
                    canvas.drawLine(viewWidthMiddle, topMargin, viewWidthMiddle, avgItemHeight, this.gridPaint);
                    break;
                case DOT_GRID:
                    this.gridPaint.setStrokeWidth(2.0f);
                    if (marginLine) {
                        canvas.drawLine(viewWidthMiddle, topMargin, viewWidthMiddle, avgItemHeight, this.gridPaint);
                        // Each half is viewWidth / 2 wide, less a 34 px inset on both sides. For a
                        // 720 px view, 360 - 68 = 292 px gives 292 / 34 = 8 columns at 36.5 px, so
                        // dots run from x = 34 to 326 in the left half and from 394 to 686 in the
                        // right.
                        contentWidth = (viewWidth / 2) - 68;
                        itemsAvgWidth = contentWidth / 34;
                        float columnSpacing = ((float) contentWidth) / (float) itemsAvgWidth;
                        for (int row = 0; row <= itemsContentItemCount; ++row) {
                            float rowY = (float) row * 34.0f + topMargin;
                            for (int col = 0; col <= itemsAvgWidth; ++col) {
                                // Dot rows keep the fixed 34 px step while columns use the
                                // stretched spacing. col runs to itemsAvgWidth inclusive, giving
                                // one more dot than gaps.
                                canvas.drawPoint((float) col * columnSpacing + topMargin, rowY, this.gridPaint);
                            }
                        }

                        for (int row = 0; row <= itemsContentItemCount; ++row) {
                            float rowY = ((float) row * 34.0f) + topMargin;
                            for (int col = 0; col <= itemsAvgWidth; ++col) {
                                canvas.drawPoint(((float) col * columnSpacing) + topMargin + viewWidthMiddle, rowY, this.gridPaint);
                            }
                        }

                    } else {
                        // Without the split, the whole width less both insets is used: a 720 px
                        // view gives 652 / 34 = 19 columns at about 34.3 px, ending at x = 686.
                        contentWidth = viewWidth - 68;
                        itemsAvgWidth = contentWidth / 34;
                        float columnSpacing = ((float) contentWidth) / (float) itemsAvgWidth;
                        for (int col = 0; col <= itemsAvgWidth; ++col) {
                            float columnX = ((float) col * columnSpacing) + topMargin;
                            for (int row = 0; row <= itemsContentItemCount; ++row) {
                                canvas.drawPoint(columnX, ((float) row * 34.0f) + topMargin, this.gridPaint);
                            }
                        }
                    }
                    break;
                case GRID:
                    this.gridPaint.setStrokeWidth(1.0f);
                    if (marginLine) {
                        canvas.drawLine(viewWidthMiddle, topMargin, viewWidthMiddle, (float) avgItemHeight, this.gridPaint);
                        contentWidth = (viewWidth / 2) - 68;
                        itemsAvgWidth = contentWidth / 34;
                        float columnSpacing = ((float) contentWidth) / (float) itemsAvgWidth;
                        // Horizontal lines stop 34 px short of the middle on each side, leaving a
                        // gutter around the margin line; vertical lines run from row 0 down to the
                        // last row at itemsContentItemAvgCount + 34.
                        for (int row = 0; row <= itemsContentItemCount; ++row) {
                            float rowY = (float) row * 34.0f + topMargin;
                            canvas.drawLine(topMargin, rowY, viewWidthMiddle - topMargin, rowY, this.gridPaint);
                        }

                        for (int col = 0; col <= itemsAvgWidth; ++col) {
                            float columnX = ((float) col * columnSpacing) + topMargin;
                            canvas.drawLine(columnX, topMargin, columnX, (float) itemsContentItemAvgCount + topMargin, this.gridPaint);
                        }

                        for (int row = 0; row <= itemsContentItemCount; ++row) {
                            float rowY = ((float) row * 34.0f) + topMargin;
                            canvas.drawLine(viewWidthMiddle + topMargin, rowY, (float) viewWidth - topMargin, rowY, this.gridPaint);
                        }

                        for (int col = 0; col <= itemsAvgWidth; ++col) {
                            float columnX = ((float) col * columnSpacing) + topMargin + viewWidthMiddle;
                            canvas.drawLine(columnX, topMargin, columnX, (float) itemsContentItemAvgCount + topMargin, this.gridPaint);
                        }
                    } else {
                        contentWidth = viewWidth - 68;
                        itemsAvgWidth = contentWidth / 34;
                        float columnSpacing = ((float) contentWidth) / (float) itemsAvgWidth;
                        for (int col = 0; col <= itemsAvgWidth; ++col) {
                            float columnX = ((float) col * columnSpacing) + topMargin;
                            canvas.drawLine(columnX, topMargin, columnX, (float) itemsContentItemAvgCount + topMargin, this.gridPaint);
                        }

                        for (int row = 0; row <= itemsContentItemCount; ++row) {
                            float rowY = ((float) row * 34.0f) + topMargin;
                            canvas.drawLine(topMargin, rowY, (float) viewWidth - topMargin, rowY, this.gridPaint);
                        }
                    }
                    break;
                // Ruled paper draws only the horizontal rows, at the same positions the grid uses.
                case LINED:
                    this.gridPaint.setStrokeWidth(1.0f);
                    if (marginLine) {
                        canvas.drawLine(viewWidthMiddle, topMargin, viewWidthMiddle, (float) avgItemHeight, this.gridPaint);

                        for (int k = 0; k <= itemsContentItemCount; ++k) {
                            float rowY = ((float) k * 34.0f) + topMargin;
                            canvas.drawLine(topMargin, rowY, viewWidthMiddle - topMargin, rowY, this.gridPaint);
                        }

                        for (int k = 0; k <= itemsContentItemCount; ++k) {
                            float rowY = ((float) k * 34.0f) + topMargin;
                            canvas.drawLine(viewWidthMiddle + topMargin, rowY, (float) viewWidth - topMargin, rowY, this.gridPaint);
                        }
                    } else {
                        for (int k = 0; k <= itemsContentItemCount; ++k) {
                            float rowY = ((float) k * 34.0f) + topMargin;
                            canvas.drawLine(topMargin, rowY, (float) viewWidth - topMargin, rowY, this.gridPaint);
                        }
                    }
                // LINED falls through into the empty default, which does nothing more.
                default:
            }
        } else if (mediumGrid) {
            // Medium paper: rows are 28px apart, vertically centered in the view
            bottomLine = viewHeight - 56.0f;
            // Same scheme as the wide layout with a 28 px step and 56 px of total margin. A 500 px
            // view gives bottomLine 444 and 15 steps spanning 420 px, so paddingY is 12 and rows
            // fall from 40 to 460.
            int itemsContentItemCount = ((int) bottomLine) / 28;
            avgItemHeight = 28 * (itemsContentItemCount + 1);
            itemsContentItemAvgCount = 28 * itemsContentItemCount;
            paddingY = (bottomLine - itemsContentItemAvgCount) / 2.0f;
            float topMargin = 28;
            canvas.translate(0.0f, paddingY);
            int contentWidth;
            int itemsAvgWidth;
            switch (paperStyle) {
                case BLANK:
                    if (!marginLine)
                        break;
                    canvas.drawLine(viewWidthMiddle, topMargin, viewWidthMiddle, avgItemHeight, this.gridPaint);
                    break;
                case DOT_GRID:
                    this.gridPaint.setStrokeWidth(2.0f);
                    if (marginLine) {
                        canvas.drawLine(viewWidthMiddle, topMargin, viewWidthMiddle, avgItemHeight, this.gridPaint);
                        // With the split, each half is viewWidth / 2 - 56 wide: a 720 px view
                        // gives 304 / 28 = 10 columns at 30.4 px.
                        contentWidth = (viewWidth / 2) - 56;
                        itemsAvgWidth = contentWidth / 28;
                        float columnSpacing = ((float) contentWidth) / (float) itemsAvgWidth;
                        for (int row = 0; row <= itemsContentItemCount; ++row) {
                            float rowY = (float) row * 28.0f + topMargin;
                            for (int col = 0; col <= itemsAvgWidth; ++col) {
                                canvas.drawPoint((float) col * columnSpacing + topMargin, rowY, this.gridPaint);
                            }
                        }

                        for (int row = 0; row <= itemsContentItemCount; ++row) {
                            float rowY = ((float) row * 28.0f) + topMargin;
                            for (int col = 0; col <= itemsAvgWidth; ++col) {
                                canvas.drawPoint(((float) col * columnSpacing) + topMargin + viewWidthMiddle, rowY, this.gridPaint);
                            }
                        }

                    } else {
                        // A 720 px view gives 664 / 28 = 23 columns at about 28.9 px, from x = 28
                        // to 692.
                        contentWidth = viewWidth - 56;
                        itemsAvgWidth = contentWidth / 28;
                        float columnSpacing = ((float) contentWidth) / (float) itemsAvgWidth;
                        for (int col = 0; col <= itemsAvgWidth; ++col) {
                            float columnX = ((float) col * columnSpacing) + topMargin;
                            for (int row = 0; row <= itemsContentItemCount; ++row) {
                                canvas.drawPoint(columnX, ((float) row * 28.0f) + topMargin, this.gridPaint);
                            }
                        }
                    }
                    break;
                case GRID:
                    this.gridPaint.setStrokeWidth(1.0f);
                    if (marginLine) {
                        canvas.drawLine(viewWidthMiddle, topMargin, viewWidthMiddle, (float) avgItemHeight, this.gridPaint);
                        contentWidth = (viewWidth / 2) - 56;
                        itemsAvgWidth = contentWidth / 28;
                        float columnSpacing = ((float) contentWidth) / (float) itemsAvgWidth;
                        for (int lineNumber = 0; lineNumber <= itemsContentItemCount; ++lineNumber) {
                            float drawPosY = (float) lineNumber * 28.0f + topMargin;
                            canvas.drawLine(topMargin, drawPosY, viewWidthMiddle - topMargin, drawPosY, this.gridPaint);
                        }

                        // Column lines use the stretched spacing but stop at the last row,
                        // itemsContentItemAvgCount + 28, not at the view bottom.
                        for (int lineNumber = 0; lineNumber <= itemsAvgWidth; ++lineNumber) {
                            float drawPort = ((float) lineNumber * columnSpacing) + topMargin;
                            canvas.drawLine(drawPort, topMargin, drawPort, (float) itemsContentItemAvgCount + topMargin, this.gridPaint);
                        }

                        for (int lineNumber = 0; lineNumber <= itemsContentItemCount; ++lineNumber) {
                            float drawPosY = ((float) lineNumber * 28.0f) + topMargin;
                            canvas.drawLine(viewWidthMiddle + topMargin, drawPosY, (float) viewWidth - topMargin, drawPosY, this.gridPaint);
                        }

                        for (int lineNumber = 0; lineNumber <= itemsAvgWidth; ++lineNumber) {
                            float drawPort = ((float) lineNumber * columnSpacing) + topMargin + viewWidthMiddle;
                            canvas.drawLine(drawPort, topMargin, drawPort, (float) itemsContentItemAvgCount + topMargin, this.gridPaint);
                        }
                    } else {
                        contentWidth = viewWidth - 56;
                        itemsAvgWidth = contentWidth / 28;
                        float columnSpacing = ((float) contentWidth) / (float) itemsAvgWidth;
                        for (int lineNumber = 0; lineNumber <= itemsAvgWidth; ++lineNumber) {
                            float drawPort = ((float) lineNumber * columnSpacing) + topMargin;
                            canvas.drawLine(drawPort, topMargin, drawPort, (float) itemsContentItemAvgCount + topMargin, this.gridPaint);
                        }

                        for (int lineNumber = 0; lineNumber <= itemsContentItemCount; ++lineNumber) {
                            float drawPosY = ((float) lineNumber * 28.0f) + topMargin;
                            canvas.drawLine(topMargin, drawPosY, (float) viewWidth - topMargin, drawPosY, this.gridPaint);
                        }
                    }
                    break;
                case LINED:
                    this.gridPaint.setStrokeWidth(1.0f);
                    if (marginLine) {
                        canvas.drawLine(viewWidthMiddle, topMargin, viewWidthMiddle, (float) avgItemHeight, this.gridPaint);

                        for (int k = 0; k <= itemsContentItemCount; ++k) {
                            float rowY = ((float) k * 28.0f) + topMargin;
                            canvas.drawLine(topMargin, rowY, viewWidthMiddle - topMargin, rowY, this.gridPaint);
                        }

                        for (int k = 0; k <= itemsContentItemCount; ++k) {
                            float rowY = ((float) k * 28.0f) + topMargin;
                            canvas.drawLine(viewWidthMiddle + topMargin, rowY, (float) viewWidth - topMargin, rowY, this.gridPaint);
                        }
                    } else {
                        for (int k = 0; k <= itemsContentItemCount; ++k) {
                            float rowY = ((float) k * 28.0f) + topMargin;
                            canvas.drawLine(topMargin, rowY, (float) viewWidth - topMargin, rowY, this.gridPaint);
                        }
                    }
                default:
            }
        } else {
            // Full-height paper: 30px margins, spacing stretched to fill the view
            int itemsContentItemCount;
            int itemsAvgWidth;
            switch (paperStyle) {
                case BLANK:
                    if (!marginLine)
                        break;
                    // Only the local copy changes, so the margin line ends 30 px above the bottom
                    // edge.
                    viewHeight = viewHeight - 30;
                    canvas.drawLine(viewWidthMiddle, 30.0f, viewWidthMiddle, (float) viewHeight, this.gridPaint);
                    break;
                case DOT_GRID:
                    this.gridPaint.setStrokeWidth(2.0f);
                    if (marginLine) {
                        canvas.drawLine(viewWidthMiddle, 30.0f, viewWidthMiddle, (float) (viewHeight - 30), this.gridPaint);
                        // Worked example for a 500 px high view: (500 - 60) / 30 = 14 steps and
                        // rowHeight 440 / 14 ≈ 31.4, so rows run from y = 30 to 470. This layout
                        // applies no translate.
                        itemsContentItemCount = (viewHeight - 60) / 30;
                        // Here itemsAvgWidth is the half's content width in pixels, not a count: a
                        // 720 px view gives 360 - 60 = 300, which makes 10 columns at 30 px.
                        itemsAvgWidth = (viewWidth / 2) - 60;
                        int columnCount = itemsAvgWidth / 30;
                        float rowHeight = ((float) (viewHeight - 60)) / (float) itemsContentItemCount;
                        float columnSpacing = ((float) itemsAvgWidth) / (float) columnCount;

                        int uiItemIndex;
                        float uiItemYPosition;
                        for (uiItemIndex = 0; uiItemIndex <= itemsContentItemCount; ++uiItemIndex) {
                            uiItemYPosition = (float) uiItemIndex * rowHeight + 30.0f;
                            for (int col = 0; col <= columnCount; ++col) {
                                canvas.drawPoint((float) col * columnSpacing + 30.0f, uiItemYPosition, this.gridPaint);
                            }
                        }

                        for (uiItemIndex = 0; uiItemIndex <= itemsContentItemCount; ++uiItemIndex) {
                            uiItemYPosition = ((float) uiItemIndex * rowHeight) + 30.0f;
                            for (int col = 0; col <= columnCount; ++col) {
                                canvas.drawPoint(((float) col * columnSpacing) + 30.0f + viewWidthMiddle, uiItemYPosition, this.gridPaint);
                            }
                        }

                    } else {
                        // In this case itemsContentItemCount holds the content width in pixels and
                        // itemsAvgWidth the column count: a 720 px view gives 660 / 30 = 22
                        // columns at 30 px.
                        itemsContentItemCount = viewWidth - 60;
                        itemsAvgWidth = itemsContentItemCount / 30;
                        float columnSpacing = ((float) itemsContentItemCount) / (float) itemsAvgWidth;
                        int rowCount = (viewHeight - 60) / 30;
                        float rowHeight = ((float) (viewHeight - 60)) / (float) rowCount;

                        for (int col = 0; col <= itemsAvgWidth; ++col) {
                            float columnX = ((float) col * columnSpacing) + 30.0f;
                            for (int row = 0; row <= rowCount; ++row) {
                                canvas.drawPoint(columnX, ((float) row * rowHeight) + 30.0f, this.gridPaint);
                            }
                        }

                    }
                    break;
                case GRID:
                    this.gridPaint.setStrokeWidth(1.0f);
                    if (marginLine) {
                        // The stretched rows end at viewHeight - 30, so the vertical grid lines
                        // and the margin line share this bottom.
                        float lineBottom = (float) (viewHeight - 30);
                        canvas.drawLine(viewWidthMiddle, 30.0f, viewWidthMiddle, lineBottom, this.gridPaint);
                        itemsContentItemCount = (viewHeight - 60) / 30;
                        itemsAvgWidth = (viewWidth / 2) - 60;
                        int columnCount = itemsAvgWidth / 30;
                        float rowHeight = ((float) (viewHeight - 60)) / (float) itemsContentItemCount;
                        float columnSpacing = ((float) itemsAvgWidth) / (float) columnCount;

                        int rowIndex;
                        float rowPosition;
                        for (rowIndex = 0; rowIndex <= itemsContentItemCount; ++rowIndex) {
                            rowPosition = (float) rowIndex * rowHeight + 30.0f;
                            canvas.drawLine(30.0f, rowPosition, viewWidthMiddle - 30.0f, rowPosition, this.gridPaint);
                        }

                        for (rowIndex = 0; rowIndex <= columnCount; ++rowIndex) {
                            float col = (float) rowIndex * columnSpacing + 30.0f;
                            canvas.drawLine(col, 30.0f, col, lineBottom, this.gridPaint);
                        }

                        for (rowIndex = 0; rowIndex <= itemsContentItemCount; ++rowIndex) {
                            rowPosition = ((float) rowIndex * rowHeight) + 30.0f;
                            canvas.drawLine(viewWidthMiddle + 30.0f, rowPosition, (float) viewWidth - 30.0f, rowPosition, this.gridPaint);
                        }

                        for (rowIndex = 0; rowIndex <= columnCount; ++rowIndex) {
                            float col = ((float) rowIndex * columnSpacing) + 30.0f + viewWidthMiddle;
                            canvas.drawLine(col, 30.0f, col, lineBottom, this.gridPaint);
                        }
                    } else {
                        // cols is the content width and itemsContentItemCount the column count;
                        // itemsAvgWidth is the content height and rows the row count. Both
                        // spacings are stretched, so the outer lines sit on the 30 px insets on
                        // all four sides.
                        int cols = viewWidth - 60;
                        itemsContentItemCount = cols / 30;
                        itemsAvgWidth = viewHeight - 60;
                        int rows = itemsAvgWidth / 30;
                        float colWidth = ((float) cols) / (float) itemsContentItemCount;
                        float rowHeight = ((float) itemsAvgWidth) / (float) rows;

                        for (int rowIndex = 0; rowIndex <= itemsContentItemCount; ++rowIndex) {
                            float col = ((float) rowIndex * colWidth) + 30.0f;
                            canvas.drawLine(col, 30.0f, col, (float) (viewHeight - 30), this.gridPaint);
                        }

                        for (int rowIndex = 0; rowIndex <= rows; ++rowIndex) {
                            float rowPosition = ((float) rowIndex * rowHeight) + 30.0f;
                            canvas.drawLine(30.0f, rowPosition, (float) (viewWidth - 30), rowPosition, this.gridPaint);
                        }
                    }
                    break;
                case LINED:
                    this.gridPaint.setStrokeWidth(1.0f);

                    if (marginLine) {
                        canvas.drawLine(viewWidthMiddle, 30.0f, viewWidthMiddle, (float) (viewHeight - 30), this.gridPaint);
                        // itemsContentItemCount is the content height and itemsAvgWidth the row
                        // count here, the reverse of the non-split case below.
                        itemsContentItemCount = viewHeight - 60;
                        itemsAvgWidth = itemsContentItemCount / 30;
                        float rowHeight = ((float) itemsContentItemCount) / (float) itemsAvgWidth;

                        for (int row = 0; row <= itemsAvgWidth; ++row) {
                            float rowPosition = ((float) row * rowHeight) + 30.0f;
                            canvas.drawLine(30.0f, rowPosition, viewWidthMiddle - 30.0f, rowPosition, this.gridPaint);
                        }

                        for (int row = 0; row <= itemsAvgWidth; ++row) {
                            float rowPosition = ((float) row * rowHeight) + 30.0f;
                            canvas.drawLine(viewWidthMiddle + 30.0f, rowPosition, (float) viewWidth - 30.0f, rowPosition, this.gridPaint);
                        }
                    } else {
                        itemsAvgWidth = viewHeight - 60;
                        itemsContentItemCount = itemsAvgWidth / 30;
                        float rowHeight = ((float) itemsAvgWidth) / (float) itemsContentItemCount;

                        for (int row = 0; row <= itemsContentItemCount; ++row) {
                            float rowPosition = ((float) row * rowHeight) + 30.0f;
                            canvas.drawLine(30.0f, rowPosition, (float) viewWidth - 30.0f, rowPosition, this.gridPaint);
                        }
                    }
                default:
            }
        }
    }

    /**
     * Rebuilds the image matrix on each layout pass from the current scaleMode. It returns early
     * and keeps the previous matrix in three cases: there is no drawable, the drawable reports no
     * positive intrinsic size (a plain colour drawable reports -1), or padding leaves no content
     * area.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        int dFwidth = drawable.getIntrinsicWidth();
        int dFheight = drawable.getIntrinsicHeight();
        if (dFwidth <= 0 || dFheight <= 0)
            return;

        // The matrix maps into the padded content box. ImageView itself offsets drawing by the
        // left and top padding, so no padding translation is added here.
        int cpw = getWidth() - getPaddingLeft() - getPaddingRight();
        int cph = getHeight() - getPaddingTop() - getPaddingBottom();
        if (cpw <= 0 || cph <= 0)
            return;

        Matrix m;
        // fb carries both sizes for the fit, align and fill helpers below. Those helpers read
        // primary (the view size) and secondary (the image size), so both must be set before any
        // case runs.
        ImageSize container = new ImageSize(cpw, cph, 2);
        ImageSize image = new ImageSize(dFwidth, dFheight, 2);
        ConsumeCallback fb = new ConsumeCallback(14, false);
        fb.primary = container;
        fb.secondary = image;
        switch (scaleMode) {
            case NONE:
                // Identity matrix: the drawable keeps its intrinsic size at the content box's
                // top-left corner.
                m = new Matrix();
                m.postScale(1f, 1f);
                break;

            case FIT_XY:
                m = new Matrix();
                // Scales each axis on its own, so the aspect ratio is not kept: a 200 x 100 image
                // in a 400 x 400 box is scaled by 2 horizontally and 4 vertically.
                m.postScale((float) cpw / dFwidth, (float) cph / dFheight);
                break;

            case FIT_CENTER:
                // These helper cases read fb's two sizes; only the AlignmentPosition argument
                // differs between them.
                m = fb.fitMatrix(AlignmentPosition.CENTER);
                break;

            case FIT_START:
                m = fb.fitMatrix(AlignmentPosition.LEFT_TOP);
                break;

            case FIT_END:
                m = fb.fitMatrix(AlignmentPosition.RIGHT_BOTTOM);
                break;

            case LEFT_TOP:
                m = fb.alignMatrix(AlignmentPosition.LEFT_TOP);
                break;

            case LEFT_CENTER:
                m = fb.alignMatrix(AlignmentPosition.LEFT_CENTER);
                break;

            case LEFT_BOTTOM:
                m = fb.alignMatrix(AlignmentPosition.LEFT_BOTTOM);
                break;

            case CENTER_TOP:
                m = fb.alignMatrix(AlignmentPosition.CENTER_TOP);
                break;

            case CENTER:
                m = fb.alignMatrix(AlignmentPosition.CENTER);
                break;

            case CENTER_BOTTOM:
                m = fb.alignMatrix(AlignmentPosition.CENTER_BOTTOM);
                break;

            case RIGHT_TOP:
                m = fb.alignMatrix(AlignmentPosition.RIGHT_TOP);
                break;

            case RIGHT_CENTER:
                m = fb.alignMatrix(AlignmentPosition.RIGHT_CENTER);
                break;

            case RIGHT_BOTTOM:
                m = fb.alignMatrix(AlignmentPosition.RIGHT_BOTTOM);
                break;

            case LEFT_TOP_CROP:
                // The crop modes all go through fillMatrix, differing only in the position passed.
                m = fb.fillMatrix(AlignmentPosition.LEFT_TOP);
                break;

            case LEFT_CENTER_CROP:
                m = fb.fillMatrix(AlignmentPosition.LEFT_CENTER);
                break;

            case LEFT_BOTTOM_CROP:
                m = fb.fillMatrix(AlignmentPosition.LEFT_BOTTOM);
                break;

            case CENTER_TOP_CROP:
                m = fb.fillMatrix(AlignmentPosition.CENTER_TOP);
                break;

            case CENTER_CROP:
                m = fb.fillMatrix(AlignmentPosition.CENTER);
                break;

            case CENTER_BOTTOM_CROP:
                m = fb.fillMatrix(AlignmentPosition.CENTER_BOTTOM);
                break;

            case RIGHT_TOP_CROP:
                m = fb.fillMatrix(AlignmentPosition.RIGHT_TOP);
                break;

            case RIGHT_CENTER_CROP:
                m = fb.fillMatrix(AlignmentPosition.RIGHT_CENTER);
                break;

            case RIGHT_BOTTOM_CROP:
                m = fb.fillMatrix(AlignmentPosition.RIGHT_BOTTOM);
                break;

            case START_INSIDE:
                // Picks a helper by size. An image that fits the content box in both dimensions,
                // equal sizes included, goes to alignMatrix, otherwise to fitMatrix: in a 400 x
                // 400 box, a 300 x 200 image takes the first branch and a 500 x 200 image the
                // second.
                if (dFwidth <= cpw && dFheight <= cph) {
                    m = fb.alignMatrix(AlignmentPosition.LEFT_TOP);
                } else {
                    m = fb.fitMatrix(AlignmentPosition.LEFT_TOP);
                }
                break;

            case CENTER_INSIDE:
                if (dFwidth <= cpw && dFheight <= cph) {
                    m = fb.alignMatrix(AlignmentPosition.CENTER);
                } else {
                    m = fb.fitMatrix(AlignmentPosition.CENTER);
                }
                break;

            case END_INSIDE:
                if (dFwidth <= cpw && dFheight <= cph) {
                    m = fb.alignMatrix(AlignmentPosition.RIGHT_BOTTOM);
                } else {
                    m = fb.fitMatrix(AlignmentPosition.RIGHT_BOTTOM);
                }
                break;

            default:
                // A ScaleMode with no case leaves m null, and the view keeps its current image
                // matrix.
                m = null;
                break;
        }

        if (m != null)
            setImageMatrix(m);
    }

    /**
     * Stores the mode and re-forces matrix scaling. The matrix is built only in onLayout, so the
     * new mode applies from the next layout pass.
     */
    public void setScalableType(ScaleMode scaleMode) {
        setScaleType(ImageView.ScaleType.MATRIX);
        this.scaleMode = scaleMode;
    }


    /**
     * Layout flags the editor page switches off for planner pages whose single text line is 30
     * (both) or 28 (centring only) high: whether the background fits itself to the page and
     * whether it centres itself. Both start on.
     */
    public boolean autoFitEnabled = true;
    public boolean autoCenterEnabled = true;
}
