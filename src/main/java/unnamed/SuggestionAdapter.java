/*
 * Feeds an AutoCompleteTextView with suggestion words from the list it was given. Filtering goes
 * through one lazily created SuggestionFilter. allItems keeps a copy of the starting list, while
 * items is the list the count, getItem and getView read. getView shows each word and highlights
 * the part that matches the current query, comparing without accents or case.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.planner.journal.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionAdapter extends ArrayAdapter implements Filterable {

    /**
     * The list passed to the constructor, which must be an ArrayList or the cast throws. getCount,
     * getItem and getView all index into it.
     */
    public ArrayList items;
    /**
     * A copy taken once at construction, so later changes to items leave it as it was.
     */
    public final ArrayList allItems;

    public final LayoutInflater inflater;

    public final AutoCompleteTextView autoCompleteTextView;
    public SuggestionFilter filter;

    public TagClickListener helper;
    public String query = "";
    /**
     * Starts at -1, before any position is set.
     */
    public int selectedPosition = -1;

    public SuggestionAdapter(Context context, AutoCompleteTextView autoCompleteTextView, List list) {
        super(context, R.layout.pw_card_search_suggestion, R.id.suggestion_word, list);
        this.items = (ArrayList) list;
        this.allItems = new ArrayList(this.items);
        this.inflater = LayoutInflater.from(context);
        this.autoCompleteTextView = autoCompleteTextView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Filterable
    public final Filter getFilter() {
        if (this.filter == null) {
            // One filter is created on first use and returned on every later call.
            this.filter = new SuggestionFilter(this, 0);
        }
        return this.filter;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final Object getItem(int position) {
        return (String) this.items.get(position);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        String word = (String) this.items.get(position);
        CharSequence filterString = word;
        if (view == null) {
            // A recycled view is reused as it is; a new row is inflated without a parent only when
            // none is supplied.
            view = this.inflater.inflate(R.layout.pw_card_search_suggestion, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.suggestion_word);
        if (textView != null) {
            // The plain word is set first so a recycled row never keeps the spans from its
            // previous word.
            textView.setText(word);
            // The matched part is highlighted only while a query is present.
            if (!this.query.isEmpty()) {
                String query = this.query;
                if (!query.isEmpty()) {
                    // Match ignoring accents and case, then highlight the matched part of the word
                    String normalized = Normalizer.normalize(filterString, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                    Locale locale = Locale.ENGLISH;
                    int index = normalized.toLowerCase(locale).indexOf(query.toLowerCase(locale));
                    if (index >= 0) {
                        SpannableString spannableString = new SpannableString(filterString);
                        // The index comes from the normalized text but is applied to the original
                        // word, so both ends are clamped to the word's length; AppUtils2.isInRange
                        // then checks the pair before the span is set.
                        int start = Math.min(index, word.length());
                        int end = Math.min(query.length() + index, word.length());
                        if (AppUtils2.isInRange(start, end, spannableString.length())) {
                            spannableString.setSpan(new ForegroundColorSpan(-16777216), start, end, 33);
                        }
                        filterString = spannableString;
                    }
                }
                textView.setText(filterString);
            }
            // A new listener holding this adapter and the text view is attached on every bind,
            // replacing the one from the row's previous use.
            textView.setOnClickListener(new ActionClickListener(8, this, textView));
        }
        return view;
    }
}
