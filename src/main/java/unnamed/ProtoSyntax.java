package unnamed;

/**
 * The syntax a protobuf message was declared in, as the syntax switch maps
 * (ProtoSyntaxSwitchMap, Proto3SyntaxMap) map it; ProtoMessageInfo names the same three kinds.
 */
public enum ProtoSyntax {
    PROTO2,
    PROTO3,
    EDITIONS
}
