package unnamed;

/** Takes the preferred audio languages (primary, secondary) whenever either changes. */
public interface LanguageSync {
    void setLanguages(String primary, String secondary);
}
