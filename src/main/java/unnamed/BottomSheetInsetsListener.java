/*
 * Reacts to window inset changes for a bottom sheet. The header's top padding follows the status
 * inset, while the body, footer, optional actions view and bottom view's margin follow the
 * keyboard inset. When both the dialog and the search field are present, it also sizes the search
 * field's dropdown to the sheet space left after the keyboard, the header padding and the search
 * box. Each call writes absolute values, so repeated dispatches do not stack, and the insets are
 * returned consumed.
 */
package unnamed;

import androidx.core.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;

public final class BottomSheetInsetsListener implements WindowInsetsListener {
    public final View headerView;
    public final View bodyView;
    public final View footerView;
    public final View actionsView;
    public final View bottomView;
    public final BottomSheetDialog dialog;
    public final AutoCompleteTextView searchField;

    public BottomSheetInsetsListener(View headerView, View bodyView, View footerView, View actionsView, View bottomView, BottomSheetDialog dialog, AutoCompleteTextView searchField) {
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.actionsView = actionsView;
        this.bottomView = bottomView;
        this.dialog = dialog;
        this.searchField = searchField;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat insets = windowInsets;
        // Insets are read with type mask 138. Only their bottom is used, as the keyboard height,
        // and it is clamped so it never drops below zero.
        Insets ime = insets.getInsets(138);
        Insets statusInsets = insets.getInsets(129);

        View header = this.headerView;
        // Top padding is rebuilt from scratch each time: if dpToPx returns 40 and the status top
        // is 24, the padding becomes 64, not 64 added to the old value.
        header.setPadding(header.getPaddingLeft(), DimensionUtils2.dpToPx(20.0f) + Math.max(statusInsets.top, 0), header.getPaddingRight(), header.getPaddingBottom());

        View body = this.bodyView;
        // Body bottom padding is replaced, not added to, so it falls back to 0 when the keyboard
        // inset is 0.
        body.setPadding(body.getPaddingLeft(), body.getPaddingTop(), body.getPaddingRight(), Math.max(ime.bottom, 0));

        View footer = this.footerView;
        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(), Math.max(ime.bottom, 0));

        View actions = this.actionsView;
        if (actions != null) {
            actions.setPadding(actions.getPaddingLeft(), actions.getPaddingTop(), actions.getPaddingRight(), Math.max(ime.bottom, 0));
        }

        View bottom = this.bottomView;
        // Only margin-capable params carry bottomMargin, so other layouts are left untouched.
        // setLayoutParams is called again so the changed margin is applied.
        if (bottom.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottom.getLayoutParams();
            layoutParams.bottomMargin = Math.max(ime.bottom, 0);
            bottom.setLayoutParams(layoutParams);
        }

        // Clamp the dropdown height to the visible space above the keyboard.
        if (this.dialog != null) {
            FrameLayout sheet = this.dialog.findViewById(R.id.design_bottom_sheet);
            if (sheet != null && this.searchField != null) {
                int keyboardHeight = Math.max(ime.bottom, 0);
                int sheetHeight = sheet.getHeight();
                // A missing mainLayout or laySearch counts as 0.
                int headerH = view.findViewById(com.planner.journal.R.id.mainLayout) != null ? view.findViewById(com.planner.journal.R.id.mainLayout).getPaddingTop() : 0;
                int searchBoxH = view.findViewById(com.planner.journal.R.id.laySearch) != null ? view.findViewById(com.planner.journal.R.id.laySearch).getHeight() : 0;
                // For a 1200px sheet, a 500px keyboard, 64px of header padding and a 56px search
                // box, the dropdown gets 580px. A result of 0 or less keeps the old height.
                int visibleHeight = sheetHeight - keyboardHeight - headerH - searchBoxH;
                if (visibleHeight > 0) {
                    this.searchField.setDropDownHeight(visibleHeight);
                }
            }
        }

        return WindowInsetsCompat.CONSUMED;
    }
}
