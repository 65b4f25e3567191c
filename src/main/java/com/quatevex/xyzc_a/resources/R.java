package com.quatevex.xyzc_a.resources;

public final class R {
    private R() {}

    public static final class mipmap
    {
        private mipmap() {}
        public static final int ic_launcher = 0x7f070002;
    }

}
