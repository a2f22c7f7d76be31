package unnamed;

/** The progress of a metadata enrichment pass; MatchingMoviesStats (checked, matched, candidates) is one. */
public interface EnrichmentStatus {
}
