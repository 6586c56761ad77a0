package solution.technomakerall.wallmaker.Network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The "no internet" dialog of a screen: checkInternet in onStart, cancelDailogBox in onPause and
 * ondestory in onStop.
 */
public class NetworkError {

    private AlertDialog dialog;

    /**
     * Shows the dialog when the device has no connected network. Its Retry button checks again.
     */
    public void checkInternet(final Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo != null && networkInfo.isConnected()) {
            return;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("No internet connection")
                    .setMessage("Please check your internet connection and try again.")
                    .setCancelable(false)
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                            checkInternet(activity);
                        }
                    })
                    .create();
        }
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void cancelDailogBox() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Dismisses the dialog and lets it go, so it does not hold on to the stopped activity.
     */
    public void ondestory(Activity activity) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
