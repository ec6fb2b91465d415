package app.util2

import android.text.TextUtils
import cn.droidlover.xdroidmvp.cache.SharedPref
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.solravo.app.base.App
import com.solravo.app.model.bean.UserInfo
import com.solravo.app.model.config.ConfigInfo

/**
 * The logged-in user's session: token, login flag, role, company and invitation code live in the
 * preferences (AppUtils.logout clears them); the profile is kept in App.userStore.currentUser and
 * as JSON under "user_info".
 */
object UserSession {

    private const val KEY_TOKEN = "token"
    private const val KEY_IS_LOGIN = "isLogin"
    private const val KEY_ROLE_ID = "role_id"
    private const val KEY_COMPANY_ID = "company_id"
    private const val KEY_CODE = "code"
    private const val KEY_USER_INFO = "user_info"
    private const val KEY_CONFIG = "config"
    private const val KEY_DEVICE_ID = "device_id"

    private fun prefs(): SharedPref = SharedPref.getInstance(App.getAppContext())

    @JvmStatic
    fun saveToken(token: String?) {
        prefs().putString(KEY_TOKEN, token ?: "")
        App.userStore.token = token
        App.userStore.currentUser.setToken(token)
    }

    /**
     * Stores the user as logged in (or not) with its token, role, company and invitation code.
     */
    @JvmStatic
    fun saveUser(userInfo: UserInfo, isLogin: Boolean) {
        if (!TextUtils.isEmpty(userInfo.token)) {
            saveToken(userInfo.token)
        }
        prefs().putBoolean(KEY_IS_LOGIN, isLogin)
        updateUserInfo(userInfo)
    }

    /**
     * Replaces the stored profile and the role, company and invitation code taken from it; the
     * token and login flag stay as they are.
     */
    @JvmStatic
    fun updateUserInfo(userInfo: UserInfo) {
        val currentUser = App.userStore.currentUser
        currentUser.userInfo = userInfo
        currentUser.roleId = userInfo.role_id
        currentUser.companyId = userInfo.company_id
        currentUser.invitationCode = userInfo.invitation_code
        val sp = prefs()
        sp.putString(KEY_USER_INFO, Gson().toJson(userInfo))
        sp.putString(KEY_ROLE_ID, userInfo.role_id.toString())
        sp.putString(KEY_COMPANY_ID, userInfo.company_id.toString())
        sp.putString(KEY_CODE, userInfo.invitation_code ?: "")
    }

    /**
     * The profile in memory, else the stored one; an empty UserInfo when none was ever saved.
     */
    @JvmStatic
    fun getLocalUserInfo(): UserInfo {
        val currentUser = App.userStore.currentUser
        currentUser.userInfo?.let { return it }
        val json = prefs().getString(KEY_USER_INFO, "")
        if (!TextUtils.isEmpty(json)) {
            val stored = Gson().fromJson(json, UserInfo::class.java)
            currentUser.userInfo = stored
            return stored
        }
        return UserInfo()
    }

    /**
     * 0 when logged out.
     */
    @JvmStatic
    fun getRoleId(): Int = readInt(KEY_ROLE_ID)

    @JvmStatic
    fun getCompanyId(): Int = readInt(KEY_COMPANY_ID)

    @JvmStatic
    fun getInvitationCode(): String = prefs().getString(KEY_CODE, "")

    @JvmStatic
    fun getInviteCode(): String = getInvitationCode()

    @JvmStatic
    fun getUserId(): Int = getLocalUserInfo().id.toInt()

    @JvmStatic
    fun getUserName(): String? = getLocalUserInfo().nickname

    @JvmStatic
    fun getMobile(): String? = getLocalUserInfo().mobile

    @JvmStatic
    fun getRegionAgent(): Int = getLocalUserInfo().region_agent

    @JvmStatic
    fun isAgent(): Boolean = getRegionAgent() == 1

    @JvmStatic
    fun getUserLevel(): Int = getLocalUserInfo().level_id

    @JvmStatic
    fun isWithdrawPass(): Boolean = getLocalUserInfo().isWithdraw_pass

    @JvmStatic
    val relationId: String?
        get() = getLocalUserInfo().relation_id

    /**
     * The device id saved by AppUtils.
     */
    @JvmStatic
    fun getDeviceId(): String = prefs().getString(KEY_DEVICE_ID, "")

    /**
     * The app config kept in App.userStore, else the copy stored under "config".
     */
    @JvmStatic
    fun getConfig(): ConfigInfo? {
        App.userStore.configInfo?.let { return it }
        return JSON.parseObject(prefs().getString(KEY_CONFIG, ""), ConfigInfo::class.java)
    }

    private fun readInt(key: String): Int {
        val value = prefs().getString(key, "")
        return if (TextUtils.isEmpty(value)) 0 else value.toInt()
    }
}
