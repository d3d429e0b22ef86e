/*
 * Builder for a FrameResult that records which primitive fields were set as bits in flags: 1 for
 * pc, 2 for offset and 4 for importance.
 */
package unnamed;

public final class StackFrameBuilder {
    public byte flags;
    public String file;
    public int importance;
    public long offset;
    public long pc;
    public String symbol;

    public final FrameResult build() {
        // Builds only when flags is exactly 7 and a symbol is present; otherwise every missing
        // name is listed, so flags 5 with a symbol fails naming " offset". file may stay null.
        if (this.flags == 7 && this.symbol != null) {
            return new FrameResult(this.pc, this.symbol, this.file, this.offset, this.importance);
        }
        StringBuilder sb = new StringBuilder();
        if ((this.flags & 1) == 0) {
            sb.append(" pc");
        }
        if (this.symbol == null) {
            sb.append(" symbol");
        }
        if ((this.flags & 2) == 0) {
            sb.append(" offset");
        }
        if ((this.flags & 4) == 0) {
            sb.append(" importance");
        }
        throw new IllegalStateException(BundleUtils.concat("Missing required properties:", sb));
    }
}
