/*
 * Adapts the HISourceKit SDK to the NetworkAdapter lifecycle: onInitialize checks the OS release
 * and stores the API key from extras, onStart begins recording with that key, and onStop stops
 * recording, both on one lazily fetched SDK instance.
 */
package io.bravovia.adapters

import android.content.Context
import android.os.Build
import android.os.Bundle
import io.huq.sourcekit.HISourceKit
import io.bravovia.networks.NetworkAdapter

internal class HuqAdapter : NetworkAdapter("huq", "Huq") {

    companion object {
        private const val KEY_API = "apiKey"
    }

    // The SDK cannot run on Android 4.4.2
    private val canInitialize: Boolean get() = (Build.VERSION.RELEASE != "4.4.2")
    private var apiKey: String? = null
    override val requiresConsent: Boolean = true

    override fun onInitialize(context: Context, extras: Bundle) {
        // Both checks throw IllegalArgumentException, on Android 4.4.2 or a missing key, and a
        // failed check leaves apiKey null, so a later onStart throws too.
        require(canInitialize)
        apiKey = requireNotNull(extras.getString(KEY_API))
    }

    override fun onStart(context: Context) {
        instance.recordWithAPIKey(requireNotNull(apiKey), context.applicationContext)
    }

    private val instance by lazy {
        HISourceKit.getInstance()
    }

    override fun onStop(context: Context) {
        instance.stopRecording()
    }
}
