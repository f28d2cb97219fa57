package com.talnera.tankt;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
