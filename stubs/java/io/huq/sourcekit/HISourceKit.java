// Stand-in for the Huq SourceKit SDK (io.huq.sourcekit), which no registry serves: it only
// keeps whether recording runs and with which key, so the adapter's own code can run.
package io.huq.sourcekit;

import android.content.Context;

public class HISourceKit {
    private static final HISourceKit INSTANCE = new HISourceKit();

    private String apiKey;
    private boolean recording;

    public static HISourceKit getInstance() {
        return INSTANCE;
    }

    public void recordWithAPIKey(String apiKey, Context context) {
        this.apiKey = apiKey;
        this.recording = true;
    }

    public void stopRecording() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getApiKey() {
        return apiKey;
    }
}
