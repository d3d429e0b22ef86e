/*
 * Cache record for one content key, with an id, metadata, a sorted item set and a list of Span
 * ranges. isFullyCovered answers whether a byte range lies inside a single span. equals compares
 * id, key, items and metadata but not spans; hashCode uses only metadata, id and key.
 */
package unnamed;

import androidx.media3.datasource.cache.DefaultContentMetadata;

import java.util.ArrayList;
import java.util.TreeSet;

public final class DownloadEntry {
  public final int id;
  public final String key;
  public final TreeSet sortedItems;
  public final ArrayList spans;

  public DefaultContentMetadata metadata;

  public DownloadEntry(int id, String key, DefaultContentMetadata metadata) {
    this.id = id;
    this.key = key;
    this.metadata = metadata;
    this.sortedItems = new TreeSet();
    this.spans = new ArrayList();
  }

  /**
   * Each span is tested alone, so a range split across two adjacent spans is not covered. Example:
   * span start 100 length 50 covers position 110 length 40 (150 <= 150) but not length 41.
   */
  public final boolean isFullyCovered(long requestPosition, long length) {
    for (int i = 0; i < this.spans.size(); i++) {
      final Span span = (Span)this.spans.get(i);
      // A span length of -1 is open-ended and covers any position at or after its start, even for
      // an unknown request length.
      if (span.length == -1L) {
        if (requestPosition >= span.start) return true;
      }
      else if (length != -1L && span.start <= requestPosition && requestPosition + length <= span.start + span.length) return true;
    }
    return false;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || DownloadEntry.class != o.getClass()) return false;
    final DownloadEntry mySpan = (DownloadEntry)o;
    return this.id == mySpan.id && this.key.equals(mySpan.key) && this.sortedItems.equals(mySpan.sortedItems) && this.metadata.equals(mySpan.metadata);
  }

  @Override
  public final int hashCode() {
    return this.metadata.hashCode()+BundleUtils.combineHash(this.id*31, 31, this.key);
  }
}
