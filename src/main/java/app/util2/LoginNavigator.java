package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solravo.app.MainActivity;
import com.solravo.app.base.App;
import com.solravo.app.base.CurrentUser;
import com.solravo.app.model.bean.UserInfo;
import com.solravo.app.ui.account.BindingPhoneActivity;
import com.solravo.app.ui.account.InvitationCodeActivity;
import com.solravo.app.ui.account.LoginActivity;
import com.solravo.app.utils.EventMessage;

import org.greenrobot.eventbus.EventBus;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * Entry and exit of a session: opens the login screen, finishes a login and ends a session.
 */
public class LoginNavigator {

    /**
     * Index of the "My" tab in MainActivity.
     */
    private static final int MY_TAB = 4;

    public static class LoginLauncher {

        public static void startLogin(Context context) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /**
         * After a login reply: a user without a mobile binds one first, a user without an inviter
         * enters an invitation code first (only the token is kept until then, so those screens can
         * make authenticated calls); otherwise the user is saved and the app returns to the My tab.
         */
        public static void handleLogin(Activity activity, UserInfo userInfo) {
            if (!TextUtils.isEmpty(userInfo.getToken())) {
                UserSession.saveToken(userInfo.getToken());
            }
            if (TextUtils.isEmpty(userInfo.getMobile())) {
                BindingPhoneActivity.start(activity);
                return;
            }
            if (TextUtils.isEmpty(userInfo.getParent_invitation_code())) {
                InvitationCodeActivity.start(activity, userInfo.getMobile());
                return;
            }
            UserSession.saveUser(userInfo, true);

            // The login screens close on this event; the My tab rebuilds its function list.
            EventMessage message = new EventMessage();
            message.setEventType("Login_success");
            EventBus.getDefault().post(message);

            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("toFm", MY_TAB);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }

        /**
         * Clears the keys AppUtils.logout clears, the stored profile and the in-memory user; every
         * open screen except MainActivity closes on "Login_out", and MainActivity goes back to its
         * first tab.
         */
        public static void onLogout() {
            SharedPref prefs = SharedPref.getInstance(App.getAppContext());
            prefs.putBoolean("isLogin", Boolean.FALSE);
            prefs.remove("token");
            prefs.remove("role_id");
            prefs.remove("company_id");
            prefs.remove("code");
            prefs.remove("user_info");
            App.userStore.token = null;
            App.userStore.currentUser = new CurrentUser();

            EventMessage message = new EventMessage();
            message.setEventType("Login_out");
            EventBus.getDefault().post(message);
        }
    }
}
