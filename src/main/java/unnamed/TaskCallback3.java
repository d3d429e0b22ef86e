/*
 * Three no-argument callbacks for a task's start, completion and error.
 */
package unnamed;

public interface TaskCallback3 {
    void onStart();

    void onComplete();

    void onError();
}
