/*
 * Validates the two numeric fields of a CreateReminderSheet's custom-repeat editor as the user
 * types. Mode 0 watches the occurrence count and any other mode watches the repeat interval. An
 * out-of-range number is replaced by writing the nearest bound back into the field and moving the
 * cursor to its end (1 to 730 for occurrences, 1 to 99 for intervals). An in-range value is stored
 * on the sheet, and buildRepeatRule is called to refresh the rule. Only afterTextChanged acts on
 * the text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class CountTextWatcher implements TextWatcher {
    /**
     * 0 selects the occurrence-count branch; every other value selects the interval branch.
     */
    public final int mode;
    public final CreateReminderSheet owner;

    private final void skipBeforeChange(CharSequence text, int start, int before, int count) {
    }

    private final void skipOnChange(CharSequence text, int start, int before, int count) {
    }

    private final void skipAfterCount(CharSequence text, int start, int before, int count) {
    }

    private final void skipAfterDay(CharSequence text, int start, int before, int count) {
    }

    public CountTextWatcher(CreateReminderSheet calendarState, int mode) {
        this.mode = mode;
        this.owner = calendarState;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                // Emptiness is judged on trimmed text but the untrimmed text is parsed, so padded
                // input such as " 5" throws NumberFormatException and is only printed.
                String trim = editable != null ? editable.toString().trim() : "";
                CreateReminderSheet calendarState = this.owner;
                if (!trim.isEmpty()) {
                    try {
                        int parseInt = Integer.parseInt(editable.toString());
                        TextView textView = calendarState.occurrenceLabelView;
                        if (textView != null) {
                            // The label is set before the range checks, so 0 or a negative number
                            // shows the singular word until the field is reset to 1.
                            textView.setText(parseInt > 1 ? "occurrences" : "occurrence");
                        }
                        // Worked cases: typing 0 rewrites the field to "1", typing 800 rewrites it
                        // to "730", and 12 is accepted as it stands.
                        if (parseInt < 1) {
                            calendarState.occurrenceEdit.setText("1");
                            EditText editText = calendarState.occurrenceEdit;
                            editText.setSelection(editText.length());
                            return;
                        } else if (parseInt >= 1 && parseInt <= 730) {
                            // While weekdaysFromText is set, an in-range count is accepted without
                            // being stored and without changing the radio choice.
                            if (!calendarState.weekdaysFromText) {
                                calendarState.occurrenceCount = parseInt;
                                // Entering a count selects the occurrence end option and clears
                                // the never and until options before the rule is rebuilt.
                                calendarState.occurrenceRadio.setChecked(true);
                                calendarState.neverRadio.setChecked(false);
                                calendarState.untilRadio.setChecked(false);
                                calendarState.buildRepeatRule();
                                return;
                            }
                            return;
                        } else if (parseInt > 730) {
                            calendarState.occurrenceEdit.setText("730");
                            EditText editText2 = calendarState.occurrenceEdit;
                            editText2.setSelection(editText2.getText().length());
                            return;
                        } else {
                            return;
                        }
                    } catch (NumberFormatException e) {
                        // Digits too large for an int, e.g. 10000000000, also end here, so the
                        // field is left unclamped.
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Unlike mode 0, the interval text is not trimmed before the emptiness check, and
                // an empty field is left as it is rather than reset.
                if (editable != null) {
                    if (!editable.toString().isEmpty()) {
                        try {
                            int parseInt2 = Integer.parseInt(editable.toString());
                            CreateReminderSheet calendarState2 = this.owner;
                            if (parseInt2 < 1) {
                                calendarState2.intervalEdit.setText("1");
                                EditText editText3 = calendarState2.intervalEdit;
                                editText3.setSelection(editText3.length());
                                return;
                            } else if (parseInt2 >= 1 && parseInt2 <= 99) {
                                // An in-range interval such as 3 is stored, and the frequency
                                // label is rebuilt from repeatUnitLabel of the current
                                // repeatFrequency. By contrast, 150 becomes "99" and 0 becomes
                                // "1".
                                calendarState2.repeatInterval = parseInt2;
                                TextView textView2 = calendarState2.customFreqView;
                                if (textView2 != null) {
                                    textView2.setText(calendarState2.repeatUnitLabel(calendarState2.repeatFrequency));
                                }
                                calendarState2.buildRepeatRule();
                                return;
                            } else if (parseInt2 > 99) {
                                calendarState2.intervalEdit.setText("99");
                                EditText editText4 = calendarState2.intervalEdit;
                                editText4.setSelection(editText4.getText().length());
                                return;
                            } else {
                                return;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        int mode = this.mode;
    }
}
