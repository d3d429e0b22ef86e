/*
 * Holds a PDF string as raw bytes and converts between Java text and that byte form. Text is
 * stored one byte per character through CharacterEncodingTable when every character has a code
 * there, otherwise as UTF-16BE with a mark. decodeString reverses either form by testing for a
 * big- or little-endian mark first. readValue writes the bytes to the writer's output as a
 * parenthesized literal or as a hex string.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class PdfString extends AbstractStreamReader {
	public static final boolean forceParsing = Boolean.getBoolean("com.tom_roush.pdfbox.forceParsing");
	/**
	 * Raw encoded bytes; both constructors fill it and every other member reads it.
	 */
	public byte[] bytes;

	public PdfString(String text) {
		// One character missing from the table switches the whole text to the UTF-16BE form, so
		// the two forms are never mixed in one string.
		for (char current : text.toCharArray()) {
			if (!CharacterEncodingTable.codeByChar.containsKey(current)) {
				// text outside the table is kept as UTF-16BE behind a byte order mark
				byte[] utf16 = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
				byte[] withMark = new byte[utf16.length + 2];
				this.bytes = withMark;
				// The signed bytes -2 and -1 are 0xFE then 0xFF, the mark that decodeString later
				// tests for.
				withMark[0] = -2;
				withMark[1] = -1;
				System.arraycopy(utf16, 0, withMark, 2, utf16.length);
				return;
			}
		}

		int[] charCodes = CharacterEncodingTable.charCodes;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		for (char current : text.toCharArray()) {
			Integer code = (Integer) CharacterEncodingTable.codeByChar.get(current);
			if (code == null) {
				stream.write(0);
			} else {
				// ByteArrayOutputStream.write keeps only the low eight bits, so each code yields
				// exactly one byte.
				stream.write(code.intValue());
			}
		}

		this.bytes = stream.toByteArray();
	}

	public PdfString(byte[] bytes) {
		// Cloned, so later changes to the caller's array do not reach this string.
		this.bytes = ((byte[])bytes.clone());
	}

	public final String decodeString() {
		byte[] bytes = this.bytes;
		if (bytes.length >= 2) {
			byte first = bytes[0];
			// Masking with 255 compares the bytes as unsigned; for example {0xFE, 0xFF, 0x00,
			// 0x41} decodes to "A".
			if ((255 & first) == 254 && (255 & bytes[1]) == 255) {
				return new String(bytes, 2, bytes.length - 2, java.nio.charset.StandardCharsets.UTF_16BE);
			}

			if ((255 & first) == 255 && (255 & bytes[1]) == 254) {
				return new String(bytes, 2, bytes.length - 2, java.nio.charset.StandardCharsets.UTF_16LE);
			}
		}

		int[] charCodes = CharacterEncodingTable.charCodes;
		StringBuilder builder = new StringBuilder();
		// Without a mark, each byte read as 0 to 255 indexes charCodes, giving one character per
		// byte.
		for (byte current : bytes) {
			int code = current & 255;
			if (code >= 256) {
				builder.append('?');
			} else {
				builder.append((char)charCodes[code]);
			}
		}

		return builder.toString();
	}

	@Override
	public final boolean equals(Object other) {
		boolean isString = other instanceof PdfString;
		boolean result = false;
		if (isString) {
			PdfString string = (PdfString)other;
			// Equality compares decoded text, while hashCode hashes the raw bytes.
			if (this.decodeString().equals(string.decodeString())) {
				result = true;
			}
		}

		return result;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(this.bytes);
	}

	@Override
	public final Object readValue(PdfWriter writer) throws IOException {
		ByteSink output = writer.output;
		byte[] bytes = this.bytes;
		int length = bytes.length;

		// bytes outside plain ASCII or line breaks force the hex form
		for (int index = 0; index < length; ++index) {
			byte current = bytes[index];
			if (current < 0 || current == 13 || current == 10) {
				// Hex form: '<', each byte through ImageUtils.writeHexByte, then '>'.
				output.write(60);
				for (int hexIndex = 0; hexIndex < bytes.length; ++hexIndex) {
					ImageUtils.writeHexByte(bytes[hexIndex], output);
				}

				output.write(62);
				return null;
			}
		}

		// Literal form: the bytes between '(' and ')', with each '(', ')' and backslash preceded
		// by a backslash; for example a(b is written as (a\(b).
		output.write(40);
		for (int index = 0; index < bytes.length; ++index) {
			byte current = bytes[index];
			if (current == 40 || current == 41 || current == 92) {
				output.write(92);
			}

			output.write(current);
		}

		output.write(41);
		return null;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("COSString{");
		builder.append(this.decodeString());
		builder.append("}");
		return builder.toString();
	}
}
