package unnamed;

import com.skydoves.elasticviews.ElasticFinishListener;

/**
 * Runs when an option card of the template-browse sheet has finished its press animation: the
 * sheet's callback is told which option was chosen (0 onStart2, 1 onFinish, any other onPause,
 * the order the sheet numbers its options in) and the sheet closes.
 */
public final class CardFinishListener2 implements ElasticFinishListener {
    public final BrowseTemplatesSheet sheet;
    public final int option;

    public CardFinishListener2(BrowseTemplatesSheet sheet, int option) {
        this.sheet = sheet;
        this.option = option;
    }

    @Override
    public void onFinished() {
        StateListener callback = sheet.callback;
        if (callback != null) {
            switch (option) {
                case 0:
                    callback.onStart2();
                    break;
                case 1:
                    callback.onFinish();
                    break;
                default:
                    callback.onPause();
                    break;
            }
        }
        if (sheet.isAdded()) {
            sheet.dismiss();
        }
    }
}
