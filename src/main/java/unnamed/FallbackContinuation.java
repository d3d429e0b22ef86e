/*
 * On failure, tries to resume the request with the resolved fallback. If there is none, or
 * resuming fails, it dispatches a recovery notice to the request's sink and tries once more.
 * Otherwise it completes the owner with a built result. It never reports itself resumable.
 */
package unnamed;

public final class FallbackContinuation extends ContinuationBase {

    public final ContinuationOwner owner;
    public final RequestContext request;
    public final FallbackHandler fallback;
    public final Object attachment;

    public FallbackContinuation(ContinuationOwner owner, RequestContext request,
                         FallbackHandler fallback, Object attachment) {
        this.owner = owner;
        this.request = request;
        this.fallback = fallback;
        this.attachment = attachment;
    }

    @Override
    public void onFailure(Throwable t) {
        FallbackHandler fb = ContinuationOwner.resolveFallback(fallback);
        if (fb != null && owner.tryResume(request, fb, attachment)) return;

        request.sink.dispatch(new RecoveryAttempted(2), 2);

        fb = ContinuationOwner.resolveFallback(fallback);
        if (fb != null && owner.tryResume(request, fb, attachment)) return;

        owner.complete(owner.buildResult(request, attachment));
    }

    @Override
    public boolean isResumable() {
        return false;
    }
}
