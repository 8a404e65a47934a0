package com.dream.ngm_municipality;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int hint_text = 2131099986;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_ngm_municipality_top_bg = 2131230988;
        public static final int bg_ngm_municipality_top_name = 2131230989;
        public static final int iv_back = 2131231690;
        public static final int iv_ngm_municipality_pass_word = 2131231691;
        public static final int iv_ngm_municipality_user_name = 2131231692;
        public static final int shape_bg_login_red = 2131232026;
        public static final int shape_splash_pop_bg = 2131232029;
        public static final int shape_stroke_gray = 2131232030;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bt_confirm = 2131361946;
        public static final int bt_login = 2131361947;
        public static final int btn_login = 2131361963;
        public static final int cb_auto_login = 2131362014;
        public static final int cb_save_pwd = 2131362015;
        public static final int et_new_password = 2131362296;
        public static final int et_new_password_again = 2131362297;
        public static final int et_old_password = 2131362300;
        public static final int et_pass_word = 2131362303;
        public static final int et_phone = 2131362304;
        public static final int et_pwd = 2131362307;
        public static final int et_user_name = 2131362312;
        public static final int item_head = 2131362520;
        public static final int iv_back = 2131362532;
        public static final int iv_new_password = 2131362541;
        public static final int iv_new_password_again = 2131362542;
        public static final int iv_old_password = 2131362543;
        public static final int iv_pass_word = 2131362545;
        public static final int iv_user_name = 2131362554;
        public static final int ll_operate = 2131362611;
        public static final int prl_check = 2131362885;
        public static final int prl_new_password = 2131362886;
        public static final int prl_new_password_again = 2131362887;
        public static final int prl_old_password = 2131362888;
        public static final int prl_pass_word = 2131362889;
        public static final int prl_user_name = 2131362890;
        public static final int tv_forgot_gesture = 2131363244;
        public static final int tv_phone = 2131363265;
        public static final int tv_pick_auth_type = 2131363268;
        public static final int tv_pwd = 2131363271;
        public static final int tv_to_register = 2131363289;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_vpn_change_password = 2131558473;
        public static final int activity_vpn_setting = 2131558474;
        public static final int fragment_login_pwd = 2131558565;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951681;

        private string() {
        }
    }

    public static final class style {
        public static final int re_koal_MyDialogStyleBottom = 2132018400;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132148231;

        private xml() {
        }
    }
}
