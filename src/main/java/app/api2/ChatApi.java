package app.api2;

import br.C_2;
import hs.d_2;
import ks.a_2;
import ks.o_2;

/**
 * Endpoint contract for the chat group; every method posts one params body and returns the
 * response as a String.
 */
public interface ChatApi {
    @o_2("/api/chat/chat")
    d_2<String> getChat(@a_2 C_2 params);

    @o_2("/api/chat/list_chats")
    d_2<String> listChats(@a_2 C_2 params);

    @o_2("/api/chat/reset_comments")
    d_2<String> resetComments(@a_2 C_2 params);

    @o_2("/api/chat/advanced_chat_history")
    d_2<String> getAdvancedChatHistory(@a_2 C_2 params);

    @o_2("/api/chat/remove_chat")
    d_2<String> removeChat(@a_2 C_2 params);

    @o_2("/api/chat/chat_read")
    d_2<String> markChatRead(@a_2 C_2 params);

    @o_2("/api/chat/info")
    d_2<String> getChatInfo(@a_2 C_2 params);

    @o_2("/api/chat/chat_config")
    d_2<String> getChatConfig(@a_2 C_2 params);

    @o_2("/api/chat/read_chat_notification")
    d_2<String> readChatNotification(@a_2 C_2 params);

    /**
     * Unlike the other methods here, this name describes a notification of an event, not a data
     * request.
     */
    @o_2("/api/chat/videochat_participant_left")
    d_2<String> notifyVideoChatParticipantLeft(@a_2 C_2 params);
}
