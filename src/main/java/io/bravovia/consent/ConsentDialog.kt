/*
 * Shows a non-cancelable AlertDialog built from an inflated layout and filled from
 * ConsentSettings. A button press stores the choice through ConsentManager, dismisses the dialog
 * and passes the choice to an optional callback. The first-run flag must be set before show(),
 * because the deny button's visibility is fixed in bindViews, which show() hands to showDialog.
 * show and dismiss return false instead of throwing.
 */
package io.bravovia.consent

import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import io.bravovia.consent.models.ConsentSettings
import io.bravovia.core.R
import io.bravovia.utils.dismissDialog
import io.bravovia.utils.showDialog

internal class ConsentDialog(context: Context, private val settings: ConsentSettings) : ContextWrapper(context) {

    /**
     * Inflated once on first access and with no parent, so every show of this instance reuses the
     * same view tree.
     */
    private val rootView by lazy { LayoutInflater.from(this).inflate(R.layout.bravovia_dialog_consent, null) }

    private fun getAllowButton(): Button = rootView.findViewById(R.id.buttonAllow)
    private fun getDenyButton(): Button = rootView.findViewById(R.id.buttonDeny)
    private fun getMessageView(): TextView = rootView.findViewById(R.id.textMessage)

    /**
     * Buttons only pass true or false; the nullable parameter lets ConsentFlow share one callback
     * that also receives null when a request fails.
     */
    private var resultCallback: ((Boolean?) -> Unit)? = null
    private var firstRun: Boolean = true

    @Suppress("DEPRECATION")
    private fun bindViews() {
        getAllowButton().apply {
            setOnClickListener { onConsentChosen(true) }
            text = settings.allowText
        }

        getDenyButton().apply {
            setOnClickListener { onConsentChosen(false) }
            // Deny is hidden only when the settings don't show it and this is not the first run
            visibility = if (settings.showDeny || firstRun) View.VISIBLE else View.GONE
            text = settings.denyText
        }

        getMessageView().apply {
            // Needed for links in the HTML message to respond to taps.
            movementMethod = LinkMovementMethod()
            // FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older releases use the
            // deprecated one-argument fromHtml, which the suppression above covers.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(settings.message, Html.FROM_HTML_MODE_LEGACY)
            } else Html.fromHtml(settings.message)
        }
    }

    private fun onConsentChosen(chosen: Boolean) {
        // Storing first means the callback runs only after ConsentManager holds the new value and
        // the dialog is gone.
        ConsentManager.set(this, chosen)
        dismiss()
        resultCallback?.invoke(chosen)
    }

    private var dialog: AlertDialog? = null

    fun setResultCallback(callback: ((Boolean?) -> Unit)?) {
        resultCallback = callback
    }

    fun setFirstRun(isFirstRun: Boolean) {
        firstRun = isFirstRun
    }

    /**
     * Returns false if this instance's dialog is already showing, since the require fails inside
     * runCatching, or if building or showing throws. The dialog is stored only on success, and
     * isShowing and dismiss depend on it.
     */
    fun show(): Boolean = runCatching {
        require(!isShowing)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(rootView)
            .showDialog {
                bindViews()
            }
    }.let {
        it.onSuccess { dialog = it }
        it.isSuccess
    }

    /**
     * An exception from dismissDialog is swallowed and reported as false, and in that case dialog
     * is not cleared.
     */
    fun dismiss(): Boolean = runCatching {
        dialog?.dismissDialog()
        dialog = null
    }.isSuccess

    val isShowing: Boolean get() = dialog?.isShowing ?: false
}
