package unnamed;

import java.util.Objects;

import tv.own.owntv.core.model.HeroKind;

/**
 * A home layout editor event (HeroActionRunner): switch the hero row of the given kind on or off. The
 * runner always sends code 4.
 */
public final class HeroRequest {
    public final HeroKind kind;
    public final boolean enabled;
    public final int code;

    public HeroRequest(HeroKind kind, boolean enabled, int code) {
        this.kind = kind;
        this.enabled = enabled;
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HeroRequest && ((HeroRequest) o).kind == kind && ((HeroRequest) o).enabled == enabled
                && ((HeroRequest) o).code == code;
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, enabled, code);
    }
}
