/*
 * Handles successful task results in one of two ways, chosen by mode. Mode 0 receives an
 * AppUpdateInfo and, when a developer-triggered update is already in progress, resumes it as an
 * immediate update through the HomeFragment's launcher. Any other mode runs after a language model
 * download succeeds. It stores the target language in TranslationManager's shared static fields
 * and sets blank languages to "en". It then either reports success at once or creates a translator
 * and downloads its model, passing the outcome to a TranslationResultCallback built from
 * isDownloaded.
 */
package app.ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLog;
import translation.ModelDownloadFailureListener;
import translation.ModelDownloadSuccessListener;
import translation.TranslationManager;
import translation.TranslationResultCallback;
import translator.Translation;
import translator.TranslatorOptions;

public final class TaskSuccessHandler implements OnSuccessListener {
    public final int mode;
    public final Object payload;
    public final Object owner;

    public TaskSuccessHandler(int mode, Object payload, Object owner) {
        this.mode = mode;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        int mode = this.mode;
        Object owner = this.owner;
        Object payload = this.payload;

        switch (mode) {
            case 0:
                AppUpdateManager appUpdateManager = (AppUpdateManager) payload;
                HomeFragment fragment = (HomeFragment) owner;
                AppUpdateInfo info = (AppUpdateInfo) result;

                Intrinsics.checkNotNullParameter(appUpdateManager, "$appUpdateManager");
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Only an update that the developer already started is resumed; every other
                // availability value, including a newly available update, does nothing here.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    AppUpdateOptions options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build();
                    appUpdateManager.startUpdateFlowForResult(info, fragment.updateLauncher, options);
                }
                break;

            default:
                String languageCode = (String) payload;
                Function1 isDownloaded = (Function1) owner;

                Intrinsics.checkNotNullParameter(languageCode, "$languageCode");
                Intrinsics.checkNotNullParameter(isDownloaded, "$isDownloaded");

                AppLog.log("MLKitDownload", "Model download Sucess:");
                // The target is set before the blank check below, so an empty languageCode ends up
                // as "en".
                TranslationManager.targetLanguage = languageCode;

                TranslationResultCallback callback = new TranslationResultCallback(isDownloaded);

                AppLog.log("Language Enabled", TranslationManager.sourceLanguage + " - " + TranslationManager.targetLanguage + " - " + TranslationManager.translationEnabled);

                // Example: a source of "" and a target of "fr" become "en" and "fr", which differ,
                // so the en-to-fr model is downloaded.
                if (TranslationManager.sourceLanguage.length() == 0) TranslationManager.sourceLanguage = "en";
                if (TranslationManager.targetLanguage.length() == 0) TranslationManager.targetLanguage = "en";

                // Success is reported without touching the translator when translation is off or
                // both languages are equal; otherwise the result arrives later through the
                // download listeners.
                if (TranslationManager.translationEnabled) {
                    if (Intrinsics.areEqual(TranslationManager.sourceLanguage, TranslationManager.targetLanguage)) {
                        callback.invoke("Success");
                    } else {
                        String src = TranslationManager.sourceLanguage;
                        String dst = TranslationManager.targetLanguage;
                        // The new translator replaces the shared static one, so later code that
                        // reads TranslationManager.translator gets this language pair.
                        TranslationManager.translator = Translation.getClient(new TranslatorOptions(Preconditions.checkNotNull(src), Preconditions.checkNotNull(dst)));

                        TranslationManager.translator.downloadModelIfNeeded()
                                .addOnSuccessListener(new ModelDownloadSuccessListener(callback))
                                .addOnFailureListener(new ModelDownloadFailureListener(callback));
                    }
                } else {
                    AppLog.log("Language Enabled", TranslationManager.translationEnabled + " - Success");
                    callback.invoke("Success");
                }
                break;
        }
    }
}
