/*
 * Turns a link into navigation inside the app. When a link is parsed, prepareUrl splits its path
 * into segments, looks each one up in a table of segment types to fill a UniversalLinkData with
 * type, id, sub id and category, and reads the shared-content query parameters. redirection then
 * tries, in order, the wiki screen, the in-app router, a public wall fetch, the share screen, the
 * store, the system handler for mail and Spotify links, and the in-app web view, and ends with a
 * fallback. The baseUrl/type/id constructor instead builds a link from a template into
 * generatedUrl.
 */
package com.valtevel.woworker.beans;

import navigation.DeepLinkData;

import app.base.BaseActivity;

import api.request.PublicWallItemRequest;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wiki.grouper_ywiki.GrouperYWikiActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import app.deeplink.NotificationRouter;

import app.util3.RequestBuilder;
import app.util3.AppSession;
import app.util3.ContextUtils;

import ui.dialogs.DialogHelper;

public class UniversalLink implements PublicWallItemRequest.PublicWallItemCallback
{
    public static final String POST = "post";
    public static final String PROFILE_2 = "profile";
    public static final String SURVEY_2 = "survey";
    public static final String GROUP_2 = "group";
    public static final String EVENT = "event";
    public static final String DOCUMENT = "document";
    public static final String RECORD = "record";
    public static final String MEETING_ROOM = "meetingroom";
    private static final String PUBLIC = "public";
    private static final String PROFILE = "perfil";
    private static final String SURVEY = "encuesta";
    private static final String GROUP = "grupo";
    private static final String CATEGORY = "categoria";
    private static final String CATEGORY_2 = "category";
    private static final String INCIDENCES = "incidences";
    private static final String AWARDS = "awards";
    private static final String NEW_INCIDENCE = "newincidence";
    public static final String WIKI = "wiki";


    public static final String SHARED_CONTENT = "sharedContent";
    public static final String SHARED_CONTENT_TEXT = "text";

    /**
     * Set to true only in prepareUrl, when the host is one of the two app hosts; it controls
     * segment parsing, the share branch and the final fallback.
     */
    private boolean urlApp = false;

    private UniversalLinkData data;
    private String mUniversalUrl;
    private String mBaseUrl;

    public UniversalLink(String url, String universalUrl)
    {
        prepareUrl(url, universalUrl, false);
    }

    /**
     * Maps each recognised path segment to the type string passed to NotificationRouter. Both
     * spellings of the profile, survey, group and category segments map to the same value, and the
     * public segment maps to "", so those links skip the router and go to the public wall fetch.
     */
    private HashMap<String, String> createMapByNotificationType()
    {
        HashMap<String, String> aux = new HashMap<>();
        aux.put(GROUP, String.valueOf(7));
        aux.put(GROUP_2, String.valueOf(7));
        aux.put(CATEGORY, String.valueOf(7));
        aux.put(CATEGORY_2, String.valueOf(7));
        aux.put(PROFILE, String.valueOf(3));
        aux.put(PROFILE_2, String.valueOf(3));
        aux.put(POST, String.valueOf(1));
        aux.put(PUBLIC, "");
        aux.put(SURVEY, String.valueOf(2));
        aux.put(SURVEY_2, String.valueOf(2));
        aux.put(EVENT, String.valueOf(8));
        aux.put(DOCUMENT, String.valueOf(17));
        aux.put(INCIDENCES, String.valueOf(-8));
        aux.put(NEW_INCIDENCE, String.valueOf(-9));
        aux.put(AWARDS, String.valueOf(19));
        aux.put(MEETING_ROOM, String.valueOf(21));
        aux.put(WIKI, String.valueOf(24));
        aux.put(RECORD, String.valueOf(25));
        aux.put(SHARED_CONTENT, String.valueOf(-1));
        return aux;
    }

    /**
     * Link templates whose XXX placeholder the third constructor replaces with an id; only seven
     * public type names have entries.
     */
    private HashMap<String, String> createMapByUrlType(String url)
    {
        HashMap<String, String> aux = new HashMap<>();
        aux.put(GROUP_2, url + "/group/XXX");
        aux.put(POST, url + "/post/XXX");
        aux.put(EVENT, url + "/event/XXX");
        aux.put(PROFILE_2, url + "/profile/XXX");
        aux.put(SURVEY_2, url + "/survey/XXX");
        aux.put(DOCUMENT, url + "/document/XXX");
        aux.put(MEETING_ROOM, url + "/meetingroom/XXX");
        return aux;
    }

    private boolean isBaseUrl()
    {
        try
        {
            URL url = new URL(mUniversalUrl);
            return isHostApp("app.portal.example", url.getHost());
        }
        catch(MalformedURLException e)
        {
            return mUniversalUrl.equals(mBaseUrl);
        }
    }

    private static boolean isHostApp(String base, String host)
    {
        if(host != null)
        {
            host = host.replace("www.", "");
            return base.equals(host);
        }
        return false;
    }

