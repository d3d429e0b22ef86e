/*
 * Runnable that writes a stored string into a PW_PlannerEditText when run. Modes 7 and 11 first
 * pass the string through PlannerStickerView.applyFontCase with the view's font case. Every other
 * mode, including values outside 0 to 11, sets the string as given.
 */
package unnamed;

import com.ui.layering_view.new_way.PW_PlannerEditText;

public final  class TextUpdateTask implements Runnable {
    public final int mode;
    public final PW_PlannerEditText textView;
    public final String text;

    /**
     * Stores the view and text as given; nothing is read from the view until run().
     */
    public TextUpdateTask(PW_PlannerEditText textView, String text,int mode) {
        this.mode = mode;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }
            case 1:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }
            case 2:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }
            case 3:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }
            case 4:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }
            case 5:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }case 6:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }
            // The font case is read from the view at run time, not when the task was built, so a
            // case change made in between applies.
            case 7:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(PlannerStickerView.applyFontCase(value, editText.getFontCase()));
                break;
            }
            case 8:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }
            case 9:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }
            case 10:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }
            // Same font-case conversion as mode 7.
            case 11:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(PlannerStickerView.applyFontCase(value, editText.getFontCase()));
                break;
            }
            // Any mode outside 0 to 11 lands here and sets the text unchanged, like the plain
            // modes.
            default:{
                PW_PlannerEditText editText = this.textView;
                String value = this.text;
                float density = PageFragment.canvasDensity;
                editText.setText(value);
                break;
            }

        }
    }


}
