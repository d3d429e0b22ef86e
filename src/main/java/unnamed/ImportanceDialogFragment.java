package unnamed;

/**
 * The "importance of writing down" sheet the editor shows on its first back press, under the
 * name the editor builds it by: WritingImportanceDialog, whose int constructor it keeps (the int
 * is ignored there too).
 */
public class ImportanceDialogFragment extends WritingImportanceDialog {
    public ImportanceDialogFragment(int kind) {
        super(kind);
    }

    public ImportanceDialogFragment() {
    }
}
