package app.runner;

import android.content.Context;

/**
 * Shares links from the given context; without one, nothing is shared.
 */
public final class ShareLinkUtil {

    public final Context context;

    public ShareLinkUtil(Context context) {
        this.context = context;
    }
}
