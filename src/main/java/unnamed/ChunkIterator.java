/*
 * Steps through a track's chunks, reading each chunk's offset and, from a run-length table, its
 * samples per chunk. Both readers are consumed strictly forward, and the fields are valid only
 * after advance returns true.
 */
package unnamed;

/**
 * Provides chunk information for a track.
 */
public final class ChunkIterator {

  public final boolean is64BitOffsets;
  public final ByteReader chunkOffsets;
  public final ByteReader stscEntries;

  public final int sampleCount;
  public int sampleIndex;

  public int remainingEntries;
  public int samplesPerChunk;
  public long offset;
  public int nextChunkIndex;

  public ChunkIterator(ByteReader stscEntries, ByteReader chunkOffsets, boolean is64BitOffsets) throws DataSourceException {
    this.stscEntries = stscEntries;
    this.chunkOffsets = chunkOffsets;
    this.is64BitOffsets = is64BitOffsets;
    chunkOffsets.setPosition(12);
    sampleCount = chunkOffsets.readUnsignedIntToInt();
    stscEntries.setPosition(12);
    remainingEntries = stscEntries.readUnsignedIntToInt();
    // nextChunkIndex starts at 0, so the first entry must begin at chunk 1 for the first advance
    // to load samplesPerChunk.
    ParserChecks.checkInput("first_chunk must be 1", stscEntries.readInt() == 1);
    sampleIndex = -1;
  }

  public boolean advance() {
    if (++sampleIndex == sampleCount) {
      return false;
    }
    offset = is64BitOffsets ? chunkOffsets.readUnsignedLongToLong() : chunkOffsets.readUnsignedInt();
    if (sampleIndex == nextChunkIndex) {
      samplesPerChunk = stscEntries.readUnsignedIntToInt();
      stscEntries.skipBytes(4);
      // Converts 1-based chunk numbers to 0-based ones, and -1 never matches again. Example:
      // entries starting at chunks 1 and 3 apply to chunks 0 to 1 and to chunk 2 onward.
      nextChunkIndex = (--remainingEntries) > 0 ? (stscEntries.readUnsignedIntToInt() - 1) : -1;
    }
    return true;
  }
}
