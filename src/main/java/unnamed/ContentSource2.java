package unnamed;

/** The custom categories store (Koin binding {@code ProviderC(9)}); {@link CustomCategoryDaoImpl} implements it. */
public interface ContentSource2 {
}
