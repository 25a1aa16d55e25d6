package com.welvomex.ppl.egame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
