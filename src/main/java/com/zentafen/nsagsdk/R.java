package com.zentafen.nsagsdk;

public final class R {
    private R() {}

    public static final class id {
        public static final int nsag_bt_hide_entry = 2131362799;
        public static final int nsag_bt_passwd_login = 2131362800;
        public static final int nsag_bt_set_host = 2131362801;
        public static final int nsag_bt_show_info = 2131362802;
        public static final int nsag_bt_start_l3 = 2131362803;
        public static final int nsag_bt_start_l4 = 2131362804;
        public static final int nsag_bt_stop_l3 = 2131362805;
        public static final int nsag_bt_stop_l4 = 2131362806;
        public static final int nsag_bt_upload_log = 2131362807;
        public static final int nsag_tv_console = 2131362808;
        public static final int nsag_tv_state_1 = 2131362809;
        public static final int nsag_tv_state_2 = 2131362810;
        public static final int nsag_tv_state_3 = 2131362811;
        public static final int sw_force_log = 2131363099;

        private id() {}
    }

    public static final class layout {
        public static final int act_koal = 2131558428;

        private layout() {}
    }

    public static final class xml {
        public static final int nsag_network_config = 2132148232;

        private xml() {}
    }

}
