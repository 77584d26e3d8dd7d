/*
 * Adds nothing of its own: passes the context, URL, category id and login response unchanged to
 * TranslationService.
 */
package ui.externalcontent;

import android.content.Context;

import com.valtevel.woworker.dto.response.ResponseLogin;

import webcontent.TranslationService;

public class LoginRequestCall extends TranslationService {

    public LoginRequestCall(Context context, String url, String categoryId, ResponseLogin response) {
        super(context, url, categoryId, response);
    }
}
