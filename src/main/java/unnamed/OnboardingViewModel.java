package unnamed;

import androidx.core.widget.NestedScrollView;

import com.google.firebase.messaging.FirebaseMessaging;

import com.ui.activity.PW_MarketplaceViewActivity;

/**
 * A callback the screens hand out, told apart by its kind, that keeps the screen it acts for in
 * host. Kind 21 is the app-wide instance: it keeps the parsed onboarding questions between screens
 * and fetches the FCM token for a waiting sign-in task (start). Kind 16 follows the marketplace
 * page's scrolling to keep its bottom bar in step with the price section. Kind 22 is the colour
 * list's listener of a ColorPickerFragment: a colour chosen there becomes the list's selection and
 * goes to the editor (text colour or sticker colour, by the list).
 */
public final class OnboardingViewModel extends PresenterBinder implements NestedScrollView.OnScrollChangeListener, ColorSelectionListener, SetupCallback {

    public static OnboardingViewModel instance;

    public final int kind;
    /** The screen or fragment this callback acts for. */
    public Object host;
    /** The task waiting for the FCM token; MultiTypeWrapper hands the token on to it. */
    public Object callback;
    /** The onboarding questions parsed from the assets, kept so later screens skip the parsing. */
    public OnboardingPhaseList onboardingData;

    public OnboardingViewModel(int kind) {
        this.kind = kind;
    }

    public OnboardingViewModel(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public static synchronized OnboardingViewModel getInstance() {
        if (instance == null) {
            instance = new OnboardingViewModel(21);
        }
        return instance;
    }

    /** Asks Firebase for the current FCM token; the answer goes to the task in callback. */
    public void start() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MultiTypeWrapper(this, kind));
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (kind == 16) {
            ((PW_MarketplaceViewActivity) host).updateBottomBar(false);
        }
    }

    @Override
    public void onColorSelected(int color) {
        if (kind == 22) {
            ColorPickerFragment picker = (ColorPickerFragment) host;
            picker.refreshColorPicker(color, false);
            // The picked swatch goes to the editor: the text colour lists (ColorOptionsFragment,
            // ColorFragment) colour the selected text; the sticker and planner colour list (a plain
            // ColorPickerFragment, or ColorFragment2, StickerEditorFragment's colour tab) recolours
            // the selected sticker's chosen colour (onColorChanged, which refreshes this list
            // again).
            if (picker.listener != null) {
                if (picker instanceof ColorOptionsFragment || picker instanceof ColorFragment) {
                    picker.listener.onTextColorChange(color);
                } else {
                    picker.listener.onColorChanged(color, true);
                }
            }
        }
    }

    /**
     * Kind 12 is the template list's profile-sync callback (TemplateListFragment.loadTemplates):
     * when the sync ends it acts on the stored for-you status as loadTemplates does: 200 builds
     * the pager with the For You tab, 202 shows the connection error, any other value builds the
     * pager without it.
     */
    @Override
    public void onLoaded() {
        if (kind != 12) {
            return;
        }
        TemplateListFragment fragment = (TemplateListFragment) host;
        if (!fragment.isAdded()) {
            return;
        }
        int status = AppPreferences.getInstance().getForYouEnabled();
        if (status == 202) {
            fragment.updateErrorState();
            return;
        }
        fragment.forYouEnabled = status == 200;
        fragment.setupViewPager();
    }
}
