/*
 * EncryptorBase whose crypt name defaults to PdfNames.DEFAULT_CRYPT unless one is given.
 */
package unnamed;

public class DefaultEncryptor extends EncryptorBase {
	public DefaultEncryptor(DocumentWriter writer) {
		super(writer, PdfNames.DEFAULT_CRYPT);
	}

	public DefaultEncryptor(DocumentWriter writer, PdfNames crypt) {
		super(writer, crypt);
	}
}
