/*
 * Fills a parsed JournalTemplate with metadata, prepares it with JsonUtils.prepareTemplate and
 * uploads it through PlannerDesignUtils.uploadTemplate, handing the result to next through a
 * DelegatingConsumer. The metadata comes from source's data and, depending on mode, from extra.
 * With mode 0, extra is read as a design id String. With any other mode, extra is read as an
 * earlier JournalTemplate whose ids, times, folder link and cover are carried over. A mismatched
 * extra type fails its cast when accept runs.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.app.Activity;

import java.io.Serializable;

public final class TemplateSyncConsumer implements Consumer {

    /**
     * Response whose getData may return null; every field read from it is null-guarded except the
     * journal type.
     */
    public final DesignResponse source;

    /**
     * A String design id when mode is 0, otherwise a JournalTemplate; the cast in accept depends
     * on this pairing.
     */
    public final Serializable extra;

    public final int mode;

    public final Activity activity;

    /**
     * Receives the upload outcome, wrapped in a DelegatingConsumer whose flag depends on mode.
     */
    public final Consumer next;

    /**
     * Arguments arrive in a different order from the fields, and the trailing int becomes mode.
     */
    public TemplateSyncConsumer(DesignResponse fd, Serializable serializable, Activity activity, Consumer d1, int i) {
        this.mode = i;
        this.source = fd;
        this.extra = serializable;
        this.activity = activity;
        this.next = d1;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
                String designId = (String) extra;
                JournalTemplate journal = (JournalTemplate) o;
                // The incoming object must be non-null before anything is written to it.
                Preconditions.checkNotNullParameter(journal, "multiPageJsonList");
                DesignResponse response = source;
                DesignResponse.Data data = response.getData();
                String fallback = null;

                Integer journalType = null;
                if (data != null) {
                    journalType = data.getJournalType();
                }
                // A missing data block or journal type fails here, before any setter runs, so a
                // failed check leaves the template untouched.
                Preconditions.checkNotNull(journalType);
                journal.setJournalType(journalType);
                journal.setDesignId(designId);
                journal.setReEdit_Id(-1);
                DesignResponse.Data nameData = response.getData();
                journal.setTemplateName(nameData != null ? nameData.getDesignName() : null);
                journal.setSyncFailed(null);

                UploadStatus status = UploadStatus.DEFAULT;
                journal.uploadStatus = status;
                DesignResponse.Data createdData = response.getData();
                journal.setCreatedTime(createdData != null ? createdData.getCreatedAt() : null);
                DesignResponse.Data updatedData = response.getData();
                journal.setUpdatedTime(updatedData != null ? updatedData.getUpdatedAt() : null);

                DesignResponse.Data folderData = response.getData();
                journal.setFolderLinkId(folderData != null ? folderData.getFolderLinkId() : null);
                journal.setSyncFailed(null);
                DesignResponse.Data activeData = response.getData();
                journal.setTemplateNameActive(activeData != null ? activeData.getIsTemplateNameActive() : null);
                DesignResponse.Data ownerData = response.getData();
                journal.setIsOwner(ownerData != null ? ownerData.getIsOwner() : null);
                DesignResponse.Data uuidData = response.getData();
                journal.setUser_uuid(uuidData != null ? uuidData.getUser_uuid() : fallback);
                journal.uploadStatus = status;

                journal.getDesignId();
                // Preparation must run after all fields are set, because upload sends the prepared
                // template.
                JsonUtils.prepareTemplate(journal);
                // Mode 0 passes flag 1 to the delegating consumer, while the other branch passes
                // 0.
                DelegatingConsumer delegatingConsumer = new DelegatingConsumer(next, 1);
                PlannerDesignUtils.uploadTemplate(delegatingConsumer, journal, activity);
                return;

            default:

                // The earlier template is the source of identity fields, so the re-uploaded design
                // keeps its design id, unique id and timestamps.
                JournalTemplate template = (JournalTemplate) extra;
                JournalTemplate journal2 = (JournalTemplate) o;
                Preconditions.checkNotNullParameter(journal2, "multiPageJsonList");
                DesignResponse response2 = source;
                DesignResponse.Data data2 = response2.getData();
                String fallback2 = null;

                Integer journalType2 = null;
                if (data2 != null) {
                    journalType2 = data2.getJournalType();
                }
                Preconditions.checkNotNull(journalType2);
                journal2.setJournalType(journalType2);

                journal2.setDesignId(template.getDesignId());
                journal2.setCreatedTime(template.getCreatedTime());
                journal2.setUpdatedTime(template.getUpdatedTime());
                // Cover image and colour are kept only when the journal type is unchanged. For
                // example, an old type of 2 and a new type of 2 copy the cover, while 2 and 3
                // leave the parsed cover as is.
                if (journal2.getJournalType() == template.getJournalType()) {
                    journal2.setCoverImg(template.getCoverImg());
                    journal2.setCoverColor(template.getCoverColor());
                }
                journal2.setUniqueID(template.getUniqueID());

                journal2.setFolderLinkId(template.getFolderLinkId());
                journal2.setReEdit_Id(-1);
                DesignResponse.Data nameData2 = response2.getData();
                journal2.setTemplateName(nameData2 != null ? nameData2.getDesignName() : null);
                journal2.setSyncFailed(null);
                // The template-name-active flag comes from the earlier template here, whereas mode
                // 0 reads it from the response.
                journal2.setTemplateNameActive(template.getTemplateNameActive());

                DesignResponse.Data ownerData2 = response2.getData();
                journal2.setIsOwner(ownerData2 != null ? ownerData2.getIsOwner() : null);
                DesignResponse.Data uuidData2 = response2.getData();
                journal2.setUser_uuid(uuidData2 != null ? uuidData2.getUser_uuid() : fallback2);

                journal2.uploadStatus = UploadStatus.DEFAULT;

                journal2.getDesignId();
                JsonUtils.prepareTemplate(journal2);
                DelegatingConsumer delegatingConsumer2 = new DelegatingConsumer(next, 0);
                PlannerDesignUtils.uploadTemplate(delegatingConsumer2, journal2, activity);
        }
    }
}
