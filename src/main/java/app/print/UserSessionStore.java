/*
 * Stores a signed-in user's access token, phone number and avatar URL through the delegate store.
 * It removes the temporary token first and then clears AuthInterceptor's cached token.
 */
package app.print;

import com.zalvobex.cloud.print.bean.UserInfo;

public final class UserSessionStore extends AdapterCallback {
    public final void saveUser(UserInfo userInfo) {
        AdapterCallback adapterCallback = (AdapterCallback) this.delegate;
        adapterCallback.remove("tempToken");
        adapterCallback.put("accessToken", userInfo.accessToken);
        adapterCallback.put("phoneNumber", userInfo.phoneNumber);
        adapterCallback.put("headurl", userInfo.avatarUrl);
        AuthInterceptor.cachedToken = null;
    }

    public UserSessionStore(int i) {
        super(i);
    }
}
