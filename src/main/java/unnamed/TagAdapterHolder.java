package unnamed;

import java.util.ArrayList;

/**
 * The tag adapter as the element, template and tag search screens and the purchase survey
 * name it: the same lists and fields as TagAdapter.
 */
public class TagAdapterHolder extends TagAdapter {
    public TagAdapterHolder(int kind) {
        super(kind);
    }

    public TagAdapterHolder(ArrayList items) {
        super(items);
    }
}
