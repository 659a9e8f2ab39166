/*
 * Holds identifiers for the app's integer resources, all in the 0x7f0b range; each field names
 * where a number is stored, not the number itself.
 */
package com.callanix.lock.app.hider;

public final class R$integer {
  public static int contacts_grid_columns_count_landscape = 0x7f0b0009;

  public static int contacts_grid_columns_count_portrait = 0x7f0b000a;

  public static int default_font_size = 0x7f0b000b;

  public static int default_sorting = 0x7f0b000d;

  public static int default_viewpager_page = 0x7f0b000e;

  public static int landscape_column_count = 0x7f0b0019;

  public static int portrait_column_count = 0x7f0b0057;

  private R$integer() {}
}
