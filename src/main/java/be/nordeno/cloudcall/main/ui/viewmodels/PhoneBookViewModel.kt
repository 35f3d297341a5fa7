/*
 * Builds the sectioned phone book list by combining the repository's stored contacts with the
 * search text and turning each pairing into header and contact items. Every new contact list or
 * query runs the transform again, which may suspend on a repository query before it builds the
 * sections. The loading flag is shared: init mirrors the repository's loading state into it,
 * loading() sets it to true, and each list build sets it to false. The ungrouped section title is
 * read while the list is built, so it should be set before the first emission.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import be.nordeno.cloudcall.data.db.entity.PhoneBookContact
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.domain.models.ContactItemData
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class PhoneBookViewModel @Inject constructor(
    private val phoneBookRepository: PhoneBookRepository,
    val sipService: SoftphoneSipService,
    private val preferenceService: CloudCallPreferenceService
) : BaseContactsViewModel(sipService) {

    /**
     * Title of the section for contacts without a group, and also text that a search can match.
     */
    private val _otherSectionTitle = MutableLiveData<String>()
    val otherSectionTitle: LiveData<String>
        get() = _otherSectionTitle

    override val contacts: Flow<List<ContactItemData>> =
        combine(
            phoneBookRepository.getAllPhonebookContactsWithGroups(),
            mutableSearch,
        ) { contactList, searchQuery ->

            // Ungrouped contacts are included when the query matches the ungrouped section title
            val filteredList =
                if (searchQuery.lowercase() != "" && otherSectionTitle.value.toString()
                    .lowercase().contains(searchQuery.lowercase())
                ) {
                    // Example: with title "Other" and query "oth", every contact without a group
                    // is kept, whatever its name.
                    contactList
                        .filter { it.contactGroups.isEmpty() }
                } else {
                    listOf()
                }

            val resultList =
                if (searchQuery.isEmpty()) {
                    listOf()
                } else {
                    // Only the first emission of the repository query is taken, so this snapshot
                    // is not watched for later database changes.
                    phoneBookRepository.queryPhonebookContacts(searchQuery).first()
                }

            // Matches on the section title come first, and duplicates found by both paths are
            // dropped by contact id.
            var resultList2 = filteredList.plus(resultList)
            resultList2 = resultList2.distinctBy {
                it.contactEntity.id
            }

            // The flow is built and read once with first(), so it yields exactly one list for each
            // combine step.
            flow {

                val resulted: ArrayList<ContactItemData> = ArrayList()
                val cList: MutableMap<String, MutableList<PhoneBookContact>> =
                    mutableMapOf()
                val nonGrouped: MutableList<PhoneBookContact> = mutableListOf()

                // An empty query shows every stored contact, not a search result.
                val allPhonebookContacts =
                    if (searchQuery.isNotEmpty()) {
                        resultList2
                    } else {
                        contactList
                    }

                allPhonebookContacts.distinctBy {
                    it.contactEntity.id
                }.forEach { contact ->
                    if (contact.contactGroups.isNotEmpty()) {
                        // A contact in several groups is listed under each of them. For example,
                        // groups "Sales" and "Support" make it appear twice.
                        contact.contactGroups.forEach { groups ->
                            if (cList.containsKey(groups.label)) {
                                cList[groups.label]!!.add(contact)
                            } else {
                                cList[groups.label] = mutableListOf(contact)
                            }
                        }
                    } else {
                        nonGrouped.add(contact)
                    }
                }

                // The section title is read from the LiveData at build time. Changing it through
                // setOtherSectionTitle does not re-run combine.
                val nonGroupedCname = otherSectionTitle.value

                // Group labels sort in natural String order, which is case-sensitive, so uppercase
                // labels come before lowercase ones.
                val cListSorted = cList.keys.sorted()

                cListSorted.forEach { s ->
                    resulted.add(ContactItemData.ContactsHeaderData(s))
                    cList[s]?.distinctBy {
                        it.contactEntity.id
                    }?.forEach {
                        resulted.add(ContactItemData.ContactData(it.toModel()))
                    }
                }

                // Ungrouped contacts get their own trailing section only when this preference is
                // set. If groups exist but the preference is off, they are not shown.
                if (preferenceService.isContactGroupNotEmpty && nonGrouped.isNotEmpty()) {
                    resulted.add(ContactItemData.ContactsHeaderData(nonGroupedCname.toString()))
                    nonGrouped.distinctBy {
                        it.contactEntity.id
                    }.forEach {
                        resulted.add(ContactItemData.ContactData(it.toModel()))
                    }
                } else if (cList.isEmpty()) {
                    // With no groups at all, contacts are indexed by the uppercased first letter
                    // of their first name. A blank first name goes under '#'.
                    val nonGroupedC: MutableMap<Char, MutableList<PhoneBookContact>> =
                        mutableMapOf()
                    allPhonebookContacts.distinctBy {
                        it.contactEntity.id
                    }.forEach { contact ->
                        val initial = contact.contactEntity.firstName.firstOrNull()?.uppercaseChar() ?: '#'
                        if (nonGroupedC.containsKey(initial)) {
                            nonGroupedC[initial]!!.add(
                                contact
                            )
                        } else {
                            nonGroupedC[initial] =
                                mutableListOf(contact)
                        }
                    }

                    // Char order puts '#' before letters, so keys 'B', '#', 'A' give '#', 'A',
                    // 'B'.
                    val nonGSorted = nonGroupedC.keys.sorted()

                    nonGSorted.forEach { c ->
                        resulted.add(ContactItemData.ContactsHeaderData(c.toString()))
                        nonGroupedC[c]?.forEach {
                            resulted.add(ContactItemData.ContactData(it.toModel()))
                        }
                    }
                }
                // Loading is cleared before the list is emitted.
                mutableLoading.emit(false)
                emit(resulted.toList())
            }.first()
        }

    init {
        viewModelScope.launch {
            // Collects for the life of viewModelScope. It is launched so that the endless
            // collection does not block construction.
            mutableLoading.emitAll(phoneBookRepository.loading)
        }
    }

    /**
     * Takes effect only on the next rebuild, which a new query or contact list causes.
     */
    fun setOtherSectionTitle(title: String) {
        _otherSectionTitle.value = title
    }

    fun loadAndSavePhoneBookContacts(sleep: Boolean = false) {
        viewModelScope.launch {
            // A non-null result from the repository is forwarded as an alert.
            phoneBookRepository.loadAndSavePhoneBookContacts(sleep)
                ?.let { mutableAlert.emit(it) }
        }
    }

    /**
     * Set to true here and cleared by the next list build or by the repository's loading state.
     */
    fun loading() {
        viewModelScope.launch {
            mutableLoading.emit(true)
        }
    }
}
