package unnamed;

public class LiveEngine {
}
