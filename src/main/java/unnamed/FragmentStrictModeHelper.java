/*
 * Applies fragment strict-mode checks for fragment reuse. checkFragmentReuse builds a
 * FragmentReuseViolation, passes it to logViolation and resolves a policy through findPolicy. If
 * that policy's penalties include DETECT_FRAGMENT_REUSE and isReuseAllowed returns true, it hands
 * the violation to handlePolicyViolation. For PENALTY_DEATH that step runs an ErrorCallback either
 * at once or by posting it to the fragment host's handler, depending on the calling thread. Every
 * decision reads the policy object; the class itself keeps only the shared default policy.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.strictmode.FragmentReuseViolation;
import java.util.Set;

public abstract class FragmentStrictModeHelper {

    public static final FragmentStrictModePolicy defaultPolicy = FragmentStrictModePolicy.DEFAULT;

    /**
     * Walks from the fragment up through its parents, checking that each added fragment on the way
     * has a parent FragmentManager. The walk ends at a null parent, and the shared default policy
     * is returned in every case, including for a null fragment.
     */
    public static FragmentStrictModePolicy findPolicy(Fragment fragment) {
        while (fragment != null) {
            if (fragment.isAdded()) {
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                Preconditions2.checkExpression(parentFragmentManager, "declaringFragment.parentFragmentManager");
            }
            fragment = fragment.getParentFragment();
        }
        return defaultPolicy;
    }

    public static void handlePolicyViolation(FragmentStrictModePolicy policy, FragmentViolation violation) {
        Fragment fragment = violation.getFragment();
        String name = fragment.getClass().getName();
        Set<PenaltyFlag> penalties = policy.penalties;
        penalties.contains(PenaltyFlag.PENALTY_LOG);
        if (penalties.contains(PenaltyFlag.PENALTY_DEATH)) {
            ErrorCallback callback = new ErrorCallback(13, name, violation);
            // A fragment that is not added has no host handler to post to, so the callback runs at
            // once on the calling thread.
            if (!fragment.isAdded()) {
                callback.run();
                throw null;
            }
            Handler handler = fragment.getParentFragmentManager().getHost().getHandler();
            Preconditions2.checkExpression(handler, "fragment.parentFragmentManager.host.handler");
            // Runs the callback in place when the caller is already on the host handler's looper
            // thread; from any other thread it is posted to that handler instead.
            if (Preconditions2.isEqual(handler.getLooper(), Looper.myLooper())) {
                callback.run();
                throw null;
            } else {
                handler.post(callback);
            }
        }
    }

    public static void logViolation(FragmentViolation violation) {
        if (FragmentManager.isLoggingEnabled(3)) {
            violation.getFragment().getClass();
        }
    }

    public static final void checkFragmentReuse(Fragment fragment, String previousFragmentId) {
        Preconditions2.checkParameter(fragment, "fragment");
        Preconditions2.checkParameter(previousFragmentId, "previousFragmentId");
        FragmentReuseViolation fragmentReuseViolation = new FragmentReuseViolation(fragment, previousFragmentId);
        logViolation(fragmentReuseViolation);
        FragmentStrictModePolicy policy = findPolicy(fragment);
        if (policy.penalties.contains(PenaltyFlag.DETECT_FRAGMENT_REUSE) && isReuseAllowed(policy, fragment.getClass(), FragmentReuseViolation.class)) {
            handlePolicyViolation(policy, fragmentReuseViolation);
        }
    }

    /**
     * Returns true when the violation should be handled, and no allowedReuses entry for the
     * fragment's class name means true. Otherwise a listed superclass of the violation class,
     * other than FragmentViolation itself, gives false. Failing that, the result is whether the
     * violation class itself is absent from the set.
     */
    public static boolean isReuseAllowed(FragmentStrictModePolicy fragmentStrictModePolicy, Class fragmentClass, Class violationClass) {
        String name = fragmentClass.getName();
        Set set = (Set) fragmentStrictModePolicy.allowedReuses.get(name);
        if (set == null) {
            return true;
        }
        if (Preconditions2.isEqual(violationClass.getSuperclass(), FragmentViolation.class) || !CollectionUtils.contains(set, violationClass.getSuperclass())) {
            return !set.contains(violationClass);
        }
        return false;
    }
}
