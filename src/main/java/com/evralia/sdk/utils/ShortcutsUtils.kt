/*
 * Keeps the user's editable shortcut lists for Windows and Mac remotes in memory, loads them from
 * and saves them to the Flutter side, and supplies fixed default, key-picker and operation lists.
 * getDataFromFlutter asks Flutter for each platform's stored configuration and hands the reply to
 * init. init replaces the matching list with parsed entries, or with the defaults when the reply
 * is empty. Callers read copies through getDiyKeyList, edit with addShortcutsItem, setDiyKeyList
 * or resetShortsCuts, and persist both lists with saveData. Every ServerType other than WIN
 * selects the Mac list.
 */
package com.evralia.sdk.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalbero.sdk.cn.config.RayConfig
import com.zalbero.sdk.cn.config.ServerType
import com.evralia.sdk.R
import com.evralia.sdk.activity.TAG
import com.evralia.sdk.activity.getString
import com.evralia.sdk.activity.i
import com.evralia.sdk.bean.ShortcutsBean
import com.welrarex.core.log.L
import com.welrarex.core.util.NativeToFlutter

/**
 * These remoteType values are sent with both the save and the load calls, so one platform's load
 * and save must use the same value to reach the same stored configuration.
 */
private const val REMOTE_TYPE_WIN = 1
private const val REMOTE_TYPE_MAC = 2

object ShortcutsUtils {
    private val mWinKeys = mutableListOf<ShortcutsBean>()
    private val mMacKeys = mutableListOf<ShortcutsBean>()


