/*
 * Records one list change, made of a command code, start position, item count and optional
 * payload, and defines equality, hashing and printing for it.
 */
package unnamed;

public final class UpdateOp {
    public int cmd;
    public int itemCount;
    public int positionStart;
    public Object payload;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UpdateOp) {
            UpdateOp updateOp = (UpdateOp) obj;
            int i = this.cmd;
            if (i != updateOp.cmd) {
                return false;
            }
            // For a move (8), a move between adjacent positions also equals its swap: start 3 with
            // count 4 equals start 4 with count 3.
            if (i == 8 && Math.abs(this.itemCount - this.positionStart) == 1 && this.itemCount == updateOp.positionStart && this.positionStart == updateOp.itemCount) {
                return true;
            }
            // Otherwise start and count must match, and the payloads are compared with equals; two
            // null payloads count as equal.
            if (this.itemCount == updateOp.itemCount && this.positionStart == updateOp.positionStart) {
                Object obj2 = this.payload;
                if (obj2 != null) {
                    return obj2.equals(updateOp.payload);
                }
                return updateOp.payload == null;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash uses only cmd, positionStart and itemCount and leaves out the payload.
        return (((this.cmd * 31) + this.positionStart) * 31) + this.itemCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");
        int i = this.cmd;
        // Codes 1, 2, 4 and 8 print as add, rm, up and mv; any other code prints as ??.
        sb.append(i != 1 ? i != 2 ? i != 4 ? i != 8 ? "??" : "mv" : "up" : "rm" : "add");
        sb.append(",s:");
        sb.append(this.positionStart);
        sb.append("c:");
        sb.append(this.itemCount);
        sb.append(",p:");
        sb.append(this.payload);
        sb.append("]");
        return sb.toString();
    }

    public UpdateOp() {
    }
}
