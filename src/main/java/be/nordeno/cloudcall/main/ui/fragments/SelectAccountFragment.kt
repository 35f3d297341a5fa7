/*
 * Shows the accounts and lets the user choose the default one. The view model supplies the account
 * list and the current default. A tap stores the new default through the view model. The fragment
 * then reads the default back into the adapter and redraws every row.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import be.nordeno.cloudcall.databinding.FragmentSelectAccountBinding
import be.nordeno.cloudcall.main.ui.adapters.SelectAccountAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.SelectAccountViewModel
import be.nordeno.cloudcall.util.ext.addDivider

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectAccountFragment : Hilt_SelectAccountFragment<FragmentSelectAccountBinding>(
    FragmentSelectAccountBinding::inflate) {
  private lateinit var adapter: SelectAccountAdapter

  override val viewModel: SelectAccountViewModel by viewModels()

  /**
   * The default is read back instead of reusing accountId, so the highlight matches what the view
   * model holds. A full redraw is needed because only the selection changed, not the list.
   */
  private val onAccountItemClickListener =
      { accountId: String ->
        viewModel.setDefaultAccount(accountId)
        adapter.selectedAccountId = viewModel.getDefaultAccountId()
        adapter.notifyDataSetChanged()
      }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding = requireBinding()

    // The click listener uses the lateinit adapter, so the adapter is assigned here before any row
    // can be tapped.
    adapter = SelectAccountAdapter(onAccountItemClickListener)
    binding.accountList.adapter = adapter
    binding.accountList.addDivider()

    // The selection is set before the list is submitted, so the first bind already marks the
    // default row.
    adapter.selectedAccountId = viewModel.getDefaultAccountId()
    adapter.submitList(viewModel.getAccountsWithState())
  }

  override fun toolbar() = requireBinding().toolbar
}
