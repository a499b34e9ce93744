/*
 * Integer ids for bindable names, one constant per name, numbered consecutively from 0 to 26 with
 * no gaps or duplicates.
 */
package com.cymelia.experience;

public class BR {
  /**
   * _all takes 0; the named ids run from 1 in character-code order of their names, so uppercase
   * names such as DashboardOption come before lowercase ones and wifiSsid is last.
   */
  public static final int _all = 0;

  public static final int DashboardOption = 1;

  public static final int PrinterAlertsAdapter = 2;

  public static final int adapter = 3;

  public static final int data = 4;

  public static final int faxLine = 5;

  public static final int fikKey = 6;

  public static final int iconBackgroundDrawable = 7;

  public static final int iconDrawable = 8;

  public static final int image = 9;

  public static final int infoData = 10;

  public static final int initial_view = 11;

  public static final int isDeviceSettings = 12;

  public static final int language = 13;

  public static final int lardCardOptionModel = 14;

  public static final int login_model = 15;

  public static final int model = 16;

  public static final int printerName = 17;

  public static final int regionModel = 18;

  public static final int rescanListener = 19;

  public static final int steps = 20;

  public static final int subtitle = 21;

  public static final int summary = 22;

  public static final int supplier = 23;

  public static final int timeZone = 24;

  public static final int title = 25;

  public static final int wifiSsid = 26;
}
