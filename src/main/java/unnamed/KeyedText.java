/*
 * Pairs an int key with text and gives it value equality. Two instances are equal when their keys
 * match and both texts are null or have the same toString() content, so a String and a
 * StringBuilder with the same characters compare equal.
 */
package unnamed;

import java.util.Arrays;

public final class KeyedText {
    public final int key;
    public final CharSequence text;

    public KeyedText(int i, CharSequence charSequence) {
        this.key = i;
        this.text = charSequence;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof KeyedText)) {
            return false;
        }
        KeyedText keyedText = (KeyedText) obj;
        if (this.key != keyedText.key) {
            return false;
        }
        CharSequence charSequence = this.text;
        String charSequence2 = charSequence != null ? charSequence.toString() : null;
        CharSequence charSequence3 = keyedText.text;
        String charSequence4 = charSequence3 != null ? charSequence3.toString() : null;
        return (charSequence2 == null && charSequence4 == null) || (charSequence2 != null && charSequence2.equals(charSequence4));
    }

    /**
     * Hashes the same key and string form that equals compares, so equal objects share a hash.
     */
    public int hashCode() {
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(this.key);
        CharSequence charSequence = this.text;
        objArr[1] = charSequence != null ? charSequence.toString() : null;
        return Arrays.hashCode(objArr);
    }
}
