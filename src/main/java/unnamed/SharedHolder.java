package unnamed;

/**
 * A holder the shrunk build shares between several small jobs; the constructor picks the job:
 * - (first, second, third, kind, flag): three values and the kind of job they serve (a list
 *   header's root, indicator and pager; the encoders of a message registry; a set of providers);
 * - (store, factory, extras): the parts a view-model lookup needs;
 * - (rootView, container, list, label): the views of a calendar account row.
 * The remaining fields are set by the code that uses the holder for that job: the editor a font
 * size picker acts on, a running animator, the executor of background work, and the progress bars
 * of the sign-in sheet.
 */
public final class SharedHolder {
    public int kind;
    public boolean flag;
    public Object first;
    public Object second;
    public Object third;

    public Object rootView;
    public Object container;
    public Object list;
    public Object label;

    public Object editor;
    public Object animator;
    public Object executor;
    public Object googleProgressBar;
    public Object appleProgressBar;

    public SharedHolder(Object first, Object second, Object third, int kind, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
        this.flag = flag;
    }

    public SharedHolder(Object store, Object factory, Object extras) {
        this.first = store;
        this.second = factory;
        this.third = extras;
    }

    public SharedHolder(Object rootView, Object container, Object list, Object label) {
        this.rootView = rootView;
        this.container = container;
        this.list = list;
        this.label = label;
    }

    /** The second and third views of a three-view binding (a banner row's dots and pager). */
    public Object getSecondView() {
        return second;
    }

    public Object getThirdView() {
        return third;
    }
}
