/*
 * Holds a Serializable bundle of shared content: a list of URI strings, a title, a text, kind
 * flags (file, text, link, reminder), and an optional Destination and MsgChat. URIs are kept as
 * strings and turned back into Uri objects only on each call to getUris.
 */
package app.share2;

import android.net.Uri;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.beans.MsgChat;

import java.io.Serializable;
import java.util.ArrayList;

import app.util3.AppLogger;

public class ShareContent implements Serializable
{
    /**
     * Holds String elements only; addUri stores them directly, and addUris converts each Uri to
     * its string form first.
     */
    private ArrayList uris = new ArrayList();
    private String title;
    private String text;
    private boolean isFile = false;
    private boolean isText = false;
    private boolean isLink = false;

    private boolean isReminder = false;
    private Destination destination;
    private MsgChat msgChat;

    public void addUri(String uri)
    {
        uris.add(uri);
    }

    public Destination getDestination()
    {
        return destination;
    }

    public MsgChat getMsgChat()
    {
        return msgChat;
    }

    public String getText()
    {
        return text;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Builds a fresh list on each call, so changes to the result don't touch the stored strings.
     */
    public ArrayList getUris()
    {
        ArrayList result = new ArrayList();

        try {
            for (Object uri : uris) {
                result.add(Uri.parse((String) uri));
            }
        } catch (Exception ex) {
            AppLogger.logException("ShareContent", "Parse uri", ex);
        }

        return result;
    }

    public boolean isReminder()
    {
        return isReminder;
    }

    public boolean isLink()
    {
        return isLink;
    }

    public boolean isFile()
    {
        return isFile;
    }

    public boolean isText()
    {
        return isText;
    }

    public void clearUris()
    {
        uris.clear();
    }

    public void setMsgChat(MsgChat msgChat)
    {
        this.msgChat = msgChat;
    }

    public void setReminder(boolean reminder)
    {
        isReminder = reminder;
    }

    public void setLink(boolean link)
    {
        this.isLink = link;
    }

    public void setDestination(Destination destination)
    {
        this.destination = destination;
    }

    public void setFile(boolean file)
    {
        this.isFile = file;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Appends to the existing entries rather than replacing them; call clearUris first for a
     * replacement. Every element must be a Uri, or the cast throws.
     */
    public void addUris(ArrayList uris)
    {
        for (Object uri : uris) {
            addUri(((Uri) uri).toString());
        }
    }

    /**
     * Sets the text-kind flag; the shared text itself is set through setText.
     */
    public void setIsText(boolean text)
    {
        this.isText = text;
    }
}
