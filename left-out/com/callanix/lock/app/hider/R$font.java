/*
 * Holds integer identifiers for the app's font resources, one public static field per font. All of
 * them have the high half 0x7f09, so none equals a drawable or integer id.
 */
package com.callanix.lock.app.hider;

public final class R$font {
  public static int inter_bold = 0x7f090000;

  public static int inter_extrabold = 0x7f090001;

  public static int inter_medium = 0x7f090002;

  public static int lato = 0x7f090003;

  public static int lato_bold = 0x7f090004;

  public static int lato_regular = 0x7f090005;

  public static int mulish = 0x7f090006;

  public static int mulish_bold = 0x7f090007;

  public static int poppins_bold = 0x7f090008;

  public static int poppins_medium = 0x7f090009;

  public static int poppins_regular = 0x7f09000a;

  public static int poppins_semibold = 0x7f09000b;

  public static int roboto_bold = 0x7f09000c;

  public static int roboto_medium = 0x7f09000d;

  /**
   * roboto_medium is 0x7f09000d and this field is 0x7f09000f, so 0x7f09000e is skipped and no font
   * id can be derived from its neighbour.
   */
  public static int roboto_regular = 0x7f09000f;

  public static int sf_pro_bold = 0x7f090010;

  public static int sf_pro_regular = 0x7f090011;

  private R$font() {}
}
