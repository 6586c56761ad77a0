package io.bravovia.networks

import android.content.Context
import android.os.Bundle

/**
 * A partner network: initialised once with its extras, then started and stopped.
 */
internal abstract class NetworkAdapter(val id: String, val name: String) {
    abstract val requiresConsent: Boolean

    abstract fun onInitialize(context: Context, extras: Bundle)

    abstract fun onStart(context: Context)

    abstract fun onStop(context: Context)
}
