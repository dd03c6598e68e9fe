package app.model2;

import java.util.ArrayList;

/**
 * One listed app: its name, package and icon URL, each starting empty rather than null.
 */
public class MediaInfo {
  public String appName = "";
  public String packageName = "";
  public String iconUrl = "";

  static {
    new ArrayList<>();
    new ArrayList<>();
  }
}
