package com.velrifen.library.system;

public final class R
{
    private R () { }

    public static final class string
    {
        static public final int engineer_countdown = 2131821187;

        static public final int brightness_message = 2131820702;
        static public final int brightness_negative = 2131820703;
        static public final int brightness_permission_refused = 2131820704;
        static public final int brightness_positive = 2131820705;
        static public final int brightness_title = 2131820706;

        private string () { }
    }

}
