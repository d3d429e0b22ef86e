/*
 * View holder that passes its view to ViewHolderBase and keeps a fixed reference to its WindowInfo
 * owner.
 */
package unnamed;

import android.view.View;

public final class BoundViewHolder2 extends ViewHolderBase {
    public final WindowInfo owner;

    public BoundViewHolder2(WindowInfo owner, View view) {
        super(view);

        this.owner = owner;
    }
}
