/*
 * Reports a finished model download to the callback as "Success", which TranslationResultCallback
 * turns into true. The Void result is unused.
 */
package translation;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ModelDownloadSuccessListener implements OnSuccessListener<Void> {

    public final TranslationResultCallback callback;

    public ModelDownloadSuccessListener(TranslationResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Void result) {
        callback.invoke("Success");
    }
}