    public static boolean isUrlApp(Uri uri)
    {
        return (isHostApp("app.portal.example", uri.getHost()) || isHostApp("site.portal.example", uri.getHost()));
    }

    private void prepareUrl(String url, String deepLink, boolean isLDAP)
    {
        mUniversalUrl = deepLink;
        mBaseUrl = url;
        String mSharedContent = "";
        String mSharedText = "";
        // Removing the base URL leaves the path, and splitting on "/" gives segments with an empty
        // first entry: a remainder "/post/15/3" becomes ["", "post", "15", "3"].
        String[] temp = deepLink.replace(url, "").split("/");

        String id = "";
        String subId = "";
        String mCategoryId = String.valueOf(-1);
        String type = "";
        HashMap<String, String> map = createMapByNotificationType();

        Uri uri = Uri.parse(mUniversalUrl);

        //check if is a url app
        if(isUrlApp(uri))
        {
            urlApp = true;

            //Parse the url
            for(int i = 0; i < temp.length; i++)
            {
                // Every segment is checked, so a later recognised segment overrides the type. For
                // ["", "post", "15", "3"] the type becomes "1", id "15" and subId "3".
                // "/categoria/9" sets only the category id to "9" and leaves id empty.
                String auxName = temp[i];
                if(map.containsKey(auxName))
                {
                    type = map.get(auxName);
                    if(temp.length > i + 1)
                    {
                        if(CATEGORY.equals(auxName) || CATEGORY_2.equals(auxName))
                        {
                            mCategoryId = temp[i + 1];
                        }
                        else
                        {
                            id = temp[i + 1];
                            if(temp.length > i + 2)
                            {
                                subId = temp[i + 2];
                            }
                        }
                    }
                }
            }
        }

        // Android's Uri throws UnsupportedOperationException for opaque URIs such as mailto links,
        // so this catch leaves the shared fields empty for them. The text parameter is read only
        // when sharedContent is present, and comes back null if it is missing.
        try
        {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            if(queryParameterNames.contains(SHARED_CONTENT))
            {
                mSharedContent = uri.getQueryParameter(SHARED_CONTENT);
                mSharedText = uri.getQueryParameter(SHARED_CONTENT_TEXT);
            }
        }
        catch (Exception ex)
        {
            mSharedText = "";
        }

        // The generated-URL slot stays empty for parsed links; only the third constructor fills
        // it.
        data = new UniversalLinkData(id, subId, mCategoryId, type, "", mSharedContent, mSharedText);
    }

    public String getCategoryid()
    {
        return data.getCategoryid();
    }

    public String getGeneratedUrl()
    {
        return data.getGeneratedUrl();
    }

    public String getId()
    {
        return data.getId();
    }

    public String getType()
    {
        return data.getType();
    }

    /**
     * Reached through publicWallItemSuccess once the public wall request returns; it opens the
     * post detail screen with the post id and a category label from AppUtils.
     */
    public void processPublicWall(Activity activity, String postId)
    {
        Intent intent = new Intent(activity, DetailPostActivity.class);
        intent.putExtra("postId", postId);
        intent.putExtra("catName", AppUtils.getCategoryLabel(false, 5));
        activity.startActivity(intent);
    }

    @Override
    public void publicWallItemSuccess(String postId, Activity activity)
    {
        processPublicWall(activity, postId);
    }

