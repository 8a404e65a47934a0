package torrirex;

/** A page of a list request: page number (from 0) and page size, sent as "page=..&size=..". */
public class Pageable {

    private Long page = 0L;
    private Long size = 20L;

    public Long getPage() { return page; }
    public void setPage(Long page) { this.page = page; }
    public Long getSize() { return size; }
    public void setSize(Long size) { this.size = size; }

    public String getUrlParam() {
        return "page=" + page + "&size=" + size;
    }
}
