/*
 * Shows a two-row dictionary settings screen. One row hands off to the input SDK's dictionary
 * activity for downloads, and the other navigates to the contacts dictionary fragment.
 */
package com.dm.ime.ui.main.settings.global

import androidx.navigation.fragment.findNavController

import com.dm.ime.utils.addPreference

import com.dm.ime.R
import com.dm.ime.ui.common.PaddingPreferenceFragment
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl

class PinyinDictFragment : PaddingPreferenceFragment() {
    /** Opens the cell dictionaries to download from. */
    private fun downloadPreset(): () -> Unit = {
        BaseInterfaceImpl.getInstance(requireContext()).startDictActivity(requireActivity())
    }

    override fun onCreatePreferences() {
        preferenceScreen = preferenceManager.createPreferenceScreen(requireContext()).apply {
            // downloadPreset() runs now but only builds a lambda, so requireContext and
            // requireActivity are called when the row is clicked.
            addPreference(
                R.string.lbs_dict_download,
                action = downloadPreset()
            )

            addPreference(
                R.string.title_dict_contacts,
                action = {
                    findNavController().navigate(R.id.action_pinyinDictFragment_to_contactsDictFragment)
                }
            )
        }
    }
}
