package com.jalretro.ads.sxxiaomiads;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int app_name = 2131296270;
    }

    public static final class xml {
        private xml() {}
        public static final int file_paths = 2131492864;
        public static final int network_security_config = 2131492865;
    }
}
