package unnamed;

import android.view.View;
import android.widget.CheckBox;

/**
 * The "don't show again" box of the testimonial dialogs (kinds 4, 6 and 7 for the big free sheet,
 * the free dialog and the pro dialog): its checked state is stored as the testimonial's dismissal,
 * which shouldShowTestimonial reads.
 */
public final class CheckBoxListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final int kind;

    public CheckBoxListener(CheckBox checkBox, int kind) {
        this.checkBox = checkBox;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppPreferences.setTestimonialDontShow(checkBox.isChecked());
    }
}
