// Part of the stand-in for the app's server (not available): the user's messages (sent by the
// server on events such as a work's review), the service chat and feedback.
package com.torrenix.backend;

import com.torrenix.backend.Backend.ApiError;
import com.torrenix.backend.Store.User;

import java.util.ArrayList;
import java.util.List;

final class MessageApi implements Backend.Module {
    /** A chat message: the JSON of ChatInfo; ismy "1" = the user's own. */
    static final class Chat {
        public String content, addtime = Records.now(), ismy, face;
        transient String uid;
    }

    private final List<Chat> chats = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>(); // uid, time, content

    @Override
    public void register(Backend backend) {
        Records r = backend.store().records;

        // {p, ps}: the user's messages, newest first; reading them clears the unread count
        backend.post("user-main/msg", c -> {
            User u = c.user();
            u.msg_num = 0;
            return Records.page(c, r.messages, m -> m.uid.equals(u.uid), m -> m);
        });

        // {p, ps}: the user's chat, newest first
        backend.post("user-main/chatlist", c -> {
            User u = c.user();
            return Records.page(c, chats, m -> m.uid.equals(u.uid), m -> m);
        });

        // {content}: stores the user's message; answers it (ChatInfo)
        backend.post("user-main/chatsend", c -> {
            User u = c.user();
            Chat m = new Chat();
            m.content = c.need("content", "消息内容");
            if (m.content.length() > 500) throw new ApiError(Backend.BAD_INPUT, "消息内容过长");
            m.uid = u.uid;
            m.ismy = "1";
            m.face = u.face;
            chats.add(m);
            c.msg("发送成功");
            return m;
        });

        // {content}
        backend.post("user/feedback", c -> {
            User u = c.user();
            String content = c.need("content", "反馈内容");
            if (content.length() > 1000) throw new ApiError(Backend.BAD_INPUT, "反馈内容过长");
            feedback.add(new String[]{u.uid, Records.now(), content});
            System.out.println("[feedback] " + u.uid + " " + content);
            c.msg("感谢您的反馈");
            return null;
        });
    }
}
