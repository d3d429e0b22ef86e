/*
 * Static helpers, mostly one-liners. They cover float and int arithmetic, hash-folding steps,
 * string joining and protobuf size sums, and they chain protobuf FieldDescriptor builders with a
 * tag property from AtProtobuf or zzay. closeResource releases a resource by its runtime type. The
 * purchase-id, product-id and hashLong helpers only delegate to BundleUtils2 and HashUtils.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.internal.measurement.zzada;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.FieldDescriptor;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ProductListUtils {
    /**
     * The sum is taken before dividing, so (1 + 3) / 2 + 5 gives 7.0; a zero divisor gives
     * infinity or NaN under float rules.
     */
    public static float sumDivideAdd(float first, float second, float divisor, float addend) {
        return (first + second) / divisor + addend;
    }

    public static int measurementSizeSumOfTwo(int tagValue, int first, int second) {
        return zzada.zzE(tagValue) + first + second;
    }

    public static int measurementSizeSumOfThree(int tagValue, int first, int second, int third) {
        return zzada.zzE(tagValue) + first + second + third;
    }

    /**
     * One step of a hash fold, (hash + base) × multiplier, with int overflow wrapping: hashStep(0,
     * 31, "a") is 97 × 31 = 3007. A null str throws NullPointerException.
     */
    public static int hashStep(int base, int multiplier, String str) {
        return (str.hashCode() + base) * multiplier;
    }

    /**
     * String.valueOf turns a null str into the text null, so addLength(2, null) is 6 rather than a
     * throw.
     */
    public static int addLength(int base, String str) {
        return String.valueOf(str).length() + base;
    }

    /**
     * Long.hashCode XORs the high and low 32 bits, so 1L << 32 hashes to 1 before the same step as
     * hashStep.
     */
    public static int hashStepLong(long value, int base, int multiplier) {
        return (Long.hashCode(value) + base) * multiplier;
    }

    /**
     * Finishes the current field with a tag property and returns a fresh builder for nextName, so
     * the calls chain through a schema; only the new builder is returned.
     */
    public static FieldDescriptor.Builder buildScannerFieldAndStartNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        AtProtobuf property = new AtProtobuf();
        property.tag(tag);
        builder.withProperty(property.build()).build();
        return FieldDescriptor.builder(nextName);
    }

    /**
     * Ends a chain: same tagging as buildScannerFieldAndStartNext, but it returns the finished
     * descriptor.
     */
    public static FieldDescriptor buildScannerField(int tag, FieldDescriptor.Builder builder) {
        AtProtobuf property = new AtProtobuf();
        property.tag(tag);
        return builder.withProperty(property.build()).build();
    }

    /**
     * num is unboxed, so a null num throws NullPointerException; the sum is boxed again on return.
     */
    public static Integer addToInteger(int amount, Integer num) {
        return num.intValue() + amount;
    }

    public static Object checkedGet(zzbk zzbkValue, int size, List list, int index) {
        zzh.zza(zzbkValue.name(), size, list);
        return list.get(index);
    }

    /**
     * capacity only presizes the builder: appendInt(16, 42, "id=") gives id=42, and a null str
     * appends the text null.
     */
    public static String appendInt(int capacity, int value, String str) {
        return new StringBuilder(capacity).append(str).append(value).toString();
    }

    /**
     * String concatenation turns any null argument into the text null.
     */
    public static String concatFour(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    /**
     * Unlike concatFour, a null first argument throws NullPointerException in the StringBuilder
     * constructor; later nulls append as null.
     */
    public static String concatFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static Iterator iterateItems(PurchaseHistory purchaseHistory) {
        purchaseHistory.getItems().toString();
        return purchaseHistory.getItems().iterator();
    }

    public static void applyScannerField(int tag, FieldDescriptor.Builder builder) {
        AtProtobuf property = new AtProtobuf();
        property.tag(tag);
        builder.withProperty(property.build()).build();
    }

    public static void closeResource(AutoCloseable autoCloseable) throws Exception {
        // Any non-null argument passes this test, because the parameter is already AutoCloseable,
        // and is closed here. A null argument fails every instanceof below and ends in
        // IllegalArgumentException.
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
            return;
        }
        if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            // The shared common pool is left running; any other executor is shut down and waited
            // for.
            if (executorService != ForkJoinPool.commonPool()) {
                boolean isTerminated = executorService.isTerminated();
                if (!isTerminated) {
                    executorService.shutdown();
                    boolean interrupted = false;
                    // Waits in one-day slices until termination. The first interrupt escalates to
                    // shutdownNow, and later interrupts are absorbed so the wait goes on.
                    while (!isTerminated) {
                        try {
                            isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    // Restores the interrupt status the loop swallowed, so callers can still see
                    // it.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // TypedArray, MediaMetadataRetriever and MediaDrm are each freed by their own recycle or
        // release call.
        if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
            return;
        }
        if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
        } else if (autoCloseable instanceof MediaDrm) {
            ((MediaDrm) autoCloseable).release();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The tag comes last among the arguments; the logged message is prefix followed by suffix.
     */
    public static void logWarning(String prefix, String suffix, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static int inkSizeSum(int tagValue, int first, int second) {
        // The first term is the protobuf varint size of tagValue (1 to 5 bytes).
        return ((352 - Integer.numberOfLeadingZeros(tagValue) * 9) >>> 6) + first + second;
    }

    public static int billingSizeSumOfThree(int tagValue, int first, int second, int third) {
        // The first term is the protobuf varint size of tagValue (1 to 5 bytes).
        return ((352 - Integer.numberOfLeadingZeros(tagValue) * 9) >>> 6) + first + second + third;
    }

    /**
     * Same chaining as buildScannerFieldAndStartNext, with the tag property built through zzay
     * instead of AtProtobuf.
     */
    public static FieldDescriptor.Builder buildCommonFieldAndStartNext(int tag, FieldDescriptor.Builder builder, String nextName) {
        zzay property = new zzay();
        property.zza(tag);
        builder.withProperty(property.zzb()).build();
        return FieldDescriptor.builder(nextName);
    }

    public static FieldDescriptor buildCommonField(int tag, FieldDescriptor.Builder builder) {
        zzay property = new zzay();
        property.zza(tag);
        return builder.withProperty(property.zzb()).build();
    }

    public static void applyCommonField(int tag, FieldDescriptor.Builder builder) {
        zzay property = new zzay();
        property.zza(tag);
        builder.withProperty(property.zzb()).build();
    }

    /**
     * Integer division truncates first, so doubleQuotientPlus(7, 2, 1) is 3 + 3 + 1 = 7, not 8; a
     * zero divisor throws ArithmeticException.
     */
    public static int doubleQuotientPlus(int dividend, int divisor, int addend) {
        int quotient = dividend / divisor;
        return quotient + quotient + addend;
    }

    /**
     * Same first term as inkSizeSum. tagValue 300 has 23 leading zeros, and (352 - 207) >>> 6 = 2;
     * 0 gives 1, and a negative tagValue gives 352 >>> 6 = 5.
     */
    public static int billingSizeSumOfTwo(int tagValue, int first, int second) {
        return ((352 - Integer.numberOfLeadingZeros(tagValue) * 9) >>> 6) + first + second;
    }

    /** The product ids of a stored purchase, to walk through (BundleUtils2.getProductIds). */
    public static java.util.Iterator<String> iteratorOf(PurchaseInfo purchase) {
        return BundleUtils2.getProductIds(purchase);
    }

    /**
     * The same delegation as iteratorOf, under another name.
     */
    public static java.util.Iterator<String> getProductIds(PurchaseInfo purchase) {
        return BundleUtils2.getProductIds(purchase);
    }

    /**
     * (result + hash of the long) × factor, as HashUtils.hashLong: the recorder's events
     * (DoubleTapEvent2, VideoFrame) fold their time into their hash with it.
     */
    public static int hashLong(long value, int result, int factor) {
        return HashUtils.hashLong(value, result, factor);
    }
}
