/*
 * Draws a page ruling behind content: nothing, dots, a square grid or horizontal lines, chosen by
 * pageType and inset by gridSpacing on every side. With spread set, the view is treated as two
 * facing pages: a vertical line runs down the middle, and the pattern is repeated in each half.
 * The setters store the choice and invalidate, so onDraw repaints with the new ruling. One Paint
 * is shared by all cases, and each case that needs a particular stroke width sets it before
 * drawing.
 */
package com.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.planner.journal.R;

import unnamed.ColorResources;
import unnamed.CoroutineUtils;
import unnamed.PageType;

public class PW_GridView extends View
{
    /**
     * Pixels, computed once when the class loads; it is both the margin around the ruling and the
     * target distance between dots or lines.
     */
    public static final int gridSpacing = CoroutineUtils.dpToPx(8f);

    public PageType pageType = PageType.BLANK;
    public boolean spread = false;

    /**
     * Its color is set in the constructor, while its stroke width is changed inside onDraw and
     * keeps whatever value the last drawn case left.
     */
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PW_GridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int backgroundColor = ColorResources.getColor(getContext(), R.color.grid_color);
        gridPaint.setColor(backgroundColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width  = getWidth();
        int height = getHeight();
        float halfWidth = width  / 2f;

        // Branches on the enum's declaration order: 0 plain, 1 dots, 2 squares, 3 ruled.
        // PageType's order must stay in step with these cases, and any further constant draws
        // nothing.
        switch (pageType.ordinal())
        {
            // The plain page sets no stroke width, so its middle line uses whatever width the
            // previous draw left on gridPaint.
            case 0:
                // plain page
                if (spread) {
                    // middle line
                    canvas.drawLine(halfWidth, gridSpacing, halfWidth, height-gridSpacing, gridPaint);
                }
                break;

            case 1:
                // dot grid
                if (spread) {
                    //region middle line
                    gridPaint.setStrokeWidth(1f);
                    canvas.drawLine(halfWidth, gridSpacing, halfWidth, height-gridSpacing, gridPaint);
                    //endregion

                    //region dots
                    gridPaint.setStrokeWidth(2f);

                    // Counts the whole spacing steps that fit in the inset height, then stretches
                    // the step so the first and last rows land on both margins. For example,
                    // height 100 and spacing 8 give (100-16)/8 = 10 steps of 84/10 = 8.4, and the
                    // loop draws 11 rows from y=8 to y=92.
                    int numPixelRows = (height-gridSpacing*2)/gridSpacing;
                    int halfWidthPixels = width/2;
                    int numPixelColumns = (halfWidthPixels-gridSpacing*2)/gridSpacing;
                    float verticalDelta = (height-gridSpacing*2)/(float)numPixelRows;
                    float horizontalDelta = (halfWidthPixels-gridSpacing*2)/(float)numPixelColumns;

                    // Dots for the left page; the next loop repeats the same lattice shifted right
                    // by halfWidth for the right page.
                    for(int i=0; i<=numPixelRows; i++){
                        for(int j=0; j<=numPixelColumns; j++){
                            canvas.drawPoint(
                                    j*horizontalDelta+gridSpacing,
                                    i*verticalDelta+gridSpacing,
                                    gridPaint
                            );
                        }
                    }

                    for(int i=0; i<=numPixelRows; i++){
                        for(int j=0; j<=numPixelColumns; j++){
                            canvas.drawPoint(
                                    j*horizontalDelta+gridSpacing+halfWidth,
                                    i*verticalDelta+gridSpacing,
                                    gridPaint
                            );
                        }
                    }
                    //endregion
                }
                else {
                    // On a single page, the dots span the full width instead of one half.
                    gridPaint.setStrokeWidth(2f);

                    //region dots
                    int numPixelColumns = (width-gridSpacing*2)/gridSpacing;
                    int numPixelRows = (height-gridSpacing*2)/gridSpacing;

                    // Columns are stretched the same way as rows: width 210 and spacing 8 give
                    // (210-16)/8 = 24 columns with a step of 194/24, about 8.08.
                    float horizontalDelta = (width-gridSpacing*2)/(float)numPixelColumns;
                    float verticalDelta = (height-gridSpacing*2)/(float)numPixelRows;

                    for(int x=0; x<=numPixelColumns; x++){
                        for(int y=0; y<=numPixelRows; y++){
                            canvas.drawPoint(
                                    x*horizontalDelta+gridSpacing,
                                    y*verticalDelta+gridSpacing,
                                    gridPaint
                            );
                        }
                    }
                }
                break;

            case 2:
                // square grid
                gridPaint.setStrokeWidth(1f);

                // Squares use one-pixel lines. In spread mode, each half gets its own grid between
                // its margins, leaving a gap of gridSpacing on each side of the middle line.
                if (spread) {
                    canvas.drawLine(halfWidth, gridSpacing, halfWidth, height-gridSpacing, gridPaint);

                    int numPixelRows = (height-gridSpacing*2)/gridSpacing;
                    int halfWidthPixels = width/2;
                    int numPixelColumns = (halfWidthPixels-gridSpacing*2)/gridSpacing;
                    float verticalDelta = (height-gridSpacing*2)/(float)numPixelRows;
                    float horizontalDelta = (halfWidthPixels-gridSpacing*2)/(float)numPixelColumns;

                    // Left-page horizontal lines stop at halfWidth-gridSpacing so they don't touch
                    // the middle line.
                    for(int i=0; i<=numPixelRows; i++){
                        canvas.drawLine(gridSpacing, i*verticalDelta+gridSpacing, halfWidth-gridSpacing, i*verticalDelta+gridSpacing, gridPaint);
                    }
    
                    for(int j=0; j<=numPixelColumns; j++){
                        canvas.drawLine(j*horizontalDelta+gridSpacing, gridSpacing, j*horizontalDelta+gridSpacing, height-gridSpacing, gridPaint);
                    }
    
                    // Right-page horizontal lines start at halfWidth+gridSpacing and run to the
                    // right margin.
                    for(int i=0; i<=numPixelRows; i++){
                        canvas.drawLine(halfWidth+gridSpacing, i*verticalDelta+gridSpacing, width-gridSpacing, i*verticalDelta+gridSpacing, gridPaint);
                    }
    
                    for(int j=0; j<=numPixelColumns; j++){
                        // The right half reuses the left half's column step, shifted by halfWidth.
                        canvas.drawLine(j*horizontalDelta+gridSpacing+halfWidth, gridSpacing, j*horizontalDelta+gridSpacing+halfWidth, height-gridSpacing, gridPaint);
                    }
                }
                else {
                    int numPixelColumns = (width-gridSpacing*2)/gridSpacing;
                    int numPixelRows = (height-gridSpacing*2)/gridSpacing;

                    float verticalDelta = (height-gridSpacing*2)/(float)numPixelRows;
                    float horizontalDelta = (width-gridSpacing*2)/(float)numPixelColumns;

                    for(int i=0; i<=numPixelRows; i++){
                        canvas.drawLine(gridSpacing, i*verticalDelta+gridSpacing, width-gridSpacing, i*verticalDelta+gridSpacing, gridPaint);
                    }

                    for(int j=0; j<=numPixelColumns; j++){
                        canvas.drawLine(j*horizontalDelta+gridSpacing, gridSpacing, j*horizontalDelta+gridSpacing, height-gridSpacing, gridPaint);
                    }
                }
                break;

            // Ruled pages draw only horizontal lines, using the same stretched row step, with no
            // vertical lines.
            case 3:
                // ruled lines
                if (spread) {
                    // middle line
                    gridPaint.setStrokeWidth(1f);
                    canvas.drawLine(halfWidth, gridSpacing, halfWidth, height-gridSpacing, gridPaint);

                    // grid lines
                    int numPixelRows = (height-gridSpacing*2)/gridSpacing;
                    float verticalDelta = (height-gridSpacing*2)/(float)numPixelRows;

                    for(int i=0; i<=numPixelRows; i++){
                        canvas.drawLine(gridSpacing, i*verticalDelta+gridSpacing, halfWidth-gridSpacing, i*verticalDelta+gridSpacing, gridPaint);
                    }

                    for(int i=0; i<=numPixelRows; i++){
                        canvas.drawLine(halfWidth+gridSpacing, i*verticalDelta+gridSpacing, width-gridSpacing, i*verticalDelta+gridSpacing, gridPaint);
                    }
                }
                else {
                    gridPaint.setStrokeWidth(1f);
    
                    int numPixelRows = (height-gridSpacing*2)/gridSpacing;
                    float verticalDelta = (height-gridSpacing*2)/(float)numPixelRows;
    
                    for(int i=0; i<=numPixelRows; i++){
                        canvas.drawLine(gridSpacing, i*verticalDelta+gridSpacing, width-gridSpacing, i*verticalDelta+gridSpacing, gridPaint);
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Setters
     ****************************************************************************************************/
    public void setPageType(PageType pageType) {
        this.pageType = pageType;
        // Schedules onDraw so the new ruling appears.
        invalidate();
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
        invalidate();
    }

    /** The same ruling given as a page background's pattern (the enums name the same four rulings). */
    public void setPageType(unnamed.BackgroundPattern pattern) {
        // Maps by constant name, so every BackgroundPattern name must also exist in PageType, or
        // valueOf throws IllegalArgumentException.
        setPageType(unnamed.PageType.valueOf(pattern.name()));
    }
}
