/*
 * Switch lookup tables that turn an enum constant into a small case number for a switch statement.
 * Each array is indexed by a constant's ordinal and holds that constant's case number, starting at
 * 1 in listed order. Any slot not filled stays 0, which a switch treats as its default case. Each
 * filling step catches NoSuchFieldError, so a constant missing at run time leaves its slot 0
 * instead of failing class initialization.
 */
package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

public abstract class EnumSwitchMaps7 {
    public static final int[] $SwitchMap$unnamed$WorkState;
    public static final int[] $SwitchMap$unnamed$BackoffKind;
    public static final int[] $SwitchMap$unnamed$NetworkRequirement;
    public static final int[] $SwitchMap$unnamed$QuotaPolicy;

    static {
        // The array is sized from values().length, so every ordinal of the enum fits; for example,
        // RUNNING stores 2, and a switch on states[state.ordinal()] jumps to case 2.
        int[] states = new int[WorkInfo.State.values().length];
        try {
            states[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            states[WorkInfo.State.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            states[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            states[WorkInfo.State.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            states[WorkInfo.State.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            states[WorkInfo.State.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$WorkState = states;
        // Only EXPONENTIAL (1) and LINEAR (2) are mapped, so any other backoff constant reads 0.
        int[] backoffKinds = new int[BackoffPolicy.values().length];
        try {
            backoffKinds[BackoffPolicy.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            backoffKinds[BackoffPolicy.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$BackoffKind = backoffKinds;
        // Keyed by this package's NetworkRequirement enum, with five constants numbered 1 through
        // 5 in the order shown.
        int[] networkRequirements = new int[NetworkRequirement.values().length];
        try {
            networkRequirements[NetworkRequirement.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            networkRequirements[NetworkRequirement.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            networkRequirements[NetworkRequirement.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            networkRequirements[NetworkRequirement.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            networkRequirements[NetworkRequirement.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$NetworkRequirement = networkRequirements;
        // Expedited-quota policies: running as a normal request maps to 1, and dropping the
        // request maps to 2.
        int[] quotaPolicies = new int[OutOfQuotaPolicy.values().length];
        try {
            quotaPolicies[OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            quotaPolicies[OutOfQuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unnamed$QuotaPolicy = quotaPolicies;
    }
}
