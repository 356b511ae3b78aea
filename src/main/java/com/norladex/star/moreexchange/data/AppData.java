/*
 * One promoted app: package name tested for installation, icon URL, and the URI opened on tap.
 */
package com.norladex.star.moreexchange.data;

public class AppData {
  public String name;
  public String desc;
  public String pname;
  public String icon;
  public String action;

  public boolean equals(AppData data) {
    return null != data && name.equals(data.name);
  }
}
