package unnamed;

import androidx.core.util.Consumer;

import com.android.volley.Response;

/**
 * The answer of two design requests, by kind: 1, a design saved or updated on the server
 * ({@link DesignRequests#saveDesign}), gives the design sent the server's id and tells the save's
 * callback it is done; 2, designs taken out
 * of their folders ({@link DesignRequests#moveFolderDesigns}), gives the consumer TRUE for an
 * answer with code 200 and data, FALSE otherwise, as the remove-designs answer does.
 */
public final class SuccessCallback implements Response.Listener {
    public final Object callback;
    public final int kind;

    /** Kind 1: the design whose save this answers (set by DesignRequests.saveDesign). */
    public MultiPageJsonList design;

    public SuccessCallback(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object obj) {
        switch (kind) {
            case 1: {
                // The saved design the answer holds: the design sent takes the server's id, owner
                // and times, and the id is kept by re-edit id for the saves and lists that read it.
                MultiPageJsonList saved = obj instanceof DesignSaveResponse ? ((DesignSaveResponse) obj).getData() : null;
                if (design != null && saved != null && saved.getDesignId() != null && !saved.getDesignId().isEmpty()) {
                    DesignRequests.designIdsByReEditId.put(design.getReEdit_Id(), saved.getDesignId());
                    design.setDesignId(saved.getDesignId());
                    design.setIsOwner(saved.getIsOwner());
                    design.setUser_uuid(saved.getUser_uuid());
                    design.setCreatedTime(AppUtils2.convertUtcToLocal(saved.getCreatedTime()));
                    design.setUpdatedTime(AppUtils2.convertUtcToLocal(saved.getUpdatedTime()));
                    design.setSyncFailed(null);
                }
                ((SaveDesignRequestCallback) callback).onSaveDone();
                return;
            }
            default: {
                ActionResponse response = (ActionResponse) obj;
                Consumer consumer = (Consumer) callback;
                if (response != null && response.getCode() != null && response.getData() != null && response.getCode().intValue() == 200) {
                    consumer.accept(Boolean.TRUE);
                    return;
                }
                Analytics2.logApiFailure("removeDesignFolderV2", "response or response.getData() is getting null: ", JsonUtils.toJsonOrString(response), "", "");
                consumer.accept(Boolean.FALSE);
            }
        }
    }
}
