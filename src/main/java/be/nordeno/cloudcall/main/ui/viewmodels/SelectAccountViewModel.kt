/*
 * Passes account listing, default-account lookup and default-account selection straight through to
 * SoftphoneSipService and keeps no state of its own.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import be.nordeno.cloudcall.common.viewmodels.BaseViewModel
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.domain.sip.SipAccountState
import javax.inject.Inject

class SelectAccountViewModel @Inject constructor(
    private val sipService: SoftphoneSipService,
) : BaseViewModel() {
    fun getAccountsWithState(): List<SipAccountState> = sipService.getAccountsWithState()

    /**
     * The result is nullable, so callers must handle getting no id back.
     */
    fun getDefaultAccountId(): String? = sipService.getDefaultAccountId()

    fun setDefaultAccount(accountId: String) {
        sipService.setDefaultAccount(accountId)
    }
}
