package be.nordeno.cloudcall.di

import be.nordeno.cloudcall.BuildConfig
import be.nordeno.cloudcall.data.AuthorizationTokenInterceptor
import be.nordeno.cloudcall.data.api.CallFlowsApi
import be.nordeno.cloudcall.data.api.CallQueuesApi
import be.nordeno.cloudcall.data.api.DeviceStatusApi
import be.nordeno.cloudcall.data.api.DndApi
import be.nordeno.cloudcall.data.api.FollowMeApi
import be.nordeno.cloudcall.data.api.LegacyCallApi
import be.nordeno.cloudcall.data.api.LoginApi
import be.nordeno.cloudcall.data.api.LogsApi
import be.nordeno.cloudcall.data.api.OutboundNumberApi
import be.nordeno.cloudcall.data.api.PbxApi
import be.nordeno.cloudcall.data.api.PhoneBookApi
import be.nordeno.cloudcall.data.api.PhoneNumbersApi
import be.nordeno.cloudcall.data.api.StartupApi
import be.nordeno.cloudcall.log.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class NetworkModule {

    /**
     * KotlinJsonAdapterFactory is added last, so adapters registered on the builder before it take
     * precedence over reflection.
     */
    @Provides
    @Singleton
    fun providesMoshi(): Moshi = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * This one mutable builder is shared by both Retrofit providers, so anything set on it carries
     * into every later build(). Retrofit rejects a base URL that doesn't end in "/". The system
     * property cloudcall.api.url, when set, replaces the backend's URL (tests and the start point it
     * at this machine).
     */
    @Provides
    @Singleton
    fun providesRetrofitBuilder(
        moshi: Moshi
    ): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(System.getProperty("cloudcall.api.url") ?: "https://www.voiceapp.example/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))

    @Provides
    @Singleton
    fun providesHttpLogger(): HttpLoggingInterceptor.Logger {
        // Sends OkHttp log lines to the app Logger at debug level.
        return HttpLoggingInterceptor.Logger { Logger.d(it) }
    }

    /**
     * BODY logs the headers and the full bodies of each request and response, in debug builds
     * only: a release build logs none of them, so no token or body reaches the app log.
     */
    @Provides
    @Singleton
    fun providesHttpLoggingInterceptor(
        logger: HttpLoggingInterceptor.Logger
    ) = HttpLoggingInterceptor(logger).setLevel(
        if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    )

    /**
     * Application interceptors run in the order they are added. The logger therefore sees the
     * request after the auth interceptor has changed it.
     */
    @Provides
    @Singleton
    fun providesOkHttpClient(
        authInterceptor: AuthorizationTokenInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .build()

    /**
     * No client is set here, so Retrofit uses its own default OkHttpClient, which has neither the
     * auth interceptor nor logging.
     */
    @Provides
    @Singleton
    @Simple
    fun providesRetrofit(retrofitBuilder: Retrofit.Builder): Retrofit = retrofitBuilder.build()

    /**
     * The client is set on a copy, so the shared builder, and the Retrofit built from it, keep
     * the default client whichever provider runs first.
     */
    @Provides
    @Singleton
    @WithAuth
    fun providesAuthRetrofit(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient
    ): Retrofit = retrofitBuilder.build().newBuilder()
        .client(okHttpClient)
        .build()

    @Provides
    @Singleton
    fun providesLoginApi(
        @Simple retrofit: Retrofit
    ): LoginApi = retrofit.create(LoginApi::class.java)

    @Provides
    @Singleton
    fun providesStartupApi(
        @WithAuth retrofit: Retrofit
    ): StartupApi = retrofit.create(StartupApi::class.java)

    @Provides
    @Singleton
    fun providesDndApi(
        @WithAuth retrofit: Retrofit
    ): DndApi = retrofit.create(DndApi::class.java)

    @Provides
    @Singleton
    fun providesFollowMeApi(
        @WithAuth retrofit: Retrofit
    ): FollowMeApi = retrofit.create(FollowMeApi::class.java)

    @Provides
    @Singleton
    fun providesCallQueuesApi(
        @WithAuth retrofit: Retrofit
    ): CallQueuesApi = retrofit.create(CallQueuesApi::class.java)

    @Provides
    @Singleton
    fun providesLegacyCallApi(
        @WithAuth retrofit: Retrofit
    ): LegacyCallApi = retrofit.create(LegacyCallApi::class.java)

    @Provides
    @Singleton
    fun providesPbxApi(
        @WithAuth retrofit: Retrofit
    ): PbxApi = retrofit.create(PbxApi::class.java)

    @Provides
    @Singleton
    fun providesPhoneBookApi(
        @WithAuth retrofit: Retrofit
    ): PhoneBookApi = retrofit.create(PhoneBookApi::class.java)

    @Provides
    @Singleton
    fun providesLogsApi(
        @WithAuth retrofit: Retrofit
    ): LogsApi = retrofit.create(LogsApi::class.java)

    @Provides
    @Singleton
    fun providesDeviceStatusApi(
        @WithAuth retrofit: Retrofit
    ): DeviceStatusApi = retrofit.create(DeviceStatusApi::class.java)

    @Provides
    @Singleton
    fun providesPhoneNumbersApi(
        @WithAuth retrofit: Retrofit
    ): PhoneNumbersApi = retrofit.create(PhoneNumbersApi::class.java)

    @Provides
    @Singleton
    fun providesCallFlowsApi(
        @WithAuth retrofit: Retrofit
    ): CallFlowsApi = retrofit.create(CallFlowsApi::class.java)

    @Provides
    @Singleton
    fun providesOutboundNumberApi(
        @WithAuth retrofit: Retrofit
    ): OutboundNumberApi = retrofit.create(OutboundNumberApi::class.java)
}
