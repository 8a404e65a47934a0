package torrirex;

/** What a Filter accepts or rejects; callers read no member of it. */
public class Item {
}
