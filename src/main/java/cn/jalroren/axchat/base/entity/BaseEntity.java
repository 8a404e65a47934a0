package cn.jalroren.axchat.base.entity;

import org.xutils.db.annotation.Column;

/**
 * A stored row's key: its id, set by the caller (a message's cid), not generated.
 */
public class BaseEntity {
    @Column(name = "id", isId = true, autoGen = false)
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
