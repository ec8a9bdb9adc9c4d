/*
 * Passes a failed model download to the callback as the exception's string form.
 * TranslationResultCallback turns that into false unless it equals "Success".
 */
package translation;

import com.google.android.gms.tasks.OnFailureListener;

public final class ModelDownloadFailureListener implements OnFailureListener {

    public final TranslationResultCallback callback;

    public ModelDownloadFailureListener(TranslationResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        callback.invoke(String.valueOf(e));
    }
}
