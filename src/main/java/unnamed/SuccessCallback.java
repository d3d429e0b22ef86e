package unnamed;

import androidx.core.util.Consumer;

import com.android.volley.Response;

/**
 * The answer of two design requests, by kind: 1, a design saved or updated on the server
 * ({@link DesignRequests#saveDesign}), tells the save's callback it is done; 2, designs taken out
 * of their folders ({@link DesignRequests#moveFolderDesigns}), gives the consumer TRUE for an
 * answer with code 200 and data, FALSE otherwise, as the remove-designs answer does.
 */
public final class SuccessCallback implements Response.Listener {
    public final Object callback;
    public final int kind;

    public SuccessCallback(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object obj) {
        switch (kind) {
            case 1:
                ((SaveDesignRequestCallback) callback).onSaveDone();
                return;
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
