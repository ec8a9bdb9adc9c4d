package translation;

import translator.Translator;

/**
 * The languages the app translates between, and the translator for the pair.
 */
public final class TranslationManager {

    public static String sourceLanguage = "";
    public static String targetLanguage = "";
    public static boolean translationEnabled;
    public static Translator translator;
}
