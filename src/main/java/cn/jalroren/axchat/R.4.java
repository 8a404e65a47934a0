package cn.jalroren.axchat;

/**
 * Resource identifier constants for string, style, styleable and xml resources.
 */
public final class R {

    public static final class string {
        public static final int select_contact_card = 2131952695;
        public static final int select_existing_group = 2131952696;
        public static final int select_group_secret_level = 2131952697;
        public static final int select_limit = 2131952698;
        public static final int select_more = 2131952699;
        public static final int select_name = 2131952700;
        public static final int select_replay_content = 2131952701;
        public static final int select_send = 2131952702;
        public static final int select_send_position = 2131952703;
        public static final int select_share_app = 2131952704;
        public static final int select_share_position = 2131952705;
        public static final int select_this_department_means_all_members_will_be_selected = 2131952706;
        public static final int select_users = 2131952707;
        public static final int selected = 2131952708;
        public static final int selected_count_is_max_plz_re_select_again = 2131952709;
        public static final int selected_users_are_canceled = 2131952710;
        public static final int send = 2131952711;
        public static final int send_apply = 2131952712;
        public static final int send_apply_again = 2131952713;
        public static final int send_friend_apply_failure = 2131952714;
        public static final int send_friend_apply_success = 2131952715;
        public static final int send_message = 2131952716;
        public static final int send_notification_permission = 2131952717;
        public static final int send_sms_code = 2131952718;
        public static final int send_sms_code_failure = 2131952719;
        public static final int send_sms_code_success = 2131952720;
        public static final int send_success = 2131952721;
        public static final int send_time = 2131952722;
        public static final int send_to = 2131952723;
        public static final int sending_apply = 2131952724;
        public static final int service_agreement = 2131952725;
        public static final int service_window = 2131952727;
        public static final int set_at_all_failure = 2131952728;
        public static final int set_disable_forward_failure = 2131952729;
        public static final int set_disable_private_chat_failure = 2131952730;
        public static final int set_disable_screen_shot_failure = 2131952731;
        public static final int set_disturb = 2131952732;
        public static final int set_group_mute = 2131952733;
        public static final int set_invite_group_new_member_failure = 2131952734;
        public static final int set_message_forward = 2131952735;
        public static final int set_not_private_chat = 2131952736;
        public static final int set_not_screen_shot = 2131952737;
        public static final int set_only_owner_and_admin_can_invite_member = 2131952738;
        public static final int set_top = 2131952739;
        public static final int set_top_failure = 2131952740;
        public static final int set_top_success = 2131952741;
        public static final int setting = 2131952742;
        public static final int setup = 2131952743;
        public static final int share = 2131952744;
        public static final int share_failure_reason = 2131952745;
        public static final int share_message = 2131952746;
        public static final int share_number_files = 2131952747;
        public static final int sharing = 2131952748;
        public static final int sharing_loading = 2131952749;
        public static final int sharing_number_files = 2131952750;
        public static final int show_all_group_people = 2131952751;
        public static final int single_chat = 2131952754;
        public static final int sketch = 2131952755;
        public static final int skin_and_widget = 2131952756;
        public static final int skip = 2131952757;
        public static final int smsLogin = 2131952758;
        public static final int sms_code_sending = 2131952759;
        public static final int speak_time_short = 2131952760;
        public static final int speaker = 2131952761;
        public static final int special_attention = 2131952762;
        public static final int start_live = 2131952763;
        public static final int start_meeting = 2131952764;
        public static final int start_scan = 2131952765;
        public static final int state = 2131952766;
        public static final int status = 2131952770;
        public static final int stop_add_friends = 2131952772;
        public static final int stop_add_friends_group = 2131952773;
        public static final int string_count = 2131952774;
        public static final int success_to_send_friend_apply = 2131952775;
        public static final int success_to_set_not_disturb = 2131952776;
        public static final int support_by_jalroren = 2131952777;
        public static final int sure = 2131952778;
        public static final int sure_selected_count_max = 2131952779;
        public static final int sure_to_delete_group_manager = 2131952780;
        public static final int sure_to_delete_user_from_group = 2131952781;
        public static final int sure_to_dismiss_group = 2131952782;
        public static final int sure_to_dismiss_this_group = 2131952783;
        public static final int sure_to_transfer_group_owner = 2131952784;
        public static final int synthesize = 2131952786;
        public static final int system_version = 2131952788;
        public static final int tag = 2131952790;
        public static final int tags = 2131952791;
        public static final int task = 2131952792;
        public static final int tel_number = 2131952793;
        public static final int test_to_use = 2131952795;
        public static final int text = 2131952796;
        public static final int text_and_audio_will_be_sent_togather = 2131952797;
        public static final int thank_you_for_trust_and_using = 2131952798;
        public static final int theme_of_conference = 2131952799;
        public static final int there_is_nothing = 2131952800;
        public static final int this_file_can_not_download = 2131952801;
        public static final int this_group_is_disbandment_by_owner = 2131952802;
        public static final int this_group_is_dismissed_by_owner = 2131952803;
        public static final int timeout = 2131952804;
        public static final int tip = 2131952805;
        public static final int tips = 2131952806;
        public static final int title = 2131952807;
        public static final int title_activity_main = 2131952808;
        public static final int title_activity_web_view = 2131952809;
        public static final int title_contact = 2131952810;
        public static final int title_day = 2131952811;
        public static final int title_home = 2131952812;
        public static final int title_me = 2131952813;
        public static final int title_message = 2131952814;
        public static final int title_work = 2131952815;
        public static final int title_work_dangxiao = 2131952816;
        public static final int todo = 2131952817;
        public static final int top_message = 2131952820;
        public static final int training = 2131952821;
        public static final int training_group = 2131952822;
        public static final int transfer_group_leader = 2131952823;
        public static final int unknow_size = 2131952824;
        public static final int unknown_file_type = 2131952825;
        public static final int unknown_message_type = 2131952826;
        public static final int unknown_status = 2131952827;
        public static final int unread = 2131952828;
        public static final int unread_by_other = 2131952829;
        public static final int update = 2131952830;
        public static final int upload = 2131952831;
        public static final int upload_file_failure = 2131952832;
        public static final int upload_with_compressed = 2131952833;
        public static final int upload_with_origin = 2131952834;
        public static final int used_to_send_voip_notification = 2131952857;
        public static final int user_card_message = 2131952858;
        public static final int user_create_live = 2131952859;
        public static final int user_create_living = 2131952860;
        public static final int user_id = 2131952861;
        public static final int user_info_is_empty = 2131952862;
        public static final int user_name = 2131952863;
        public static final int user_network_closed = 2131952864;
        public static final int username = 2131952865;
        public static final int username_can_not_be_empty = 2131952866;
        public static final int users = 2131952867;
        public static final int verify_update = 2131952868;
        public static final int version = 2131952869;
        public static final int version_code = 2131952870;
        public static final int video_call = 2131952871;
        public static final int video_calling_message = 2131952872;
        public static final int video_meeting = 2131952873;
        public static final int video_message = 2131952874;
        public static final int view_now = 2131952875;
        public static final int voice_accept = 2131952876;
        public static final int voice_meeting = 2131952877;
        public static final int voice_spelling = 2131952878;
        public static final int voip_notification = 2131952879;
        public static final int waiting_agree = 2131952880;
        public static final int welcome = 2131952881;
        public static final int welcome_to = 2131952882;
        public static final int yesterday = 2131952883;
        public static final int you_are_disable_dev_mode = 2131952884;
        public static final int you_are_enable_dev_mode = 2131952885;
        public static final int you_are_in_meeting = 2131952886;
        public static final int you_are_kicked_by_owner = 2131952887;
        public static final int you_are_left_this_group = 2131952888;
        public static final int you_are_not_have_any_group = 2131952889;
        public static final int you_are_not_have_recent_users = 2131952890;
        public static final int you_are_not_install_wps = 2131952891;
        public static final int you_are_owner_so_you_dont_transfer_to_you = 2131952892;
        public static final int you_have_not_chat_to_any_body = 2131952893;
        public static final int you_have_not_friends = 2131952894;
        public static final int you_have_not_login = 2131952895;
        public static final int you_received = 2131952896;
        public static final int you_were_kick_by_owner = 2131952897;
        public static final int dialog_cancel;
        public static final int dialog_comfirm;

