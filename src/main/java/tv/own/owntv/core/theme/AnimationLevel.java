package tv.own.owntv.core.theme;

/** How much the UI animates. Animations read the level to scale their durations. */
public enum AnimationLevel {
    FULL(1f),
    OFF(0f);

    private final float factor;

    AnimationLevel(float factor) {
        this.factor = factor;
    }

    /** The duration in milliseconds that an animation of {@code durationMillis} takes at this level. */
    public final int scale(int durationMillis) {
        return Math.round(durationMillis * this.factor);
    }
}
