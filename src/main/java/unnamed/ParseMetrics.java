/*
 * Mutable holder for two millisecond timings, with equals, hashCode and toString all based on both
 * fields.
 */
package unnamed;

public final class ParseMetrics {
   public long parseOrReadMs = 0L;
   public long callbackMs = 0L;

   public final long getCallbackMs() {
      return this.callbackMs;
   }

   public final long getParseOrReadMs() {
      return this.parseOrReadMs;
   }

   public final void setCallbackMs(long callbackMs) {
      this.callbackMs = callbackMs;
   }

   public final void setParseOrReadMs(long parseOrReadMs) {
      this.parseOrReadMs = parseOrReadMs;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ParseMetrics)) {
         return false;
      } else {
         ParseMetrics metrics = (ParseMetrics)other;
         // Instances are equal only when both timings match.
         return this.parseOrReadMs != metrics.parseOrReadMs ? false : this.callbackMs == metrics.callbackMs;
      }
   }

   @Override
   public final int hashCode() {
      // Computes 31 × hash(parseOrReadMs) + hash(callbackMs), which uses the same two fields as
      // equals and so stays consistent with it.
      return Long.hashCode(this.callbackMs) + Long.hashCode(this.parseOrReadMs) * 31;
   }

   @Override
   public final String toString() {
      long parseOrReadMs = this.parseOrReadMs;
      // Puts parseOrReadMs after the opening label and callbackMs after the ", callbackMs=" piece,
      // then closes with ")".
      return MathUtils.appendSuffix(this.callbackMs, ")", TextBuilders.startWith(parseOrReadMs, "ParseMetrics(parseOrReadMs=", ", callbackMs="));
   }
}
