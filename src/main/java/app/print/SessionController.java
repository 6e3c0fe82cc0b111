/*
 * Media session controller subclass that only passes the context and session token to its
 * superclass constructor.
 */
package app.print;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat$Token;

public class SessionController extends android.support.v4.media.session.a {

    public SessionController(Context context, MediaSessionCompat$Token token) {
        super(context, token);
    }
}
