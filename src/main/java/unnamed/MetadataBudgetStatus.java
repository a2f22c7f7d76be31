/*
 * Immutable snapshot of usage counts for the minute, hour and day windows, plus a reset time in
 * milliseconds. Equality and hashing cover all four stored values. The limits 40, 150 and 400 are
 * not stored: they are constants written into hashCode and toString only.
 */
package unnamed;

public final class MetadataBudgetStatus
{
    public final int usedMinute;
    public final int usedHour;
    public final long resetAtMs;
    public final int usedDay;
    
    /**
     * The parameter order puts usedDay before resetAtMs. The field declarations use a different
     * order, so callers must follow the constructor.
     */
    public MetadataBudgetStatus(final int usedMinute, final int usedHour, final int usedDay, final long resetAtMs) {
        super();
        this.usedMinute = usedMinute;
        this.usedHour = usedHour;
        this.usedDay = usedDay;
        this.resetAtMs = resetAtMs;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof MetadataBudgetStatus) {
                final MetadataBudgetStatus metadataBudgetStatus = (MetadataBudgetStatus)o;
                // Equal only when all three counters and resetAtMs match.
                if (this.usedMinute == metadataBudgetStatus.usedMinute && this.usedHour == metadataBudgetStatus.usedHour && this.usedDay == metadataBudgetStatus.usedDay && this.resetAtMs == metadataBudgetStatus.resetAtMs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Folds the values through BudgetMath.a in the order usedMinute, 40, usedHour, 150,
        // usedDay, 400, each step with 31, then adds the hash of resetAtMs. The fixed limits
        // therefore shift the hash but never differ between instances.
        return Long.hashCode(this.resetAtMs) + BudgetMath.a(400, BudgetMath.a(this.usedDay, BudgetMath.a(150, BudgetMath.a(this.usedHour, BudgetMath.a(40, Integer.hashCode(this.usedMinute) * 31, 31), 31), 31), 31), 31);
    }
    
    @Override
    public final String toString() {
        // Prints each fixed limit beside its counter. For example, usedMinute 12 shows as
        // usedMinute=12, limitMinute=40.
        return BudgetMath.r("MetadataBudgetStatus(usedMinute=", this.usedMinute, ", limitMinute=40, usedHour=", this.usedHour, ", limitHour=150, usedDay=") + this.usedDay + ", limitDay=400, resetAtMs=" + this.resetAtMs + ")";
    }
}