    /**
     * Replaces the selected list from a stored configuration string. Empty text loads the
     * defaults, text containing ":::::" is parsed as the plain-text format, and anything else is
     * parsed as a JSON array with Gson.
     */
    @JvmStatic
    fun init(result: String, serverType: ServerType) {
        val isWin = serverType == ServerType.WIN

        L.i(TAG, "init isWin $isWin", result)

        // This path clears the list first, so repeated blank loads leave each default in the
        // list once.
        if (TextUtils.isEmpty(result)) {
            if (isWin) {
                mWinKeys.clear()
                mWinKeys.addAll(getWinDefaultKey())
            } else {
                mMacKeys.clear()
                mMacKeys.addAll(getMacDefaultKey())
            }
            return
        }

        // Cleared before parsing so new entries are never mixed with the previous contents.
        val data = if (isWin) mWinKeys else mMacKeys
        data.clear()
        // Plain-text format: "name:::::keys" entries joined by "&&&===---"; anything else is JSON
        if (result.contains(":::::")) {
            if (result.contains("&&&===---")) {
                // Example: "Copy:::::Ctrl,*,*,C&&&===---Paste:::::Ctrl,*,*,V" gives two groups,
                // and the first splits into ["Copy", "Ctrl,*,*,C"] and becomes
                // ShortcutsBean("Ctrl+C", "Copy"), with the key text first. dropLastWhile drops
                // the empty piece a trailing separator leaves. Both separators hold only
                // regex-literal characters.
                result.split("&&&===---".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach { groupKey ->
                    val startSplit = groupKey.split(":::::".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    data.add(ShortcutsBean(startSplit[1].replace(",*,*,", "+"), startSplit[0]))
                }
            } else {
                // A single entry gets the same ",*,*," to "+" replacement as the multi-entry
                // branch above.
                val startSplit = result.split(":::::".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                data.add(ShortcutsBean(startSplit[1].replace(",*,*,", "+"), startSplit[0]))
            }
        } else {
            try {
                // The anonymous TypeToken subclass keeps the generic List<ShortcutsBean> type at
                // runtime, so Gson builds ShortcutsBean objects rather than maps.
                val beans = Gson().fromJson<List<ShortcutsBean>>(result, object : TypeToken<List<ShortcutsBean>>() {}.type)
                data.addAll(beans)
            } catch (e: Exception) {
                L.e(TAG, "parse json error$e")
            }

        }

        L.i(TAG, data)
    }


    @JvmStatic
    @JvmOverloads
    fun getDiyKeyList(serverType: ServerType = RayConfig.serverType): List<ShortcutsBean> {
        val isWin = serverType == ServerType.WIN
        val data = if (isWin) mWinKeys else mMacKeys
        L.i(TAG, "getDiyKeyList", "isWin $isWin", "data size ", data.size)
        return ArrayList(data)
    }

    @JvmStatic
    fun setDiyKeyList(data: List<ShortcutsBean>, serverType: ServerType) {
        if (serverType == ServerType.WIN) {
            mWinKeys.clear()
            mWinKeys.addAll(data)
        } else {
            mMacKeys.clear()
            mMacKeys.addAll(data)
        }
    }

    @JvmStatic
    fun resetShortsCuts(serverType: ServerType) {
        val isWin = serverType == ServerType.WIN
        val data = if (isWin) mWinKeys else mMacKeys
        L.i(TAG, "resetShortsCuts", "isWin $isWin", "data size ", data.size)
        data.clear()
        if (isWin) {
            data.addAll(getWinDefaultKey())
        } else {
            data.addAll(getMacDefaultKey())
        }


    }


    /**
     * Built fresh on each call. If passed to ShortcutsSendUtil.sendKey, Option, Shift, Command and
     * Control hit its toggle cases, while combinations such as Cmd+V take its multi-key path.
     */
    private fun getMacDefaultKey(): List<ShortcutsBean> {

        val data = mutableListOf<ShortcutsBean>()
        data.add(ShortcutsBean("Option"))
        data.add(ShortcutsBean("Shift"))
        data.add(ShortcutsBean("Enter"))
        data.add(ShortcutsBean("Cmd+V"))
        data.add(ShortcutsBean("Command"))
        data.add(ShortcutsBean("Control"))
        data.add(ShortcutsBean("Esc"))
        data.add(ShortcutsBean("Cmd+C"))
        data.add(ShortcutsBean("Cmd+X"))
        data.add(ShortcutsBean("Cmd+Z"))
        data.add(ShortcutsBean("Cmd+S"))
        data.add(ShortcutsBean("Cmd+H"))
        data.add(ShortcutsBean("Cmd+Space"))
        data.add(ShortcutsBean("Cmd+Q"))
        data.add(ShortcutsBean("Cmd+A"))
        data.add(ShortcutsBean("Ctrl+Up"))
        data.add(ShortcutsBean("Cmd+F"))

        return data
    }

    /**
     * Built fresh on each call; Shift, Win, Ctrl and Alt match the toggle cases in
     * ShortcutsSendUtil.sendKey.
     */
    private fun getWinDefaultKey(): List<ShortcutsBean> {
        val data = mutableListOf<ShortcutsBean>()
        data.add(ShortcutsBean("Shift"))
        data.add(ShortcutsBean("Win"))
        data.add(ShortcutsBean("Enter"))
        data.add(ShortcutsBean("Ctrl+V"))
        data.add(ShortcutsBean("Ctrl"))
        data.add(ShortcutsBean("Alt"))
        data.add(ShortcutsBean("Esc"))
        data.add(ShortcutsBean("Ctrl+C"))
        data.add(ShortcutsBean("Ctrl+X"))
        data.add(ShortcutsBean("Ctrl+Z"))
        data.add(ShortcutsBean("Ctrl+S"))
        data.add(ShortcutsBean("Win+L"))
        data.add(ShortcutsBean("Win+D"))
        data.add(ShortcutsBean("Alt+F4"))
        data.add(ShortcutsBean("Ctrl+A"))
        data.add(ShortcutsBean("Win+R"))
        data.add(ShortcutsBean("Win+Q"))
        data.add(ShortcutsBean("Win+Tab"))

        return data
    }


    /**
     * Appends the Mac key palette to keyData without clearing it, so two calls on one list add
     * every entry twice. The last entry has empty key text and "input" as its second argument.
     */
    @JvmStatic
    fun getMacCustomKeyList(keyData: MutableList<ShortcutsBean>) {
        val data = keyData
        data.add(ShortcutsBean("Control"))
        data.add(ShortcutsBean("Option"))
        data.add(ShortcutsBean("Command"))
        data.add(ShortcutsBean("Shift"))
        data.add(ShortcutsBean("Tab"))
        data.add(ShortcutsBean("Esc"))
        data.add(ShortcutsBean("Capslock"))
        data.add(ShortcutsBean("Enter"))
        data.add(ShortcutsBean("Space"))
        data.add(ShortcutsBean("Delete"))
        data.add(ShortcutsBean("F1"))
        data.add(ShortcutsBean("F2"))
        data.add(ShortcutsBean("F3"))
        data.add(ShortcutsBean(","))
        data.add(ShortcutsBean("."))
        data.add(ShortcutsBean("F4"))
        data.add(ShortcutsBean("F5"))
        data.add(ShortcutsBean("F6"))
        data.add(ShortcutsBean("/"))
        data.add(ShortcutsBean("-"))
        data.add(ShortcutsBean("F7"))
        data.add(ShortcutsBean("F8"))
        data.add(ShortcutsBean("F9"))
        data.add(ShortcutsBean("top"))
        data.add(ShortcutsBean("+"))
        data.add(ShortcutsBean("F10"))
        data.add(ShortcutsBean("F11"))
        data.add(ShortcutsBean("left"))
        data.add(ShortcutsBean("down"))
        data.add(ShortcutsBean("right"))
        data.add(ShortcutsBean("F12"))
        data.add(ShortcutsBean("Fn"))
        data.add(ShortcutsBean("", "input"))
    }

    /**
     * The Windows counterpart of getMacCustomKeyList, and append-only in the same way; it adds
     * Insert, Home, End and the page keys and has no Fn entry.
     */
    @JvmStatic
    fun getWinCustomKeyList(keyData: MutableList<ShortcutsBean>) {

        val data = keyData
        data.add(ShortcutsBean("Ctrl"))
        data.add(ShortcutsBean("Alt"))
        data.add(ShortcutsBean("Win"))
        data.add(ShortcutsBean("Shift"))
        data.add(ShortcutsBean("Tab"))
        data.add(ShortcutsBean("Esc"))
        data.add(ShortcutsBean("Capslock"))
        data.add(ShortcutsBean("Enter"))
        data.add(ShortcutsBean("Space"))
        data.add(ShortcutsBean("Back space"))
        data.add(ShortcutsBean("Insert"))
        data.add(ShortcutsBean("Home"))
        data.add(ShortcutsBean("Delete"))
        data.add(ShortcutsBean("End"))
        data.add(ShortcutsBean("Page up"))
        data.add(ShortcutsBean("F1"))
        data.add(ShortcutsBean("F2"))
        data.add(ShortcutsBean("F3"))
        data.add(ShortcutsBean("F4"))
        data.add(ShortcutsBean("F5"))
        data.add(ShortcutsBean("F6"))
        data.add(ShortcutsBean("F7"))
        data.add(ShortcutsBean("F8"))
        data.add(ShortcutsBean("F9"))
        data.add(ShortcutsBean("F10"))
        data.add(ShortcutsBean("F11"))
        data.add(ShortcutsBean("F12"))
        data.add(ShortcutsBean("+"))
        data.add(ShortcutsBean("top"))
        data.add(ShortcutsBean("-"))
        data.add(ShortcutsBean("Page down"))
        data.add(ShortcutsBean("left"))
        data.add(ShortcutsBean("down"))
        data.add(ShortcutsBean("right"))
        data.add(ShortcutsBean("", "input"))
    }

    /**
     * Appends labelled operations: each entry has the key text, a label from resources and 1 as
     * its third argument. DeviceRestart, Shutdown and Space are single names rather than
     * combinations.
     */
    @JvmStatic
    fun getWinOperationList(keyData: MutableList<ShortcutsBean>) {
        keyData.add(ShortcutsBean("Ctrl+C", getString(R.string.copy), 1))
        keyData.add(ShortcutsBean("Ctrl+V", getString(R.string.paste), 1))
        keyData.add(ShortcutsBean("Ctrl+X", getString(R.string.operation_cut), 1))
        keyData.add(ShortcutsBean("Ctrl+A", getString(R.string.operation_select_all), 1))
        keyData.add(ShortcutsBean("Ctrl+Z", getString(R.string.operation_cancel), 1))
        keyData.add(ShortcutsBean("Ctrl+S", getString(R.string.operation_save), 1))
        keyData.add(ShortcutsBean("Win+D", getString(R.string.operation_show_desktop), 1))
        keyData.add(ShortcutsBean("Win+Tab", getString(R.string.operation_switch_window), 1))
        keyData.add(ShortcutsBean("Alt+F4", getString(R.string.operation_close_win), 1))
        keyData.add(ShortcutsBean("Win+R", getString(R.string.operation_run), 1))
        keyData.add(ShortcutsBean("Win+L", getString(R.string.operation_lock_system), 1))
        keyData.add(ShortcutsBean("Win+E", getString(R.string.operation_explorer), 1))
        keyData.add(ShortcutsBean("Ctrl+Shift+Esc", getString(R.string.operation_task_manager), 1))
        keyData.add(ShortcutsBean("Win+Shift+S", getString(R.string.operation_screenshot), 1))
        keyData.add(ShortcutsBean("Win+Q", getString(R.string.operation_search), 1))
        keyData.add(ShortcutsBean("DeviceRestart", getString(R.string.device_restart), 1))
        keyData.add(ShortcutsBean("Shutdown", getString(R.string.shut_down), 1))
        keyData.add(ShortcutsBean("Space", getString(R.string.operation_pause), 1))
    }

    /**
     * Mac combinations spell the modifier as Command where the defaults use Cmd, and several end
     * with Function, the text of ShortcutsSendUtil.FUNCTION_KEY.
     */
    @JvmStatic
    fun getMacOperationList(keyData: MutableList<ShortcutsBean>) {
        keyData.add(ShortcutsBean("Command+C", getString(R.string.copy), 1))
        keyData.add(ShortcutsBean("Command+V", getString(R.string.paste), 1))
        keyData.add(ShortcutsBean("Command+X", getString(R.string.operation_cut), 1))
        keyData.add(ShortcutsBean("Command+Z", getString(R.string.operation_cancel), 1))
        keyData.add(ShortcutsBean("Command+A", getString(R.string.operation_select_all), 1))
        keyData.add(ShortcutsBean("Command+S", getString(R.string.operation_save), 1))
        keyData.add(ShortcutsBean("Command+W", getString(R.string.operation_close_win), 1))
        keyData.add(ShortcutsBean("Command+Q", getString(R.string.operation_exit_application), 1))
        keyData.add(ShortcutsBean("Command+Control+F", getString(R.string.operation_maximize), 1))
        keyData.add(ShortcutsBean("Command+M", getString(R.string.operation_minimize), 1))
        keyData.add(ShortcutsBean("Shift+Command+N", getString(R.string.operation_new), 1))
        keyData.add(ShortcutsBean("Shift+Command+C", getString(R.string.operation_open), 1))
        keyData.add(ShortcutsBean("Command+Shift+3", getString(R.string.operation_screenshot), 1))
        keyData.add(ShortcutsBean("Control+Command+Q", getString(R.string.operation_lock_screen), 1))
        keyData.add(ShortcutsBean("Option+Command+Esc+Function", getString(R.string.operation_force_exit), 1))
        keyData.add(ShortcutsBean("Control+UP+Function", getString(R.string.operation_dispatcher_center), 1))
        keyData.add(ShortcutsBean("Option+Command+D", getString(R.string.operation_dock), 1))
        keyData.add(ShortcutsBean("Control+Left+Function", getString(R.string.operation_screen_to_left), 1))
        keyData.add(ShortcutsBean("Control+Right+Function", getString(R.string.operation_screen_to_right), 1))


    }

    /**
     * Inserts at index 0, so the newest entry comes first. Duplicates are not checked, and nothing
     * is persisted until saveData.
     */
    @JvmStatic
    fun addShortcutsItem(shortcutsBean: ShortcutsBean, serverType: ServerType) {

        if (serverType == ServerType.WIN) {
            mWinKeys.add(0, shortcutsBean)
        } else {
            mMacKeys.add(0, shortcutsBean)
        }

    }


    /**
     * Saves both platforms on every call, even if only one changed. Each list is copied through
     * getDiyKeyList, serialized with fastjson, and sent in its own saveShortcutKeyConfiguration
     * call keyed by remoteType.
     */
    @JvmStatic
    fun saveData() {
        val winJson = JSON.toJSONString(getDiyKeyList(ServerType.WIN))

        val winParams = hashMapOf<String, Any>().apply {
            put("remoteType", REMOTE_TYPE_WIN)
            put("json", winJson)
        }

        NativeToFlutter.get().callFlutter("saveShortcutKeyConfiguration", winParams)

        val macJson = JSON.toJSONString(getDiyKeyList(ServerType.MAC))
        val macParams = hashMapOf<String, Any>().apply {
            put("remoteType", REMOTE_TYPE_MAC)
            put("json", macJson)
        }

        NativeToFlutter.get().callFlutter("saveShortcutKeyConfiguration", macParams)

        L.i(TAG, "winJson", winJson, "macJson", macJson)

    }

    /**
     * Each callback turns a null reply into an empty string, which makes init load the defaults,
     * and passes the reply to init for its own ServerType. The Win and Mac replies therefore fill
     * separate lists in whichever order they arrive, and each list keeps its old contents until
     * its callback runs.
     */
    @JvmStatic
    fun getDataFromFlutter() {
        L.i(TAG, "GET_CUSTOMIZE_KEY")

        val winParams = hashMapOf<String, Any>().apply {
            put("remoteType", REMOTE_TYPE_WIN)
        }

        NativeToFlutter.get().callFlutter("getShortcutKeyConfiguration", winParams) {
            val winData = it?.toString() ?: ""
            init(winData, ServerType.WIN)
            i(message = "get win data $it")
        }

        val macParams = hashMapOf<String, Any>().apply {
            put("remoteType", REMOTE_TYPE_MAC)
        }
        NativeToFlutter.get().callFlutter("getShortcutKeyConfiguration", macParams) {
            val macData = it?.toString() ?: ""
            init(macData, ServerType.MAC)
            i(message = "get mac data $it")
        }
    }

}
