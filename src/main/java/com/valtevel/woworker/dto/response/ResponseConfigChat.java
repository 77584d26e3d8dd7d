/*
 * Holds a chat connection configuration: the host ip, ports, credentials, topic, a TLS flag and a
 * list of PortChat entries. When the server sent only "port" or "ports", preparePorts must run
 * before the port getters, because it builds portsProtocol from those values and can move a
 * preferred port to the front. getPortUrl and getPortChat then read that list by index.
 * Credentials come from the plain fields unless the secure variants are non-empty, in which case
 * AesCipher.decrypt supplies them.
 */
package com.valtevel.woworker.dto.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.valtevel.woworker.beans.PortChat;
import com.valtevel.woworker.dto.BaseDto;

import java.util.ArrayList;

import app.util3.AesCipher;

public class ResponseConfigChat extends BaseDto {

  @SerializedName(value = "ip")
  private String ip = "";
  @SerializedName(value = "port")
  private int port = 0;
  @SerializedName(value = "ports")
  private String ports = "";
  @SerializedName(value = "username")
  private String userName = "";
  @SerializedName(value = "password")
  private String password = "";
  @SerializedName(value = "secure_username")
  private String userNameS = "";
  @SerializedName(value = "secure_password")
  private String passwordS = "";
  @SerializedName(value = "topic")
  private String topic = "";
  @SerializedName(value = "tls")
  private boolean tls = false;

  @SerializedName(value = "ports_protocol")
  private ArrayList<PortChat> portsProtocol = new ArrayList<>();

  /**
   * The secure value wins whenever it is non-empty. Otherwise the plain password is returned as
   * parsed.
   */
  public String getPassword() {
    String password = this.password;
    if (!TextUtils.isEmpty(passwordS)) {
      password = AesCipher.decrypt(passwordS);
    }
    return password;
  }

  /**
   * An out-of-range index returns a PortChat with an empty port and 0 instead of throwing.
   */
  public PortChat getPortChat(int index) {
    PortChat p;
    try {
      p = portsProtocol.get(index);
    } catch (IndexOutOfBoundsException e) {
      p = new PortChat("", 0);
    }
    return p;
  }

  public int getPortCount() {
    return this.portsProtocol.size();
  }

  public String getTopic() {
    return topic;
  }

  /**
   * For a bad index this falls back to the first entry, or to the int field port when the list is
   * empty. The field is what is read there, because the local named port is declared only after
   * this block.
   */
  public String getPortUrl(int index) {
    PortChat p;
    try {
      p = portsProtocol.get(index);
    } catch (IndexOutOfBoundsException e) {
      if (portsProtocol.size() > 0) {
        p = portsProtocol.get(0);
      } else {
        p = new PortChat(String.valueOf(port), 0);
      }
    }
    String port = p.getPort();
    // Any port string containing "443" gets a trailing slash, so "443" becomes "443/". "8443"
    // matches as well.
    if (port.contains("443")) {
      port += "/";
    }
    return p.protocol() + ip + ":" + port;
  }

  /**
   * Fills portsProtocol only when it is empty, so repeated calls never add duplicates. For
   * example, ports "1883,443" with fastPort "443" gives [443, 1883]. Empty ports gives one entry
   * built from the int port field.
   */
  public void preparePorts(String fastPort) {
    if (portsProtocol.size() == 0) {
      if (TextUtils.isEmpty(ports)) {
        portsProtocol.add(new PortChat(String.valueOf(port), 0));
      } else {
        // The split pieces are not trimmed, so "1883, 443" keeps a leading space and promotePort's
        // exact comparison will not match it.
        String[] pArray = ports.split(",");
        for (String port : pArray) {
          portsProtocol.add(new PortChat(String.valueOf(port), 0));
        }
      }
    }

    if (!TextUtils.isEmpty(fastPort)) {
      promotePort(fastPort);
    }
  }

  /**
   * Moves only the first entry whose port equals fastPort to index 0. With no match the order
   * stays unchanged.
   */
  private void promotePort(String fastPort) {
    PortChat p;
    boolean finished = false;
    for (int i = 0; !finished && i < portsProtocol.size(); i++) {
      p = portsProtocol.get(i);
      if (p.getPort().equals(fastPort)) {
        portsProtocol.remove(p);
        portsProtocol.add(0, p);
        finished = true;
      }
    }
  }

  public String getUserName() {
    String uName = userName;
    if (!TextUtils.isEmpty(userNameS)) {
      uName = AesCipher.decrypt(userNameS);
    }
    return uName;
  }
}
