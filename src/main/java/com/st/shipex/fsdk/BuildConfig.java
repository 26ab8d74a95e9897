package com.st.shipex.fsdk;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
