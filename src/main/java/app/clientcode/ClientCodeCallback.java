/*
 * Callback contract for a screen that extends BaseView and receives either a client code response
 * or a service error.
 */
package app.clientcode;

import base.BaseView;

import com.valtevel.woworker.dto.response.ResponseClientCode;
import com.valtevel.woworker.utils.exceptions.HappyException;

public abstract interface ClientCodeCallback
        extends BaseView
{
public abstract void showClientCode(ResponseClientCode clientCode);
  
public abstract void errorService(HappyException exception);
}