    public void redirection(Activity activity)
    {
        ResponseLogin login = ResponseLogin.getInstance(activity);

        boolean isHandled = false;
        // Runs before any other check and needs neither a login nor a parsed type; the second
        // substring test matches any link that contains that text, whatever its host.
        if( (urlApp && mUniversalUrl.contains("app.portal.example/ywiki")) ||  (mUniversalUrl.contains("portal.example/ywiki")))
        {
            activity.startActivity(new Intent(activity, GrouperYWikiActivity.class));
            isHandled = true;
        }

        if(!isHandled)
        {
            // Without a logged-in user none of the branches below run, and only the final fallback
            // can act.
            if(data != null && login != null)
            {
                if(!TextUtils.isEmpty(data.getType()))
                {
                    NotificationRouter router = new NotificationRouter(activity, null, false);
                    // "19" is the value the awards segment maps to. Such links need convertibles
                    // enabled in the login config; otherwise an error dialog appears, which
                    // requires the activity to be a BaseActivity, and the method returns. When
                    // enabled, the parsed id is copied into subId before routing.
                    if(String.valueOf(19).equals(data.getType()))
                    {
                        if(login.getConfig().isConvertiblesEnabled())
                        {
                            data.setSubId(data.getId());
                        }
                        else
                        {
                            DialogHelper.showErrorDialog((BaseActivity) activity, AppSession.getSessionString("ERROR"), AppSession.getSessionString("AWARDS_NOT_AVAILABLE"));
                            return;
                        }
                    }

                    DeepLinkData deepLinkData = new DeepLinkData(data.getId(), data.getType(), login.getCompany().getId(), data.getCategoryid(), data.getSubId());
                    router.routeTo(deepLinkData);
                    isHandled = true;
                }
                else if (!TextUtils.isEmpty(data.getId()))
                {
                    // A link with an id but no type, such as "/public/55" giving id "55" and type
                    // "", is resolved by fetching the public wall item, and this object receives
                    // the callback.
                    requestPublicDetailWall(activity, login.getSessionId());
                    isHandled = true;
                }
                else if (urlApp)
                {
                    // An app link without shared content still takes this branch but does nothing,
                    // so the market, mail and web view branches are skipped and the final fallback
                    // handles it.
                    if(!TextUtils.isEmpty(data.getSharedContent()))
                    {
                        Intent intentShare = new Intent(activity, ShareActivity.class);
                        intentShare.setAction(Intent.ACTION_SEND);
                        intentShare.putExtra("share_type", SHARED_CONTENT);
                        intentShare.putExtra("share_open_destination", true);
                        intentShare.putExtra("shared_url", data.getSharedContent());
                        intentShare.putExtra(Intent.EXTRA_TEXT, data.getText());
                        activity.startActivity(intentShare);
                        isHandled = true;
                    }
                }
                else if (mUniversalUrl.contains("market://details?id="))
                {
                    // Everything except the market prefix is taken as the package name; if no app
                    // handles the market scheme, the same package opens on the Play Store web
                    // page.
                    String packageName = mUniversalUrl.replace("market://details?id=", "");
                    try
                    {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + packageName)));
                    }
                    catch (android.content.ActivityNotFoundException anfe)
                    {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                    isHandled = true;
                }
                else if (mUniversalUrl.contains("mailto:") || mUniversalUrl.contains("spotify.com"))
                {
                    // Mail and Spotify links are opened directly by the system
                    try
                    {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUniversalUrl)));
                    }
                    catch(ActivityNotFoundException ignore)
                    { }
                    isHandled = true;
                }
                else if (!isBaseUrl())
                {
                    Intent intent = new Intent(activity, ExternalContentWebviewActivity.class);
                    intent.putExtra("key_url", mUniversalUrl);
                    activity.startActivity(intent);
                    isHandled = true;
                }
            }
        }

        if(!isHandled)
        {
            //Launching
            if (!urlApp)
            {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mUniversalUrl));
                    activity.startActivity(intent);
                }
                catch(ActivityNotFoundException ignore)
                { }
            }
            else if(!TextUtils.isEmpty(Uri.parse(mUniversalUrl).getPath()))
            {
                Intent intent = new Intent(activity, ExternalContentWebviewActivity.class);
                intent.putExtra("key_url", mUniversalUrl);
                activity.startActivity(intent);
            }
        }

    }

    public void requestPublicDetailWall(final Activity activity, String sessionID)
    {
        if(data != null)
        {
            // Builds the request from the session id, the parsed id, the version code and the
            // language; nothing happens when data is null.
            PublicWallItemRequest.fetchPublicWallItem(RequestBuilder.buildUrlComponentRequest(sessionID, data.getId(), ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity)), activity, this);
        }
    }

    @Override
    public void failureCall(HappyException baseResponseError)
    {

    }

    public UniversalLink(String url, String deepLink, boolean isLDAP)
    {
        prepareUrl(url, deepLink, isLDAP);
    }

    /**
     * Builds a link instead of parsing one: type "post" with id "15" gives baseUrl + "/post/15" in
     * generatedUrl. An unknown type leaves generatedUrl null, and id and type stay empty.
     */
    public UniversalLink(String baseUrl, String type, String id)
    {
        mUniversalUrl = "";
        mBaseUrl = baseUrl;
        String aux = createMapByUrlType(baseUrl).get(type);
        if(aux != null)
        {
            aux = aux.replace("XXX", id);
        }
        data = new UniversalLinkData("","", String.valueOf(-1), "", aux, "", "");
    }

    /**
     * Holds the parsed result; subId is the only mutable field, and redirection changes it for
     * award links.
     */
    public static class UniversalLinkData
    {
        private final String id;
        private String subId;
        private final String categoryid;
        private final String type;
        private final String generatedUrl;
        private final String sharedContent;
        private final String text;

        public UniversalLinkData(String id, String subId, String categoryid, String type, String generatedUrl, String sharedContent, String text)
        {
            this.id = id;
            this.subId = subId;
            this.categoryid = categoryid;
            this.type = type;
            this.generatedUrl = generatedUrl;
            this.sharedContent = sharedContent;
            this.text = text;
        }

        static String subIdOf(UniversalLinkData data)
        {
            return data.subId;
        }

        static String textOf(UniversalLinkData data)
        {
            return data.text;
        }

        public String getCategoryid()
        {
            return categoryid;
        }

        public String getGeneratedUrl()
        {
            return generatedUrl;
        }

        public String getId()
        {
            return id;
        }

        public String getSharedContent()
        {
            return sharedContent;
        }

        public String getSubId()
        {
            return subId;
        }

        public String getText()
        {
            return text;
        }

        public String getType()
        {
            return type;
        }

        public void setSubId(String subId)
        {
            this.subId = subId;
        }
    }
}
