/*
 * Provides UTF-8 helpers: a Utf8Processor chosen once for decoding, an exact encoded-length count
 * for a String, and packing of an incomplete trailing byte sequence into one int. decodeUtf8
 * routes a ByteBuffer to the processor's array or direct path, or to a static buffer path. The two
 * partial helpers share incompleteTwoBytes and incompleteThreeBytes, which return -1 when the
 * bytes cannot form the expected prefix.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class Utf8Util {
   public static final Utf8Processor processor;

   static {
      // Chosen once during class initialization: variant 1 needs both MemoryAccessor flags true
      // and an unrestricted environment, otherwise variant 0.
      processor = MemoryAccessor.unsafeArrayAccess && MemoryAccessor.unsafeBufferAccess && !Environment2.isRestricted()
         ? new Utf8CodecVariant(1)
         : new Utf8CodecVariant(0);
   }

   public static int partialCodePointArray(byte[] bytes, int index, int limit) {
      byte lead = bytes[index - 1];
      // limit - index counts the bytes after the lead and must be 0, 1 or 2; any other count
      // throws AssertionError.
      switch(limit - index) {
         case 0:
            // Compares as a signed byte: a lead of -16 is returned as it is, while -10 gives -1.
            return lead > -12 ? -1 : lead;
         case 1:
            return incompleteTwoBytes(lead, bytes[index]);
         case 2:
            return incompleteThreeBytes(lead, bytes[index], bytes[index + 1]);
         default:
            throw new AssertionError();
      }
   }

   public static int partialCodePointBuffer(int lead, int index, int remaining, ByteBuffer buffer) {
      int result;
      switch(remaining) {
         case 0:
            result = lead > -12 ? -1 : lead;
            break;
         case 1:
            // ByteBuffer.get(int) is absolute, so the buffer position does not move.
            result = incompleteTwoBytes(lead, buffer.get(index));
            break;
         case 2:
            result = incompleteThreeBytes(lead, buffer.get(index), buffer.get(index + 1));
            break;
         default:
            throw new AssertionError();
      }

      return result;
   }

   public static String decodeUtf8(ByteBuffer buffer, int index, int size) throws CodingException {
      Utf8Processor processor = Utf8Util.processor;
      if (buffer.hasArray()) {
         // arrayOffset is added because index is relative to the buffer, not to its backing array.
         return processor.decodeUtf8Bytes(buffer.array(), buffer.arrayOffset() + index, size);
      } else {
         // A heap buffer without an accessible array, such as a read-only one, takes the static
         // path; only direct buffers use the processor's direct path.
         return !buffer.isDirect() ? Utf8Processor.decodeUtf8Buffer(buffer, index, size) : processor.decodeUtf8Direct(buffer, index, size);
      }
   }

   public static int encodedLength(String text) {
      int utf16Length = text.length();
      int extra = 0;

      int index;
      // Empty loop that skips the ASCII prefix, whose chars take one byte each and so add nothing
      // beyond utf16Length.
      for(index = 0; index < utf16Length && text.charAt(index) < 128; ++index) {
      }

      int utf8Length = utf16Length;

      while(index < utf16Length) {
         char current = text.charAt(index);
         if (current < 2048) {
            // adds one for every char that takes two UTF-8 bytes
            utf8Length += 127 - current >>> 31;
            ++index;
            continue;
         }

         int length = text.length();
         // From the first char of 2048 or more, the rest of the text is counted here into extra,
         // and the outer loop ends through the break.
         for(; index < length; ++index) {
            char next = text.charAt(index);
            if (next < 2048) {
               extra += 127 - next >>> 31;
            } else {
               // Such a char takes three bytes, two beyond its UTF-16 unit; a surrogate pair adds
               // 2 here and skips its low half, giving 4 bytes for two units. Example: "aé€" gives
               // 3 + 1 + 2 = 6.
               extra += 2;
               if (next >= 55296 && 57343 >= next) {
                  // For a lone surrogate codePointAt returns the surrogate itself, which is below
                  // 65536.
                  if (Character.codePointAt(text, index) < 65536) {
                     throw new UnpairedSurrogateException(index, length);
                  }

                  ++index;
               }
            }
         }

         utf8Length += extra;
         break;
      }

      // A total past the int range wraps negative and so falls below utf16Length; the message adds
      // 2^32 to show the count before wrapping.
      if (utf8Length < utf16Length) {
         StringBuilder message = new StringBuilder("UTF-8 length does not fit in int: ");
         message.append((long)utf8Length + 4294967296L);
         throw new IllegalArgumentException(message.toString());
      } else {
         return utf8Length;
      }
   }

   public static int incompleteTwoBytes(int lead, int second) {
      // Continuation bytes must be -65 or less as signed bytes; lead and second are packed by XOR
      // at shifts 0 and 8, so lead -16 with second -112 gives 28656.
      return lead <= -12 && second <= -65 ? lead ^ second << 8 : -1;
   }

   public static int incompleteThreeBytes(int lead, int second, int third) {
      // Same packing with the third byte added at shift 16; all three bytes must pass for a
      // non-negative-flag result other than -1.
      return lead <= -12 && second <= -65 && third <= -65 ? lead ^ second << 8 ^ third << 16 : -1;
   }
}
