package unnamed;

import androidx.core.util.Consumer;

/**
 * Receives the answer of a design copy on the server
 * ({@link DesignRequests#renameDesign}/{@code cloneDesign}): the copied design, or null when the
 * request failed.
 */
public interface UploadStatusCallback extends Consumer {
}
