package io.bravovia

import android.content.Context
import io.bravovia.utils.bravoviaPreferences
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The id this install is known by to the consent service, made once and kept.
 */
internal object ConsentIdProvider {
    private const val KEY_CONSENT_ID = "consentId"

    suspend fun getConsentId(context: Context): String = withContext(Dispatchers.IO) {
        val preferences = context.bravoviaPreferences()
        preferences.getString(KEY_CONSENT_ID, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_CONSENT_ID, it).apply()
        }
    }
}
