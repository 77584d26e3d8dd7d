/*
 * Ticket data model filled from server JSON by Gson, whose serialized names tie each field to a
 * JSON key, and passed between screens as a Serializable object. The constructor gives every field
 * except lastMessage a non-null default, so keys missing from the JSON read back as empty strings,
 * zeros or empty lists. The list getters replace a null list with a new empty one and store it, so
 * callers can iterate or add without null checks. getLastMessage instead returns a throwaway empty
 * message. A local checked flag, changed through setChecked or toggleChecked, tracks selection
 * separately from the server data.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Ticket implements Serializable
{
    public static final String KEY = "ticket";

    @SerializedName("id_ticket")
    private int idTicket;

    @SerializedName("id_usuario")
    private int idUser;

    @SerializedName("guid")
    private String guid;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("receipt_date")
    private String receiptDate;

    @SerializedName("show_qr")
    private boolean showQr;

    @SerializedName("id_ticketcategory")
    private int idTicketCategory;

    @SerializedName("ticketcategory_type_id")
    private int ticketCategoryTypeId;

    @SerializedName("id_status")
    private int idStatus;

    /**
     * Stored and returned as the raw int the server sends; nothing here converts it to a boolean.
     */
    @SerializedName("can_interactive")
    private int canInteractive;

    @SerializedName("categoryname")
    private String categoryName;

    @SerializedName("statuscolor")
    private String statusColor;

    @SerializedName("statusname")
    private String statusName;

    @SerializedName("platform")
    private String platform;

    @SerializedName("version")
    private String version;

    /**
     * The constructor sets this to -1, while the other int ids default to 0, so a ticket whose
     * JSON has no level_id can be told apart from one at level 0.
     */
    @SerializedName("level_id")
    private int levelId;

    @SerializedName("levelname")
    private String levelname;

    @SerializedName("username")
    private String userName;

    /**
     * The pin has no getter; only hasSecurityPin and setSecurityPin use it.
     */
    @SerializedName("security_pin")
    private int securityPin;

    @SerializedName("levels")
    private ArrayList<LevelTicket> levels;

    @SerializedName("actions")
    private ArrayList<ActionTicket> actions;

    @SerializedName("assignable_users")
    private ArrayList<AssignableTicket> assignableUsers;

    @SerializedName("filenames")
    private ArrayList<AssignableTicket> filenames;

    @SerializedName("messages")
    private ArrayList<MessageTicket> messages;

    @SerializedName("images")
    private ArrayList<ImageTicket> images;

    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes;

    @SerializedName("documents_info")
    private ArrayList<DocumentTicket> documentsInfo;

    @SerializedName("documents")
    private ArrayList<DocumentTicket> documents;

    @SerializedName("labor_request_start_date")
    private String laborRequestStartDate;

    @SerializedName("labor_request_finish_date")
    private String laborRequestFinishDate;

    @SerializedName("calendar_start_date")
    private String calendarStartDate;

    @SerializedName("calendar_end_date")
    private String calendarEndDate;

    @SerializedName("calendar_color")
    private String calendarColor;

    @SerializedName("hide_block_comments")
    private int hideBlockComments;

    /**
     * Read only by isCreatedByAdmin, which compares it with zero.
     */
    @SerializedName("creator_admin_id")
    private int creatorAdminId;

    /**
     * Not set in the constructor, so it stays null until the JSON or setLastMessage supplies it;
     * getLastMessage hides that null from callers.
     */
    @SerializedName("last_message")
    private MessageTicket lastMessage;

    private boolean isChecked;

    /**
     * Gson calls this public no-argument constructor before it reads any fields, so these values
     * remain for every key the JSON omits. A key sent as an explicit null can still overwrite a
     * list with null, which is why the list getters check again.
     */
    public Ticket()
    {
        this.idTicket = 0;
        this.idUser = 0;
        this.guid = "";
        this.createdAt = "";
        this.receiptDate = "";
        this.showQr = false;
        this.idTicketCategory = 0;
        this.ticketCategoryTypeId = 0;
        this.idStatus = 0;
        this.canInteractive = 0;
        this.categoryName = "";
        this.statusColor = "";
        this.statusName = "";
        this.platform = "";
        this.version = "";
        this.levelId = -1;
        this.levelname = "";
        this.userName = "";
        this.securityPin = 0;
        this.levels = new ArrayList<>();
        this.actions = new ArrayList<>();
        this.assignableUsers = new ArrayList<>();
        this.filenames = new ArrayList<>();
        this.messages = new ArrayList<>();
        this.images = new ArrayList<>();
        this.imagesSizes = new ArrayList<>();
        this.documentsInfo = new ArrayList<>();
        this.documents = new ArrayList<>();
        this.laborRequestStartDate = "";
        this.laborRequestFinishDate = "";
        this.calendarStartDate = "";
        this.calendarEndDate = "";
        this.calendarColor = "";
        this.hideBlockComments = 0;
        this.creatorAdminId = 0;
        this.isChecked = false;
    }

    /**
     * Appends directly to the messages field; unlike getMessages, it does not first replace a null
     * list.
     */
    public void addMessage(MessageTicket message)
    {
        this.messages.add(message);
    }

    /**
     * Scans the actions field in order, comparing each action's getId with the argument, and stops
     * at the first match; an empty list gives false.
     */
    public boolean containsAction(int idActionType)
    {
        for(ActionTicket a: this.actions)
        {
            if(a.getId() == idActionType)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same scan as containsAction but returns the first matching action, or null when
     * nothing matches, so callers must check the result or call containsAction first.
     */
    public ActionTicket getActionByType(int idActionType)
    {
        for(ActionTicket a: this.actions)
        {
            if(a.getId() == idActionType)
            {
                return a;
            }
        }
        return null;
    }

    /**
     * Stores the new empty list in place of a null one, so this call, later calls and anything the
     * caller adds all share one list; the other list getters follow the same pattern.
     */
    public ArrayList<ActionTicket> getActions()
    {
        if(this.actions == null)
        {
            this.actions = new ArrayList<>();
        }
        return this.actions;
    }

    public ArrayList<AssignableTicket> getAssignableUsers()
    {
        if(this.assignableUsers == null)
        {
            this.assignableUsers = new ArrayList<>();
        }
        return this.assignableUsers;
    }

    public String getCalendarColor()
    {
        return calendarColor;
    }

    public String getCalendarEndDate()
    {
        return calendarEndDate;
    }

    public String getCalendarStartDate()
    {
        return calendarStartDate;
    }

    public int getCanInteractive()
    {
        return canInteractive;
    }

    public String getCategoryName()
    {
        return categoryName;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public ArrayList<DocumentTicket> getDocuments()
    {
        if(this.documents == null)
        {
            this.documents = new ArrayList<>();
        }
        return documents;
    }

    public ArrayList<DocumentTicket> getDocumentsInfo()
    {
        if(this.documentsInfo == null)
        {
            this.documentsInfo = new ArrayList<>();
        }
        return documentsInfo;
    }

    public ArrayList<AssignableTicket> getFilenames()
    {
        if(this.filenames == null)
        {
            this.filenames = new ArrayList<>();
        }
        return filenames;
    }

    public String getGuid()
    {
        return guid;
    }

    public int getHideBlockComments()
    {
        return this.hideBlockComments;
    }

    public int getIdStatus()
    {
        return idStatus;
    }

    public int getIdTicket()
    {
        return idTicket;
    }

    public int getIdTicketCategory()
    {
        return idTicketCategory;
    }

    public int getIdUser()
    {
        return idUser;
    }

    public ArrayList<ImageTicket> getImages()
    {
        if(this.images == null)
        {
            this.images = new ArrayList<>();
        }
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes()
    {
        if(this.imagesSizes == null)
        {
            this.imagesSizes = new ArrayList<>();
        }
        return imagesSizes;
    }

    public String getLaborRequestFinishDate()
    {
        return laborRequestFinishDate;
    }

    public String getLaborRequestStartDate()
    {
        return laborRequestStartDate;
    }

    /**
     * When no message is set, a new empty MessageTicket is returned and not stored, so every call
     * gives a different object and changes made to it are lost; use setLastMessage to keep one.
     */
    public MessageTicket getLastMessage()
    {
        return lastMessage == null ? new MessageTicket() : lastMessage;
    }

    public int getLevelId()
    {
        return levelId;
    }

    public String getLevelname()
    {
        return levelname;
    }

    public ArrayList<LevelTicket> getLevels()
    {
        if(this.levels == null)
        {
            this.levels = new ArrayList<>();
        }
        return levels;
    }

    public ArrayList<MessageTicket> getMessages()
    {
        if(this.messages == null)
        {
            this.messages = new ArrayList<>();
        }
        return messages;
    }

    public String getPlatform()
    {
        return platform;
    }

    public String getReceiptDate()
    {
        return receiptDate;
    }

    public String getStatusColor()
    {
        return statusColor;
    }

    public String getStatusName()
    {
        return statusName;
    }

    /**
     * The result depends only on AppUtils.isFirstValue applied to the stored pin; no other field
     * is read.
     */
    public boolean hasSecurityPin()
    {
        return AppUtils.isFirstValue(this.securityPin);
    }

    public int getTicketCategoryTypeId()
    {
        return ticketCategoryTypeId;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getVersion()
    {
        return version;
    }

    public boolean isChecked()
    {
        return isChecked;
    }

    /**
     * True for any non-zero creatorAdminId: 0, the constructor default, gives false, and 37 gives
     * true.
     */
    public boolean isCreatedByAdmin()
    {
        return this.creatorAdminId != 0;
    }

    public void setChecked(boolean checked)
    {
        this.isChecked = checked;
    }

    public void setLastMessage(MessageTicket lastMessage)
    {
        this.lastMessage = lastMessage;
    }

    public void setSecurityPin(int securityPin)
    {
        this.securityPin = securityPin;
    }

    public boolean showQr()
    {
        return showQr;
    }

    /**
     * Flips the local flag, so two calls restore the starting value; no server field changes.
     */
    public void toggleChecked()
    {
        this.isChecked = !this.isChecked;
    }
}
