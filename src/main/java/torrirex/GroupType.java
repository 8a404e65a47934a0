package torrirex;

/**
 * A kind of group as the IM server keeps it (/api/group/saveGroupType, getGroupTypes): a new one
 * has no id yet and gets one from the server.
 */
public class GroupType {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
