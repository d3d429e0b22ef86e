package unnamed;

/**
 * Views of a list row, and a few other jobs the shrunk build gave this name; the constructor
 * picks the job:
 * - (root, checkBox, divider, row, label): a calendar row (rv_calendar);
 * - (root, container, closeView, titleView): the invite-a-friend banner;
 * - (kind): the shared store key of the screen recorder's wireframe and screenshot stores;
 * - (): a font download listener, whose manager, file name, font and address the font manager
 *   sets before enqueueing it; a saved file counts the font as downloaded, a failure counts it
 *   as failed, as the manager does for a font already in its folder.
 * expandedIcon and collapsedIcon are the two icons of an expandable feature row.
 */
public final class ReminderDialogBinding implements Observer {
    public int kind;
    public Object rootView;
    public Object checkBox;
    public Object divider;
    public Object row;
    public Object label;
    public Object container;
    public Object closeView;
    public Object titleView;
    public Object expandedIcon;
    public Object collapsedIcon;

    public Object manager;
    public String fileName;
    public Object fontItem;
    public String fontUrl;

    public ReminderDialogBinding() {
    }

    public ReminderDialogBinding(int kind) {
        this.kind = kind;
    }

    public ReminderDialogBinding(Object root, Object checkBox, Object divider, Object row, Object label) {
        this.rootView = root;
        this.checkBox = checkBox;
        this.divider = divider;
        this.row = row;
        this.label = label;
    }

    public ReminderDialogBinding(Object root, Object container, Object closeView, Object titleView) {
        this.rootView = root;
        this.container = container;
        this.closeView = closeView;
        this.titleView = titleView;
    }

    @Override
    public void onComplete() {
        FontConfigManager fontManager = (FontConfigManager) manager;
        fontManager.downloadedFonts.add((FontItem) fontItem);
        fontManager.onFontDownloaded(true);
    }

    @Override
    public void onStateChanged(NetworkResult networkResult) {
        ((FontConfigManager) manager).onFontDownloaded(false);
    }

    /** The notification prompt's views (dialog_notification_prompt): its root, close icon, continue card and "never show" text. */
    public Object root;
    public Object closeIcon;
    public Object upgradeCard;
    public Object neverShowText;

    /**
     * The reminder sheet's notification prompt (ReminderClickListener2): inflates
     * dialog_notification_prompt unattached and binds the views the sheet sets up.
     */
    public static ReminderDialogBinding inflate(android.view.LayoutInflater inflater) {
        android.view.View view = inflater.inflate(com.planner.journal.R.layout.dialog_notification_prompt, null, false);
        ReminderDialogBinding binding = new ReminderDialogBinding();
        binding.root = view;
        binding.rootView = view;
        binding.closeIcon = view.findViewById(com.planner.journal.R.id.imgNotificationClose);
        binding.upgradeCard = view.findViewById(com.planner.journal.R.id.btnNotificationContinue);
        binding.neverShowText = view.findViewById(com.planner.journal.R.id.txtNotificationNeverShow);
        return binding;
    }
}
