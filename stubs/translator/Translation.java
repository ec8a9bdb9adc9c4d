package translator;

/**
 * Stand-in for ML Kit's Translation (ML Kit is not served here): makes a translator for a pair.
 */
public final class Translation {

    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}
