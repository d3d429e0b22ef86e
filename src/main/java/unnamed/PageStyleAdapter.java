package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The page-style dialog's page-type list (PageStyleDialog): the page sheet's list of page
 * types (PlannerPagesAdapter's page-type mode) under the dialog's names: the spread switch is
 * setHighlightedAndRefresh, and the preview colour and page size the dialog sets in color,
 * pageWidth and pageHeight are what the rows are drawn with (highlightColor, itemMargin and
 * normalViewType) when they are bound.
 */
public class PageStyleAdapter extends PlannerPagesAdapter {
    /** The colour the page previews show. */
    public int color;
    /** The page size the previews are drawn at (the page sheet keeps it in itemMargin and normalViewType). */
    public int pageWidth;
    public int pageHeight;

    public PageStyleAdapter(ArrayList labels) {
        super(labels);
        this.color = this.highlightColor;
    }

    /** Shows the page types as spreads or single pages. */
    public void setSpread(boolean spread) {
        setHighlightedAndRefresh(spread);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.highlightColor = color;
        if (pageWidth > 0 && pageHeight > 0) {
            this.itemMargin = pageWidth;
            this.normalViewType = pageHeight;
        }
        super.onBindViewHolder(holder, position);
    }
}
