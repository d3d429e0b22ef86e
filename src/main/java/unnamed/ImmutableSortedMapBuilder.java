/*
 * Collects key/value pairs in insertion order in two parallel growable arrays, then c() builds a
 * sorted immutable map from them. Sorting happens only at build time. The keys are copied and
 * sorted with the comparator, and each value goes to its key's sorted slot, found by binary
 * search. Keys the comparator calls equal are rejected. b() always throws.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

public final class ImmutableSortedMapBuilder extends m82 {

  public final Comparator comparator;

  /**
   * keys[i] pairs with values[i]; only the first this.b slots hold entries.
   */
  public transient Object[] keys;

  public transient Object[] values;

  public ImmutableSortedMapBuilder(Comparator comparator) {
    super(4);
    // The getClass() call throws NullPointerException at once for a null comparator.
    comparator.getClass();
    this.comparator = comparator;
    this.keys = new Object[4];
    this.values = new Object[4];
  }

  @Override
  public final n82 b() {
    throw new UnsupportedOperationException(
        "ImmutableSortedMap.Builder does not yet implement buildKeepingLast()");
  }

  @Override
  public final m82 e(Object key, Object value) {
    int size = this.b + 1;
    Object[] currentKeys = this.keys;
    // Both arrays grow to the same new capacity so that the indexes stay paired.
    if (size > currentKeys.length) {
      int capacity = x72.c(currentKeys.length, size);
      this.keys = Arrays.copyOf(this.keys, capacity);
      this.values = Arrays.copyOf(this.values, capacity);
    }
    fz1.h(key, value);
    Object[] keyArray = this.keys;
    int index = this.b;
    keyArray[index] = key;
    this.values[index] = value;
    this.b = index + 1;
    // Returns this so that calls can be chained.
    return this;
  }

  @Override
  public final m82 f(Iterable iterable) {
    super.f(iterable);
    return this;
  }

  @Override
  public final m82 g(Map map) {
    super.g(map);
    return this;
  }

  @Override
  public final p92 c() {
    int size = this.b;
    Comparator comparator = this.comparator;
    // Maps with zero or one entry skip sorting and duplicate checks.
    if (size == 0) {
      return p92.emptyMap(comparator);
    } else if (size == 1) {
      Object key = this.keys[0];
      Objects.requireNonNull(key);
      Object value = this.values[0];
      Objects.requireNonNull(value);
      return p92.e(comparator, key, value);
    } else {
      Object[] sortedKeys = Arrays.copyOf(this.keys, size);
      Arrays.sort(sortedKeys, comparator);
      Object[] sortedValues = new Object[this.b];
      for (int i = 0; i < this.b; i++) {
        if (i > 0) {
          int previous = i - 1;
          // After sorting, any duplicates sit next to each other: keys b, a, b sort to a, b, b,
          // and at i = 2 the comparison of b with b throws.
          if (comparator.compare(sortedKeys[previous], sortedKeys[i]) == 0) {
            throw new IllegalArgumentException("keys required to be distinct but compared as equal: " + sortedKeys[previous] + " and " + sortedKeys[i]);
          }
        }
        Object key = this.keys[i];
        Objects.requireNonNull(key);
        // Finds where the original i-th key landed: keys [c, a] sort to [a, c], so c's value goes
        // to slot 1 and a's to slot 0.
        int position = Arrays.binarySearch(sortedKeys, key, comparator);
        Object value = this.values[i];
        Objects.requireNonNull(value);
        sortedValues[position] = value;
      }
      return new p92(new ue5(ImmutableList.copyOf(sortedKeys), comparator), ImmutableList.copyOf(sortedValues));
    }
  }
}
