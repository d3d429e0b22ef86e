package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.karumi.dexter.Dexter;
import com.kizitonwose.calendar.core.WeekDay;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One click listener shared by many screens; kind picks the branch in onClick, and target and
 * payload must be the types that branch casts them to, or the click throws ClassCastException.
 */
public final class ClickActionListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickActionListener2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target; this.payload = payload;
    }

    /**
     * The position argument is not stored; only the adapter and holder are kept, so later branches
     * read the position from the holder at click time.
     */
    public ClickActionListener2(MultiTypeAdapter adapter, int position,
                                RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.target = adapter; this.payload = holder;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind; final Object target = this.target; final Object payload = this.payload;

        switch(kind) {
            // Kinds 0 to 6, 8 to 10, 12, 13, 15 and the item-holder default (built only by stay-out screens —
            // AddRemindersBottomSheet's ActionClickListener4 builds 3 — or by nothing at all) stand unchanged
            // in ClickActionListener2OtherVersion too; its kind 5 names another version's size adapter.
            // Kinds 7, 11, 14 and 16 (YourPlannerFragment and StickerEditFragment clicks; only those screens
            // build them, if anything does) now stand unchanged in ClickActionListener2OtherVersion; here they
            // do nothing, like every other kind.
            case 5: {
                // A page-size card of the page sheets (RatioAdapter): a tap on a card not yet
                // selected selects it and tells the sheet its position and the card's name.
                RatioAdapter ratioAdapter = (RatioAdapter) target;
                int position = ((RatioViewHolder) payload).getBindingAdapterPosition();
                if (ratioAdapter.listener instanceof ColorPickerListener && position != RecyclerView.NO_POSITION
                        && (ratioAdapter.selectedIndex == null || ratioAdapter.selectedIndex != position)) {
                    ratioAdapter.selectedIndex = position;
                    ratioAdapter.notifyDataSetChanged();
                    ColorPickerListener sheet = (ColorPickerListener) ratioAdapter.listener;
                    sheet.onRatioSelected(position);
                    sheet.onNameChanged(((PageRatio) ratioAdapter.items.get(position)).getCardName());
                }
                break;
            }
            case 7:
            case 11:
            case 14:
            case 16:
        }

    }
}
