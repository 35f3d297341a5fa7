/*
 * Provides phone-number parsing, phone-number input and telephony services as app-wide singletons.
 * Each is built from the application context, so none holds a reference to an activity.
 */
package be.nordeno.cloudcall.di

import android.content.Context
import android.telephony.TelephonyManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Singleton
import me.ibrahimsn.lib.PhoneNumberKit

@Module
class AppModule {
    @Provides
    @Singleton
    fun providesPhoneNumberUtil(@ApplicationContext context: Context): PhoneNumberUtil =
        PhoneNumberUtil.createInstance(context)

    @Provides
    @Singleton
    fun providesPhoneNumberKit(@ApplicationContext context: Context): PhoneNumberKit =
        PhoneNumberKit.Builder(context)
            .setIconEnabled(true)
            .build()

    @Provides
    @Singleton
    fun providesTelephonyManager(@ApplicationContext context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}
