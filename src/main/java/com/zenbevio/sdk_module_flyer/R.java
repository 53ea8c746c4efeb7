package com.zenbevio.sdk_module_flyer;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int appsflyer_backup_rules = 0x7f0c0000;

        private xml() {
        }
    }
}
