/*
 * The login button hands its clicks to a TitleUiClickListener with code 3. performLogin runs the
 * NewDAuth login in the fragment's lifecycleScope and writes the outcome into the view model's
 * LiveData. The observer set up in onCreateView turns that outcome into the screen's response. It
 * disables the button while Loading, shows a toast and moves to the account page on Success, and
 * shows the message on Error.
 */
package com.dm.ime.dmaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dm.ime.R
import com.dm.ime.databinding.FragmentLoginBinding
import com.dm.ime.input.bar.ui.TitleUiClickListener
import com.elvator.support.auth.NewDAuth
import kotlinx.coroutines.launch

/**
 * Signs in with a login name and password; the login button checks the entries first.
 */
class LoginFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentLoginBinding
    val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        binding.btnLogin.setOnClickListener(TitleUiClickListener(this, 3))
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            binding.btnLogin.isEnabled = result != LoginResult.Loading
            when (result) {
                is LoginResult.Success -> {
                    Toast.makeText(requireContext(), "登录成功", Toast.LENGTH_SHORT).show()
                    findNavController().navigate(R.id.action_loginFragment_to_dmaccountMainFragment)
                }
                is LoginResult.Error -> Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }
        return binding.root
    }

    fun performLogin(username: String, password: String) {
        lifecycleScope.launch {
            // Any exception becomes a null response, so it is reported like a failed reply instead
            // of ending the coroutine with a crash.
            val response = try {
                NewDAuth.getInstance().login(username, password)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val account = response?.user
            // Only code 200 together with a user counts as success. Otherwise the reply's result
            // text is shown, or a fixed network message when there was no reply or no text.
            viewModel._loginResult.value =
                if (response?.code == 200 && account != null) LoginResult.Success(account)
                else LoginResult.Error(response?.result ?: "登录失败，请检查网络")
        }
    }
}
