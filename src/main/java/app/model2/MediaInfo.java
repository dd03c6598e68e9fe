package app.model2;

import java.util.ArrayList;

/**
 * Holds three string fields, each starting empty rather than null.
 */
public class MediaInfo {
  public String first = "";
  public String second = "";
  public String third = "";

  static {
    new ArrayList<>();
    new ArrayList<>();
  }
}
