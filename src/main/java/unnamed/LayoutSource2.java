/*
 * Defines a text-layout source that reports lines, formats and a selection group, with start and
 * stop hooks that do nothing by default.
 */
package unnamed;

public interface LayoutSource2 {

    default void onStart() {
    }

    SelectionGroup getGroup();

    default void onStop() {
    }

    void setWidth(float f);

    void setWrapped(boolean z);

    FormatInfo getFormat(int i);

    int length();

    int getParagraph();

    int getLineStart(int i);

    void prepare();

    void reset();

    FormatInfo getSelectedFormat();

    int getLineEnd(int i);
}
