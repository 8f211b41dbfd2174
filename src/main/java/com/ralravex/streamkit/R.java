package com.ralravex.streamkit;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int bottom_nav_color = 2131034145;
        public static int canvas_background = 2131034156;
        public static int canvas_grid = 2131034157;
        public static int ic_launcher_background = 2131034221;
        public static int md_error = 2131034818;
        public static int md_on_error = 2131034819;
        public static int md_on_primary = 2131034820;
        public static int md_on_primary_container = 2131034821;
        public static int md_on_secondary = 2131034822;
        public static int md_on_secondary_container = 2131034823;
        public static int md_on_tertiary = 2131034824;
        public static int md_on_tertiary_container = 2131034825;
        public static int md_primary = 2131034826;
        public static int md_primary_container = 2131034827;
        public static int md_secondary = 2131034828;
        public static int md_secondary_container = 2131034829;
        public static int md_tertiary = 2131034830;
        public static int md_tertiary_container = 2131034831;
        public static int neon_cyan = 2131034887;
        public static int neon_green = 2131034888;
        public static int neon_orange = 2131034889;
        public static int neon_purple = 2131034890;
        public static int neon_red = 2131034891;
        public static int neon_yellow = 2131034892;
        public static int pe_background = 2131034895;
        public static int pe_on_background = 2131034896;
        public static int pe_on_surface = 2131034897;
        public static int pe_surface = 2131034898;
        public static int pe_surface_variant = 2131034899;
        public static int premium_gold = 2131034900;
        public static int toolbar_active = 2131034921;
        public static int toolbar_inactive = 2131034922;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int canvas_min_height = 2131099730;
        public static int canvas_padding = 2131099731;
        public static int item_card_margin = 2131099804;
        public static int item_card_padding = 2131099805;
        public static int item_corner_radius = 2131099806;
        public static int preview_card_corner_radius = 2131100441;
        public static int preview_card_margin = 2131100442;
        public static int preview_card_padding = 2131100443;
        public static int spacing_lg = 2131100445;
        public static int spacing_md = 2131100446;
        public static int spacing_sm = 2131100447;
        public static int spacing_xl = 2131100448;
        public static int spacing_xs = 2131100449;
        public static int store_card_margin = 2131100450;
        public static int store_card_padding = 2131100451;
        public static int tool_bar_height = 2131100452;
        public static int tool_button_size = 2131100453;
        public static int tool_icon_size = 2131100454;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher = 2131165349;
    }

    public static final class id {
        private id() {
        }

        public static int action_row = 2131230787;
        public static int alert_animation = 2131230795;
        public static int alert_name = 2131230796;
        public static int alert_premium_badge = 2131230797;
        public static int alert_type = 2131230798;
        public static int alerts_recycler = 2131230799;
        public static int alerts_title = 2131230800;
        public static int bottom_navigation = 2131230824;
        public static int btn_add_element = 2131230829;
        public static int btn_buy = 2131230830;
        public static int btn_export_overlay = 2131230831;
        public static int btn_new_overlay = 2131230832;
        public static int btn_preview_alert = 2131230833;
        public static int btn_remove_element = 2131230834;
        public static int btn_restore = 2131230835;
        public static int btn_save_overlay = 2131230836;
        public static int btn_share_overlay = 2131230837;
        public static int empty_state = 2131230916;
        public static int main_container = 2131230988;
        public static int nav_alerts = 2131231048;
        public static int nav_graph = 2131231050;
        public static int nav_host_fragment = 2131231051;
        public static int nav_overlay = 2131231053;
        public static int nav_store = 2131231054;
        public static int nav_widgets = 2131231055;
        public static int overlay_canvas = 2131231093;
        public static int overlay_count = 2131231094;
        public static int overlay_title = 2131231095;
        public static int preview_alert_message = 2131231113;
        public static int preview_alert_name = 2131231114;
        public static int preview_alert_type = 2131231115;
        public static int preview_animation_type = 2131231116;
        public static int preview_card = 2131231117;
        public static int preview_premium_badge = 2131231118;
        public static int preview_widget_name = 2131231119;
        public static int preview_widget_size = 2131231120;
        public static int preview_widget_type = 2131231121;
        public static int store_item_description = 2131231195;
        public static int store_item_title = 2131231196;
        public static int store_recycler = 2131231197;
        public static int store_title = 2131231198;
        public static int toolbar_row = 2131231238;
        public static int widget_name = 2131231266;
        public static int widget_premium_badge = 2131231267;
        public static int widget_size = 2131231268;
        public static int widget_type = 2131231269;
        public static int widgets_recycler = 2131231270;
        public static int widgets_title = 2131231271;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 2131427356;
        public static int fragment_alerts = 2131427373;
        public static int fragment_overlay = 2131427374;
        public static int fragment_store = 2131427375;
        public static int fragment_widgets = 2131427376;
        public static int item_alert = 2131427379;
        public static int item_store_product = 2131427380;
        public static int item_widget = 2131427381;
    }

    public static final class menu {
        private menu() {
        }

        public static int bottom_nav_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }

    public static final class navigation {
        private navigation() {
        }

        public static int nav_graph = 2131689472;
    }

    public static final class string {
        private string() {
        }

        public static int alerts_animation = 2131886107;
        public static int alerts_empty = 2131886108;
        public static int alerts_premium = 2131886109;
        public static int alerts_preview = 2131886110;
        public static int alerts_title = 2131886111;
        public static int alerts_type = 2131886112;
        public static int app_name = 2131886114;
        public static int app_tagline = 2131886115;
        public static int cd_alert_preview = 2131886130;
        public static int cd_overlay_preview = 2131886131;
        public static int cd_widget_preview = 2131886132;
        public static int dialog_cancel = 2131886156;
        public static int dialog_no = 2131886157;
        public static int dialog_ok = 2131886158;
        public static int dialog_save_overlay_hint = 2131886159;
        public static int dialog_save_overlay_title = 2131886160;
        public static int dialog_yes = 2131886161;
        public static int element_alerts = 2131886162;
        public static int element_chat = 2131886163;
        public static int element_game_capture = 2131886164;
        public static int element_image = 2131886165;
        public static int element_text = 2131886166;
        public static int element_webcam = 2131886167;
        public static int nav_alerts = 2131886276;
        public static int nav_overlay = 2131886279;
        public static int nav_store = 2131886280;
        public static int nav_widgets = 2131886281;
        public static int overlay_add_element = 2131886282;
        public static int overlay_count = 2131886283;
        public static int overlay_empty = 2131886284;
        public static int overlay_export = 2131886285;
        public static int overlay_exported = 2131886286;
        public static int overlay_new = 2131886287;
        public static int overlay_remove_element = 2131886288;
        public static int overlay_save = 2131886289;
        public static int overlay_saved = 2131886290;
        public static int overlay_select_element = 2131886291;
        public static int overlay_share = 2131886292;
        public static int store_ad_free = 2131886305;
        public static int store_ad_free_desc = 2131886306;
        public static int store_ad_free_price = 2131886307;
        public static int store_alert_pack = 2131886308;
        public static int store_alert_pack_desc = 2131886309;
        public static int store_alert_pack_price = 2131886310;
        public static int store_billing_unavailable = 2131886311;
        public static int store_buy = 2131886312;
        public static int store_pro_overlays = 2131886313;
        public static int store_pro_overlays_desc = 2131886314;
        public static int store_pro_overlays_price = 2131886315;
        public static int store_purchase_success = 2131886316;
        public static int store_purchased = 2131886317;
        public static int store_restore = 2131886318;
        public static int store_restoring = 2131886319;
        public static int store_title = 2131886320;
        public static int store_widget_pack = 2131886321;
        public static int store_widget_pack_desc = 2131886322;
        public static int store_widget_pack_price = 2131886323;
        public static int widget_size_format = 2131886324;
        public static int widgets_empty = 2131886325;
        public static int widgets_premium = 2131886326;
        public static int widgets_title = 2131886327;
    }

    public static final class style {
        private style() {
        }

        public static int TextAppearance_StreamKit_Body = 2131952136;
        public static int TextAppearance_StreamKit_Headline = 2131952137;
        public static int TextAppearance_StreamKit_Title = 2131952138;
        public static int Theme_StreamKit = 2131952244;
        public static int Widget_StreamKit_BottomNavIndicator = 2131952735;
        public static int Widget_StreamKit_BottomNavigation = 2131952736;
        public static int Widget_StreamKit_Button = 2131952737;
        public static int Widget_StreamKit_Button_Outlined = 2131952738;
        public static int Widget_StreamKit_Card = 2131952739;
    }

    public static final class xml {
        private xml() {
        }

        public static int file_paths = 2132082689;
    }
}
