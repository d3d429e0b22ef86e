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

    /*
     * The notification prompt shown when a reminder is saved while notifications are off
     * (PlannerEditorFragment.saveReminder, ReminderClickListener2, SaveReminderTask): its root, the
     * underlined "not now" text, the card that opens the notification setting and the close icon,
     * each under every name those screens read it by.
     */
    public Object root;
    public Object descriptionText;
    public Object neverShowText;
    public Object notNowButton;
    public Object okButton;
    public Object upgradeCard;
    public Object actionCard;
    public Object closeButton;
    public Object closeIcon;

    /** Inflates the notification prompt (dialog_notification_prompt) and binds its views. */
    public static ReminderDialogBinding inflate(android.view.LayoutInflater inflater) {
        android.view.View rootView = inflater.inflate(com.planner.journal.R.layout.dialog_notification_prompt, null, false);
        ReminderDialogBinding binding = new ReminderDialogBinding();
        binding.rootView = rootView;
        binding.root = rootView;
        android.view.View notNow = rootView.findViewById(com.planner.journal.R.id.txtNotNowNotificationPrompt);
        binding.descriptionText = notNow;
        binding.neverShowText = notNow;
        binding.notNowButton = notNow;
        android.view.View card = rootView.findViewById(com.planner.journal.R.id.cardNotificationPrompt);
        binding.okButton = card;
        binding.upgradeCard = card;
        binding.actionCard = card;
        android.view.View close = rootView.findViewById(com.planner.journal.R.id.imgCloseNotificationPrompt);
        binding.closeButton = close;
        binding.closeIcon = close;
        return binding;
    }


}
