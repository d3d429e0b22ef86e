package unnamed;

import java.util.Map;

/**
 * Dictionary base of EmptyAppBase: holds the entry map that ImageCodecBase.transcodeWithMetadata
 * fills with a read-only view of a stream's metadata before handing it to transcode.
 */
public class TaskList {
    public Map metadata;
}
