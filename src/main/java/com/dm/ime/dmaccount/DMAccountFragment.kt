/*
 * Builds the account page in code: the name from the cached account, a column of text entries and
 * a balance line fed by PostViewModel. Each entry's click goes through a TitleUiClickListener with
 * code 2 on its NormalItem. Record entries open an AlertDialog that holds a RecyclerView over
 * PostAdapter. With no account, the view is returned empty and only the move to the login page is
 * scheduled.
 */
package com.dm.ime.dmaccount

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.R
import com.dm.ime.input.bar.ui.TitleUiClickListener
import com.dm.ime.upgrade.DialogClickListener
import com.elvator.support.auth.NewDAuth

/**
 * The account page: the signed-in user, the point balance, the deduction records and signing
 * out. Signed out, it goes to the login page.
 */
class DMAccountFragment : Fragment() {
    /** One entry of the page's list. */
    class NormalItem(val title: String, private val action: () -> Unit) {
        fun onClick() = action()
    }

    /**
     * Made through a factory because PostViewModel takes a repository. The instance outlives view
     * recreation, so each onCreateView loads again into the same LiveData.
     */
    private val postViewModel: PostViewModel by viewModels {
        PostViewModelFactory(PostRepository(NewDAuth.getInstance().dmlifeApiService))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dmaccount, container, false)
        val auth = NewDAuth.getInstance()
        val account = auth.account
        if (account == null) {
            // Posted so the navigation runs after onCreateView returns, not while this fragment's
            // view is still being created.
            view.post { findNavController().navigate(R.id.action_dmaccountMainFragment_to_loginFragment) }
            return view
        }
        // nickName is used whenever it is not null, even when it is empty.
        view.findViewById<TextView>(R.id.tv_account)!!.text = account.nickName ?: account.loginname
        val items = view.findViewById<LinearLayout>(R.id.items)!!
        // The first entry shows whatever the last load stored. Before that load finishes, or after
        // a failure left null, it passes an empty list, which ends in the no-records toast.
        listOf(
            NormalItem("智能面板消费记录") { showRecords(postViewModel.records.value ?: arrayListOf(), 0) },
            NormalItem("千问语音输入消费记录") { showVoiceRecords(0) },
            NormalItem("豆包语音输入消费记录") { showVoiceRecords(1) },
            NormalItem("退出登录") {
                AlertDialog.Builder(requireContext()).setTitle("退出登录").setMessage("确定退出当前账号吗？")
                    .setPositiveButton(R.string.ok, DialogClickListener(this, 1))
                    .setNegativeButton(R.string.cancel, null).show()
            },
        ).forEach { item ->
            val text = TextView(requireContext())
            text.text = item.title
            // Padding is in pixels, not dp, so the gaps look smaller on denser screens.
            text.setPadding(0, 24, 0, 24)
            text.setOnClickListener(TitleUiClickListener(item, 2))
            items.addView(text)
        }
        postViewModel.balance.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_balance)!!.text = "点币余额：$it"
        }
        postViewModel.records.observe(viewLifecycleOwner) {
            // Only a failed load sets null, so this toast is the only error report; a success
            // changes nothing on the page.
            if (it == null) Toast.makeText(requireContext(), "查询失败，请检查网络", Toast.LENGTH_SHORT).show()
        }
        postViewModel.load()
        return view
    }

    private fun showVoiceRecords(model: Int) {
        // A new VPostViewModel comes straight from the factory on every click, so each click
        // queries again for the model number passed in.
        val viewModel = VPostViewModelFactory(model, VPostRepository(NewDAuth.getInstance().dmlifeApiService)).create(VPostViewModel::class.java)
        viewModel.records.observe(viewLifecycleOwner) {
            if (it == null) Toast.makeText(requireContext(), "查询失败，请检查网络", Toast.LENGTH_SHORT).show()
            else showRecords(it, 1)
        }
        viewModel.load()
    }

    private fun <T> showRecords(records: ArrayList<T>, kind: Int) {
        if (records.isEmpty()) {
            Toast.makeText(requireContext(), "暂无记录", Toast.LENGTH_SHORT).show()
            return
        }
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        // kind 0 formats panel records and 1 voice records; the empty handler makes the rows do
        // nothing when clicked.
        list.adapter = PostAdapter(records, kind) {}
        AlertDialog.Builder(requireContext()).setTitle("消费记录").setView(list).setPositiveButton(R.string.ok, null).show()
    }
}
