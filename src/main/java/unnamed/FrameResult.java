package unnamed;

/**
 * One stack frame of a crash report, as {@link StackFrameBuilder#build} makes it: program counter,
 * symbol, file, offset and importance.
 */
public final class FrameResult {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public FrameResult(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }
}
