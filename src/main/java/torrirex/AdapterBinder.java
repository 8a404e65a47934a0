package torrirex;

/** Holds the view holder type that ViewBinder binds into. */
public class AdapterBinder {
    public static class ViewHolder {
    }
}
