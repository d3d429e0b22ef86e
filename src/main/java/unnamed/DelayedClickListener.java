/*
 * On a click, posts an ActionCallback3 for the item to the clicked view's message queue, to run
 * 150 ms later.
 */
package unnamed;

import android.view.View;

public final class DelayedClickListener implements View.OnClickListener
{
    public final Item item;
    public final CreateReminderSheet host;
    
    public DelayedClickListener(final CreateReminderSheet host, final Item item) {
        this.item = item;
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        view.postDelayed(new ActionCallback3(28, this, this.item), 150L);
    }
}
