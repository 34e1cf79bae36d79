/*
 * Builds a settings screen for a contacts dictionary: manual sync and clear actions, followed by
 * preferences that the contacts-dict provider adds. Sync calls BaseInterfaceImpl, which reports
 * back through an OnResultListener. The handler switches to the main dispatcher, shows a toast and
 * refreshes the sync item's summary. A visibility evaluator enables or disables provider
 * preferences by key. READ_CONTACTS is requested before syncing and once on resume.
 */
package com.dm.ime.ui.main.settings.global

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.prefs.ManagedPreferenceVisibilityEvaluator
import com.dm.ime.ui.common.PaddingPreferenceFragment
import com.dm.ime.utils.addPreference
import com.dm.ime.utils.appContext
import com.dm.ime.utils.toast
import com.sohu.inputmethod.sdk.base.BaseCommons
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl
import com.sohu.inputmethod.sdk.base.OnResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactsDictFragment : PaddingPreferenceFragment() {
	private lateinit var mContactsDictSync: Preference

	private var contactsPermissionRequested = false

	/**
	 * Throws at construction if AppPrefs.instance is still null.
	 */
	private val contactsDictProvider = AppPrefs.instance!!.contactsDict

	/**
	 * The callback gets key-to-enabled pairs and applies them on lifecycleScope; keys with no
	 * matching preference on the screen are skipped.
	 */
	private val evaluator = ManagedPreferenceVisibilityEvaluator(contactsDictProvider) {
		lifecycleScope.launch {
			it.forEach { (key, enabled) ->
				val preference = findPreference<Preference>(key) ?: return@forEach
				preference.isEnabled = enabled
			}
		}
	}

	override fun onCreatePreferences() {
		preferenceScreen = preferenceManager.run {
			createPreferenceScreen(context).apply {
				addPreference(R.string.dict_contacts_sync) {
					// Sync runs only with READ_CONTACTS granted; otherwise it requests the
					// permission and the user must tap again.
					if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED){
						BaseInterfaceImpl.getInstance(context).syncContactDict(
							OnResultListener { type,bundle,code->
								lifecycleScope.launch(Dispatchers.Main) {
									val successCode = code == BaseCommons.RESPONSE_CODE.RESPONSE_SUCCESS
									if (successCode){
										// On success the bundle's import_num count goes into the
										// toast, e.g. 5 shows the message with 5.
										val count=bundle.getInt("import_num")
										appContext.toast("导入成功，共导入${count}个联系人")
									}else{
										appContext.toast("导入失败")
									}
									updateContactImportedSummary()
								}
							}
						)
					}else{
						requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS),100)
					}
				}
				addPreference(R.string.dict_contacts_clear) {
					BaseInterfaceImpl.getInstance(context).clearContactDict()
				}
				contactsDictProvider.createUi(this)
			}
		}

		// Runs after createUi so the keys it toggles already exist.
		evaluator.evaluateVisibility()

		// Relies on the add order: sync is 0 and clear is 1.
		mContactsDictSync = preferenceScreen.getPreference(0)
		// index 2 is the first preference created by the contacts dict provider
		val mContactsAutosync = preferenceScreen.getPreference(2)
		mContactsAutosync.onPreferenceClickListener = Preference.OnPreferenceClickListener {
			// Only switching auto sync on imports the contacts.
			if ((it as TwoStatePreference).isChecked) BaseInterfaceImpl.getInstance(appContext).syncContactDict(
				OnResultListener { type,bundle,code->
					lifecycleScope.launch(Dispatchers.Main) {
						val successCode = code == BaseCommons.RESPONSE_CODE.RESPONSE_SUCCESS
						if (successCode){
							val count=bundle.getInt("import_num")
							appContext.toast("导入成功，共导入${count}个联系人")
						}else{
							appContext.toast("导入失败")
						}
						updateContactImportedSummary()
					}
				}
			)
			// Reports the click as handled.
			true
		}
	}

	override fun onDestroy() {
		evaluator.destroy()
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		// The flag limits the automatic request to once per fragment instance, so a denial does
		// not re-prompt on every resume.
		if (!contactsPermissionRequested && appContext.checkSelfPermission(Manifest.permission.READ_CONTACTS)!= PackageManager.PERMISSION_GRANTED){
			contactsPermissionRequested = true
			requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS),100)
		}
	}

	private fun updateContactImportedSummary() {
		val count = BaseInterfaceImpl.getInstance(appContext).getIntValue(getString(R.string.pref_last_contact_imported_num),0)
		// A stored count of 0, the default, falls back to the plain sync summary. With a last time
		// T and a count of 12, the summary reads "T", imported1, "12", imported2.
		if (count>0){
			val lastTime = BaseInterfaceImpl.getInstance(appContext).getStringValue(getString(R.string.pref_last_contact_imported_time),"")
			val nextTime = BaseInterfaceImpl.getInstance(appContext).getStringValue(getString(R.string.pref_next_contact_imported_time),"")
			val msg = "$lastTime "+getString(R.string.msg_dict_contacts_imported1) + " $count "+getString(R.string.msg_dict_contacts_imported2)
			mContactsDictSync.summary = msg
		}
		else{
			mContactsDictSync.summary = getString(R.string.sum_dict_contacts_sync)
		}
	}
}
