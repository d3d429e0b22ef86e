/*
 * Touch forwarding helper whose popup is the given dropdown; the second spinner goes to the
 * superclass, and when forwarding starts the first spinner's popup is shown with its text
 * direction and alignment unless already showing.
 */
package unnamed;

public final class AnchoredPopupHelper extends ForwardingTouchListener {
    public final PopupSpinner anchor;
    public final SpinnerDropdownPopup delegate;

    public AnchoredPopupHelper(PopupSpinner anchor, PopupSpinner anchor2, SpinnerDropdownPopup delegate) {
        super(anchor2);
        this.anchor = anchor;
        this.delegate = delegate;
    }

    @Override
    public final ShowableMenu getPopup() {
        return this.delegate;
    }

    @Override
    public final boolean onForwardingStart() {
        if (!this.anchor.getInternalPopup().isShowing()) {
            this.anchor.popup.show(this.anchor.getTextDirection(), this.anchor.getTextAlignment());
            return true;
        }
        return true;
    }
}
