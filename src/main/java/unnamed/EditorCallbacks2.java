package unnamed;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * Implementers must supply bindHolder, bindView, setVisibilityFlags, onHide, onPageChanged and
 * shouldIntercept. Every other hook is a no-op by default, so override only the ones you need.
 */
public interface EditorCallbacks2 {
    public abstract void bindHolder(View holder, TextStickerView data);

    public abstract void bindView(View view, TextStickerView data);

    void setVisibilityFlags(boolean isVisible, boolean ignoreParentHidden);

    void onHide();
    public abstract void onPageChanged(int position);

    public default void onSearchQuery(String query) {
    }

    public default void onTextChanged(String text, Editable editable, int start, int before, int count) {
    }

    public default void onInputCleared() {
    }

    public default void onEditTextAttached(EditText editText) {
    }

    public default void onFontApplied(int drawableRes, String preloadedFont, Typeface labelTypeface, boolean fromScrollBadge) {
    }

    public default void onItemClick(SvgColor index) {
    }

    public default void onFavoriteChanged(int token, boolean isFavorite) {
    }

    public default void onTextEntered(String enteredText) {
    }

    public default void onAlpha(float alpha) {
    }

    public default void onSelect(int colorId) {
    }

    public default void onScale(float accessibilityManager) {
    }

    public default void onProgress(int index) {
    }

    public abstract boolean shouldIntercept();

    public default void onAttach() {
    }

    public default void onEnabledChanged(boolean enabled) {
    }

    public default void onStart() {
    }

    public default void onTitle(String title) {
    }

    public default void onRefresh() {
    }

    public default void onLoad() {
    }

    public default void onCreate() {
    }

    public default void onDestroy() {
    }

    public default void onDismiss() {
    }

    public default void onFinish() {
    }

    public default void onHidden() {
    }

    public default void onShow() {
    }

    public default void onStop() {
    }

    public default void onClose() {
    }

    public default void onResume() {
    }

    public default void onPause() {
    }

    public default void onClear() {
    }

    public default void onReset() {
    }

    /**
     * Reports not selected unless it is overridden.
     */
    public default boolean isSelected() {
        return false;
    }

    /**
     * The bullet picker's choice: the list marker ("" for none). Editors that keep bullets
     * override it.
     */
    public default void onBulletChosen(String listType) {
    }

    /** A font chosen for the text being edited, as onFontApplied. */
    public default void applyFont(int drawableRes, String preloadedFont, Typeface labelTypeface, boolean fromScrollBadge) {
        onFontApplied(drawableRes, preloadedFont, labelTypeface, fromScrollBadge);
    }

    /** The edit text a text sticker just created for typing, as onEditTextAttached. */
    public default void setEditText(EditText editText) {
        onEditTextAttached(editText);
    }

    /** Whether the element the zoom picker sizes is locked against edits; none is, unless overridden. */
    public default boolean isLocked() {
        return false;
    }

    /** A zoom picker value (20 and up) for the element being sized. */
    public default void setZoomLevel(int zoom) {
    }

    /** A press or drag on the zoom picker ended. */
    public default void endTouch() {
    }
}
