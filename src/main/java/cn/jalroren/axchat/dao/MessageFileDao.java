/*
 * Gives the process one lazily created MessageFileDao, built through a private constructor that
 * hands null to the BaseDao constructor.
 */
package cn.jalroren.axchat.dao;

import cn.jalroren.axchat.model.MessageFile;
import cn.jalroren.axchat.ui.service.message.dao.MessageDao;

import torrirex.BaseDao;

import org.xutils.DbManager;

public class MessageFileDao extends BaseDao<MessageFile> {

    private DbManager db;
    private static MessageFileDao messageFileDao;

    public static MessageFileDao getInstance() {
        if (messageFileDao == null) {
            synchronized (MessageDao.class) {
                // Rechecked under the lock so that two threads which both saw null create only one
                // instance.
                if (messageFileDao == null) {
                    messageFileDao = new MessageFileDao();
                }
            }
        }
        return messageFileDao;
    }

    private MessageFileDao() {
        super(null);
    }

}
