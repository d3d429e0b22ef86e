package unnamed;

/**
 * Casts its argument to TypedRange and returns that range's start.
 */
public final class FieldExtractor extends ri2 implements yu1 {
  public static final FieldExtractor NONE = new FieldExtractor();

  public FieldExtractor() {
    super(1);
  }

  @Override
  public final Object invoke(final Object r) {
    TypedRange range = (TypedRange) r;
    ad2.p(range, "it");
    return range.start;
  }
}
