package unnamed;

/**
 * A callback handed to an import or a resource download, bound to the screen that started it and
 * that screen's follow-up; the kind says which call made it: 4 the main screen's start-up
 * ".planwiz" import (the main screen and its finish step), 6 the planner list's resource download
 * before an export (the list and its download callback), 8 the home screen's ".planwiz" import
 * (the home presenter and the main screen). The calls it is handed to keep it as is.
 */
public final class ImportCallback {
    public final int kind;
    public final Object owner;
    public final Object next;

    public ImportCallback(int kind, Object owner, Object next) {
        this.kind = kind;
        this.owner = owner;
        this.next = next;
    }
}
