/*
 * Table indexed by ProtoSyntax ordinal in which PROTO3's slot holds 1 and every other slot stays
 * 0. If the runtime enum lacks PROTO3, the NoSuchFieldError is swallowed and the table stays all
 * zeros.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ProtoSyntax;

public abstract class Proto3SyntaxMap {
    // Maps ProtoSyntax ordinals to switch case labels
    public static final int[] SYNTAX_SWITCH_MAP = new int[ProtoSyntax.values().length];

    static {
        try {
            SYNTAX_SWITCH_MAP[ProtoSyntax.PROTO3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
