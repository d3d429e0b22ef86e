package unnamed;

/**
 * TextColorFragment's visibility hook, moved here unchanged: it only checks the current page of
 * editorFragment as the other version's StickerEditFragment (another version's editor, which stays
 * out), and nothing sets editorFragment (the running drawing tools hand the fragment its callback
 * instead), so it never did more than the platform's setUserVisibleHint. The method sits in a
 * nested class of the fragment's name, with that field, so it still parses. This file stays on
 * left-out.txt.
 */
final class TextColorFragmentOtherVersion {
    static class TextColorFragment extends androidx.fragment.app.Fragment {
        public EditorFragment editorFragment;

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (!z && this.editorFragment != null && this.editorFragment.isReady()) {
            ((StickerEditFragment) this.editorFragment.getCurrentFragment()).getClass();
        }
    }
    }
}
