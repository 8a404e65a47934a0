package com.dream.wps;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f06004e;

    public static final int purple_200 = 0x7f06045a;

    public static final int purple_500 = 0x7f06045b;

    public static final int purple_700 = 0x7f06045c;

    public static final int red = 0x7f060461;

    public static final int teal_200 = 0x7f060497;

    public static final int teal_700 = 0x7f060498;

    public static final int white = 0x7f0604d0;

    private color() {}
  }

  public static final class string {
    public static final int app_name = 0x7f130041;

    private string() {}
  }

  public static final class style {
    public static final int Theme_PluginDemo = 0x7f1402c3;

    private style() {}
  }
}
