package unnamed;

/**
 * The screen recorder's view classifier base under the name {@link
 * MaterialRadioButtonClassProvider} extends: the same as {@link TargetClassHolder} (one getter,
 * {@code getTargetClass()}, naming the view class it handles, which {@code getViewClass()}
 * answers with).
 */
public abstract class TargetClassProvider extends TargetClassHolder {
}
