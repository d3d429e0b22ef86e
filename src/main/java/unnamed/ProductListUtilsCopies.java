package unnamed;

import com.google.android.gms.internal.mlkit_vision_digital_ink_common.zzis;

/**
 * ProductListUtils.checkAllStrings, moved here unchanged: ML Kit digital ink's own argument check,
 * calling that library's internal zzis, which no served library makes public. No app code calls
 * it. This file stays on left-out.txt.
 */
final class ProductListUtilsCopies {
    public static void checkAllStrings(String str, String str2, String str3, String str4, String str5) {
        zzis.zza(str);
        zzis.zza(str2);
        zzis.zza(str3);
        zzis.zza(str4);
        zzis.zza(str5);
    }
}
