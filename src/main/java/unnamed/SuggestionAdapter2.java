/*
 * Auto-complete adapter that draws its rows from the suggestions list, which getCount, getItem and
 * getView read instead of ArrayAdapter's own list. Each row shows a suggestion with the part
 * matching query in bold, where matching ignores case and the suggestion's diacritics, and hides
 * its divider strip on the last row. getFilter builds a single SuggestionFilter bound to this
 * adapter and reuses it.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.planner.journal.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SuggestionAdapter2 extends ArrayAdapter implements Filterable {
    public ArrayList suggestions;
    public ArrayList allSuggestions;
    public SuggestionFilter filter;
    public int matchMode;
    public LayoutInflater inflater;
    public String query;
    public AutoCompleteTextView textView;
    public AdapterListener2 listener;
    public int suggestionIndex;

    @Override
    public final int getCount() {
        // The constructor never sets suggestions, so it must be assigned before the list is shown.
        return suggestions.size();
    }

    @Override
    public final Filter getFilter() {
        if (filter == null) {
            filter = new SuggestionFilter(this, 1);
        }
        return filter;
    }

    @Override
    public final Object getItem(int position) {
        return (String) suggestions.get(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        String suggestionWord = (String) suggestions.get(position);
        CharSequence spannableText = suggestionWord;
        View view1 = view;
        // A recycled row is reused as it is; a new one is inflated only when none is given.
        if (view == null) {
            view1 = inflater.inflate(R.layout.pw_card_suggestion_onboarding, null);
        }
        View view_laySearch = (LinearLayout) view1.findViewById(R.id.laySearch);
        TextView suggestionTextView = (TextView) view1.findViewById(R.id.suggestion_word);
        View viewStrip = view1.findViewById(R.id.viewStrip);
        // A row lacking either view is returned without being bound or given a click listener.
        if (view_laySearch != null && suggestionTextView != null) {
            CharSequence suggestionText = (CharSequence)suggestions.get(position);
            suggestionTextView.setText(suggestionText);
            // An empty query leaves the plain text; query must not be null here.
            if (!query.isEmpty()) {
                String query1 = query.toLowerCase(Locale.ENGLISH);

                java.text.Normalizer.Form NFD = java.text.Normalizer.Form.NFD;
                String suggestionNormalized = Normalizer.normalize(spannableText, NFD);
                // NFD splits an accented letter into its base letter plus a combining mark, and
                // dropping the marks lets "Café" match the query "caf" at index 0.
                String suggestionNoDiacritics = suggestionNormalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                String suggestionLower = suggestionNoDiacritics.toLowerCase(Locale.ENGLISH);
                String query2 = query1;
                // The index is found in the folded string but applied to the original text, so
                // start and end are clamped to the original length below. Example: "Journal" with
                // query "our" gives index 1 and end 1 + 3 = 4, so "our" is bolded.
                int matchIndex = suggestionLower.indexOf(query2);
                if (matchIndex >= 0) {
                    CharSequence textForSpan = spannableText;
                    SpannableString spannableString = new SpannableString(textForSpan);
                    try {
                        int start = matchIndex;
                        int start2 = start;
                        int end;
                        String suggestionText2 = suggestionWord;
                        int suggestionLength = suggestionText2.length();
                        start = Math.min(start2, suggestionLength);
                        start2 = start;
                        int matchEnd = matchIndex + query.length();
                        int spannableStartIndex = start2;
                        String suggestionText3 = suggestionWord;
                        int suggestionLength2 = suggestionText3.length();
                        end = suggestionLength2;
                        end = Math.min(matchEnd, end);
                        int spannableEndIndex = end;
                        int spannableLength = spannableString.length();
                        // The span is set only when the range lies inside the text and is not
                        // empty, so setSpan never gets a bad range.
                        if (spannableLength >= spannableEndIndex) {
                            spannableLength = spannableString.length();
                            if (spannableLength > spannableStartIndex) {
                                if (spannableStartIndex < spannableEndIndex) {
                                    StyleSpan boldSpan = new StyleSpan(1);
                                    spannableString.setSpan((Object)boldSpan, spannableStartIndex, spannableEndIndex, 33);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure is only logged; the row then shows its text without bold.
                        e.printStackTrace();
                    }
                    spannableText = spannableString;
                }
                suggestionTextView.setText(spannableText);
            }
            TextView suggestionTextView2 = suggestionTextView;
            View view_laySearch1 = view_laySearch;
            // The listener is set on every bind because rows are recycled, so it always refers to
            // the current text view.
            view_laySearch1.setOnClickListener(new ActionClickListener(17, this, suggestionTextView2));
            if (viewStrip != null) {
                try {
                    int position2 = position;
                    int suggestionsSize = suggestions.size();
                    int lastIndex = suggestionsSize - 1;
                    // Only the last row hides its strip, so dividers appear between rows but not
                    // below the last; if this check throws, the strip stays shown.
                    if (position2 == lastIndex) {
                        viewStrip.setVisibility(8);
                    } else {
                        viewStrip.setVisibility(0);
                    }
                } catch (Throwable ex) {
                    viewStrip.setVisibility(0);
                }
            }
        }
        return view1;
    }

    public SuggestionAdapter2(Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * How many suggestions the last filtering found; the filter sizes the drop-down to at most
     * four rows of it.
     */
    public int resultCount;

    /**
     * The most suggestions the onboarding answer field asks for (SelectableOptionAdapter sets 5);
     * the drop-down itself is sized to at most four rows (SuggestionFilter).
     */
    public int maxItems;
}
