/*
 * Stand-in for the app's REST backend (tests and the start only; not part of the app): the in-memory
 * state that BackendServer serves. Each class below is written as the app's data/api/response
 * classes read it (same JSON keys), so Moshi encodes it in the shape the app decodes.
 */
package be.nordeno.cloudcall.stub.backend

import com.squareup.moshi.Json

data class SipAccount(
    val id: Int,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "sip_username") val sipUsername: String,
    @Json(name = "sip_password") val sipPassword: String,
    @Json(name = "sip_registrar") val sipRegistrar: String = "sip.voiceapp.example",
    @Json(name = "sip_registrar_port") val sipRegistrarPort: String = "5060",
    @Json(name = "sip_transport") val sipTransport: String = "udp",
    @Json(name = "codec") val codec: String = "opus,g722,pcma,pcmu",
    @Json(name = "rtp_encryption") val rtpEncryption: String = "none",
    @Json(name = "nat_traversal") val natTraversal: String = "none",
    @Json(name = "play_account") val playAccount: String = "",
    val proxy: Proxy? = null,
)

data class Proxy(
    val host: String,
    @Json(name = "host_prefix_length") val hostPrefixLength: Int,
    @Json(name = "reg_server") val regServer: String,
)

data class FollowMe(var number: String = "", var ringtime: Int = 20, var status: Int = 0)

data class Queue(val name: String, val queue: Int, var status: Int)

data class CallFlow(
    @Json(name = "callflow") val name: String,
    @Json(name = "callflow_id") val id: Int,
    @Json(name = "forward_number") var forwardNumber: String,
    val type: Int,
)

data class PhoneNumber(
    @Json(name = "phonenumber_id") val id: Int,
    @Json(name = "phonenumber") val number: String,
    val alias: String,
    @Json(name = "active_callflow_id") var activeCallflowId: Int,
    var wait: Int = 0,
)

data class OutboundNumber(
    val alias: String,
    @Json(name = "phonenumber") val phoneNumber: String,
    @Json(name = "phonenumberid") val id: String,
    var selected: Boolean = false,
)

data class DeviceStatus(
    var status: Int = 0,
    @Json(name = "device_type") val deviceType: String = "",
    @Json(name = "device_mac") val deviceMac: String = "",
)

/** One choice of a PBX: tooltip 2 holds the inbound number, value 300 the standby number. */
data class PbxStatus(
    val value: Int,
    val description: String,
    val info: String = "",
    @Json(name = "input_value") var inputValue: String = "",
    val sort: Int = value,
    val tooltip: Int = 0,
)

data class Pbx(
    val id: Int,
    val description: String,
    @Json(name = "active_status") var activeStatus: Int,
    @Json(name = "number_input") var numberInput: String = "",
    @Json(name = "has_standby") val hasStandby: Boolean = false,
    val statuses: List<PbxStatus> = emptyList(),
)

data class ContactNumber(val label: String, val value: String, val type: String = "number")

data class ContactGroup(val label: String, val description: String = "")

data class Contact(
    val id: String,
    val name: String,
    val numbers: List<ContactNumber>,
    @Json(name = "contact_groups") val contactGroups: List<ContactGroup>? = null,
)

data class UploadedLog(@Json(name = "logtype") val logType: Int, val log: String)

/** One account on the backend and everything it serves to that account; tests read and change it. */
class BackendUser(
    val username: String,
    var password: String,
    /** The activation code (PIN); also the `code` that activate hands out and the JWT's `sub`. */
    val code: String,
    var ssoEmail: String? = null,
    var account: String = "",
    var displayName: String = username,
) {
    val sipAccounts = mutableListOf<SipAccount>()
    var playEnabled = false
    var aiAssistantEnabled = false
    var debug = false
    var dnd = 0
    val followMe = FollowMe()
    val queues = mutableListOf<Queue>()
    val callFlows = mutableListOf<CallFlow>()
    val phoneNumbers = mutableListOf<PhoneNumber>()
    val outboundNumbers = mutableListOf<OutboundNumber>()
    var deviceStatus = DeviceStatus()
    val pbxes = mutableListOf<Pbx>()

    /** Setting the phone book stamps it, so the app's next sync (last_fetched_on) sees needs_update. */
    var contacts: List<Contact> = emptyList()
        set(value) {
            field = value
            phoneBookChangedAt = System.currentTimeMillis() / 1000
        }
    var phoneBookChangedAt = System.currentTimeMillis() / 1000
        private set

    /** What the app sent: uploaded logs and legacy-dialled numbers. */
    val logs = mutableListOf<UploadedLog>()
    val dialled = mutableListOf<String>()

    /** api_key handed out by activate -> the device uid it was activated for. */
    internal val apiKeys = mutableMapOf<String, String>()

    /** A plain working account: its company, a desk phone, one SIP account, queues, call flows, numbers, a PBX and a phone book. */
    fun seedDemo(): BackendUser = apply {
        account = "$displayName company"
        deviceStatus = DeviceStatus(0, "desk phone of $displayName", "%08x".format(code.hashCode()).chunked(2).joinToString(":", "02:00:"))
        sipAccounts += SipAccount(1, displayName, username.substringBefore('@'), "sip-$code-secret")
        queues += listOf(Queue("Sales", 1, 0), Queue("Support", 2, 1))
        callFlows += listOf(CallFlow("Office hours", 1, "", 1), CallFlow("Forward to mobile", 2, "+32470000009", 2))
        phoneNumbers += listOf(
            PhoneNumber(1, "+3220000100", "Main line", 1),
            PhoneNumber(2, "+3220000101", "Support line", 2)
        )
        outboundNumbers += listOf(
            OutboundNumber("Main line", "+3220000100", "1", true),
            OutboundNumber("Support line", "+3220000101", "2")
        )
        pbxes += Pbx(
            1, "Reception", 1, hasStandby = true, statuses = listOf(
                PbxStatus(1, "Open", "Calls ring the team"),
                PbxStatus(2, "Closed", "Callers hear the closed message"),
                PbxStatus(100, "Forward", "Calls go to the number given", tooltip = 2),
                PbxStatus(300, "Custom destination", "Calls go to the standby number"),
            )
        )
        contacts = listOf(
            Contact(
                "c1", "Ann Marie Smith",
                listOf(ContactNumber("mobile", "+32470000001"), ContactNumber("extension", "201", "extension")),
                listOf(ContactGroup("Sales", "Sales team"))
            ),
            Contact(
                "c2", "Bob Jones", listOf(ContactNumber("work", "+3220000102")),
                listOf(ContactGroup("Support", "Support team"), ContactGroup("Sales", "Sales team"))
            ),
        )
    }
}
