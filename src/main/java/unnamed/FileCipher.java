/*
 * Contract for writing bytes encrypted into a file and reading them back decrypted. Both methods
 * declare IO and javax.crypto failures as checked exceptions; only decrypt adds
 * InvalidAlgorithmParameterException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface FileCipher {
    void encrypt(File file, byte[] data) throws IOException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException;

    byte[] decrypt(File file) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException;
}
