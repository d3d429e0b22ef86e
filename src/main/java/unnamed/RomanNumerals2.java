/*
 * Turns a positive int into Roman numerals by greedy recursion over two sorted tables. Each table
 * maps a value to its symbol, subtractive pairs included; one table is upper case and the other
 * lower case.
 */
package unnamed;

import java.util.TreeMap;

public abstract class RomanNumerals2 {

    public static final TreeMap<Integer, String> upperCaseValues = new TreeMap<>();
    public static final TreeMap<Integer, String> lowerCaseValues = new TreeMap<>();

    static {
        // upper case
        upperCaseValues.put(1000, "M");
        upperCaseValues.put(900, "CM");
        upperCaseValues.put(500, "D");
        upperCaseValues.put(400, "CD");
        upperCaseValues.put(100, "C");
        upperCaseValues.put(90, "XC");
        upperCaseValues.put(50, "L");
        upperCaseValues.put(40, "XL");
        upperCaseValues.put(10, "X");
        upperCaseValues.put(9, "IX");
        upperCaseValues.put(5, "V");
        upperCaseValues.put(4, "IV");
        upperCaseValues.put(1, "I");
        // lower case
        lowerCaseValues.put(1000, "m");
        lowerCaseValues.put(900, "cm");
        lowerCaseValues.put(500, "d");
        lowerCaseValues.put(400, "cd");
        lowerCaseValues.put(100, "c");
        lowerCaseValues.put(90, "xc");
        lowerCaseValues.put(50, "l");
        lowerCaseValues.put(40, "xl");
        lowerCaseValues.put(10, "x");
        lowerCaseValues.put(9, "ix");
        lowerCaseValues.put(5, "v");
        lowerCaseValues.put(4, "iv");
        lowerCaseValues.put(1, "i");
    }

    /**
     * @return lowercase roman numeral representation of number
     */
    public static String toRoman(int number) {
        // floorKey picks the largest table value that is not above number, and the remainder
        // recurses: 1994 gives "m" + "cm" + "xc" + "iv" = "mcmxciv". Numbers below 1 have no floor
        // key, so unboxing the null throws NullPointerException. Values of 1000 and up repeat "m"
        // once per thousand, with one recursion level for each.
        int l = lowerCaseValues.floorKey(number);
        if (number == l) {
            return lowerCaseValues.get(number);
        }
        return lowerCaseValues.get(l) + toRoman(number - l);
    }

    /**
     * @return uppercase roman numeral representation of number
     */
    public static String toLowerRoman(int number) {
        // Walks the upper-case table the same way, so 14 gives "X" followed by toLowerRoman(4) =
        // "IV", which is "XIV".
        int l = upperCaseValues.floorKey(number);
        if (number == l) {
            return upperCaseValues.get(number);
        }
        return upperCaseValues.get(l) + toLowerRoman(number - l);
    }
}
