package unnamed;

/**
 * The planner list's listener on its rename-and-cover dialog (RenameCoverDialog.gestureListener):
 * told of the saved name and cover as any {@link TemplateEditListener}.
 */
public interface CoverGestureHandler extends TemplateEditListener {
}
