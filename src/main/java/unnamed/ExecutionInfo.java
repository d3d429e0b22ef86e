/*
 * Value object grouping what is recorded about one execution: threads, exception, exit info,
 * profiling data, signal and binaries. equals and hashCode visit the six fields in the same order.
 * The first four fields may be null. signal and binaries are dereferenced directly, so both must
 * be non-null for equals and hashCode to work. toString lists the fields as name=value pairs after
 * the prefix Execution{.
 */
package unnamed;

import java.util.List;

public final class ExecutionInfo extends ExecutionData {
   public final List threads;
   public final ExceptionData exception;
   public final AppExitInfo appExitInfo;
   public final ProfilingData profilingManagerInfo;
   public final SignalData signal;
   public final List binaries;

   public ExecutionInfo(List threads, ExceptionData exception, AppExitInfo appExitInfo, ProfilingData profilingManagerInfo, SignalData signal, List binaries) {
      this.threads = threads;
      this.exception = exception;
      this.appExitInfo = appExitInfo;
      this.profilingManagerInfo = profilingManagerInfo;
      this.signal = signal;
      this.binaries = binaries;
   }

   /**
    * The same reference gives true, and anything that is not an ExecutionData gives false.
    * Otherwise the argument is read as an ExecutionInfo, and its first four fields are compared
    * with null matching only null.
    */
   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof ExecutionData) {
            ExecutionData execution = (ExecutionData)other;
            List threads = this.threads;
            if (threads == null) {
               if (((ExecutionInfo)execution).threads != null) {
                  return false;
               }
            } else if (!threads.equals(((ExecutionInfo)execution).threads)) {
               return false;
            }

            ExceptionData exception = this.exception;
            if (exception == null) {
               if (((ExecutionInfo)execution).exception != null) {
                  return false;
               }
            } else if (!exception.equals(((ExecutionInfo)execution).exception)) {
               return false;
            }

            AppExitInfo appExitInfo = this.appExitInfo;
            if (appExitInfo == null) {
               if (((ExecutionInfo)execution).appExitInfo != null) {
                  return false;
               }
            } else if (!appExitInfo.equals(((ExecutionInfo)execution).appExitInfo)) {
               return false;
            }

            ProfilingData profiling = this.profilingManagerInfo;
            if (profiling == null) {
               if (((ExecutionInfo)execution).profilingManagerInfo != null) {
                  return false;
               }
            } else if (!profiling.equals(((ExecutionInfo)execution).profilingManagerInfo)) {
               return false;
            }

            // signal and binaries are compared last and together; the result is true only when
            // both match.
            ExecutionInfo info = (ExecutionInfo)execution;
            SignalData signal = info.signal;
            if (this.signal.equals(signal) && this.binaries.equals(info.binaries)) {
               return true;
            }

            return false;
         } else {
            return false;
         }

      }
   }

   /**
    * Seeds with the threads hash XOR 1000003, multiplied by 1000003. Each following field is XORed
    * in and multiplied again, and binaries is XORed in last without a multiply. Null counts as 0
    * for the first four fields, and int overflow wraps. Equal objects get equal values because the
    * same six fields feed both equals and hashCode.
    */
   @Override
   public final int hashCode() {
      List threads = this.threads;
      int lastHash = 0;
      int fieldHash;
      if (threads == null) {
         fieldHash = 0;
      } else {
         fieldHash = threads.hashCode();
      }

      int hash = (fieldHash ^ 1000003) * 1000003;
      ExceptionData exception = this.exception;
      if (exception == null) {
         fieldHash = 0;
      } else {
         fieldHash = exception.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      AppExitInfo appExitInfo = this.appExitInfo;
      if (appExitInfo == null) {
         fieldHash = 0;
      } else {
         fieldHash = appExitInfo.hashCode();
      }

      hash = (hash ^ fieldHash) * 1000003;
      ProfilingData profiling = this.profilingManagerInfo;
      if (profiling != null) {
         lastHash = profiling.hashCode();
      }

      return ((hash ^ lastHash) * 1000003 ^ this.signal.hashCode()) * 1000003 ^ this.binaries.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Execution{threads=");
      builder.append(this.threads);
      builder.append(", exception=");
      builder.append(this.exception);
      builder.append(", appExitInfo=");
      builder.append(this.appExitInfo);
      builder.append(", profilingManagerInfo=");
      builder.append(this.profilingManagerInfo);
      builder.append(", signal=");
      builder.append(this.signal);
      builder.append(", binaries=");
      builder.append(this.binaries);
      builder.append("}");
      return builder.toString();
   }
}
