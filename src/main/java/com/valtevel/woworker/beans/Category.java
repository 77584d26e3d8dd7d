/*
 * Describes one content category as Gson maps it from JSON: how it is shown, what users may do in
 * it, and where it links. Several int fields are exposed as booleans through
 * AppUtils.isFirstValue, while interactiveEnabled is read against the four interaction constants
 * to answer whether comments, reactions or any interaction are allowed. isDistinct reports whether
 * another instance differs in a chosen subset of fields.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.Objects;

public class Category implements Serializable
{
    public static final String KEY = "category";

    /**
     * The three is...Enabled methods test interactiveEnabled against these values; any other
     * number counts as interactive but allows neither comments nor reactions.
     */
    public static final int NO_INTERACTION = 0; // No tiene interacciones
    public static final int ALL_INTERACTION = 1; // Tiene reacciones y comentarios
    public static final int ONLY_REACTION = 2; // Tiene solo reacciones
    public static final int ONLY_COMMENT = 3; // Tiene solo comentarios

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("interactive_enabled")
    private int interactiveEnabled;
    @SerializedName("help_msg")
    private String helpMsg;
    @SerializedName("type")
    private int type;
    @SerializedName("gallery")
    private int gallery;
    @SerializedName("gallery_type")
    private int galleryType;
    @SerializedName("global")
    private boolean global;

    /**
     * Unlike the other keys this one is camel case, so the JSON must send exactly isAlone for Gson
     * to fill it.
     */
    @SerializedName("isAlone")
    private boolean isAlone;

    @SerializedName("create_enabled")
    private int createEnabled;
    @SerializedName("create_restriction")
    private int createRestriction;

    @SerializedName("category_informative")
    private int categoryInformative;
    @SerializedName("anonymity_type")
    private int anonymityType;
    @SerializedName("url")
    private String url;
    @SerializedName("fullscreen_position")
    private int fullscreenPosition;
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("provider_icon")
    private String providerIcon;
    @SerializedName("external_id")
    private String externalId;
    @SerializedName("open_in_browser")
    private int openInBrowser;
    @SerializedName("allow_rotation")
    private int allowRotation;
    @SerializedName("mailbox_target")
    private String mailboxTarget;
    @SerializedName("mailbox_procedure")
    private String mailboxProcedure;
    @SerializedName("view_history_chat")
    private int historyChat;

    /**
     * Defaults for a category built in code: strings empty and numbers zero, except
     * createRestriction, which starts at -1, and anonymityType, which starts at 2.
     */
    public Category()
    {
        this.id = "";
        this.name = "";
        this.image = "";
        this.interactiveEnabled = NO_INTERACTION;
        this.helpMsg = "";
        this.type = 0;
        this.gallery = 0;
        this.galleryType = 0;
        this.global = false;
        this.isAlone = false;

        this.createEnabled = 0;
        this.createRestriction = -1;

        this.categoryInformative = 0;
        this.anonymityType = 2;

        this.url = "";
        this.fullscreenPosition = 0;
        this.parentId = "";
        this.providerIcon = "";
        this.externalId = "";
        this.openInBrowser = 0;
        this.allowRotation = 0;
        this.mailboxTarget = "";
        this.mailboxProcedure = "";
        this.historyChat = 0;
    }

    public int getAnonymityType()
    {
        return anonymityType;
    }

    public int getCategoryInformative()
    {
        return categoryInformative;
    }

    public int getCreateEnabled()
    {
        return createEnabled;
    }

    public int getCreateRestriction()
    {
        return createRestriction;
    }

    public String getExternalId()
    {
        // Turns a null externalId into an empty string and stores it, so the field stays non-null
        // for later calls; every other String getter except getHelpMsg returns its field as it is.
        if(externalId == null)
            externalId = "";

        return externalId;
    }

    public int getFullscreenPosition()
    {
        return fullscreenPosition;
    }

    public int getGallery()
    {
        return gallery;
    }

    public int getGalleryType()
    {
        return galleryType;
    }

    public String getHelpMsg()
    {
        // Returns an empty string for null without changing the field, unlike getExternalId.
        return (helpMsg == null) ? "" : helpMsg;
    }

    public String getId()
    {
        return id;
    }

    public String getImage()
    {
        return image;
    }

    public int getInteractiveEnabled()
    {
        return interactiveEnabled;
    }

    public String getMailboxProcedure()
    {
        return mailboxProcedure;
    }

    public String getMailboxTarget()
    {
        return mailboxTarget;
    }

    public String getName()
    {
        return name;
    }

    public String getParentId()
    {
        return parentId;
    }

    public String getProviderIcon()
    {
        return providerIcon;
    }

    public int getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isAllowRotation()
    {
        // As with the other boolean getters backed by an int, the meaning of the stored number is
        // left to AppUtils.isFirstValue.
        return AppUtils.isFirstValue(allowRotation);
    }

    public boolean isAlone()
    {
        return isAlone;
    }

    public boolean isCategoryInformative()
    {
        return AppUtils.isFirstValue(categoryInformative);
    }

    public boolean isCommentsEnabled()
    {
        // True only for ALL_INTERACTION and ONLY_COMMENT; for example 3 gives true and 2 gives
        // false.
        return (interactiveEnabled == ALL_INTERACTION || interactiveEnabled == ONLY_COMMENT);
    }

    public boolean isCreateEnabled()
    {
        return AppUtils.isFirstValue(createEnabled);
    }

    /**
     * Returns true when c is null or when any of id, name, image, interactiveEnabled, type,
     * gallery, global, createEnabled, createRestriction, categoryInformative, anonymityType or url
     * differs, stopping at the first difference. Strings go through Objects.equals, so two nulls
     * match while null against an empty string differs. helpMsg, galleryType, isAlone, parentId,
     * the mailbox values and the browser, rotation and chat flags are not compared, so a change in
     * them alone gives false.
     */
    public boolean isDistinct(Category c)
    {
        if (c != null)
        {
            if (!Objects.equals(this.id, c.getId()))
            {
                return true;
            }
            if (!Objects.equals(this.name, c.getName()))
            {
                return true;
            }
            if (!Objects.equals(this.image, c.getImage()))
            {
                return true;
            }
            if (this.interactiveEnabled != c.getInteractiveEnabled())
            {
                return true;
            }
            if (this.type != c.getType())
            {
                return true;
            }
            if (this.gallery != c.getGallery())
            {
                return true;
            }
            if (this.global != c.isGlobal())
            {
                return true;
            }
            if (this.createEnabled != c.getCreateEnabled())
            {
                return true;
            }
            if (this.createRestriction != c.getCreateRestriction())
            {
                return true;
            }
            if (this.categoryInformative != c.getCategoryInformative())
            {
                return true;
            }
            if (this.anonymityType != c.getAnonymityType())
            {
                return true;
            }
            // url is checked last, so when everything before it matched its comparison alone
            // decides the result.
            return !Objects.equals(this.url, c.getUrl());
        }

        return true;
    }

    public boolean isGlobal()
    {
        return global;
    }

    public boolean isHistoryChatEnabled()
    {
        return AppUtils.isFirstValue(historyChat);
    }

    public boolean isInteractiveEnabled()
    {
        // True for any value other than NO_INTERACTION, so an unexpected value such as 5 counts as
        // interactive while isCommentsEnabled and isReactionsEnabled both return false for it.
        return interactiveEnabled != NO_INTERACTION;
    }

    public boolean isOpenInBrowser()
    {
        return AppUtils.isFirstValue(openInBrowser);
    }

    public boolean isReactionsEnabled()
    {
        // True only for ALL_INTERACTION and ONLY_REACTION, mirroring isCommentsEnabled.
        return (interactiveEnabled == ALL_INTERACTION || interactiveEnabled == ONLY_REACTION);
    }

    public void setAlone(boolean alone)
    {
        isAlone = alone;
    }

    public void setAnonymityType(int anonymityType)
    {
        this.anonymityType = anonymityType;
    }

    public void setCreateEnabled(int createEnabled)
    {
        this.createEnabled = createEnabled;
    }

    public void setCreateRestriction(int createRestriction)
    {
        this.createRestriction = createRestriction;
    }

    public void setExternalId(String externalId)
    {
        // Stores the value as given, null included; getExternalId turns a null into an empty
        // string on the next read.
        this.externalId = externalId;
    }

    public void setGallery(int gallery)
    {
        this.gallery = gallery;
    }

    public void setGlobal(boolean global)
    {
        this.global = global;
    }

    public void setHelpMsg(String helpMsg)
    {
        this.helpMsg = helpMsg;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public void setInteractiveEnabled(int interactiveEnabled)
    {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
