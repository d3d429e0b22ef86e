package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Both kinds run the same logic on the host adapter's listener, so kind changes nothing here.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final PageTemplate item;
    public final ResultAdapter host;

    public ItemLongClickListener(ResultAdapter host, PageTemplate item, int kind) {
        this.kind = kind;
        this.item = item;
        this.host = host;
        this.screen = null;
    }

    /**
     * A long press on a screen's own list (the search dialog's tags (1) and cards (0), the design
     * list (2)): those screens give no long-press action, so the press is left unconsumed.
     */
    public ItemLongClickListener(androidx.fragment.app.Fragment screen, int kind) {
        this.kind = kind;
        this.item = null;
        this.host = null;
        this.screen = screen;
    }

    /** The screen a {@link #ItemLongClickListener(androidx.fragment.app.Fragment, int)} was made for. */
    public final androidx.fragment.app.Fragment screen;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        if (historyAdapter != null) {
            // The font search's recent-search row: a long press asks to delete the word.
            historyAdapter.listener.onDeleteRecentKeyword(historyQuery);
            return true;
        }
        if (templateAdapter != null) {
            return onTemplateCardLongClick(view);
        }
        if (this.host == null) {
            return false;
        }
        switch (this.kind) {
            case 0:
                ResultAdapter resultAdapter = this.host;
                PageTemplate photo = this.item;
                if (resultAdapter.itemListener != null) {
                    // Long clicks within 600 ms of the last accepted one are dropped.
                    // lastClickTime is stored on the adapter, so every item shares the throttle.
                    if (SystemClock.elapsedRealtime() - resultAdapter.lastClickTime > 600) {
                        resultAdapter.lastClickTime = SystemClock.elapsedRealtime();
                        resultAdapter.itemListener.onItemLongClick(view, photo);
                    }
                    // A throttled press still returns true and stays consumed. The result is false
                    // only when there is no listener.
                    return true;
                }
                break;
            default:
                ResultAdapter resultAdapter2 = this.host;
                PageTemplate photo2 = this.item;
                if (resultAdapter2.itemListener != null) {
                    if (SystemClock.elapsedRealtime() - resultAdapter2.lastClickTime > 600) {
                        resultAdapter2.lastClickTime = SystemClock.elapsedRealtime();
                        resultAdapter2.itemListener.onItemLongClick(view, photo2);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** The font search's recent-search list and word this listener serves (null otherwise). */
    public SearchHistoryAdapter historyAdapter;
    public String historyQuery;

    /**
     * A row of the font search's recent-search list (SearchHistoryAdapter, kind 0): a long press
     * asks the list's listener to delete the word (FontSearchFragment.onDeleteRecentKeyword, which
     * confirms first).
     */
    public ItemLongClickListener(SearchHistoryAdapter adapter, TagListViewHolder holder, String query, int kind) {
        this.kind = kind;
        this.item = null;
        this.host = null;
        this.screen = null;
        this.historyAdapter = adapter;
        this.historyQuery = query;
    }

    /** The template grid this long press came from (TemplateCardAdapter's cards). */
    public TemplateCardAdapter templateAdapter;

    /** A long press on a TemplateCardAdapter card (kind 0 a sample card, 1 a cover card). */
    public ItemLongClickListener(TemplateCardAdapter adapter, PageTemplate item, int kind) {
        this.kind = kind;
        this.item = item;
        this.host = null;
        this.screen = null;
        this.templateAdapter = adapter;
    }

    /**
     * As the search results' cards: a list's own long-press handler takes the press when it set
     * one; otherwise the adapter's tap receiver gets it, with long presses within 600 ms of the last
     * one dropped (still consumed). Unconsumed when no receiver is set.
     */
    private boolean onTemplateCardLongClick(View view) {
        if (templateAdapter.itemLongClickListener != null) {
            return templateAdapter.itemLongClickListener.onLongClick(view);
        }
        AdapterListener receiver = templateAdapter.clickReceiver();
        if (receiver == null) {
            return false;
        }
        if (SystemClock.elapsedRealtime() - templateAdapter.lastClickTime > 600) {
            templateAdapter.lastClickTime = SystemClock.elapsedRealtime();
            receiver.onItemLongClick(view, this.item);
        }
        return true;
    }
}
