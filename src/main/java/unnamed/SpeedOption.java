package unnamed;

/** One playback speed of the speed menu. */
public final class SpeedOption {
    public final double speed;

    public SpeedOption(double speed) {
        this.speed = speed;
    }
}
