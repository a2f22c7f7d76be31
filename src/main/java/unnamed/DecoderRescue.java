package unnamed;

/** Restarts a URL on the software decoder after the hardware decoder failed on it. */
public interface DecoderRescue {
    void restartInSoftware(String url, Object options);
}
