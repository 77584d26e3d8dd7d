package app.chathistory;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.chat.api.ChatMessagesApi;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import app.util3.AppLogger;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Obtiene y almacena en caché los mensajes iniciales de cada área de un chat.
 */
public class ChatHistoryTask extends AsyncTask implements ChatMessagesApi.ChatMessagesCallback {

    /** Áreas cuyos mensajes deben cachearse. */
    private final ArrayList areaIds;

    /** Identificador del grupo al que pertenecen las áreas. */
    private final String groupId;

    /** Identificador del chat que contiene las áreas a procesar. */
    private final String chatId;

    /** Contexto utilizado para generar la petición al backend. */
    private final Context context;

    /** Scheduler que administra las tareas de caché. */
    private final ChatHistoryScheduler scheduler;

    /** Capa de acceso al almacenamiento local. */
    private final DbHelper cache;

    public ChatHistoryTask(Context context, ChatHistoryScheduler scheduler,
                           ArrayList areaIds, String groupId, String chatId) {

        this.context = context;
        this.cache = DbHelper.getInstance(this.context);
        this.scheduler = scheduler;
        this.areaIds = areaIds;
        this.chatId = chatId;
        this.groupId = groupId;
    }

    private void cacheChatHistory(String body, String areaId) {
        ResponseChat response = null;

        try {
            response = JsonResponseParser.parseChat(body);
        } catch (HappyException happyException) {
            AppLogger.logException("TaskCacheChatHistory", "json parse", happyException);
        }

        // Only bodies that parse and contain at least one message are cached; parse errors are
        // logged and the body is discarded.
        if (response != null && response.getMessages().size() > 0) {
            // The key combines the area and the group, so the same area in different groups is
            // kept separately.
            cache.putValue(CacheKeys.advancedChatHistoryKey(areaId, groupId), body);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Iterator areaIdsIterator = areaIds.iterator();

        /** Solicita los mensajes de cada área. */
        while (areaIdsIterator.hasNext()) {
            String areaId = (String) areaIdsIterator.next();

            // Always asks for the first page, starting at zero with 50 messages.
            String req = RequestBuilder.buildAreaPagedRequest(chatId, areaId, 0,
                    50, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            Bundle arg = new Bundle();
            // The area id travels in the bundle so that onChatLoaded knows which key to write.
            arg.putString("area_id", areaId);

            ChatMessagesApi.fetchChatMessages(req, arg, this);
        }
        return null;
    }

    /** Los fallos se ignoran. */
    @Override
    public void failureCall(HappyException exception) {}

    @Override
    protected void onPostExecute(Object param) {
        super.onPostExecute(param);
        // The scheduler is told when the loop has finished and then launches any pending areas.
        scheduler.onTaskFinished();
    }

    /**
     * Persiste los datos recibidos cuando el chat se obtiene correctamente.
     */
    @Override
    public void onChatLoaded(ResponseChat response, Bundle arg, String body) {
        cacheChatHistory(body, arg.getString("area_id"));
    }
}
