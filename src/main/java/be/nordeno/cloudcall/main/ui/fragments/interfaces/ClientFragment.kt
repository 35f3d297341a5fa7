package be.nordeno.cloudcall.main.ui.fragments.interfaces

import androidx.fragment.app.Fragment

/**
 * T is the callback interface the host must implement; the lookup yields null when neither the
 * parent fragment nor the activity does.
 */
interface ClientFragment<T> {

    fun getParentInterface(): T?

    // Looks up the interface on the parent fragment first, then on the hosting activity.
    fun getParentInterface(interfaceClass: Class<T>, fragment: Fragment): T? =
        fragment.parentFragment.takeIf { it != null && interfaceClass.isAssignableFrom(it::class.java) }
            ?.let(interfaceClass::cast)
            ?: fragment.activity.takeIf { it != null && interfaceClass.isAssignableFrom(it::class.java) }
                ?.let { interfaceClass.cast(it) }
}
