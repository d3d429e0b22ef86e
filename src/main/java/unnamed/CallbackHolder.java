package unnamed;

import com.android.billingclient.api.BillingResult;
import androidx.core.util.Consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.planner.journal.R;
import com.ui.fragment.signIn.cds_worker.UploadWorkerNew;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;
import kotlin.Unit;

/**
 * Single Consumer whose behaviour is chosen by kind. The target's type must match the kind: each
 * case casts target, so a mismatched pair throws ClassCastException only when accept runs.
 */
public final class CallbackHolder implements Consumer, ConsumerCallback {
    public final int kind;

    public final Object target;

    public CallbackHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The filter argument is not stored; only the handler is kept, and kind 10 forwards the result
     * to its onBillingResult.
     */
    public CallbackHolder(ExactTextFilter exactTextFilter, MultiHandler multiHandler) {
        this.kind = 10;
        this.target = multiHandler;
    }

    /**
     * The worker argument is not stored; kind 8 resumes the continuation with the upload outcome.
     */
    public CallbackHolder(UploadWorkerNew uploadWorkerNew, Continuation3 continuation3) {
        this.kind = 8;
        this.target = continuation3;
    }

    @Override
    public final void accept(Object obj) {
        LoadResult loadResult;
        MenuMap menuMap;
        int i = this.kind;
        int index = 0;
        switch (i) {
            // Kinds 0, 1, 4 to 7, 9, 10 and the ConsumeCallback default (built by nothing, or, for 6, only by
            // ViewPairCallback, which nothing builds) stand unchanged in CallbackHolderOtherVersion too.
            case 8:
                Boolean uploaded = (Boolean) obj;
                Continuation3 continuation = (Continuation3) this.target;
                // Auto-unboxing means a null Boolean throws NullPointerException here instead of
                // resuming the continuation.
                if (uploaded) {
                    continuation.resumeWith(KotlinResult.constructor_impl(Unit.INSTANCE));
                    return;
                } else {
                    // false resumes the continuation with a failure, so the suspended caller sees
                    // an Exception carrying "Upload failed".
                    continuation.resumeWith(KotlinResult.constructor_impl(ResultHelper.createFailure(new Exception("Upload failed"))));
                    return;
                }
            case 11:
                // A sync request's account switch (ActionDispatcher2 holds the request and the
                // planner list). A null result only hides the progress bar; otherwise the designs
                // are fetched as when the stored account already matched the request.
                ActionDispatcher2 dispatcher = (ActionDispatcher2) this.target;
                PlannerListFragment listFragment = (PlannerListFragment) dispatcher.second;
                if (obj == null) {
                    listFragment.hideDefaultProgressBar();
                    return;
                }
                AccountSyncRequest syncRequest = (AccountSyncRequest) dispatcher.first;
                listFragment.fetchDesigns(listFragment.firstPage, false, true, syncRequest.designId, syncRequest.options, null);
                return;
            case 12:
                // The planner list's design check result; like kind 3 it is not acted on.
                return;
            // Kinds 2 and 3 (YourPlannerFragment's design load and check result; nothing builds them) now
            // stand unchanged in CallbackHolderOtherVersion; here they do nothing, like every other kind.
            case 2:
            case 3:
        }
    }
}
