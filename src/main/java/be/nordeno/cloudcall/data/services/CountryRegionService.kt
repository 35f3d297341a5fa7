/*
 * Turns a phone number string into a lowercase region code. getCountryRegion rewrites the number
 * to international form with getValidNumber, parses it with libphonenumber and looks up the region
 * for its calling code. When parsing fails, a number starting with a single 0 takes the device
 * region from getDefaultRegion (SIM, then network, then locale), and any other number yields null.
 */
package be.nordeno.cloudcall.data.services

import android.telephony.TelephonyManager

import be.nordeno.cloudcall.log.Logger

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CountryRegionService @Inject constructor (
    private val phoneNumberUtil: PhoneNumberUtil,
    private val telephonyManager: TelephonyManager
) {

    private fun getDefaultRegion(): String {
        return when {
            telephonyManager.simCountryIso.isNotEmpty() -> telephonyManager.simCountryIso
            telephonyManager.networkCountryIso.isNotEmpty() -> telephonyManager.networkCountryIso
            else -> Locale.getDefault().country
        }
    }

    fun getCountryRegion(number: String?): String? {
        if (number == null || number.length <= 3) return null
        val parsedNumber: Phonenumber.PhoneNumber? = try {
            // A null default region is enough here because getValidNumber always adds a leading +;
            // for example, 0032… becomes +32….
            phoneNumberUtil.parse(getValidNumber(number), null)
        } catch (e: NumberParseException) {
            Logger.e("Error while parsing a number (${number}), ${e.message}")
            null
        }
        val countryCode = if (parsedNumber != null) {
            // Calling codes shared by several regions map to their main region, so +1 gives US.
            phoneNumberUtil.getRegionCodeForCountryCode(parsedNumber.countryCode)!!
        } else {
            // Numbers in national format fall back to the device's region
            if (number.startsWith("0") && ! number.startsWith("00")) {
                getDefaultRegion()
            } else {
                null
            }
        }
        // Locale.ROOT keeps the result the same whatever the device language, so BE becomes be.
        return countryCode?.lowercase(Locale.ROOT)
    }

    private fun getValidNumber(number: String): String {
        return when {
            number.startsWith("00") -> "+${number.drop(2)}"
            number.startsWith("+") -> number
            else -> "+$number"
        }
    }

}
