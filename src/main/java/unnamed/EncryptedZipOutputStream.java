/*
 * Wraps a zip entry stream so entry data passes through a cipher chosen by encryptionMode. For
 * mode 0, createCipher returns a StartupManager. For any other mode it builds a
 * PlannerActionHandler over ZipCryptoKeys, writes a 12-byte encrypted header to the sink and
 * returns that handler. In mode 1, both single-argument write overloads go through the parent's
 * three-argument write.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

public final class EncryptedZipOutputStream extends  EncryptingOutputStream{

    /**
     * Chooses the cipher that createCipher builds and the parent method each write overload calls.
     */
    public final int encryptionMode;

    public EncryptedZipOutputStream(ZipEntryOutputStream zipEntryOutputStream, ZipParameters zipParameters, char[] password, boolean passwordFlag, int encryptionMode) throws IOException {
        super(zipEntryOutputStream, zipParameters, password, passwordFlag);
        this.encryptionMode = encryptionMode;
    }

    @Override
    public final ByteReader createCipher(ZipParameters zipParameters, char[] password, boolean passwordFlag)
            throws IOException {

        switch (encryptionMode) {

            case 0:
                return new StartupManager(17);
            default:
                long bytAry2Long;
                // The two header check bytes come from bits 16 to 31 of this value. With
                // readHiddenFiles set, the low 16 bits of the DOS-format modification time are
                // shifted into that position.
                if (zipParameters.readHiddenFiles) {
                    bytAry2Long = (ErrorReporter.toDosTime(zipParameters.lastModifiedTime) & 0xffffL) << 16;
                } else {
                    bytAry2Long = zipParameters.lastModifiedFileTime;
                }

                PlannerActionHandler engine = new PlannerActionHandler();
                ZipCryptoKeys keys = new ZipCryptoKeys();
                engine.primary = keys;

                // A null or empty password throws before any header byte reaches the sink.
                if( password == null || password.length <= 0) {
                    throw new TypedIOException("input password is null or empty, cannot initialize standard encrypter");

                } else {
                    keys.initKeys(password, passwordFlag);
                    byte[] header = new byte[12];
                    Random random = new SecureRandom();
                    // Each random byte is XORed with the current key byte, then the keys advance
                    // on the plain random byte, so every header byte depends on all earlier ones.
                    for (int i2 = 0; i2 < 12; i2++) {
                        byte randomByte = (byte) random.nextInt(256);
                        ZipCryptoKeys cryptoKeys = (ZipCryptoKeys) engine.primary;
                        byte encryptedByte = (byte) ((cryptoKeys.getKeyByte() & 255) ^ randomByte);
                        cryptoKeys.updateKeys(randomByte);
                        header[i2] = encryptedByte;
                    }
                    engine.secondary = header;

                    // The keys are reset to their password-derived start before the header buffer
                    // is passed through the engine.
                    keys.initKeys(password, passwordFlag);
                    header = (byte[]) engine.secondary;

                    int length = header.length - 12;

                    // Example: a DOS time whose low 16 bits are 0x1234 gives 0x12340000, so
                    // header[11] becomes 0x12 and header[10] becomes 0x34. Both length and length2
                    // are 0 for the 12-byte buffer.
                    byte keyByte = (byte) (int) (bytAry2Long >>> 24);
                    header[length + 11] = keyByte;

                    int length2 = header.length - 12;

                    header[length2 + 10] = (byte) (int) (bytAry2Long >>> 16);

                    // After read has processed the buffer, the bytes held in engine.secondary are
                    // what is written to the sink.
                    engine.read(header, 0, header.length);
                    byte[] encryptedHeader = (byte[]) engine.secondary;
                    this.sink.write(encryptedHeader);
                    return engine;
                }
        }
    }

    @Override
    public void write(int i)
            throws IOException {

        switch (this.encryptionMode) {
            case 1:
                super.write(new byte[]{(byte) i}, 0, 1);
                return;
            default:
                super.write(i);
                return;
        }
    }

    @Override
    public void write(byte[] bArr) throws IOException {
        switch (this.encryptionMode) {
            case 1:
                super.write(bArr, 0, bArr.length);
                break;
            default:
                super.write(bArr);
                break;
        }
    }
}
