/*
 * Builds the input method's top-level settings list in code and handles each entry's click. Most
 * entries open a sub-screen through a navigation action. An optional account entry opens
 * DMAccountActivity, and an upgrade entry runs an XUpdate check against a market endpoint. The
 * upgrade check writes the persisted lastCheckUpgrade value, which is shown as that entry's
 * summary. While the fragment is started, the activity-scoped view model's aboutButton flag is
 * true.
 */
package com.dm.ime.ui.main

import android.content.Intent
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.DividerItemDecoration

import com.elvator.phoneapp.DMSpeakManager
import com.elvator.support.Fusion
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.dmaccount.DMAccountActivity
import com.dm.ime.input.intelligentpanel.IntelligentItem
import com.dm.ime.ui.common.PaddingPreferenceFragment
import com.dm.ime.utils.AppUtil
import com.dm.ime.utils.addPreference
import com.dm.ime.utils.cancelProgressDialog
import com.dm.ime.utils.showProgressDialog
import com.dm.ime.utils.toast
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.text.SimpleDateFormat
import java.util.Date

class MainFragment : PaddingPreferenceFragment() {
    /**
     * Scoped to the host activity, so the aboutButton flag set here is the same instance the
     * activity sees.
     */
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Kept so onResume can retitle the entry after the account activity returns; it stays null
     * when the account option is hidden.
     */
    private var dmaccountPreference: Preference? = null
    /**
     * Lazy because requireContext only works once the fragment is attached; the single instance
     * lets onResume remove exactly the decoration it added before.
     */
    private val dividerDecoration by lazy {
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    }

    /**
     * 上次检查升级的时间
     */
    private var lastCheckUpgrade by AppPrefs.instance!!.internal.lastCheckUpgrade

    /**
     * The destination must be a navigation action leaving mainFragment, because findNavController
     * navigates from the current destination.
     */
    private fun addDestinationPreference(
        screen: PreferenceScreen, @StringRes title: Int, @IdRes destination: Int
    ) {
        screen.addPreference(title, null) {
            findNavController().navigate(destination)
        }
    }

    /**
     * Entries appear in the order they are added here, and the screen is only installed once all
     * of them are built.
     */
    override fun onCreatePreferences() {
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        addDestinationPreference(screen, R.string.global_options,
            R.id.action_mainFragment_to_globalConfigFragment)
        addDestinationPreference(screen, R.string.keyboard_settings,
            R.id.action_mainFragment_to_keyboardSettingsFragment)
        addDestinationPreference(screen, R.string.voice_settings,
            R.id.action_mainFragment_to_voiceSettingsFragment)
        addDestinationPreference(screen, R.string.personalization,
            R.id.action_mainFragment_to_personalizedSettingsFragment)
        addDestinationPreference(screen, R.string.celldict,
            R.id.action_mainFragment_to_pinyinDictionaryFragment)
        //如果不需要显示账号，那么就不显示这个选项
        if (DMSpeakManager.shouldShowDMAccount()) {
            // The title reads "账号登录" when the stored account value is null or empty and "个人中心"
            // otherwise; onResume repeats the same test.
            val preference = Preference(screen.context).apply {
                isSingleLineTitle = true
                title = if (AppPrefs.instance!!.internal.dmaccount.getValue().isNullOrEmpty())
                    "账号登录" else "个人中心"
                setWidgetLayoutResource(R.layout.pref_group_widget)
                isIconSpaceReserved = false
            }
            this.dmaccountPreference = preference
            preference.setOnPreferenceClickListener {
                startActivity(Intent(preference.context, DMAccountActivity::class.java))
                true
            }
            screen.addPreference(preference)
        }
        addDestinationPreference(screen, R.string.backup_restore, R.id.action_mainFragment_to_backupRestoreFragment)
        val checkUpgradePreference = Preference(screen.context).apply {
            isSingleLineTitle = true
            title = context.getString(R.string.check_upgrade)
            summary = lastCheckUpgrade
            setWidgetLayoutResource(R.layout.pref_group_widget)
            isIconSpaceReserved = false
            setOnPreferenceClickListener {
                // A network type of -1 shows a toast and consumes the click without starting any
                // update check.
                if (Fusion.getNetworkType(context) == -1) {
                    context.toast("获取失败，请检查网络！", Toast.LENGTH_SHORT)
                    return@setOnPreferenceClickListener true
                }
                // An AppUtil instance serves as the prompter that presents a found update.
                val customUpdatePrompter = AppUtil()
                XUpdate.newBuild(context)
                    .updateUrl("https://market.example/market/checkupdate.do")
                    .updateChecker(object : DefaultUpdateChecker() {
                        override fun noNewVersion() {
                            AppUtil.noNewVersion(requireActivity())
                        }

                        override fun onBeforeCheck() {
                            // Runs before the request; onAfterCheck closes this dialog.
                            showProgressDialog(activity, "查询中...")
                        }

                        override fun onAfterCheck() {
                            cancelProgressDialog(activity)
                            // Saves today's date as four-digit year, month and day, then shows it
                            // as the summary right away without rebuilding the screen.
                            lastCheckUpgrade = SimpleDateFormat("yyyy-MM-dd").format(Date())
                            summary = lastCheckUpgrade
                        }

                        @OptIn(DelicateCoroutinesApi::class)
                        override fun checkVersion(isGet: Boolean, url: String, params: Map<String, Any>, updateProxy: IUpdateProxy
                        ) {
                            // Launched on Main, but the block switches to IO, so
                            // IntelligentItem.update and the default version request both run off
                            // the main thread, one after the other.
                            GlobalScope.launch(Dispatchers.Main) {
                                withContext(Dispatchers.IO) {
                                    // 先更新智能面板数据，再执行默认的版本检查
                                    IntelligentItem.update()
                                    super.checkVersion(isGet, url, params, updateProxy)
                                }
                            }
                        }
                    })
                    .updateParser(ApkUpdateListener())
                    .updatePrompter(customUpdatePrompter)
                    .update()
                // Returning true marks the click as handled.
                true
            }
        }
        screen.addPreference(checkUpgradePreference)
        addDestinationPreference(screen, R.string.about, R.id.action_mainFragment_to_aboutFragment)
        preferenceScreen = screen
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps repeated resumes from stacking a second divider on the
        // list.
        listView?.removeItemDecoration(dividerDecoration)
        listView?.addItemDecoration(dividerDecoration)
        // Refreshes the account title, since login state may have changed in DMAccountActivity.
        dmaccountPreference?.title = if (AppPrefs.instance!!.internal.dmaccount.getValue().isNullOrEmpty())
            "账号登录" else "个人中心"
    }

    override fun onStart() {
        super.onStart()
        // The flag is true only between onStart and onStop of this fragment.
        viewModel.aboutButton.value = true
    }

    override fun onStop() {
        // The flag is cleared before the superclass stops the fragment.
        viewModel.aboutButton.value = false
        super.onStop()
    }
}
