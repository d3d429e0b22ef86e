/*
 * Pairs a four-byte header check with a delegate chosen by format. Format 1 builds a 4-byte buffer
 * and a delegate labelled "image/webp"; any other value builds one labelled "image/avif". The
 * check a reads 4-byte words into the buffer's array and compares each, through B(), with a fixed
 * constant. It returns true only when both comparisons match. b, d and e forward to the delegate
 * unchanged, and release does nothing.
 */
package unnamed;

public final class ImageFormatSniffer implements li1 {
    public final int format;
    public final av4 buffer;

    public final wz5 extractor;

    public ImageFormatSniffer(int format) {
        this.format = format;
        switch (format) {
            case 1:
                this.buffer = new av4(4);
                this.extractor = new wz5(-1, -1, "image/webp");
                break;
            default:
                this.buffer = new av4(4);
                this.extractor = new wz5(-1, -1, "image/avif");
                break;
        }
    }


    private void clearState() {
    }

    private void resetState() {
    }

    @Override
    public final boolean a(mi1 input) {
        boolean z = false;
        switch (this.format) {
            // Format 0 first calls k(4, false) on the input and then reads two words. A mismatch
            // on the first returns false without reading the second.
            case 0:
                zy0 extractorInput = (zy0) input;
                extractorInput.k(4, false);
                av4 byteReader = this.buffer;
                byteReader.J(4);
                extractorInput.e(byteReader.a, 0, 4, false);
                if (byteReader.B() != 1718909296) {
                    return false;
                }
                byteReader.J(4);
                extractorInput.e(byteReader.a, 0, 4, false);
                if (byteReader.B() == 1635150182) {
                    z = true;
                }
                return z;
            // Here the first word is read and checked before k(4, false) is called, the reverse of
            // the format-0 order. Then the following word is checked.
            default:
                byteReader = this.buffer;
                byteReader.J(4);
                byte[] data = byteReader.a;
                extractorInput = (zy0) input;
                extractorInput.e(data, 0, 4, false);
                if (byteReader.B() != 1380533830) {
                    return false;
                }
                extractorInput.k(4, false);
                byteReader.J(4);
                extractorInput.e(byteReader.a, 0, 4, false);
                if (byteReader.B() == 1464156752) {
                    z = true;
                }
                return z;
        }
    }

    @Override
    public final void b(long position, long time) {
        // Both branches make the same call, so the format has no effect on b, d or e.
        switch (this.format) {
            case 0:
                this.extractor.b(position, time);
                break;
            default:
                this.extractor.b(position, time);
                break;
        }
    }

    @Override
    public final int d(mi1 input, en1 positionHolder) {
        switch (this.format) {
            case 0:
                return this.extractor.d(input, positionHolder);
            default:
                return this.extractor.d(input, positionHolder);
        }
    }

    @Override
    public final void e(ni1 output) {
        switch (this.format) {
            case 0:
                this.extractor.e(output);
                break;
            default:
                this.extractor.e(output);
                break;
        }
    }

    @Override
    public final void release() {
        switch (this.format) {
            case 0:
                break;
            default:
                break;
        }
    }
}
