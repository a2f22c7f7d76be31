package unnamed;

/** What ViewActionTask case 8 runs after clearing the home model's continue flag. */
public interface Callback {
    void run();
}
