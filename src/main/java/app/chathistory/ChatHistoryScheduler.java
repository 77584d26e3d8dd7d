package app.chathistory;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Programa tareas secuenciales para cachear los mensajes de las áreas de un chat.
 */
public class ChatHistoryScheduler {

    /** Identificador de grupo utilizado en la clave de caché. */
    private final String groupId;

    /** Conjunto de áreas pendientes de procesar. */
    private ArrayList pendingAreaIds;

    /** Identificador del chat al que pertenecen las áreas. */
    private final String chatId;

    /** Indica si existe una tarea en ejecución en este momento. */
    private boolean running;

    /** Bandera que no se consulta. */
    private boolean done;

    /** Contexto necesario para ejecutar la tarea asíncrona. */
    private final Context context;

    public ChatHistoryScheduler(Context context, String groupId, String chatId) {
        this.done = false;
        this.running = false;
        this.context = context;
        this.groupId = groupId;
        this.pendingAreaIds = new ArrayList<>();
        this.chatId = chatId;
    }

    /** Añade las áreas que aún no están pendientes. */
    private void addPendingAreas(ArrayList areaIds) {
        // When the queue is empty, everything is added directly, including duplicates inside the
        // argument itself.
        if (pendingAreaIds.isEmpty()) {
            pendingAreaIds.addAll(areaIds);
        } else {
            boolean isAdd;
            Iterator areaIdsIterator = areaIds.iterator();
            while (areaIdsIterator.hasNext()) {
                Object areaId = areaIdsIterator.next();
                isAdd = true;

                // Linear scan per id, so the cost is the product of both list sizes.
                Iterator pendingIterator = pendingAreaIds.iterator();
                while (pendingIterator.hasNext()) {
                    Object pendingId = pendingIterator.next();
                    if (((String) areaId).equals((String) pendingId))
                        isAdd = false;
                }
                if (isAdd)
                    pendingAreaIds.add((String) areaId);
            }
        }
    }

    private void startTask() {
        // The task receives a copy because the pending list is emptied right after launch and
        // fills up again while the task runs.
        new ChatHistoryTask(
                context, this,
                ((ArrayList<String>) pendingAreaIds.clone()), groupId, chatId)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        pendingAreaIds.clear();
        // Marked as running only after the task is launched, on the calling thread.
        running = true;
    }

    public void onTaskFinished() {
        running = false;

        // Areas that arrived while a task was running are sent in the next round, so at most one
        // task runs at a time.
        if (!pendingAreaIds.isEmpty()) {
            startTask();
        }
    }

    public void enqueue(ArrayList areaIds) {
        addPendingAreas(areaIds);

        /** Ejecuta únicamente una tarea a la vez. */
        if (!running) {
            startTask();
        }
    }
}
