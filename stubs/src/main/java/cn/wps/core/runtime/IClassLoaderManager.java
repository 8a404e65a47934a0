/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * IClassLoaderManager: hands out the class loaders of the office modules (writer, spreadsheet,
 * presentation, PDF). Nothing is split out here, so every one is the app's own class loader.
 */
package cn.wps.core.runtime;

public class IClassLoaderManager {

    private static final IClassLoaderManager INSTANCE = new IClassLoaderManager();

    private ClassLoader parent;

    private IClassLoaderManager() {
    }

    public static IClassLoaderManager getInstance() {
        return INSTANCE;
    }

    private static ClassLoader own() {
        return IClassLoaderManager.class.getClassLoader();
    }

    public ClassLoader getMoServiceClassLoader() {
        return own();
    }

    public ClassLoader getPdfClassLoader(ClassLoader parent) {
        return own();
    }

    public ClassLoader getPptClassLoader(ClassLoader parent) {
        return own();
    }

    public ClassLoader getSsClassLoader(ClassLoader parent) {
        return own();
    }

    public ClassLoader getWrClassLoader(ClassLoader parent) {
        return own();
    }

    public ClassLoader getWriterRtfClassLoader() {
        return own();
    }

    public ClassLoader getWriterHtmlClassLoader() {
        return own();
    }

    public ClassLoader getWriterAuxLibsClassLoader() {
        return own();
    }

    public ClassLoader getParentClassLoader() {
        return parent;
    }

    public void setParentClassLoader(ClassLoader parent) {
        this.parent = parent;
    }
}
