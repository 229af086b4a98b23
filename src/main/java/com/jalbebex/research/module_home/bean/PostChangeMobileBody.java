/*
 * Carries the fields of a request body for changing a phone number: an old phone and new phone,
 * each paired with a code field, plus a new domain and an admin flag held as a string. The class
 * only stores values through plain getters and setters, with no checks, and every field stays null
 * until its setter is called.
 */
package com.jalbebex.research.module_home.bean;

public class PostChangeMobileBody {

  private String newDomain;
  private String oldPhone;
  private String oldVCode;
  private String newPhone;
  private String newVCode;
  private String isAdmin;

  public String getNewDomain() {
    return newDomain;
  }

  public void setNewDomain(String newDomain) {
    this.newDomain = newDomain;
  }

  public String getOldPhone() {
    return oldPhone;
  }

  public void setOldPhone(String oldPhone) {
    this.oldPhone = oldPhone;
  }

  public String getOldVCode() {
    return oldVCode;
  }

  public void setOldVCode(String oldVCode) {
    this.oldVCode = oldVCode;
  }

  public String getNewPhone() {
    return newPhone;
  }

  public void setNewPhone(String newPhone) {
    this.newPhone = newPhone;
  }

  public String getNewVCode() {
    return newVCode;
  }

  public void setNewVCode(String newVCode) {
    this.newVCode = newVCode;
  }

  public String getIsAdmin() {
    return isAdmin;
  }

  public void setIsAdmin(String isAdmin) {
    this.isAdmin = isAdmin;
  }
}
