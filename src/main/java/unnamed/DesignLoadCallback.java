package unnamed;

import android.app.Activity;

import com.ui.activity.PW_FolderEditActivity;

import kotlin.jvm.functions.Function1;

/**
 * Receives a design whose details were fetched from the server before it opens.
 * Folder screen and planner list (kind 0): the loading indicator goes away and the loaded design
 * opens (openDesign / openEditor), as a design stored on the device opens at once.
 * (The editor opener's kind 2, built only by BackgroundTask3's default kind, which nothing builds,
 * stands with that kind in BackgroundTask3OtherVersion.)
 * Reminder opener (DesignSelectionObserver): the server response becomes the design through
 * PlannerDesignUtils.handleDesignResponse and goes to the consumer (null when there is none).
 * Kind 1 (a card's server copy fetched next to its local copy) is received but not handled yet:
 * its callers do not show what the screens do with the server copy.
 */
public final class DesignLoadCallback implements ConsumerCallback, ValueConsumer, androidx.core.util.Consumer {
    public final Object owner;
    public final Object design;
    public final Object callback;
    public final int kind;

    public DesignLoadCallback(PW_FolderEditActivity activity, MultiPageJsonList design, int kind) {
        this.owner = activity;
        this.design = design;
        this.callback = null;
        this.kind = kind;
    }

    public DesignLoadCallback(PlannerListFragment fragment, MultiPageJsonList design, int kind) {
        this.owner = fragment;
        this.design = design;
        this.callback = null;
        this.kind = kind;
    }

    public DesignLoadCallback(Activity activity, String designId, ConsumerCallback consumer, int kind) {
        this.owner = activity;
        this.design = designId;
        this.callback = consumer;
        this.kind = 3;
    }

    @Override
    public void accept(Object value) {
        if (kind == 1) {
            return;
        }
        if (owner instanceof PW_FolderEditActivity) {
            PW_FolderEditActivity activity = (PW_FolderEditActivity) owner;
            activity.hideProgressDialog();
            if (value instanceof MultiPageJsonList && AppUtils2.isActivityAlive(activity)) {
                activity.openDesign((MultiPageJsonList) value, false);
            }
        } else if (owner instanceof PlannerListFragment) {
            PlannerListFragment fragment = (PlannerListFragment) owner;
            fragment.hideDefaultProgressBar();
            if (value instanceof MultiPageJsonList && fragment.isAdded()) {
                fragment.openEditor((MultiPageJsonList) value, false, false);
            }
        } else {
            ConsumerCallback consumer = (ConsumerCallback) callback;
            if (!(value instanceof DesignResponse)) {
                consumer.accept(null);
                return;
            }
            MultiPageJsonList loaded = new MultiPageJsonList();
            loaded.setDesignId((String) design);
            PlannerDesignUtils.handleDesignResponse((Activity) owner, loaded, (DesignResponse) value, consumer);
        }
    }
}
