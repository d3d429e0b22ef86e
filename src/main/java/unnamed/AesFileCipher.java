/*
 * Encrypts a byte array into a file and decrypts such a file back, using AES in CBC mode with
 * PKCS7 padding and a key fixed at construction. encrypt writes the cipher's 16-byte IV followed
 * by the ciphertext, and decrypt reads those first 16 bytes back as the IV before streaming the
 * rest through the same Cipher object. Both methods re-initialize the one shared cipher, so each
 * call sets its mode afresh.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

public final class AesFileCipher implements FileCipher {
    public final Cipher cipher;
    public final Key key;

    public AesFileCipher(Key key) throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.key = key;
        this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    @Override
    public void encrypt(File file, byte[] data) throws IOException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Key key = this.key;
        Cipher cipher = this.cipher;
        // Mode 1 is Cipher.ENCRYPT_MODE; since no IV is passed, CBC initialization makes a new
        // one, which getIV later returns for the file header.
        cipher.init(1, key);
        // The whole input is encrypted in memory, and PKCS7 pads up to the next 16-byte block, so
        // 20 bytes of data give 32 bytes of ciphertext and a 48-byte file.
        byte[] encryptedData = cipher.doFinal(data);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            // the IV is stored in front of the encrypted bytes
            fileOutputStream.write(cipher.getIV());
            fileOutputStream.write(encryptedData);
        } finally {
            fileOutputStream.close();
        }
    }

    @Override
    public byte[] decrypt(File encryptedFile) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // A file shorter than one 16-byte IV holds no ciphertext, so an empty array is returned
        // without touching the cipher.
        int fileSize = (int) encryptedFile.length();
        if (fileSize < 16) {
            return new byte[0];
        }
        byte[] buffer = new byte[32768];
        FileInputStream fileInputStream = new FileInputStream(encryptedFile);
        try {
            fileInputStream.read(buffer, 0, 16);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(buffer, 0, 16);
            Cipher cipher = this.cipher;
            // Mode 2 is Cipher.DECRYPT_MODE; the IV taken from the header has to be the one
            // encrypt wrote, or the output comes out wrong.
            cipher.init(2, this.key, ivParameterSpec);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(fileSize);
            // Chunks of up to 32768 bytes go through update, which can return null while it holds
            // back a partial block.
            for (int read = fileInputStream.read(buffer); read > 0; read = fileInputStream.read(buffer)) {
                byte[] update = cipher.update(buffer, 0, read);
                if (update != null) {
                    byteArrayOutputStream.write(update);
                }
            }
            // doFinal decrypts the last block and strips the padding; a wrong key or a damaged
            // file usually fails here with BadPaddingException.
            byteArrayOutputStream.write(cipher.doFinal());
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return byteArray;
        } finally {
            fileInputStream.close();
        }
    }
}
