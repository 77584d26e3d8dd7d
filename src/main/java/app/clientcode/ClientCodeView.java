/*
 * Screen contract for the client code flow: it shows the code, an error or a message, and a
 * loading indicator that callers start and later finish.
 */
package app.clientcode;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

public abstract interface ClientCodeView
{
public abstract void showClientCode(ResponseClientCode clientCode);
  
public abstract void finishLoading();
  
public abstract void startLoading(String message, boolean cancelable);
  
public abstract void showMessage(String message);
  
public abstract void errorService(HappyException exception);
}
