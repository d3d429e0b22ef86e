/*
 * Models one candidate encoding path as an immutable cost record. Each add method returns a new
 * PathCost whose token chain extends origin, so several candidates can branch from one shared
 * prefix. Literals grow an open byte run, closeMatch turns that run into a single range token, and
 * addRep and addDistance append mode latches or value tokens of fixed bit width. Latch costs from
 * ModeTables pack the token value in the low 16 bits and the bit width above them.
 */
package unnamed;

/** An immutable encoding state: the tokens written so far, the current mode and their bit cost. */
public final class PathCost {
  /**
   * Last token of this path. Earlier tokens are shared with the other paths built from it.
   */
  public final PathToken origin;

  /** Current mode; index into {@link ModeTables#latchTable} and {@link ModeTables#modeNames}. */
  public final int mode;

  /** Number of bytes in the currently open byte run, or 0 if none is open. */
  public final int bytes;

  /** Number of bits needed to encode this path */
  public final int bits;

  /**
   * Starting state: empty token chain, mode 0, no open run and zero bits.
   */
  public static final PathCost EMPTY = new PathCost(PathToken.EMPTY, 0, 0, 0);

  public PathCost(PathToken origin, int mode, int bytes, int bits) {
    this.origin = origin;
    this.mode = mode;
    this.bytes = bytes;
    this.bits = bits;
  }

  /**
   * Appends one literal byte. Modes 2 and 4 are first latched back to mode 0, which adds that
   * latch's bits, while other modes stay as they are. From EMPTY, three literals cost 18 + 8 + 8 =
   * 34 bits.
   */
  public final PathCost addLiteral(int position) {
    PathToken newPart = origin;
    int newState = mode;
    int bits = this.bits;
    if (mode == 2 || mode == 4) {
      int [] edge = ModeTables.latchTable[mode];
      newState = 0;
      int cost = edge[newState];
      newPart = new ValueToken(newPart, cost & 0xffff, cost >> 16);
      bits += (cost >> 16);
    }
    int newBytes = bytes;
    // the first byte and bytes 31 and 62 of a run carry extra length bits
    int newBits = 8;
    if (newBytes == 0 || newBytes == 31) {
      newBits = 18;
    } else if (newBytes == 62) {
      newBits = 9;
    }
    bits += newBits;
    newBytes++;
    PathCost result = new PathCost(newPart, newState, newBytes, bits);
    // a byte run holds at most 2078 bytes
    if (newBytes == 2078) {
      // The run is closed at position + 1, just past this byte, so the range covers the 2078 bytes
      // ending here and the next literal opens a fresh run at the 18-bit rate.
      result = result.closeMatch(position + 1);
    }
    return result;
  }

  /**
   * Turns the open run into one ByteRangeEncoder starting at position - bytes: with position 10
   * and 3 open bytes, the range starts at 7 with length 3. The bit count is unchanged because each
   * literal already paid its bits. With no open run, the same object is returned.
   */
  public final PathCost closeMatch(int position) {
    if (bytes == 0) {
      return this;
    }
    PathToken newPart = origin;
    newPart = new ByteRangeEncoder(newPart, (position - bytes), bytes);
    return new PathCost(newPart, mode, 0, bits);
  }

  /**
   * Compares this path, plus the latch into maxCost's mode, against maxCost. If maxCost has an
   * open run and this path has none or a longer one, 10 more bits are charged first.
   */
  public final boolean fitsWithin(PathCost maxCost) {
    int newBits = bits + (ModeTables.latchTable[mode][maxCost.mode] >> 16);
    if (maxCost.bytes > 0 && (bytes == 0 || bytes > maxCost.bytes)) {
      newBits += 10;
    }
    return newBits <= maxCost.bits;
  }

  /**
   * Pays latch bits only when state differs from the current mode, then writes len in 5 bits (4 in
   * state 2). The result is in mode state with the byte count reset to 0.
   */
  public final PathCost addRep(int state, int len) {
    PathToken newPart = origin;
    int bits = this.bits;
    if (state != mode) {
      int cost = ModeTables.latchTable[mode][state];
      newPart = new ValueToken(newPart, cost & 0xffff, cost >> 16);
      bits += (cost >> 16);
    }

    int absoluteCost = 5;
    if (state == 2) {
      absoluteCost = 4;
    }
    newPart = new ValueToken(newPart, len, absoluteCost);
    bits += absoluteCost;
    return new PathCost(newPart, state, 0, bits);
  }

  /**
   * Stays in the current mode and appends the shiftTable entry for mode to state in 5 bits (4 when
   * the current mode is 2), followed by distance in 5 bits. From mode 0 this adds 10 bits.
   */
  public final PathCost addDistance(int state, int distance) {
    int absoluteCost = 5;
    if (mode == 2) {
      absoluteCost = 4;
    }
    int newPart = mode;
    int newPartPos = ModeTables.shiftTable[mode][state];
    ValueToken part = new ValueToken(origin, newPartPos, absoluteCost);
    part = new ValueToken(part, distance, 5);
    int bits = this.bits + absoluteCost + 5;
    return new PathCost(part, newPart, 0, bits);
  }

  @Override
  public final String toString() {
    return String.format("%s bits=%d bytes=%d", ModeTables.modeNames[mode], bits, bytes);
  }
}
