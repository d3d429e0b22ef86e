/*
 * Serializable singleton ContextOperator that holds nothing: get returns null for every key, fold
 * returns the initial value without calling the operation, plus returns the other context, and
 * minusKey returns this one.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class ParserHolder implements ContextOperator, Serializable {
   private static final long serialVersionUID = 0L;

   public static final ParserHolder INSTANCE = new ParserHolder();

   /**
    * Deserialising yields the shared INSTANCE rather than a new object.
    */
   private final Object readResolve() {
      return INSTANCE;
   }

   @Override
   public <E extends l20> E get(m20 key) {
      p91.p(key, "key");
      return null;
   }

   @Override
   public <R> R fold(R initial, Function2 operation) {
      p91.p(operation, "operation");
      return initial;
   }

   @Override
   public ContextOperator plus(ContextOperator context) {
      p91.p(context, "context");
      return context;
   }

   @Override
   public ContextOperator minusKey(m20 key) {
      p91.p(key, "key");
      return this;
   }

   @Override
   public int hashCode() {
      return 0;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }
}
