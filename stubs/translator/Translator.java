package translator;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for ML Kit's on-device Translator (ML Kit is not served here). Nothing is downloaded: a
 * model is there for any two ISO 639-1 languages, and for no other code.
 */
public final class Translator {

    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded() {
        List<String> languages = Arrays.asList(Locale.getISOLanguages());
        if (languages.contains(options.sourceLanguage) && languages.contains(options.targetLanguage)) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalArgumentException(
                "No translation model for " + options.sourceLanguage + " - " + options.targetLanguage));
    }
}
