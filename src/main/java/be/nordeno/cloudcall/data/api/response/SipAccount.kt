/*
 * Describes one SIP account as Moshi decodes it from an API response, mapping snake_case JSON keys
 * onto properties through @Json names. The companion object supplies string keys for related
 * settings.
 */
package be.nordeno.cloudcall.data.api.response

import com.squareup.moshi.Json

/**
 * Only proxy is nullable. The registrar port and transport arrive as strings, so any numeric use
 * needs converting first.
 */
data class SipAccount(
    @Json(name = "codec")
    val codecOrder: String,
    @Json(name = "display_name")
    val displayName: String,
    val id: Int,
    val proxy: Proxy?,
    @Json(name = "rtp_encryption")
    val rtpEncryption: String,
    @Json(name = "sip_password")
    val sipPassword: String,
    @Json(name = "sip_registrar")
    val sipRegistrar: String,
    @Json(name = "sip_registrar_port")
    val sipRegistrarPort: String,
    @Json(name = "sip_transport")
    val sipTransport: String,
    @Json(name = "sip_username")
    val sipUsername: String,
    @Json(name = "nat_traversal")
    val natTraversal: String,
    @Json(name = "play_account")
    val playAccount: String
) {
    /**
     * These constants are plain setting names kept apart from the JSON keys above; for example,
     * CODEC_ORDER is "codecOrder" while the JSON key is "codec".
     */
    companion object {
        const val SIP_TRANSPORT = "transport"
        const val CODEC_ORDER = "codecOrder"
        const val NAT_TRAVERSAL = "natTraversal"

        const val SIPIS_HOST = "sipisHost"
        const val SIPIS_HOST_PREFIX_LENGTH = "sipisHostPrefixLength"
        const val SIPIS_REG_SERVER = "sipisRegServer"
        const val RTP_PORT_RANGE_START = "rtpPortRangeStart"
        const val RTP_PORT_RANGE_END = "rtpPortRangeEnd"

        /**
         * Codec settings come in separate Wi-Fi and 3G variants, each with its own key.
         */
        const val HONOR_THEIR_CODEC_LIST_WIFI = "honorTheirCodecListWiFi"
        const val HONOR_THEIR_CODEC_LIST_3G = "honorTheirCodecList3G"
        const val CODEC_ORDER_3G = "codecOrder3G"
    }

}
