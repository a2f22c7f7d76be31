package unnamed;

/** A source that loads ahead of playback (the base of MediaPeriodSource); no member of it is called. */
public interface PeriodSource {
}
