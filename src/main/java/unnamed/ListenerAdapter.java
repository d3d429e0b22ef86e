/*
 * Binds a ResultCallback6 to a BaseTextView with code 4 and hands each primary or secondary int to
 * a static accessor on that view.
 */
package unnamed;

public class ListenerAdapter extends ResultCallback6 {
    public final BaseTextView owner;

    public ListenerAdapter(BaseTextView view) {
        super(view, 4);
        this.owner = view;
    }

    @Override
    public final void forwardPrimary(int i) {
        BaseTextView.access$1101(this.owner, i);
    }

    @Override
    public final void forwardSecondary(int i) {
        BaseTextView.access$1001(this.owner, i);
    }
}
