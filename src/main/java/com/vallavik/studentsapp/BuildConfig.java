package com.vallavik.studentsapp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
