/*
 * Encodes bytes as two characters each, using a 16-character alphabet from EncoderConfig and a
 * 512-entry lookup table built once in the constructor.
 */
package unnamed;

import java.io.IOException;

public final class HexEncoder extends BaseEncoder {
    public final char[] hexDigits;

    public HexEncoder(EncoderConfig encoderConfig) {
        super(encoderConfig, null);
        // For example, byte 171 reads index 171, giving chars[10], and then index 427, giving
        // chars[11].
        this.hexDigits = new char[512];
        char[] chars = encoderConfig.chars;
        Checks.checkArgument(chars.length == 16);
        // first half holds the high nibble digit, second half the low nibble digit
        for (int i = 0; i < 256; i++) {
            this.hexDigits[i] = chars[i >>> 4];
            this.hexDigits[i | 256] = chars[i & 15];
        }
    }

    @Override // unnamed.BaseEncoder
    public final void appendHex(StringBuilder sb, byte[] bArr, int i) throws IOException {
        Checks.checkRange(0, i, bArr.length);
        for (int i2 = 0; i2 < i; i2++) {
            // Masking with 255 maps negative bytes to 0..255, so the index stays inside the first
            // half of the table.
            int i3 = bArr[i2] & 255;
            sb.append(this.hexDigits[i3]);
            sb.append(this.hexDigits[i3 | 256]);
        }
    }

    @Override // unnamed.BaseEncoder
    public final AbstractEncoding createEncoder(EncoderConfig encoderConfig, Character ch) {
        return new HexEncoder(encoderConfig);
    }
}