        private string() {
        }

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            dialog_cancel = 2131951886;
            dialog_comfirm = 2131951887;
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017172;
        public static final int AppTheme_AppBarOverlay = 2132017173;
        public static final int CustomCheckboxTheme = 2132017461;
        public static final int CustomRadioBtn = 2132017462;
        public static final int SuperCheckboxTheme = 2132017623;
        public static final int Theme_IM = 2132017778;
        public static final int Theme_IM_AppBarOverlay = 2132017779;
        public static final int Theme_IM_Compact = 2132017780;
        public static final int Theme_IM_NoActionBar = 2132017781;
        public static final int Theme_IM_NoActionBar_NoStatusBar = 2132017782;
        public static final int Theme_IM_PopupOverlay = 2132017783;
        public static final int Toolbar_TitleText = 2132017977;
        public static final int Translucent = 2132017978;
        public static final int activityAnimation = 2132018356;
        public static final int bottom_dialog_fragment = 2132018358;
        public static final int dialog_button_text_style = 2132018359;
        public static final int dialog_default_style = 2132018360;
        public static final int dialog_message_text_style = 2132018361;
        public static final int dialog_notification_ding_dialog = 2132018362;
        public static final int dialog_theme2;
        public static final int dialog_title_text_style = 2132018365;
        public static final int jmui_default_dialog_style = 2132018366;
        public static final int jmui_record_voice_dialog = 2132018367;
        public static final int list_view = 2132018396;
        public static final int main_menu_animstyle = 2132018397;
        public static final int progress_dialog = 2132018399;
        public static final int transparentFrameWindowStyle = 2132018401;

