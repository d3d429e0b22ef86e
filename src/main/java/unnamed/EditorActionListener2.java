/*
 * Moves keyboard focus among a sticker view's text fields. Each listener carries a field index. On
 * the Next action it records the field at that index as the host's selectedText and requests focus
 * for it.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.util.ArrayList;

public final class EditorActionListener2 implements TextView.OnEditorActionListener
{
    public final PlannerStickerView host;
    public final int index;
    
    public EditorActionListener2(final PlannerStickerView host, final int index) {
        this.host = host;
        this.index = index;
    }
    
    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        final PlannerStickerView host = this.host;
        final ArrayList textFields = host.textFields;
        // 5 is EditorInfo.IME_ACTION_NEXT: move focus to the field at this index
        if (actionId == 5) {
            final int size = textFields.size();
            final int index = this.index;
            // An index at or past the end of textFields falls through to false, as does any action
            // other than Next.
            if (index < size) {
                (host.selectedText = (PW_PlannerEditText) textFields.get(index)).requestFocus();
                return true;
            }
        }
        // Returning false leaves the editor action to the system's default handling.
        return false;
    }
}
