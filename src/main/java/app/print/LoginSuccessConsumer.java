/*
 * Rx consumer for a login response. A user who has a phone number is stored as the session user.
 * Otherwise the ids captured at construction are copied onto the user, who is handed back to the
 * view.
 */
package app.print;

import com.zalvobex.cloud.print.bean.UserInfo;

import io.reactivex.functions.Consumer;

public final class LoginSuccessConsumer implements Consumer {
    public final LoginPresenter presenter;
    public final String openId;
    public final String unionId;
    public final String avatarUrl;

    public LoginSuccessConsumer(LoginPresenter director, String id, String unionId, String avatarUrl) {
        this.presenter = director;
        this.openId = id;
        this.unionId = unionId;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final void accept(Object o) {
        UserInfo info = (UserInfo) o;
        BasePresenter presenter = this.presenter;
        // A false phoneNumberEmpty means a number is present, so the login completes: the user is
        // saved, the need_refresh flag is set and the view is notified with code 1.
        if (!info.phoneNumberEmpty) {
            ((UserSessionStore) presenter.model).saveUser(info);
            AdapterCallback.getInstance().putBoolean("need_refresh", true);
            ((UserPrintListener) presenter.getView()).onUserRemoved(1);
        } else {
            info.openId = this.openId;
            info.unionId = unionId;
            info.avatarUrl = avatarUrl;
            ((UserPrintListener) presenter.getView()).onUserUpdated(2, info);
        }
    }
}
