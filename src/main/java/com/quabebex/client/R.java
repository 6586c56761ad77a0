package com.quabebex.client;

public final class R {
    private R() {

    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher_teregance =	2131623939;
    }

    public static final class string {
        private string() {

        }

        public static final int app_name =	2131755045;
    }
}
