/*
 * Replaces English number words in a sentence with digits, token by token, using a fixed
 * word-to-value table. A hyphenated token of exactly two known words becomes the sum of their
 * values; other tokens pass through unchanged, and the tokens are rejoined with single spaces.
 */
package unnamed;

import java.util.HashMap;

public final class NumberWordConverter implements NumberTextConverter {
    /**
     * Keys are lower case and values are Integer; "a" and "an" also count as 1, so "a cat" becomes
     * "1 cat".
     */
    public static final HashMap NUMBER_WORDS = new HashMap();

    static {
        NUMBER_WORDS.put("zero", 0);
        NUMBER_WORDS.put("one", 1);
        NUMBER_WORDS.put("a", 1);
        NUMBER_WORDS.put("an", 1);
        NUMBER_WORDS.put("two", 2);
        NUMBER_WORDS.put("three", 3);
        NUMBER_WORDS.put("four", 4);
        NUMBER_WORDS.put("five", 5);
        NUMBER_WORDS.put("six", 6);
        NUMBER_WORDS.put("seven", 7);
        NUMBER_WORDS.put("eight", 8);
        NUMBER_WORDS.put("nine", 9);
        NUMBER_WORDS.put("ten", 10);
        NUMBER_WORDS.put("eleven", 11);
        NUMBER_WORDS.put("twelve", 12);
        NUMBER_WORDS.put("thirteen", 13);
        NUMBER_WORDS.put("fourteen", 14);
        NUMBER_WORDS.put("fifteen", 15);
        NUMBER_WORDS.put("sixteen", 16);
        NUMBER_WORDS.put("seventeen", 17);
        NUMBER_WORDS.put("eighteen", 18);
        NUMBER_WORDS.put("nineteen", 19);
        NUMBER_WORDS.put("twenty", 20);
        NUMBER_WORDS.put("thirty", 30);
        NUMBER_WORDS.put("forty", 40);
        NUMBER_WORDS.put("fifty", 50);
        NUMBER_WORDS.put("sixty", 60);
        NUMBER_WORDS.put("seventy", 70);
        NUMBER_WORDS.put("eighty", 80);
        NUMBER_WORDS.put("ninety", 90);
    }

    @Override
    public final String convert(String input) {
        StringBuilder output = new StringBuilder();
        // Any run of whitespace is one separator, so "two   dogs" comes out as "2 dogs"; leading
        // whitespace leaves an empty first token.
        String[] tokens = input.split("\\s+");
        for (int i = 0; i < tokens.length; i++) {
            String token = tokens[i];
            boolean hyphenated = token.contains("-");
            if (hyphenated) {
                String[] parts = token.split("-");
                // "twenty-one" gives 20 + 1 = 21; the parts are summed without looking at their
                // order, so "one-two" gives 3, while "forty-five-six" has three parts and is kept
                // as written.
                boolean bothKnown = parts.length == 2
                        && NUMBER_WORDS.containsKey(parts[0].toLowerCase())
                        && NUMBER_WORDS.containsKey(parts[1].toLowerCase());
                if (bothKnown) {
                    int first = (int) NUMBER_WORDS.get(parts[0].toLowerCase());
                    int second = (int) NUMBER_WORDS.get(parts[1].toLowerCase());
                    int sum = first + second;
                    output.append(sum);
                } else {
                    output.append(token);
                }
            } else {
                // The lookup ignores case, but attached punctuation blocks a match: "Two" becomes
                // 2 while "two," stays as it is.
                Integer value = (Integer) NUMBER_WORDS.get(token.toLowerCase());
                if (value != null) {
                    int number = value;
                    output.append(number);
                } else {
                    output.append(token);
                }
            }
            // A space goes only between tokens, never after the last one.
            boolean isLast = i >= tokens.length - 1;
            if (!isLast) {
                output.append(" ");
            }
        }
        return output.toString();
    }
}
