package app.print;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * SessionController for a media session token; the context and token go to the superclass
 * unchanged.
 */
public final class MediaSessionController extends SessionController {
    public MediaSessionController(Context context, MediaSessionCompat.Token token) {
        super(context, token);
    }

}
