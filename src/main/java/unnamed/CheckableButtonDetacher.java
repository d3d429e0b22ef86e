/*
 * On detach, variant 0 removes long-click handling from the host's icon button: it clears the
 * stored listener, unsets the button's listener and clears its tooltip. Any other variant does
 * nothing.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableButtonDetacher extends IconDelegate {
    /**
     * Selects the onDetach2 behaviour; only 0 has one.
     */
    public final int variant;

    public CheckableButtonDetacher(IconLayoutHost layoutHost, int variant) {
        super(layoutHost);
        this.variant = variant;
    }

    @Override
    public void onDetach2() {
        switch (this.variant) {
            case 0:
                IconLayoutHost layoutHost = this.host;
                layoutHost.longClickListener = null;
                CheckableImageButton checkableImageButton = layoutHost.iconButton;
                checkableImageButton.setOnLongClickListener(null);
                AssetUtils.setTooltip(checkableImageButton, null);
                break;
            default:
                break;
        }
    }
}
