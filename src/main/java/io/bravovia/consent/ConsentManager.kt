/*
 * Stores the consent choice as a boolean under KEY_CONSENT in the shared bravovia preferences,
 * written asynchronously through apply().
 */
package io.bravovia.consent

import android.content.Context
import io.bravovia.utils.bravoviaPreferences

/**
 * Keeps the user's consent choice.
 */
internal object ConsentManager {
    const val KEY_CONSENT = "consent"

    fun set(context: Context, consent: Boolean) {
        context.bravoviaPreferences().edit().putBoolean(KEY_CONSENT, consent).apply()
    }
}
