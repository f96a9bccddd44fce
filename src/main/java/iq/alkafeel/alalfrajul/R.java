package iq.alkafeel.alalfrajul;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int slide_in_right = 2131689516;
        public static int slide_out_right = 2131689517;
        public static int slide_right_out = 2131689518;

        private anim() {
        }
    }

    public static final class color {
        public static int banner_light_gray = 2131034145;
        public static int black = 2131034146;
        public static int ic_launcher_background = 2131034209;
        public static int main = 2131034623;
        public static int secondary1 = 2131034847;
        public static int secondary2 = 2131034848;
        public static int secondary3 = 2131034849;
        public static int tabbar_inactive_gray = 2131034860;
        public static int text_gray_dark = 2131034861;
        public static int text_weight = 2131034862;
        public static int white = 2131034865;

        private color() {
        }
    }

    public static final class dimen {
        public static int font_large = 2131099795;
        public static int font_medium = 2131099796;
        public static int font_small = 2131099797;
        public static int font_x_large = 2131099798;
        public static int font_x_small = 2131099799;
        public static int font_xx_large = 2131099800;
        public static int font_xx_small = 2131099801;
        public static int font_xxx_large = 2131099802;
        public static int font_xxx_small = 2131099803;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int arrow_back_btn = 2131165304;
        public static int arrow_name = 2131165305;
        public static int circle_grey = 2131165316;
        public static int font_size_bg = 2131165322;
        public static int font_size_icon = 2131165323;
        public static int ic_launcher_background = 2131165334;
        public static int ic_launcher_foreground = 2131165335;
        public static int icon_info = 2131165344;
        public static int info_icon = 2131165345;
        public static int main_logo = 2131165358;
        public static int pattern_bg = 2131165420;
        public static int rect_comment = 2131165421;
        public static int rect_cornered_gray = 2131165422;
        public static int rect_cornered_white = 2131165423;
        public static int rect_lower_curved_blue = 2131165424;
        public static int rect_main_item_bg = 2131165425;
        public static int rect_question = 2131165426;
        public static int rect_round_green = 2131165427;
        public static int share_btn = 2131165428;
        public static int tabbar_icon1_off = 2131165429;
        public static int tabbar_icon1_on = 2131165430;
        public static int tabbar_icon2_off = 2131165431;
        public static int tabbar_icon2_on = 2131165432;
        public static int tabbar_icon3_off = 2131165433;
        public static int tabbar_icon3_on = 2131165434;
        public static int zoom_icon = 2131165438;

        private drawable() {
        }
    }

    public static final class font {
        public static int aljazaeera_bold = 2131230720;
        public static int aljazaeera_light = 2131230721;
        public static int aljazaeera_regular = 2131230722;

        private font() {
        }
    }

    public static final class id {
        public static int about_app_wv = 2131296270;
        public static int about_us_img_btn = 2131296271;
        public static int banner = 2131296345;
        public static int close_page_button = 2131296378;
        public static int details_back_btn = 2131296409;
        public static int details_font_size_btn = 2131296410;
        public static int details_share_btn = 2131296411;
        public static int details_webview = 2131296412;
        public static int font_size_img = 2131296459;
        public static int font_size_minus = 2131296460;
        public static int font_size_plus = 2131296461;
        public static int font_size_txt = 2131296462;
        public static int fragment_container = 2131296464;
        public static int frameLayout = 2131296466;
        public static int imageView = 2131296490;
        public static int imageView2 = 2131296491;
        public static int imageView3 = 2131296492;
        public static int intr_font_size_pannel = 2131296497;
        public static int intro_btn = 2131296498;
        public static int intro_webview = 2131296499;
        public static int item_letter_name_txt = 2131296503;
        public static int item_name_txt = 2131296504;
        public static int item_names_container = 2131296505;
        public static int letters_container_layout = 2131296514;
        public static int listview_background_shape = 2131296520;
        public static int lower_tapper = 2131296521;
        public static int main_rv = 2131296523;
        public static int main_search_txt = 2131296524;
        public static int main_search_zoom_btn = 2131296525;
        public static int man_sub_name = 2131296526;
        public static int men_btn = 2131296552;
        public static int scrollView2 = 2131296662;
        public static int tables_btn = 2131296716;
        public static int tables_webview = 2131296717;
        public static int textView = 2131296738;
        public static int textView2 = 2131296739;
        public static int top_banner = 2131296756;
        public static int view = 2131296772;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_details = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_splasher = 2131492894;
        public static int fragment_about_app_f_r = 2131492911;
        public static int fragment_details_f_r = 2131492912;
        public static int fragment_intro_f_r = 2131492913;
        public static int fragment_tables_f_r = 2131492914;
        public static int item_man = 2131492917;
        public static int item_man_name = 2131492918;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int tables = 2131755008;

        private raw() {
        }
    }

    public static final class string {
        public static int about_app = 2131820571;
        public static int app_name = 2131820573;
        public static int dimension = 2131820592;
        public static int divid_mark = 2131820593;
        public static int font_size = 2131820599;
        public static int hello_blank_fragment = 2131820600;
        public static int intro = 2131820603;
        public static int main_page = 2131820621;
        public static int plus = 2131820711;
        public static int search = 2131820712;
        public static int send_to = 2131820717;
        public static int tabels = 2131820721;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_AlalfRajul = 2131886155;
        public static int Theme_AlalfRajul = 2131886604;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
