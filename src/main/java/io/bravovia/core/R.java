package io.bravovia.core;

public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130968999;
        public static final int fontProviderAuthority = 2130969001;
        public static final int fontProviderCerts = 2130969002;
        public static final int fontProviderFetchStrategy = 2130969003;
        public static final int fontProviderFetchTimeout = 2130969004;
        public static final int fontProviderPackage = 2130969005;
        public static final int fontProviderQuery = 2130969006;
        public static final int fontStyle = 2130969007;
        public static final int fontWeight = 2130969009;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        public static final int enable_system_alarm_service_default = 2131034115;

        public static final int enable_system_job_service_default = 2131034116;

        public static final int workmanager_test_configuration = 2131034119;

        private bool() {}
    }

    public static final class color {
        public static final int bravovia_dark = 2131099850;
        public static final int bravovia_light = 2131099851;
        public static final int bravovia_medium = 2131099852;
        public static final int notification_action_color_filter = 2131099923;
        public static final int notification_icon_bg_color = 2131099924;
        public static final int notification_material_background_media_default_color =2131099925;
        public static final int primary_text_default_material_dark = 2131099934;
        public static final int ripple_material_light = 2131099940;
        public static final int secondary_text_default_material_dark = 2131099944;
        public static final int secondary_text_default_material_light = 2131099945;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165309;
        public static final int compat_button_inset_vertical_material = 2131165310;
        public static final int compat_button_padding_horizontal_material = 2131165311;
        public static final int compat_button_padding_vertical_material = 2131165312;
        public static final int compat_control_corner_material = 2131165313;

        public static final int notification_action_icon_size = 2131165597;

        public static final int notification_action_text_size = 2131165598;
        public static final int notification_big_circle_margin = 2131165599;
        public static final int notification_content_margin_start = 2131165600;
        public static final int notification_large_icon_height = 2131165601;
        public static final int notification_large_icon_width = 2131165602;
        public static final int notification_main_column_padding_top = 2131165603;
        public static final int notification_media_narrow_margin = 2131165604;
        public static final int notification_right_icon_size = 2131165605;
        public static final int notification_right_side_padding_top = 2131165606;
        public static final int notification_small_icon_background_padding = 2131165607;
        public static final int notification_small_icon_size_as_large = 2131165608;
        public static final int notification_subtext_size = 2131165609;
        public static final int notification_top_pad = 2131165610;
        public static final int notification_top_pad_large_text = 2131165611;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bravovia_consent_button = 2131231220;
        public static final int bravovia_consent_button_normal = 2131231221;
        public static final int bravovia_consent_button_pressed = 2131231222;
        public static final int bravovia_logo = 2131231223;
        public static final int notification_action_background = 2131231273;
        public static final int notification_bg = 2131231274;
        public static final int notification_bg_low = 2131231275;
        public static final int notification_bg_low_normal = 2131231276;
        public static final int notification_bg_low_pressed = 2131231277;
        public static final int notification_bg_normal = 2131231278;
        public static final int notification_bg_normal_pressed = 2131231279;
        public static final int notification_icon_background = 2131231280;
        public static final int notification_template_icon_bg = 2131231281;
        public static final int notification_template_icon_low_bg = 2131231282;
        public static final int notification_tile_bg = 2131231283;
        public static final int notify_panel_notification_icon_bg = 2131231284;

        private drawable() {}
    }

    public static final class id {
        public static final int action0 = 2131296309;

        public static final int action_container = 2131296317;
        public static final int action_divider = 2131296319;
        public static final int action_image = 2131296320;
        public static final int action_text = 2131296326;
        public static final int actions = 2131296327;
        public static final int async = 2131296358;
        public static final int blocking = 2131296383;

        public static final int buttonAllow = 2131296418;
        public static final int buttonDeny = 2131296419;
        public static final int cancel_action = 2131296433;
        public static final int chronometer = 2131296472;
        public static final int end_padder = 2131296565;
        public static final int forever = 2131296629;
        public static final int icon = 2131296659;
        public static final int icon_group = 2131296660;
        public static final int info = 2131296674;
        public static final int italic = 2131296681;
        public static final int line1 = 2131296701;
        public static final int line3 = 2131296702;
        public static final int media_actions = 2131296748;
        public static final int normal = 2131296877;
        public static final int notification_background = 2131296880;
        public static final int notification_main_column = 2131296881;
        public static final int notification_main_column_container = 2131296882;
        public static final int right_icon = 2131296981;
        public static final int right_side = 2131296982;
        public static final int status_bar_latest_event_content = 2131297110;
        public static final int text = 2131297147;
        public static final int text2 = 2131297148;
        public static final int textMessage = 2131297150;
        public static final int textName = 2131297151;
        public static final int textStatus = 2131297155;
        public static final int time = 2131297174;
        public static final int title = 2131297176;
        private id() {}
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;

        public static final int google_play_services_version = 2131361804;

        public static final int status_bar_notification_info_maxnum = 2131361822;

        private integer() {}
    }

    public static final class layout {
        public static final int bravovia_dialog_consent = 2131493005;

        public static final int bravovia_item_adapter = 2131493006;
        public static final int notification_action = 2131493053;
        public static final int notification_action_tombstone = 2131493054;
        public static final int notification_media_action = 2131493055;
        public static final int notification_media_cancel_action = 2131493056;
        public static final int notification_template_big_media = 2131493057;
        public static final int notification_template_big_media_custom = 2131493058;
        public static final int notification_template_big_media_narrow = 2131493059;
        public static final int notification_template_big_media_narrow_custom = 2131493060;
        public static final int notification_template_custom_big = 2131493061;
        public static final int notification_template_icon_group = 2131493062;
        public static final int notification_template_lines_media = 2131493063;
        public static final int notification_template_media = 2131493064;
        public static final int notification_template_media_custom = 2131493065;
        public static final int notification_template_part_chronometer = 2131493066;
        public static final int notification_template_part_time = 2131493067;

        private layout() {}
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131755118;

        public static final int status_bar_notification_info_overflow = 2131755392;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820975;

        public static final int TextAppearance_Compat_Notification_Info = 2131820976;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820977;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820978;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820979;

        public static final int TextAppearance_Compat_Notification_Media = 2131820980;

        public static final int TextAppearance_Compat_Notification_Time = 2131820981;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820982;
        public static final int TextAppearance_Compat_Notification_Title = 2131820983;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820984;
        public static final int Widget_Compat_NotificationActionContainer = 2131821234;
        public static final int Widget_Compat_NotificationActionText = 2131821235;

        private style() {}
    }

    public static final class styleable {
        public static final int[] FontFamily = {
                2130969001, 2130969002, 2130969003, 2130969004,
                2130969005, 2130969006};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont =
                {
                        android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
                        android.R.attr.ttcIndex, android.R.attr.fontVariationSettings,
                        2130968999, 2130969007, 2130969008,
                        2130969009, 2130969594};

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {}
    }
}
