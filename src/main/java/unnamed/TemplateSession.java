package unnamed;

import java.util.ArrayList;

/**
 * Hands out design names that are not yet taken: it keeps the names of the user's designs and,
 * asked for a name, returns it as it is when free, else with the first free number appended
 * ("Untitled 2"). The chosen name is left in the result fields the callers read.
 */
public final class TemplateSession implements EditorPageListener, io.reactivex.rxjava3.core.SingleObserver<Object>, Action2 {

    private static TemplateSession instance;

    /** The names already in use. */
    public ArrayList<String> templateNames = new ArrayList<>();

    /** The last name chosen, under each name callers read it by. */
    public Object name;
    public Object uniqueName;
    public Object designName;
    public Object sessionName;
    public Object templateName;
    public Object generatedName;
    public Object copyName;
    public Object lastTemplateName;

    public static synchronized TemplateSession getInstance() {
        if (instance == null) {
            instance = new TemplateSession();
        }
        return instance;
    }

    /** Starts a fresh session with no names known. */
    public static synchronized void init() {
        instance = new TemplateSession();
    }

    /** Records a name as taken. */
    public void addTemplateName(String templateName) {
        if (templateName != null && !templateNames.contains(templateName)) {
            templateNames.add(templateName);
        }
    }

    /**
     * Chooses a free name from {@code base} and stores it in the result fields; with
     * {@code remember} the chosen name is also recorded as taken.
     */
    public String makeUniqueName(String base, boolean remember) {
        String chosen = base;
        for (int n = 2; templateNames.contains(chosen); n++) {
            chosen = base + " " + n;
        }
        if (remember) {
            templateNames.add(chosen);
        }
        name = chosen;
        uniqueName = chosen;
        designName = chosen;
        sessionName = chosen;
        templateName = chosen;
        generatedName = chosen;
        copyName = chosen;
        lastTemplateName = chosen;
        return chosen;
    }

    public String setDefaultName(String base, boolean remember) { return makeUniqueName(base, remember); }
    public String createName(String base, boolean remember) { return makeUniqueName(base, remember); }
    public String createDesignName(String base, boolean remember) { return makeUniqueName(base, remember); }
    public String save(String base, boolean remember) { return makeUniqueName(base, remember); }
    public String start(String base, boolean remember) { return makeUniqueName(base, remember); }
    public String generateCopyName(String base, boolean remember) { return makeUniqueName(base, remember); }
    public String generateTemplateName(String base, boolean remember) { return makeUniqueName(base, remember); }
    public String generateTemplateName(String base) { return makeUniqueName(base, false); }

    /*
     * The screens' follow-up holders under this name, by kind (-1 is the name session): kind 15
     * is the main screen's start-up pro screen follow-up (the screen and the intent it was
     * handling; ProManager keeps no follow-up, so nothing runs it); kind 16 is the page listener
     * of the editor the folder screen hosts for a direct save: once the editor has rendered the
     * pages, that hidden editor leaves the host layout.
     */
    public int kind = -1;
    public Object host;
    public Object extra;
    public boolean flag;

    public TemplateSession() {
    }

    public TemplateSession(Object host, int kind, Object extra, boolean flag) {
        this.host = host;
        this.kind = kind;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public void invoke() {
        if (kind != 16) {
            return;
        }
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) host;
        // The one-editor array (PlannerEditorFragment[]) is read as plain fragments.
        androidx.fragment.app.Fragment editor = ((androidx.fragment.app.Fragment[]) extra)[0];
        if (editor != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.getSupportFragmentManager().beginTransaction().remove(editor).commitAllowingStateLoss();
        }
    }

    /** The card of the planner pages adapter's "add new" item (layout pw_add_new_planner). */
    public Object layoutFHostFront;

    /**
     * The "add new" item's view binding (kind 23): the root card and its front card, which in
     * pw_add_new_planner are the same view.
     */
    public TemplateSession(int kind, Object root, Object card) {
        this.kind = kind;
        this.host = root;
        this.layoutFHostFront = card;
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
    }

    /**
     * Kind 21: the page of a PDF export has its sample image (CaptureTask), so the document (extra)
     * is written and closed by the page (PageFragment.finishPdfPage).
     */
    @Override
    public void onSuccess(Object result) {
        if (kind == 21) {
            ((PageSaveSteps) host).finishPdfPage((android.graphics.pdf.PdfDocument) extra);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (kind == 21) {
            ((PageSaveSteps) host).finishPdfPage((android.graphics.pdf.PdfDocument) extra);
        }
    }

    /**
     * Kind 20, built with TemplateSession(20, action, dispatcher): the load action of a planner the
     * planner editor builds from a template (PlannerEditorFragment.applyPageJson). The page's own
     * load action (root) runs, and then the dispatcher (card) is told, because such a planner joins
     * the template's sticker list without one (PageFragment.addSticker with null).
     */
    @Override
    public void perform() {
        if (kind != 20) {
            return;
        }
        if (host instanceof Action2) {
            ((Action2) host).perform();
        }
        if (layoutFHostFront instanceof ConsumerCallback) {
            ((ConsumerCallback) layoutFHostFront).accept("");
        }
    }
}
