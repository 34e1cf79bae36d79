/*
 * Shows the installed version and three links, each of which opens PrivacyPolicyActivity with its
 * own address.
 */
package com.dm.ime.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dm.ime.databinding.FragmentAboutBinding
import com.xuexiang.xupdate.utils.UpdateUtils

/**
 * 关于fragment
 */
class AboutFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentAboutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutBinding.inflate(inflater)
        // If getPackageInfo returns null, the label ends with an empty version instead of failing.
        binding.imeVersion.text = "输入法版本号：${UpdateUtils.getPackageInfo(context).let { if (it != null) it.versionName else "" }}"
        //备案
        (binding.imeFilings as TextView).setOnClickListener {
            PrivacyPolicyActivity.start(activity,"http://beian.miit.gov.cn/")
        }
        (binding.privacyAgreement as Button).setOnClickListener {
            // The current time in milliseconds is appended as a query parameter, so every click
            // builds a different URL.
            PrivacyPolicyActivity.start(activity,"https://docs.example/privacy/%E6%8C%87%E5%B0%96%E8%BE%93%E5%85%A5%E6%B3%95.html?t=${System.currentTimeMillis()}")
        }
        (binding.userLicensing as Button).setOnClickListener {
            // Uses the same timestamp suffix as the privacy link, read at click time rather than
            // when the view is created.
            PrivacyPolicyActivity.start(activity,"https://docs.example/privacy/%E6%8C%87%E5%B0%96%E8%BE%93%E5%85%A5%E6%B3%95%E8%AE%B8%E5%8F%AF%E5%8D%8F%E8%AE%AE.html?t=${System.currentTimeMillis()}")
        }
        return binding.root
    }
}
