/*
 * Filter shared by two autocomplete adapters, selected by mode: 0 casts owner to
 * SuggestionAdapter, and any other value casts it to SuggestionAdapter2. performFiltering, which
 * Filter runs off the UI thread, narrows the typed text to the part of the word before the cursor
 * and stores it in the adapter's query. It then keeps each item from the adapter's full list that
 * starts with that text, ignoring case. publishResults, run on the UI thread, puts the result into
 * the adapter's shown list and notifies it, and the second mode also sizes the drop-down to the
 * result count.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;

import com.planner.journal.R;

import java.util.ArrayList;

//Returns suggestions that start with the word at the cursor
public final class SuggestionFilter extends Filter {

    /**
     * 0 selects SuggestionAdapter handling and any other value selects SuggestionAdapter2, so
     * owner must be of the matching class or the casts fail.
     */
    public final int mode;
    public final ArrayAdapter owner;

    public SuggestionFilter(ArrayAdapter owner, int index) {
        super();

        this.mode = index;
        this.owner = owner;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        switch (mode) {

            case 0: {
                Filter.FilterResults filter = new Filter.FilterResults();
                // Without an attached text view, the whole constraint is matched as typed.
                if (constraint != null && constraint.length() > 0) {

                    //Get the current word
                    SuggestionAdapter adapter = (SuggestionAdapter) owner;

                    if (adapter.autoCompleteTextView != null) {
                        adapter.query = constraint.toString();
                        int cursorPosition = ((SuggestionAdapter) owner).autoCompleteTextView.getSelectionStart(); //Cursor position in the text
                        int index = 0;
                        int charCount = 0;
                        String currentWord ="";
                        String[] words = constraint.toString().split(" ");

                        //Find the word under the cursor and keep its part before the cursor
                        while (index < words.length) {
                            String word = words[index];
                            // Each word counts its length plus one separator. For example, with
                            // text "buy milk now" and the cursor at 6, "buy" brings charCount to
                            // 4, which is not past 6, and "milk" brings it to 9, so currentWord is
                            // "milk".substring(0, 6 - 4), which is "mi".
                            charCount += word.length() + 1;

                            //If charCount > cursorPosition then it must be the current word
                            if (charCount > cursorPosition) {
                                // charCount - word.length() - 1 is the word's start offset. A
                                // cursor at that start gives an empty part, and a cursor after a
                                // trailing space matches no word, so currentWord stays empty.
                                currentWord = word.substring(0, cursorPosition - (charCount - word.length() - 1));
                                break;

                            }
                            index++;
                        }

                        //Update the current word accordingly
                        String updatedWord = ((SuggestionAdapter) owner).query;
                        // Only a non-empty word part replaces the query and the constraint;
                        // otherwise the full text is matched.
                        if (updatedWord != null && !updatedWord.isEmpty() && !currentWord.isEmpty()) {
                            ((SuggestionAdapter) owner).query = currentWord;
                            constraint = currentWord;
                        }
                    }
                }

                // In this mode an empty or null constraint throws instead of returning empty
                // results.
                if (constraint == null || constraint.length() == 0) {
                    throw new NullPointerException();
                }

                // Matching is a case-insensitive prefix test, so "mi" matches "Milk" and "mint"
                // but not "almond".
                String compareTo = constraint.toString().toLowerCase();
                ArrayList processedWords = ((SuggestionAdapter) owner).allItems;
                //total words
                int totalWords = processedWords.size();
                // Capacity is the full list size, because at most every item can match.
                ArrayList filteredWords = new ArrayList(totalWords);

                //Iterate through each word
                for (int i = 0; i < totalWords; i++) {
                    String text = (String) processedWords.get(i);
                    if (text.toLowerCase().startsWith(compareTo)) {
                        filteredWords.add(text);
                    }
                }

                filter.values = filteredWords;
                filter.count = filteredWords.size();
                return filter;
            }

            // Same narrowing as mode 0, done against the second adapter's textView and
            // allSuggestions.
            default: {
                Filter.FilterResults filter = new Filter.FilterResults();
                if (constraint != null && constraint.length() > 0) {

                    //Get the current word
                    SuggestionAdapter2 adapter = (SuggestionAdapter2) owner;

                    if (adapter.textView != null) {
                        adapter.query = constraint.toString();
                        int cursorPosition = ((SuggestionAdapter2) owner).textView.getSelectionStart(); //Cursor position in the text
                        int index = 0;
                        int charCount = 0;
                        String currentWord ="";
                        String[] words = constraint.toString().split(" ");

                        //Find the word under the cursor and keep its part before the cursor
                        while (index < words.length) {
                            String word = words[index];
                            charCount += word.length() + 1;

                            //If charCount > cursorPosition then it must be the current word
                            if (charCount > cursorPosition) {
                                currentWord = word.substring(0, cursorPosition - (charCount - word.length() - 1));
                                break;

                            }
                            index++;
                        }

                        //Update the current word accordingly
                        String updatedWord = ((SuggestionAdapter2) owner).query;
                        if (updatedWord != null && !updatedWord.isEmpty() && !currentWord.isEmpty()) {
                            ((SuggestionAdapter2) owner).query = currentWord;
                            constraint = currentWord;
                        }
                    }
                }

                // Here an empty constraint returns results with null values and count 0 instead of
                // throwing.
                if (constraint != null && constraint.length() != 0) {
                    String compareTo = constraint.toString().toLowerCase();
                    ArrayList processedWords = ((SuggestionAdapter2) owner).allSuggestions;
                    //total words
                    int totalWords = processedWords.size();
                    ArrayList filteredWords = new ArrayList(totalWords);

                    //Iterate through each word
                    for (int i = 0; i < totalWords; i++) {
                        String text = (String) processedWords.get(i);
                        if (text.toLowerCase().startsWith(compareTo)) {
                            filteredWords.add(text);
                        }
                    }

                    filter.values = filteredWords;
                    filter.count = filteredWords.size();
                } else {
                    ArrayList processedWords = ((SuggestionAdapter2) owner).allSuggestions;
                }
                return filter;
            }
        }
    }



    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        switch (mode) {

            case 0: {
                SuggestionAdapter adapter = (SuggestionAdapter) owner;
                // Null values become an empty list, so the adapter never holds a null list.
                if (results.values != null) {

                    //Get all the words starting with the inputText
                    adapter.items = (ArrayList) results.values;
                } else {
                    adapter.items = new ArrayList<>();
                }
                // Zero results mark the data as invalid rather than changed.
                if (results.count > 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetInvalidated();
                }
                break;
            }

            default: {
                SuggestionAdapter2 adapter = (SuggestionAdapter2) owner;
                if (results.values != null) {

                    //Get all the words starting with the inputText
                    adapter.suggestions = (ArrayList) results.values;
                    adapter.resultCount = results.count;
                } else {
                    adapter.suggestions = new ArrayList<>();
                }
                adapter.getContext();

                //Size the drop-down to at most four suggestion rows
                View row = adapter.inflater.inflate(R.layout.pw_card_suggestion_onboarding, null);
                row.measure(0, 0);
                int rowHeight = row.getMeasuredHeight();
                int dropDownHeight = Math.min(adapter.resultCount, 4) * rowHeight;
                AutoCompleteTextView inputView = adapter.textView;
                // Without an attached text view the height is computed but not applied.
                if (inputView != null) {
                    inputView.setDropDownHeight(dropDownHeight);
                }
                if (results.count > 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetInvalidated();
                }
                break;
            }
        }
}
}
