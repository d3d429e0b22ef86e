package unnamed;

/**
 * The AI result sheet's (AiResultBottomSheet.resultCallback) outcome listener. The sheet keeps
 * the field but tells it nothing in this version, so the type declares no member.
 */
public interface AiResultCallback {
}
