package com.seldaro.photonamelockscreen;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
