/*
 * Click handler shared by several "don't show again" checkboxes, where the variant chooses which
 * preference the click writes. Variants 0 and 1 store the inverse of the checked state under
 * "is_remove_favorite_dialog_show", and variant 8 does the same under
 * "is_reminder_dialog_should_show". Every other variant, including any number not listed, passes
 * the checked state to AppPreferences.setTestimonialDontShow.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final int variant;
    public final CheckBox checkBox;

    /**
     * The checkbox comes first and the variant second; the variant is fixed for the listener's
     * lifetime.
     */
    public CheckBoxClickListener(CheckBox checkBox, int i) {
        this.variant = i;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // Reading isChecked inside onClick gives the state after the click has toggled the box.
        switch (this.variant) {
            case 0: {
                AppPreferences userSession = AppPreferences.getInstance();
                // Inverted because the key stores whether to show the dialog: a ticked box gives
                // false, so the dialog is not shown again.
                boolean show = !this.checkBox.isChecked();
                ((SharedPreferences.Editor) userSession.editor).putBoolean("is_remove_favorite_dialog_show", show);
                ((SharedPreferences.Editor) userSession.editor).apply();
                break;
            }
            case 1: {
                AppPreferences userSession = AppPreferences.getInstance();
                boolean show = !this.checkBox.isChecked();
                ((SharedPreferences.Editor) userSession.editor).putBoolean("is_remove_favorite_dialog_show", show);
                ((SharedPreferences.Editor) userSession.editor).apply();
                break;
            }
            // Variants 2 through 7, 9, 10 and the default all behave identically: they store the
            // checked state directly, with no inversion.
            case 2: {
                AppPreferences userSession = AppPreferences.getInstance();
                boolean checked = this.checkBox.isChecked();
                userSession.getClass();
                AppPreferences.setTestimonialDontShow(checked);
                break;
            }
            case 3: {
                AppPreferences userSession = AppPreferences.getInstance();
                boolean checked = this.checkBox.isChecked();
                userSession.getClass();
                AppPreferences.setTestimonialDontShow(checked);
                break;
            }
            case 4: {
                AppPreferences userSession = AppPreferences.getInstance();
                boolean checked = this.checkBox.isChecked();
                userSession.getClass();
                AppPreferences.setTestimonialDontShow(checked);
                break;
            }
            case 5: {
                AppPreferences userSession = AppPreferences.getInstance();
                CheckBox checkBox = this.checkBox;
                userSession.getClass();
                AppPreferences.setTestimonialDontShow(checkBox.isChecked());
                break;
            }
            case 6: {
                AppPreferences userSession2 = AppPreferences.getInstance();
                CheckBox checkBox2 = this.checkBox;
                userSession2.getClass();
                AppPreferences.setTestimonialDontShow(checkBox2.isChecked());
                break;
            }
            case 7: {
                AppPreferences userSession = AppPreferences.getInstance();
                boolean checked = this.checkBox.isChecked();
                userSession.getClass();
                AppPreferences.setTestimonialDontShow(checked);
                break;
            }
            case 8: {
                AppPreferences userSession = AppPreferences.getInstance();
                // Variant 8 applies the same inversion as 0 and 1 to the reminder dialog key:
                // ticked means don't show.
                boolean show = !this.checkBox.isChecked();
                ((SharedPreferences.Editor) userSession.editor).putBoolean("is_reminder_dialog_should_show", show);
                ((SharedPreferences.Editor) userSession.editor).apply();
                break;
            }
            case 9: {
                AppPreferences userSession = AppPreferences.getInstance();
                boolean checked = this.checkBox.isChecked();
                userSession.getClass();
                AppPreferences.setTestimonialDontShow(checked);
                break;
            }
            case 10: {
                AppPreferences userSession = AppPreferences.getInstance();
                boolean checked = this.checkBox.isChecked();
                userSession.getClass();
                AppPreferences.setTestimonialDontShow(checked);
                break;
            }
            default: {
                AppPreferences userSession = AppPreferences.getInstance();
                boolean checked = this.checkBox.isChecked();
                userSession.getClass();
                AppPreferences.setTestimonialDontShow(checked);
                break;
            }
        }
    }
}
