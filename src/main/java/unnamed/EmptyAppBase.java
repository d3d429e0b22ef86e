/*
 * Final subclass of TaskList that declares nothing of its own.
 */
package unnamed;

public final class EmptyAppBase extends TaskList {
}
