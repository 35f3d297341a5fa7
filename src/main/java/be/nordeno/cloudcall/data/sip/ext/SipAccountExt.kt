/*
 * Builds the softphone library's account XML from an API SipAccount and the stored do-not-disturb
 * preference. It then wraps the XML in AccountXml with GUI merge attributes. Credentials, host,
 * codecs, transport, NAT and RTP settings come from the account or fixed values, and the proxy
 * block is optional.
 */
package be.nordeno.cloudcall.data.sip.ext

import be.nordeno.cloudcall.data.api.response.SipAccount
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService
import be.nordeno.cloudcall.util.getIntStringValue

import cz.dorvezo.ali.Xml
import cz.dorvezo.libsoftphone.account.AccountXml
import cz.dorvezo.libsoftphone.mergeable.MergeableNodeAttributes

fun SipAccount.toAccountXml(preferenceService: CloudCallPreferenceService): AccountXml {
    val account = Xml("account")
    account.setAttribute("id", id.toString())
    account.setChildValue("title", displayName)
    // The play-account prefix is joined directly with no separator, so "abc" and "1001" give
    // "abc1001".
    if (playAccount.isNotEmpty()) {
        account.setChildValue("username", playAccount + sipUsername)
    } else {
        account.setChildValue("username", sipUsername)
    }
    account.setChildValue("password", sipPassword)
    // The registrar and its port are joined with a colon into a single host value.
    account.setChildValue("host", "$sipRegistrar:$sipRegistrarPort")
    account.setChildValue("codecOrder", codecOrder)
    // The same codec order is written under both codecOrder and codecOrder3G.
    account.setChildValue("codecOrder3G", codecOrder)
    account.setChildValue("transport", sipTransport)
    account.setChildValue("natTraversal", natTraversal)
    account.setChildValue("rtpPortRangeStart", "10000")
    account.setChildValue("rtpPortRangeEnd", "30000")
    account.setChildValue("honorTheirCodecListWiFi", "0")
    account.setChildValue("honorTheirCodecList3G", "0")
    // The sipis elements are written only when the account has a proxy.
    proxy?.let {
        account.setChildValue("sipisHost", it.host)
        account.setChildValue("sipisRegServer", it.regServer)
        account.setChildValue("sipisHostPrefixLength", it.hostPrefixLength.toString())
    }
    val dnds = Xml("doNotDisturb")
    // The single entry spans 00:00 to 23:59, so the preference alone switches do-not-disturb on or
    // off through the enabled value.
    val dnd = Xml("dndEntry")
    dnd.setChildValue("from", "00:00")
    dnd.setChildValue("to", "23:59")
    dnd.setChildValue("weekdays", "127")
    dnd.setChildValue("contacts", "")
    dnd.setChildValue("enabled", getIntStringValue(preferenceService.isDNDEnabled))
    dnds.setChild(dnd)
    account.setChild(dnds)
    return AccountXml(account, MergeableNodeAttributes.gui())
}
