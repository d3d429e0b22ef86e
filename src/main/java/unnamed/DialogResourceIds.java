/*
 * Holds one int resource id, assigned once in a static initializer.
 */
package unnamed;

public abstract class DialogResourceIds {
    public static final int obrateus_dialog_threshold_title_list;

    static {
        obrateus_dialog_threshold_title_list = 2130903055;
    }
}
