package unnamed;

/**
 * The "install your own font" step the keyboard how-to screen (HowToUseFragment) opens by
 * default: the custom-step screen (HowToUseMainFragment) under the name that screen builds it by.
 */
public class CustomFontInstallFragment extends HowToUseMainFragment {
}
