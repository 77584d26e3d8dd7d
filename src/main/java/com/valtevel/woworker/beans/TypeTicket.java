/*
 * Ticket category read from JSON, forming a tree through its children list. Each node carries a
 * name, description, icon, instructions and a set of int flags and counters from the server. The
 * constructor zeroes or empties every field, so missing keys read as 0, "" or an empty list, and
 * getChildren also replaces a null child list with a stored empty one. Only the category id and
 * the name have setters; everything else stays as deserialized.
 */
package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeTicket implements Serializable
{
    public static final String KEY = "type_ticket";

    @SerializedName("id_ticketcategory")
    private int idTicketCategory;

    @SerializedName("ticketcategory_type_id")
    private int ticketCategoryTypeId;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("icon")
    private String icon;

    /**
     * This field and the can and category flags below keep the raw ints from the server; nothing
     * here turns them into booleans or checks their range.
     */
    @SerializedName("hide")
    private int hide;

    /**
     * Each category_* field and its unprefixed counterpart, such as category_can_create and
     * can_create, comes from its own JSON key and is stored separately; no getter combines the
     * two.
     */
    @SerializedName("category_can_create")
    private int categoryCanCreate;

    @SerializedName("category_can_manage")
    private int categoryCanManage;

    @SerializedName("category_created_pending")
    private int categoryCreatedPending;

    @SerializedName("category_managed_pending")
    private int categoryManagedPending;

    @SerializedName("category_managed_planned")
    private int categoryManagedPlanned;

    @SerializedName("can_create")
    private int canCreate;

    @SerializedName("can_manage")
    private int canManage;

    @SerializedName("can_interactive")
    private int canInteractive;

    @SerializedName("created_pending")
    private int createdPending;

    @SerializedName("managed_pending")
    private int managedPending;

    @SerializedName("instructions")
    private String instructions;

    /**
     * Each child is a full TypeTicket with its own children, so the tree nests as deep as the JSON
     * goes, and an empty list ends a branch.
     */
    @SerializedName("children")
    private ArrayList<TypeTicket> children;

    @SerializedName("ticketcategory_key_id")
    private int ticketCategoryKeyId;

    public TypeTicket()
    {
        this.idTicketCategory = 0;
        this.ticketCategoryTypeId = 0;
        this.name = "";
        this.description = "";
        this.icon = "";
        this.hide = 0;
        this.categoryCanCreate = 0;
        this.categoryCanManage = 0;
        this.categoryCreatedPending = 0;
        this.categoryManagedPending = 0;
        this.categoryManagedPlanned = 0;
        this.canCreate = 0;
        this.canManage = 0;
        this.canInteractive = 0;
        this.createdPending = 0;
        this.managedPending = 0;
        this.instructions = "";
        this.children = new ArrayList<>();
        this.ticketCategoryKeyId = 0;
    }

    public int getCanCreate()
    {
        return canCreate;
    }

    public int getCanInteractive()
    {
        return canInteractive;
    }

    public int getCanManage()
    {
        return canManage;
    }

    public int getCategoryCanCreate()
    {
        return categoryCanCreate;
    }

    public int getCategoryCanManage()
    {
        return categoryCanManage;
    }

    public int getCategoryCreatedPending()
    {
        return categoryCreatedPending;
    }

    public int getCategoryManagedPending()
    {
        return categoryManagedPending;
    }

    public int getCategoryManagedPlanned()
    {
        return categoryManagedPlanned;
    }

    /**
     * The replacement list is stored, so anything the caller adds stays on this node.
     */
    public ArrayList<TypeTicket> getChildren()
    {
        if(this.children == null)
        {
            this.children = new ArrayList<>();
        }
        return children;
    }

    public int getCreatedPending()
    {
        return createdPending;
    }

    public String getDescription()
    {
        return description;
    }

    public int getHide()
    {
        return hide;
    }

    public String getIcon()
    {
        return icon;
    }

    public int getIdTicketCategory()
    {
        return idTicketCategory;
    }

    public String getInstructions()
    {
        return instructions;
    }

    public int getManagedPending()
    {
        return managedPending;
    }

    public String getName()
    {
        return name;
    }

    public int getTicketCategoryKeyId()
    {
        return ticketCategoryKeyId;
    }

    public int getTicketCategoryTypeId()
    {
        return ticketCategoryTypeId;
    }

    public void setIdTicketCategory(int idTicketCategory)
    {
        this.idTicketCategory = idTicketCategory;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
