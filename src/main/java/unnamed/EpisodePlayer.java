package unnamed;

public class EpisodePlayer {
}
