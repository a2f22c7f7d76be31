/*
 * Immutable EngineError that wraps another EngineError. Its equality, hash and text all come from
 * that one wrapped error.
 */
package unnamed;

public final class BothEnginesMpvFirst implements EngineError
{
    public final EngineError exoError;
    
    public BothEnginesMpvFirst(final EngineError exoError) {
        super();
        // exoError must be non-null, because equals and hashCode call it without a check.
        this.exoError = exoError;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof BothEnginesMpvFirst && this.exoError.equals(((BothEnginesMpvFirst)o).exoError));
    }
    
    @Override
    public final int hashCode() {
        return this.exoError.hashCode();
    }
    
    @Override
    public final String toString() {
        return "BothEnginesMpvFirst(exoError=" + this.exoError + ")";
    }
}
