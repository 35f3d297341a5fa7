package be.nordeno.cloudcall.auth.ui

import android.os.Bundle
import android.view.ViewGroup
import be.nordeno.cloudcall.databinding.ActivityLoginBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The screen of a logged-out user: it hosts navigation_login (loginFragment, then pinFragment).
 * The auth fragments start MainActivity and finish this activity once a login succeeds.
 */
@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity_login is a merge layout, so it is inflated straight into the content view.
        binding = ActivityLoginBinding.inflate(layoutInflater, findViewById<ViewGroup>(android.R.id.content))
        applyWindowInsets(binding.root)
    }
}
