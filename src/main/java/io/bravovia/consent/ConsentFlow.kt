/*
 * Runs one consent request: requestConsent launches a main-thread coroutine that fetches
 * ConsentSettings for the current consent ID and device language on the IO dispatcher, saves the
 * texts and shows a new ConsentDialog. The dialog gets the stored callback and first-run flag when
 * it is created, so set both before requesting. Any exception from fetching, parsing or saving
 * reaches the callback as null instead of a choice.
 */
package io.bravovia.consent

import android.content.Context
import android.content.ContextWrapper
import io.bravovia.ConsentIdProvider
import io.bravovia.consent.api.createConsentApi
import io.bravovia.consent.models.ConsentSettings
import io.bravovia.utils.saveConsentTexts
import io.bravovia.utils.unwrapJson
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ConsentFlow(context: Context) : ContextWrapper(context) {
    private var dialog: ConsentDialog? = null
    private var job: Job? = null
    private var resultCallback: ((Boolean?) -> Unit)? = null
    private var firstRun: Boolean = true

    private fun showDialog(settings: ConsentSettings) {
        // Closes an earlier dialog from this flow so it does not stay open under the new one.
        dialog?.dismiss()
        dialog = ConsentDialog(this, settings).apply {
            setResultCallback(resultCallback)
            setFirstRun(firstRun)
            show()
        }
    }

    private val isDialogActive: Boolean get() {
        // True while a fetch is running or the dialog is on screen. Repeated requestConsent calls
        // do nothing until the fetch ends or the user answers.
        return job?.isActive == true || dialog?.isShowing == true
    }

    private fun invokeCallback() {
        resultCallback?.invoke(null)
    }

    internal suspend fun fetchSettings() {
        val consentId = ConsentIdProvider.getConsentId(this)
        // Only the network call moves to IO; parsing, saving and showing resume on the caller's
        // dispatcher, which is Main when launched from requestConsent.
        val response = withContext(Dispatchers.IO) {
            val language = Locale.getDefault().language
            createConsentApi().getSettings(consentId, language)
        }
        val settings = response.unwrapJson<ConsentSettings>()
        saveConsentTexts(settings.allowText, settings.denyText, settings.message)
        showDialog(settings)
    }

    fun requestConsent() {
        if(isDialogActive) return
        // Turns a failed request into a null result through the same callback that later receives
        // the user's choice.
        val errorHandler = CoroutineExceptionHandler { _, _ -> invokeCallback() }
        job = GlobalScope.launch(Dispatchers.Main + errorHandler) {
            fetchSettings()
        }
    }

    fun setResultCallback(callback: ((Boolean?) -> Unit)?) {
        resultCallback = callback
    }

    fun setFirstRun(isFirstRun: Boolean) {
        firstRun = isFirstRun
    }
}
