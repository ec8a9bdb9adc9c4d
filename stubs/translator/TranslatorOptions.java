package translator;

/**
 * Stand-in for ML Kit's TranslatorOptions (ML Kit is not served here): the pair of languages to
 * translate between.
 */
public final class TranslatorOptions {

    public final String sourceLanguage;
    public final String targetLanguage;

    public TranslatorOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }
}
