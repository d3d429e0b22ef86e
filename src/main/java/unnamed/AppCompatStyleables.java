package unnamed;

import androidx.appcompat.R;

/**
 * The appcompat styleable arrays and attribute indexes that the tint and emoji helpers read,
 * taken from appcompat's own R so they always match its attributes.
 */
public final class AppCompatStyleables {

    public static final int[] AppCompatSeekBar = R.styleable.AppCompatSeekBar;
    public static final int AppCompatSeekBar_android_thumb = R.styleable.AppCompatSeekBar_android_thumb;
    public static final int AppCompatSeekBar_tickMark = R.styleable.AppCompatSeekBar_tickMark;
    public static final int AppCompatSeekBar_tickMarkTint = R.styleable.AppCompatSeekBar_tickMarkTint;
    public static final int AppCompatSeekBar_tickMarkTintMode = R.styleable.AppCompatSeekBar_tickMarkTintMode;
    public static final int[] AppCompatTextView = R.styleable.AppCompatTextView;
    public static final int AppCompatTextView_emojiCompatEnabled = R.styleable.AppCompatTextView_emojiCompatEnabled;
    public static final int[] AppCompatTheme = R.styleable.AppCompatTheme;
    public static final int AppCompatTheme_windowActionBar = R.styleable.AppCompatTheme_windowActionBar;
    public static final int[] CompoundButton = R.styleable.CompoundButton;
    public static final int CompoundButton_android_button = R.styleable.CompoundButton_android_button;
    public static final int CompoundButton_buttonCompat = R.styleable.CompoundButton_buttonCompat;
    public static final int CompoundButton_buttonTint = R.styleable.CompoundButton_buttonTint;
    public static final int CompoundButton_buttonTintMode = R.styleable.CompoundButton_buttonTintMode;

    private AppCompatStyleables() {
    }
}