        // Assigned at class initialization, so this is not a compile-time constant.
        static {
            dialog_theme2 = 2132018363;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static final int AZSideBarView_backgroundColor = 0;
        public static final int AZSideBarView_barPadding = 1;
        public static final int AZSideBarView_barWidth = 2;
        public static final int AZSideBarView_contentPadding = 3;
        public static final int AZSideBarView_hintCircleColor = 4;
        public static final int AZSideBarView_hintCircleRadius = 5;
        public static final int AZSideBarView_hintShape = 6;
        public static final int AZSideBarView_hintTextColor = 7;
        public static final int AZSideBarView_hintTextSize = 8;
        public static final int AZSideBarView_selectTextColor = 9;
        public static final int AZSideBarView_selectTextSize = 10;
        public static final int AZSideBarView_strokeColor = 11;
        public static final int AZSideBarView_textColor = 12;
        public static final int AZSideBarView_textSize = 13;
        public static final int[] AZSideBarView = {2130968665, 2130968693, 2130968694, 2130968933, 2130969184, 2130969185, 2130969187, 2130969189, 2130969190, 2130969682, 2130969683, 2130969781, 2130969883, 2130969901};
        public static final int AZWaveSideBarView_backgroundColor = 0;
        public static final int AZWaveSideBarView_barPadding = 1;
        public static final int AZWaveSideBarView_barWidth = 2;
        public static final int AZWaveSideBarView_contentPadding = 3;
        public static final int AZWaveSideBarView_hintCircleColor = 4;
        public static final int AZWaveSideBarView_hintCircleRadius = 5;
        public static final int AZWaveSideBarView_hintTextColor = 6;
        public static final int AZWaveSideBarView_hintTextSize = 7;
        public static final int AZWaveSideBarView_selectTextColor = 8;
        public static final int AZWaveSideBarView_selectTextSize = 9;
        public static final int AZWaveSideBarView_strokeColor = 10;
        public static final int AZWaveSideBarView_textColor = 11;
        public static final int AZWaveSideBarView_textSize = 12;
        public static final int AZWaveSideBarView_waveColor = 13;
        public static final int AZWaveSideBarView_waveRadius = 14;
        public static final int[] AZWaveSideBarView = {2130968665, 2130968693, 2130968694, 2130968933, 2130969184, 2130969185, 2130969189, 2130969190, 2130969682, 2130969683, 2130969781, 2130969883, 2130969901, 2130970006, 2130970011};
        public static final int BezierBannerView_selectedColor = 0;
        public static final int BezierBannerView_selectedRaduis = 1;
        public static final int BezierBannerView_spacing = 2;
        public static final int BezierBannerView_unSelectedColor = 3;
        public static final int BezierBannerView_unSelectedRaduis = 4;
        public static final int[] BezierBannerView = {2130969686, 2130969687, 2130969737, 2130969985, 2130969986};
        public static final int CircleIndicator_ci_animator = 0;
        public static final int CircleIndicator_ci_animator_reverse = 1;
        public static final int CircleIndicator_ci_drawable = 2;
        public static final int CircleIndicator_ci_drawable_unselected = 3;
        public static final int CircleIndicator_ci_gravity = 4;
        public static final int CircleIndicator_ci_height = 5;
        public static final int CircleIndicator_ci_margin = 6;
        public static final int CircleIndicator_ci_orientation = 7;
        public static final int CircleIndicator_ci_width = 8;
        public static final int[] CircleIndicator = {2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818};
        public static final int CropImageView_cropBorderColor = 0;
        public static final int CropImageView_cropBorderWidth = 1;
        public static final int CropImageView_cropFocusHeight = 2;
        public static final int CropImageView_cropFocusWidth = 3;
        public static final int CropImageView_cropMaskColor = 4;
        public static final int CropImageView_cropStyle = 5;
        public static final int[] CropImageView = {2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968};
        public static final int EmoticonsIndicatorView_bmpNomal = 0;
        public static final int EmoticonsIndicatorView_bmpSelect = 1;
        public static final int[] EmoticonsIndicatorView = {2130968713, 2130968714};
        public static final int EmptyView_delimiter = 0;
        public static final int EmptyView_fancyText = 1;
        public static final int[] EmptyView = {2130968998, 2130969096};
        public static final int MatrixImageView_fcFrameColor = 0;
        public static final int MatrixImageView_fcLineWidth = 1;
        public static final int MatrixImageView_fcRotateDotRadius = 2;
        public static final int MatrixImageView_fcScaleDotRadius = 3;
        public static final int[] MatrixImageView = {2130969102, 2130969103, 2130969104, 2130969105};
        public static final int RoundRadiusLayout_mRadius = 0;
        public static final int[] RoundRadiusLayout = {2130969423};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int camera_provider_paths = 2132148225;
        public static final int data_extraction_rules = 2132148227;
        public static final int file_paths = 2132148228;
        public static final int locales_config = 2132148230;
        public static final int network_security_config = 2132148231;
        public static final int splite_window_rule = 2132148233;

        private xml() {
        }
    }
}
