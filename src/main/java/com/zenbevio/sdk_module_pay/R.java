package com.zenbevio.sdk_module_pay;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int loadingbar =0x7f010000;
        private anim() {
        }
    }

    public static final class id {
        public static final int unitySurfaceView =0x7f060038;
        private id() {
        }
    }

    public static final class string {
        public static final int game_view_content_description= 0x7f090016;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseUnityTheme =0x7f0a0000;
        public static final int UnityThemeSelector =0x7f0a0007;
        public static final int UnityThemeSelector_Translucent =0x7f0a0008;

        private style() {
        }
    }
}
