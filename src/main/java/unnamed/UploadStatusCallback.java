package unnamed;

import androidx.core.util.Consumer;

/**
 * Receives the answer of a design copy on the server
 * ({@link DesignRequests#renameDesign}/{@code cloneDesign}): the copied design, or null when the
 * request failed. The copy request's error listener (DesignRequestCallback) reports through the
 * {@link DesignCopyCallback} side: a failure is a null answer.
 */
public interface UploadStatusCallback extends Consumer, DesignCopyCallback {
    @Override
    default void onLoadStart() {
    }

    @Override
    default void onSuccess() {
    }

    @Override
    default void onFailure() {
        accept(null);
    }
}
