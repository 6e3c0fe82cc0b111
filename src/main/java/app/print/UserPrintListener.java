/*
 * View callback that is told when a user is removed or updated, keyed by user id.
 */
package app.print;

import com.zalvobex.cloud.print.bean.UserInfo;

public interface UserPrintListener extends ViewCallback {
    void onUserRemoved(int userId);

    void onUserUpdated(int userId, UserInfo userInfo);
}
