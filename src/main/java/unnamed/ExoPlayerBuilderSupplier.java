/*
 * Supplies an ExoPlayer.Builder product on demand, picking one of six static factory methods by
 * builderType and passing the stored context. Each get() call invokes the factory again, with no
 * caching.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.base.Supplier;

/** Supplies the object made by one of {@link ExoPlayer.Builder}'s factory methods, chosen by {@code builderType}. */
public final class ExoPlayerBuilderSupplier implements Supplier {
  public final int builderType;
  public final Context context;

  public ExoPlayerBuilderSupplier(Context context, int builderType) {
    this.builderType = builderType;
    this.context = context;
  }

  @Override
  public final Object get() {
    // Values 0 to 4 select their own factory; any other value, negative included, falls to j.
    switch (builderType) {
      case 0:
        return ExoPlayer.Builder.m(context);
      case 1:
        return ExoPlayer.Builder.i(context);
      case 2:
        return ExoPlayer.Builder.p(context);
      case 3:
        return ExoPlayer.Builder.k(context);
      case 4:
        return ExoPlayer.Builder.b(context);
      default:
        return ExoPlayer.Builder.j(context);
    }
  }
}
