package unnamed;

/**
 * The "download new font" step the keyboard how-to screen (HowToUseFragment) opens by default:
 * the download-step screen (FontDownloadStepFragment) under the name that screen builds it by.
 */
public class DownloadFontFragment extends FontDownloadStepFragment {
}
