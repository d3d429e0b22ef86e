/*
 * An immutable snapshot of a RequestConfigBuilder. Equality is by value, so two configs built from
 * the same settings compare and hash alike. toBuilder gives a fresh builder seeded from an
 * existing config, for making modified copies. Every field is set once in the constructor, and the
 * two collection fields go through copyOf.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableList;

import com.google.common.collect.ImmutableSet;

public class RequestConfig {

   public final int widthLimit;
   public final int heightLimit;
   public final int depthLimit;
   public final int maxRetries;
   public final int timeoutMillis;
   public final int batchSize;
   public final boolean enableCache;
   public final ImmutableList keyFactory;
   public final ImmutableList valueFactory;
   public final ImmutableList hashFunction;
   public final ImmutableList equalsFunction;
   public final int threadCount;
   public final ImmutableList sortOrder;
   public final int queueSize;
   public final ImmutableList filter;
   public final RequestPolicy policy;
   public final ImmutableList comparator;
   public final ImmutableList mapper;
   public final int pageSize;
   public final ImmutableMap headers;
   public final ImmutableSet cookies;
   public final boolean enableLogging;
   public final boolean strictMode;

   /**
    * Names here and in the builder differ; for example, depthLimit takes builder.maxWidth and
    * enableLogging takes builder.fitOutside. This pairing must stay in step with copyFrom for
    * toBuilder to give back the same values.
    */
   public RequestConfig(RequestConfigBuilder builder) {
      this.widthLimit = builder.minWidth;
      this.heightLimit = builder.minHeight;
      this.depthLimit = builder.maxWidth;
      this.maxRetries = builder.maxHeight;
      this.timeoutMillis = builder.minDensity;
      this.batchSize = builder.maxDensity;
      this.enableCache = builder.fitInside;
      this.enableLogging = builder.fitOutside;
      this.keyFactory = builder.allowedHosts;
      this.valueFactory = builder.blockedHosts;
      this.hashFunction = builder.allowedTypes;
      this.equalsFunction = builder.blockedTypes;
      this.threadCount = builder.quality;
      this.sortOrder = builder.allowedSchemes;
      this.queueSize = builder.sampleSize;
      this.filter = builder.excludedCodes;
      this.policy = builder.cacheMode;
      this.comparator = builder.allowedNames;
      this.strictMode = builder.filterEnabled;
      this.mapper = builder.blockedNames;
      this.pageSize = builder.priority;
      this.headers = ImmutableMap.copyOf(builder.overrides);
      this.cookies = ImmutableSet.copyOf(builder.enabledIds);
   }

   public RequestConfigBuilder toBuilder() {
      // Starts from a new builder and lets copyFrom fill it with this config's values.
      RequestConfigBuilder builder = new RequestConfigBuilder(0);
      builder.copyFrom(this);
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         // Requires the exact same class, so a subclass instance never equals a plain
         // RequestConfig; null also gives false.
         if (other != null && this.getClass() == other.getClass()) {
            RequestConfig that = (RequestConfig)other;
            // Primitive fields are compared first, then reference fields through their own equals;
            // the first mismatch returns false.
            if (this.widthLimit != that.widthLimit) {
               return false;
            } else if (this.heightLimit != that.heightLimit) {
               return false;
            } else if (this.depthLimit != that.depthLimit) {
               return false;
            } else if (this.maxRetries != that.maxRetries) {
               return false;
            } else if (this.enableLogging != that.enableLogging) {
               return false;
            } else if (this.timeoutMillis != that.timeoutMillis) {
               return false;
            } else if (this.batchSize != that.batchSize) {
               return false;
            } else if (this.enableCache != that.enableCache) {
               return false;
            } else if (!this.keyFactory.equals(that.keyFactory)) {
               return false;
            } else if (!this.valueFactory.equals(that.valueFactory)) {
               return false;
            } else if (!this.hashFunction.equals(that.hashFunction)) {
               return false;
            } else if (!this.equalsFunction.equals(that.equalsFunction)) {
               return false;
            } else if (this.threadCount != that.threadCount) {
               return false;
            } else if (!this.sortOrder.equals(that.sortOrder)) {
               return false;
            } else if (this.queueSize != that.queueSize) {
               return false;
            } else if (!this.filter.equals(that.filter)) {
               return false;
            } else if (!this.policy.equals(that.policy)) {
               return false;
            } else if (!this.mapper.equals(that.mapper)) {
               return false;
            } else if (!this.comparator.equals(that.comparator)) {
               return false;
            } else if (this.strictMode != that.strictMode) {
               return false;
            } else if (this.pageSize != that.pageSize) {
               return false;
            } else if (!this.headers.equals(that.headers)) {
               return false;
            } else {
               // cookies is compared last and decides the result when everything else matches.
               return this.cookies.equals(that.cookies);
            }
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Uses 31-based folding. Here 961 is 31*31 and 28629151 is 31 to the fifth, so those
      // multiplications move the running total several positions at once; int overflow wraps.
      int result = ((((((((this.widthLimit + 31) * 31 + this.heightLimit) * 31 + this.depthLimit) * 31 + this.maxRetries) * 28629151
            + (this.enableLogging ? 1 : 0)) * 31 + this.timeoutMillis) * 31 + this.batchSize) * 31 + (this.enableCache ? 1 : 0)) * 31;
      result = (this.keyFactory.hashCode() + result) * 31;
      result = (this.valueFactory.hashCode() + result) * 31;
      result = (this.hashFunction.hashCode() + result) * 961;
      result = ((this.equalsFunction.hashCode() + result) * 961 + this.threadCount) * 31;
      result = ((this.sortOrder.hashCode() + result) * 31 + this.queueSize) * 31;
      result = (this.filter.hashCode() + result) * 31;
      // the policy contributes a constant to the hash
      result = ((this.comparator.hashCode() + (result + 29791) * 961) * 961 + (this.strictMode ? 1 : 0)) * 31;
      result = ((this.mapper.hashCode() + result) * 31 + this.pageSize) * 28629151;
      result = (this.headers.hashCode() + result) * 31;
      // Every input to the hash is also compared by equals, so equal configs always get equal
      // hashes.
      return this.cookies.hashCode() + result;
   }

   static {
      // Class initialisation builds a config from a default builder and discards it, then calls
      // the field-key helpers for keys 1 to 38.
      RequestConfigBuilder builder = new RequestConfigBuilder();
      new RequestConfig(builder);
      MediaUtil.toFieldKey(1);
      MediaUtil.toFieldKey(2);
      MediaUtil.toFieldKey(3);
      MediaUtil.toFieldKey(4);
      GsonProvider.toFieldKeys(5, 6, 7, 8, 9);
      GsonProvider.toFieldKeys(10, 11, 12, 13, 14);
      GsonProvider.toFieldKeys(15, 16, 17, 18, 19);
      GsonProvider.toFieldKeys(20, 21, 22, 23, 24);
      GsonProvider.toFieldKeys(25, 26, 27, 28, 29);
      GsonProvider.toFieldKeys(30, 31, 32, 33, 34);
      MediaUtil.toFieldKey(35);
      MediaUtil.toFieldKey(36);
      MediaUtil.toFieldKey(37);
      MediaUtil.toFieldKey(38);
   }
}
