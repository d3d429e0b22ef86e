package unnamed;

/**
 * Told by DesignRequests when a design's upload (or metadata save) finished, with the design as
 * the server now has it, so the screen showing the library can update that entry.
 */
public interface DesignUploadHandler {
    void onDesignUpdated(MultiPageJsonList design);
}
