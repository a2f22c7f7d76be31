/*
 * A value object describing a sync in progress through three counts: channels, programmes and base
 * programmes. equals compares all three fields. hashCode combines all three, so equal states
 * always hash alike, and toString builds a Syncing(...) description.
 */
package unnamed;

public final class SyncingState implements SyncStatus {
    public final int channels;
    public final int programmes;
    public final int baseProgrammes;

    public SyncingState(int channels, int programmes, int baseProgrammes) {
        this.channels = channels;
        this.programmes = programmes;
        this.baseProgrammes = baseProgrammes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyncingState)) {
            return false;
        }
        SyncingState syncingState = (SyncingState) other;
        // Field order does not matter here: any single differing count makes the states unequal.
        if (this.channels != syncingState.channels || this.programmes != syncingState.programmes || this.baseProgrammes != syncingState.baseProgrammes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from channels' hash times 31, combines programmes through BudgetMath.combineHash
        // with factor 31, then adds baseProgrammes' hash.
        return BudgetMath.combineHash(this.programmes, Integer.hashCode(this.channels) * 31, 31) + Integer.hashCode(this.baseProgrammes);
    }

    @Override
    public final String toString() {
        int i = this.channels;
        int i2 = this.programmes;
        int i3 = this.baseProgrammes;
        StringBuilder sb = BudgetMath.startBuilder("Syncing(channels=", i, ", programmes=", i2, ", baseProgrammes=");
        return BudgetMath.appendSuffix(sb, i3, ")");
    }
}
