package unnamed;

public final class CtrDecryptor implements ZipDecrypter {
  public AesBlockEngine blockCipher;
  public CounterState counterState;
  public int counter;
  public byte[] counterBlock;
  public byte[] keystreamBlock;

  /**
   * Decrypts in place in 16-byte blocks; a short final block uses only that many keystream bytes.
   * Example: len 40 gives blocks of 16, 16 and 8 and advances counter by 3. The counter persists
   * across calls, so data must arrive in stream order.
   */
  @Override
  public int decrypt(byte[] buf, int start, int len) throws TypedIOException {
    byte[] keystream = keystreamBlock;
    byte[] counterBytes = counterBlock;
    int offset = start;
    int end = start + len;
    while (offset < end) {
      int currentLength = offset + 16 <= end ? 16 : end - offset;

      // counterState is fed the bytes before they are XORed.
      counterState.fill(buf, offset, currentLength);
      CommonHelpers.writeIntAndPad(counter, counterBytes);
      blockCipher.encryptBlock(counterBytes, keystream);
      // xor keystream into buffer
      for (int i = 0; i < currentLength; i++) {
        buf[offset + i] ^= keystream[i];
      }

      // Inc. counter
      counter++;
      offset += 16;
    }

    return len;
  }
}
