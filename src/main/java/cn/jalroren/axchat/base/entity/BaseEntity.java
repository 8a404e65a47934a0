package cn.jalroren.axchat.base.entity;

import org.xutils.db.annotation.Column;

import java.io.Serializable;

/**
 * The key column that every xUtils table of the app shares: a text id given by the caller (the
 * server's id, or the cid while a message is still on its way).
 */
public class BaseEntity implements Serializable {

    @Column(name = "id", isId = true, autoGen = false)
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
