package com.lorretix.kids;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
