/*
 * Shows three language rows (en, fr, nl) and keeps their selected state in step with
 * LanguageViewModel. Each click sends a language code to the view model. The view model's language
 * flow emits pairs of a code and a flag. Each emission updates the rows, and when the flag is set
 * it also recolors the window and recreates the activity. validateLang is called once per view
 * creation, before onViewCreated starts collecting the flow.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentLanguageBinding
import be.nordeno.cloudcall.main.ui.viewmodels.LanguageViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LanguageFragment :
    Hilt_LanguageFragment<FragmentLanguageBinding>(FragmentLanguageBinding::inflate) {
    override val viewModel: LanguageViewModel by viewModels()
    override fun toolbar(): Toolbar = requireBinding().toolbar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        viewModel.validateLang()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireBinding()) {
            // Each row sends a fixed code, and only these three codes are matched in
            // updateLangSelection(lang). A new code added here also needs a branch there, or it
            // falls to the case that leaves every row unselected.
            enLangView.setOnClickListener { viewModel.updateLangSelection("en") }
            frLangView.setOnClickListener { viewModel.updateLangSelection("fr") }
            nl1LangView.setOnClickListener { viewModel.updateLangSelection("nl") }
        }
        val language = viewModel.language
        val lifecycle = viewLifecycleOwner.lifecycle
        // The coroutine is tied to the view lifecycle and wrapped in repeatOnLifecycle. Collection
        // stops when the view drops below STARTED, resumes when it returns, and ends when the view
        // is destroyed.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                language.collect {
                    // consumeSelection is called before the pair is acted on. first is the code to
                    // show and second says whether the activity must be rebuilt. Example: a pair
                    // of "fr" and true selects only the fr row, recolors the window, then
                    // recreates the activity.
                    viewModel.consumeSelection()
                    updateLangSelection(it.first)
                    if (it.second) {
                        setBackgroundColor()
                        requireActivity().recreate()
                    }
                }
            }
        }
    }

    /**
     * The default color is looked up from R.color.primaryColor on each call, which needs an
     * attached context. The method returns with no change when the fragment has no activity.
     */
    private fun setBackgroundColor(color : Int = ContextCompat.getColor(requireContext(), R.color.primaryColor)) {
        val window = activity?.window ?: return
        // From VANILLA_ICE_CREAM up, the color is also painted on the decor view from an insets
        // listener. requestApplyInsets makes that listener run now instead of waiting for the next
        // insets change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = false
            window.statusBarColor = color
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                view.setBackgroundColor(color)
                insets
            }
            ViewCompat.requestApplyInsets(window.decorView)
        } else {
            // On older levels, translucent status is cleared and system bar background drawing is
            // enabled, which statusBarColor needs in order to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
            WindowCompat.setDecorFitsSystemWindows(window, true)
        }
    }

    @VisibleForTesting
    internal fun updateLangSelection(lang: String) {
        // Any code other than en, fr or nl takes the auto branch, which sets all three rows
        // unselected.
        when (lang) {
            "en" -> updateLangSelection(en = true)
            "fr" -> updateLangSelection(fr = true)
            "nl" -> updateLangSelection(nl = true)
            else -> updateLangSelection(auto = true)
        }
    }

    private fun updateLangSelection(
        en: Boolean = false,
        fr: Boolean = false,
        nl: Boolean = false,
        auto: Boolean = false
    ) {
        // For a known code, exactly one row ends up selected and the other two are set unselected,
        // so no earlier selection stays shown.
        with(requireBinding()) {
            enLangView.updateSelected(en)
            frLangView.updateSelected(fr)
            nl1LangView.updateSelected(nl)
        }
    }
}
