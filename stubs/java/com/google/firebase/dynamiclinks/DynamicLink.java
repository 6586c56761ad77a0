// Stand-in for com.google.firebase.dynamiclinks.DynamicLink and its Builder (firebase-dynamic-links
// is not served by any registry). No short-link service can be had, so the link is not shortened:
// the task succeeds with the long link (which already starts at the domain the code names) as
// the short link, and the long link with d=1 as the preview link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLink {

    public static class Builder {
        private Uri longLink;

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri previewLink = longLink.buildUpon().appendQueryParameter("d", "1").build();
            return Tasks.forResult(new ShortDynamicLink(longLink, previewLink));
        }
    }
}
