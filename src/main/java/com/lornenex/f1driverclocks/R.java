package com.lornenex.f1driverclocks;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int clock_alguersuari=0x7f020000;
        public static final int clock_alonso=0x7f020001;
        public static final int clock_barrichello=0x7f020002;
        public static final int clock_buemi=0x7f020003;
        public static final int clock_button=0x7f020004;
        public static final int clock_chandhok=0x7f020005;
        public static final int clock_delarosa=0x7f020006;
        public static final int clock_digrassi=0x7f020007;
        public static final int clock_glock=0x7f020008;
        public static final int clock_hamilton=0x7f020009;
        public static final int clock_hulkenberg=0x7f02000a;
        public static final int clock_kobayashi=0x7f02000b;
        public static final int clock_kovalainen=0x7f02000c;
        public static final int clock_kubica=0x7f02000d;
        public static final int clock_liuzzi=0x7f02000e;
        public static final int clock_massa=0x7f02000f;
        public static final int clock_petrov=0x7f020010;
        public static final int clock_rosberg=0x7f020011;
        public static final int clock_schumacher=0x7f020012;
        public static final int clock_senna=0x7f020013;
        public static final int clock_sutil=0x7f020014;
        public static final int clock_trulli=0x7f020015;
        public static final int clock_vettel=0x7f020016;
        public static final int clock_webber=0x7f020017;
        public static final int face=0x7f020018;
        public static final int face_algersuari=0x7f020019;
        public static final int face_alonso=0x7f02001a;
        public static final int face_barrichello=0x7f02001b;
        public static final int face_buemi=0x7f02001c;
        public static final int face_button=0x7f02001d;
        public static final int face_chandhok=0x7f02001e;
        public static final int face_delarosa=0x7f02001f;
        public static final int face_digrassi=0x7f020020;
        public static final int face_glock=0x7f020021;
        public static final int face_hamilton=0x7f020022;
        public static final int face_hulkenberg=0x7f020023;
        public static final int face_kobayashi=0x7f020024;
        public static final int face_kovalainen=0x7f020025;
        public static final int face_kubica=0x7f020026;
        public static final int face_liuzzi=0x7f020027;
        public static final int face_massa=0x7f020028;
        public static final int face_petrov=0x7f020029;
        public static final int face_rosberg=0x7f02002a;
        public static final int face_schumacher=0x7f02002b;
        public static final int face_senna=0x7f02002c;
        public static final int face_sutil=0x7f02002d;
        public static final int face_trulli=0x7f02002e;
        public static final int face_vettel=0x7f02002f;
        public static final int face_webber=0x7f020030;
        public static final int hour=0x7f020031;
        public static final int icon=0x7f020032;
        public static final int minute=0x7f020033;
    }
    public static final class id {
        public static final int AnalogClock=0x7f050006;
        public static final int RelativeLayout=0x7f050005;
        public static final int btnContinue=0x7f050004;
        public static final int glrFaces=0x7f050001;
        public static final int spnLaunch=0x7f050003;
        public static final int txtConfigAction=0x7f050002;
        public static final int txtConfigTitle=0x7f050000;
    }
    public static final class layout {
        public static final int config_face=0x7f030000;
        public static final int info=0x7f030001;
        public static final int widget_alguersuari=0x7f030002;
        public static final int widget_alonso=0x7f030003;
        public static final int widget_barrichello=0x7f030004;
        public static final int widget_buemi=0x7f030005;
        public static final int widget_button=0x7f030006;
        public static final int widget_chandhok=0x7f030007;
        public static final int widget_delarosa=0x7f030008;
        public static final int widget_digrassi=0x7f030009;
        public static final int widget_glock=0x7f03000a;
        public static final int widget_hamilton=0x7f03000b;
        public static final int widget_hulkenberg=0x7f03000c;
        public static final int widget_kobayashi=0x7f03000d;
        public static final int widget_kovalainen=0x7f03000e;
        public static final int widget_kubica=0x7f03000f;
        public static final int widget_liuzzi=0x7f030010;
        public static final int widget_massa=0x7f030011;
        public static final int widget_petrov=0x7f030012;
        public static final int widget_rosberg=0x7f030013;
        public static final int widget_schumacher=0x7f030014;
        public static final int widget_senna=0x7f030015;
        public static final int widget_sutil=0x7f030016;
        public static final int widget_trulli=0x7f030017;
        public static final int widget_vettel=0x7f030018;
        public static final int widget_webber=0x7f030019;
    }
    public static final class raw {
        public static final int anthem=0x7f040000;
    }
    public static final class string {
        public static final int app_info=0x7f060003;
        public static final int app_name=0x7f060000;
        public static final int config_face_action=0x7f060004;
        public static final int config_face_continue=0x7f060002;
        public static final int config_face_help=0x7f060001;
        public static final int config_face_wait=0x7f060005;
    }
    public static final class xml {
        public static final int widget_info=0x7f070000;
    }
}
