/*
 * Handles a journal template that arrives later. When a non-null copy comes in, it keeps the
 * original template's name, resets the re-edit id, marks the copy as downloaded in the owning
 * planner fragment and clears cached state. It then starts loading the design pages, passing the
 * captured views and adapter unchanged to an UploadHandler.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TemplateSelectionHandler
implements androidx.core.util.Consumer {
    public final JournalTemplate template;
    public final ListHolder host;
    public final PlannerListAdapter callback;
    public final ImageView thumbnail;
    public final RelativeLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public TemplateSelectionHandler(ListHolder host, JournalTemplate journalTemplate, PlannerListAdapter planner_listAdapter, ImageView imageView, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        this.host = host;
        this.template = journalTemplate;
        this.callback = planner_listAdapter;
        this.thumbnail = imageView;
        this.container = relativeLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public final void accept(Object object) {
        JournalTemplate fromServer = (JournalTemplate)object;
        // The owner is cast before the null check, so a host whose owner is not a
        // YourPlannerFragment throws even when nothing arrives.
        YourPlannerFragment opCtx = (YourPlannerFragment)this.host.owner;
        if (fromServer == null) {
            return;
        }
        // The incoming copy takes the name of the template this handler was built for.
        fromServer.setTemplateName(this.template.getTemplateName());
        fromServer.getUpdatedTime();
        fromServer.getSyncFailed();
        fromServer.setReEdit_Id(-1);
        opCtx.markDownloaded(fromServer, false);
        // A null or empty design id leaves localDesignMap untouched; otherwise its cached entry is
        // dropped before the pages reload.
        if (fromServer.getDesignId() != null && !fromServer.getDesignId().isEmpty()) {
            opCtx.localDesignMap.remove(fromServer.getDesignId());
        }
        opCtx.templateList.clear();
        DesignRequests.loadDesignPages(opCtx.hostActivity, fromServer, YourPlannerFragment.sIsFirstLaunch, new UploadHandler(this.host, fromServer, this.callback, this.thumbnail, this.container, this.titleView, this.subtitleView));
    }
}
