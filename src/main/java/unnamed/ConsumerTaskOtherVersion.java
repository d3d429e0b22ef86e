package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * ConsumerTask's kinds 1 and 2, moved here unchanged: no code in the tree constructs these kinds
 * (the running callers build kinds 3, 5 and 6), and their bodies name members and classes the
 * running ones do not have. This file stays on left-out.txt.
 */
final class ConsumerTaskOtherVersion {
    static final class ConsumerTask {
    public int kind;
    public Object target;

    public void accept(Object result) {
        switch (kind) {
            case 1 -> {
                final gf2 deferred = (CompletionHandle) target;
                PageFragment fragment = (PageFragment) result;
                String tag = fragment.pageTag;
                ArrayList stickers = new ArrayList<>(fragment.stickerLayout.getAllSticker());
                // Stickers are removed and re-added in sorted order, and their elevation is reset
                // to 0, so child order alone sets which one is drawn on top.
                Collections.sort(stickers, java.util.Comparator.comparing(sticker -> ((StickerView) sticker).getIndex()));
                Iterator iterator = stickers.iterator();
                while (iterator.hasNext()) {
                    View sticker = (StickerView) iterator.next();
                    sticker.setElevation(0.0f);
                    fragment.stickerLayout.removeView(sticker);
                    fragment.stickerLayout.addView(sticker);
                }
                // Resolved only after every sticker has been re-added.
                deferred.resolve(kotlin.Unit.INSTANCE);
            }
            case 2 -> {
                final DesignHostFragment target = (DesignHostFragment) this.target;
                String tag = (String) result;
                Fragment child = target.childFragment;
                // The child fragment manager of a fragment that is not added throws, and a child
                // that is not added cannot be removed, so both are checked first.
                if (child != null && child.isAdded() && target.isAdded()) {
                    FragmentManager fm = target.getChildFragmentManager();
                    fm.getClass();
                    androidx.fragment.app.FragmentTransaction txn = fm.beginTransaction();
                    txn.remove(child);
                    txn.commitAllowingStateLoss();
                }
            }
        }
    }
    }

    /**
     * The end of ConsumerTask's downloaded-design step (PlannerListFragment): the reset re-edit id
     * goes to the fragment's DesignViewModel, which the tree does not have and nothing observes.
     */
    static void reEditIdUpdate(PlannerListFragment fragment, MultiPageJsonList design) {
                DesignViewModel viewModel = fragment.viewModel;
                Integer reEditId = design.getReEdit_Id();
                reEditId.getClass();
                viewModel.reEditId.update(reEditId);
    }
}
