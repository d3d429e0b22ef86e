package unnamed;

/**
 * The template screen's listener on the AI assistant's scale-in (TemplateListFragment
 * .showAiAssistant): once the button has grown in, its Lottie animation plays. The end of an
 * animation is handled by {@link AnimationEndListener}, as for the other screens' assistant.
 */
public final class ScaleAnimationListener extends AnimationEndListener {
    public ScaleAnimationListener(TemplateListFragment fragment, int kind) {
        super(fragment, kind);
    }
}
