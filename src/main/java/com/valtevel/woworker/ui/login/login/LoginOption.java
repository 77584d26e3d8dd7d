/*
 * Pairs a button label with an action; showPasswordStep shows the label on the login button and
 * runs the action at once.
 */
package com.valtevel.woworker.ui.login.login;

public class LoginOption {
  private LoginOption.OnAction action;
  private String text;
  
  public LoginOption(String text, LoginOption.OnAction action) {
    this.text = text;
    this.action = action;
  }
  
  public LoginOption.OnAction getAction() {
    return this.action;
  }
  
  public String getText() {
    return this.text;
  }
  
  public interface OnAction {
    void execute();
  }
}
