/*
 * Consumer for PW_FolderEditActivity whose handling of the accepted value depends on the kind
 * given at construction. Kind 0 takes a JournalTemplate: it hides progress, and for a non-null
 * result copies the stored template's name, sets the re-edit id to -1, passes the result to
 * updateTemplate, drops its non-empty design id from the activity's designIds and opens it. Any
 * other kind takes a Boolean and, when true with a stored template, clears that template's
 * uploaded-image cache.
 */
package unnamed;

import androidx.core.util.Consumer;

import com.ui.activity.PW_FolderEditActivity;

public final class FolderEditConsumer implements Consumer {
    public final PW_FolderEditActivity activity;
    public final JournalTemplate template;
    public final int type;

    public FolderEditConsumer(PW_FolderEditActivity activity, JournalTemplate template, int type) {
        this.type=type;
        this.activity=activity;
        this.template=template;
    }


    @Override
    public void accept(Object object) {
        switch (this.type){
            case 0:{
                JournalTemplate template = (JournalTemplate)object;
                activity.hideProgress();
                if (template != null) {
                    template.setTemplateName(this.template.getTemplateName());
                    template.getUpdatedTime();
                    template.setReEdit_Id(-1);
                    activity.updateTemplate(template);

                    if(template.getDesignId()!=null){
                        if(!template.getDesignId().isEmpty()){
                            activity.designIds.remove(template.getDesignId());
                        }
                    }
                    activity.openTemplate(template, false);
                }
                break;
            }
            default:{
                Boolean status = (Boolean)object;
                if (status && this.template != null){
                    PlannerDesignUtils.clearUploadedImageCache(this.template);
                }
                break;
            }
        }
    }
}
