// Stand-in for ExoPlayer's package-private SpannedToHtmlConverter (R8 name c_2): b_2 is its span record (start a,
// end b, opening tag c, closing tag d) that the comparators in app/controls order.
package com.google.android.exoplayer2.ui;

public final class c_2 {
    private c_2() {
    }

    public static final class b_2 {
        public int a;
        public int b;
        public String c;
        public String d;
    }
}
