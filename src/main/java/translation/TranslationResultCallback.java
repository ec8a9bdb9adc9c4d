package translation;

import kotlin.jvm.functions.Function1;

/**
 * Tells isDownloaded whether a model download ended in "Success".
 */
public final class TranslationResultCallback {

    public final Function1 isDownloaded;

    public TranslationResultCallback(Function1 isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public final void invoke(String result) {
        isDownloaded.invoke("Success".equals(result));
    }
}
