/*
 * Typed value receiver: primitive and string setters, strategy-based binding, reset, and
 * per-column structure resolution.
 */
package unnamed;

public interface ValueSink {
    void reset();
    StructureSink resolve(SinkDescriptor column);
    void bindValue(ValueStrategy binder, Object value);
    void setDouble(double value);
    void setBoolean(boolean value);
    void setInt(int value);
    void setLong(long value);
    void setString(String value);
}
