/*
 * Serves an Android bound service by handing out one of four binder stubs. onBind picks the stub
 * from the intent action, a "BindFrom" extra and version checks. The public OfficeService2 binder
 * lazily builds the Writer, PDF, presentation and spreadsheet collection objects: it loads their
 * implementation classes reflectively through a chosen class loader and passes most of them the
 * inner OfficeService binder. Editor components call back through that inner binder to register
 * per-file callbacks keyed by path; these feed the collections and answer path and active-document
 * lookups. The shared mDisplayView flag blocks every callback registration while false, and the
 * open-without-display methods clear it around an open. The AppService pair only stores and
 * returns four registered handles.
 */
package torrirex;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.wps.base.assertion.Assert;
import cn.wps.base.log.Log;
import cn.wps.core.runtime.IClassLoaderManager;
import cn.wps.core.runtime.Platform;
import cn.wps.moffice.client.DialogItem;
import cn.wps.moffice.define.VersionManager;
import cn.wps.moffice.util.AESUtils;
import cn.wps.moffice.util.ArtMode;
import cn.wps.moffice.util.FileUtil;
import cn.wps.moffice.util.MetricsUtil;
import cn.wps.moffice.util.ServiceInterface;
import cn.wps.moffice.util.entlog.KFileLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class WpsOfficeService implements ServiceInterface {
    /**
     * Starts true. While it is false, every register or unregister callback call on the inner
     * binder returns without doing anything. openDocument and openWorkbook set it to false for the
     * length of one open and then put back the previous value. onBind can overwrite it from the
     * "DisplayView" extra.
     */
    private boolean mDisplayView;
    /**
     * Written only by the public binder's setFileId and read only by the inner binder's getFileId.
     */
    private String mFileId;
    /**
     * Holds the array given to setSecurityKey; getSecurityKey returns this same reference, with no
     * copy made here.
     */
    private byte[] mKey;
    /**
     * Base loader fetched once, in onBind. The lazy collection getters derive per-module loaders
     * from it only when the multidex config is on and the VM is not multidex-capable.
     */
    ClassLoader mMoServiceCL;
    /**
     * This and the next three handle fields are filled by the AppInnerService register calls and
     * read by the AppService getters. Each is null until registered and again after its unregister
     * call.
     */
    private PdfService mPdf;
    private PptService mPpt;
    private Service mService;
    private SpreadsheetService mSpreadsheet;
    private WriterService mWriter;
    /**
     * Spreadsheet collection built by getWorkbooks. It stays null until a reflective construction
     * succeeds; register and unregister calls for spreadsheets only touch it once it exists.
     */
    Workbooks workbooks;

    /**
     * Handed out for inner binds and passed into the constructors of OfficeAppLauncher and of
     * every reflectively built collection except PdfDocuments. That is how those objects reach the
     * callback maps below.
     */
    private final OfficeService.Stub mInnerBinder;
    /**
     * Handed out for ordinary binds. Its lookup, version and add-on methods delegate to
     * mInnerBinder.
     */
    private final OfficeService2.Stub mBinder;
    private final AppService.Stub mAppServiceBinder;
    private final AppInnerService.Stub mAppInnerServiceBinder;

    /**
     * These collection objects are created on first use by the matching getter on mBinder and are
     * then reused. A failed build leaves the field null, so the next call tries again.
     */
    Apps mApps;
    Documents mDocuments;
    AppCallback mAppCallBack;
    PDFReaders mPDFReaders;
    PdfDocuments mPdfDocuments;
    PresentationService mPresentations;
    /**
     * Each map is keyed by the registering callback's getPath4AIDL() value, so registering a
     * second callback with the same path replaces the first. HashMap iteration order is
     * unspecified, so methods that take "the first" callback while looping may pick any entry.
     */
    HashMap<String, WriterCallback> mWriterCallBacks;
    HashMap<String, PdfReaderCallback> mPDFReaderCallbacks;
    HashMap<String, PresentationCallback> mPresentationCallbacks;
    HashMap<String, SpreadsheetCallback> mSpreadsheetCallbacks;
    /**
     * Name of the intent extra that onBind reads; a value equal to InnerBindStr selects the inner
     * binder variants.
     */
    private static final String BindFrom = "BindFrom";
    /**
     * Fully qualified names loaded through the chosen class loader. Each class must have a public
     * constructor taking (Context, OfficeService), except the PDF documents class, which takes
     * (Context) only.
     */
    private static final String DocumentsClass = "cn.wps.moffice.writer.service.impl.DocumentsImpl";
    private static final String EnterpriseAction = "cn.wps.moffice.service.OfficeService";
    private static final String InnerBindStr = "Inner";
    private static final String OemAction = "cn.wps.moffice.service.OemService";
    private static final String OemInnerAction = "cn.wps.moffice.service.OemInnerService";
    private static final String PdfDocumentsClass = "cn.wps.moffice.pdf.service.impl.PdfDocumentsImpl";
    private static final String PdfReaderClass = "cn.wps.moffice.pdf.aidlservices.MPDFReadersImpl";
    private static final String PresentationsClass = "cn.wps.moffice.presentation.service.impl.MPresentationsImpl";
    private static final String TAG = WpsOfficeService.class.getSimpleName();
    private static final String WorkbooksClass = "cn.wps.moffice.spreadsheet.service.impl.WorkbooksImpl";

    /**
     * Builds all four stubs as anonymous inner classes that read and write this instance's fields.
     * mService is assigned last; the stubs only use it when called, which happens after onBind has
     * handed them out.
     */
    public WpsOfficeService(Service service) {
        this.mDisplayView = true;
        this.mMoServiceCL = null;
        this.mWriterCallBacks = new HashMap<>();
        this.mPDFReaderCallbacks = new HashMap<>();
        this.mPresentationCallbacks = new HashMap<>();
        this.mSpreadsheetCallbacks = new HashMap<>();
        // Each getter returns whatever handle is stored at call time, which is null if nothing is
        // registered.
        this.mAppServiceBinder = new AppService.Stub() {
            public PdfService getPdf() throws RemoteException {
                return WpsOfficeService.this.mPdf;
            }

            public PptService getPpt() throws RemoteException {
                return WpsOfficeService.this.mPpt;
            }

            public SpreadsheetService getSpreadsheet() throws RemoteException {
                return WpsOfficeService.this.mSpreadsheet;
            }

            public WriterService getWriter() throws RemoteException {
                return WpsOfficeService.this.mWriter;
            }
        };
        // A register call replaces any earlier handle. Each unregister call sets the matching
        // field to null without looking at its argument.
        this.mAppInnerServiceBinder = new AppInnerService.Stub() {
            public void registerPdfService(PdfService pdf) throws RemoteException {
                WpsOfficeService.this.mPdf = pdf;
            }

            public void registerPptService(PptService ppt) throws RemoteException {
                WpsOfficeService.this.mPpt = ppt;
            }

            public void registerSsService(SpreadsheetService spreadsheet) throws RemoteException {
                WpsOfficeService.this.mSpreadsheet = spreadsheet;
            }

            public void registerWriterService(WriterService writer) throws RemoteException {
                WpsOfficeService.this.mWriter = writer;
            }

            public void unregisterPdfService(PdfService pdf) throws RemoteException {
                WpsOfficeService.this.mPdf = null;
            }

            public void unregisterPptService(PptService ppt) throws RemoteException {
                WpsOfficeService.this.mPpt = null;
            }

            public void unregisterSsService(SpreadsheetService spreadsheet) throws RemoteException {
                WpsOfficeService.this.mSpreadsheet = null;
            }

            public void unregisterWriterService(WriterService writer) throws RemoteException {
                WpsOfficeService.this.mWriter = null;
            }
        };
        this.mInnerBinder = new OfficeService.Stub() {
            // The stored callback is forwarded the close and then dropped, so openApp returns null
            // until registerAppCallback is called again.
            public void closeApp() throws RemoteException {
                if (WpsOfficeService.this.mAppCallBack != null) {
                    WpsOfficeService.this.mAppCallBack.closeApp();
                }
                WpsOfficeService.this.mAppCallBack = null;
            }

            // Returns the answer of the first non-null Writer callback met while iterating, or
            // false if there is none. The other Writer callbacks are never asked.
            public boolean dismissWriterDialog(DialogItem pItem) throws RemoteException {
                for (Map.Entry<String, WriterCallback> entry : WpsOfficeService.this.mWriterCallBacks.entrySet()) {
                    WriterCallback callback = entry.getValue();
                    if (callback != null) {
                        return callback.dismissWriterDialog(pItem);
                    }
                }
                return false;
            }

            // Returns the document of the first callback whose isActive() is true. If no callback
            // reports active, or the map is empty, the result is null.
            public IDocument getActiveDocument() throws RemoteException {
                for (Map.Entry<String, WriterCallback> entry : WpsOfficeService.this.mWriterCallBacks.entrySet()) {
                    WriterCallback callback = entry.getValue();
                    if (!(callback == null || !callback.isActive() || callback == null)) {
                        return callback.getDocument();
                    }
                }
                return null;
            }

            public Presentation getActivePresentation() throws RemoteException {
                for (Map.Entry<String, PresentationCallback> entry : WpsOfficeService.this.mPresentationCallbacks.entrySet()) {
                    PresentationCallback callback = entry.getValue();
                    if (!(callback == null || !callback.isActive() || callback == null)) {
                        return callback.getPresentation();
                    }
                }
                return null;
            }

            // Same walk as the two methods above, over the spreadsheet map.
            public Workbook getActiveWorkbook() throws RemoteException {
                for (Map.Entry<String, SpreadsheetCallback> entry : WpsOfficeService.this.mSpreadsheetCallbacks.entrySet()) {
                    SpreadsheetCallback callback = entry.getValue();
                    if (!(callback == null || !callback.isActive() || callback == null)) {
                        return callback.getWorkbook();
                    }
                }
                return null;
            }

            public IDocument getDocument(String pPath) throws RemoteException {
                // Map "/sdcard/" paths onto the real external storage root
                String pSdcardPrefix = null;
                // The prefix is only computed when the storage state string is "mounted". In any
                // other state the prefix stays null and the path passes through unchanged.
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    pSdcardPrefix = Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator);
                }
                // Only a leading "/sdcard/" is rewritten. For example, with storage mounted at
                // /storage/emulated/0, "/sdcard/a.doc" becomes "/storage/emulated/0/a.doc", while
                // "/sdcard" without a trailing slash is left alone. The result must match a
                // registered getPath4AIDL() key exactly.
                if (pPath.startsWith("/sdcard/") && pSdcardPrefix != null) {
                    pPath = pPath.replaceFirst("/sdcard/", pSdcardPrefix);
                }
                // The lookup holds the same lock that registerWriterCallBack and
                // unregisterWriterCallBack use, so it never sees the map mid-update from those
                // calls.
                synchronized (WpsOfficeService.this.mWriterCallBacks) {
                    if (pPath != null) {
                        if (WpsOfficeService.this.mWriterCallBacks.containsKey(pPath)) {
                            return WpsOfficeService.this.mWriterCallBacks.get(pPath).getDocument();
                        }
                    }
                    return null;
                }
            }

            public String getFileId() {
                return WpsOfficeService.this.mFileId;
            }

            // Applies the same /sdcard/ rewrite as getDocument and then looks in the PDF map.
            // Unlike getDocument, this lookup takes no lock.
            public PDFReader getPDFReader(String pPath) throws RemoteException {
                String pSdcardPrefix = null;
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    pSdcardPrefix = Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator);
                }
                if (pPath.startsWith("/sdcard/") && pSdcardPrefix != null) {
                    pPath = pPath.replaceFirst("/sdcard/", pSdcardPrefix);
                }
                if (pPath == null || !WpsOfficeService.this.mPDFReaderCallbacks.containsKey(pPath)) {
                    return null;
                }
                return WpsOfficeService.this.mPDFReaderCallbacks.get(pPath).getPDFReader();
            }

            // Same rewrite-then-lookup pattern against the presentation map; null when the
            // normalized path has no entry.
            public Presentation getPresentation(String pPath) throws RemoteException {
                String pSdcardPrefix = null;
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    pSdcardPrefix = Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator);
                }
                if (pPath.startsWith("/sdcard/") && pSdcardPrefix != null) {
                    pPath = pPath.replaceFirst("/sdcard/", pSdcardPrefix);
                }
                if (pPath == null || !WpsOfficeService.this.mPresentationCallbacks.containsKey(pPath)) {
                    return null;
                }
                return WpsOfficeService.this.mPresentationCallbacks.get(pPath).getPresentation();
            }

            public byte[] getSecurityKey() {
                return WpsOfficeService.this.mKey;
            }

            // Asks only the first non-null Writer callback met while iterating, so the result is
            // null when no Writer callback is registered.
            public String getVersion() throws RemoteException {
                for (Map.Entry<String, WriterCallback> entry : WpsOfficeService.this.mWriterCallBacks.entrySet()) {
                    WriterCallback callback = entry.getValue();
                    if (callback != null) {
                        return callback.getVersion();
                    }
                }
                return null;
            }

            // Same rewrite-then-lookup pattern against the spreadsheet map.
            public Workbook getWorkbook(String pPath) throws RemoteException {
                String pSdcardPrefix = null;
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    pSdcardPrefix = Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator);
                }
                if (pPath.startsWith("/sdcard/") && pSdcardPrefix != null) {
                    pPath = pPath.replaceFirst("/sdcard/", pSdcardPrefix);
                }
                if (pPath == null || !WpsOfficeService.this.mSpreadsheetCallbacks.containsKey(pPath)) {
                    return null;
                }
                return WpsOfficeService.this.mSpreadsheetCallbacks.get(pPath).getWorkbook();
            }

            public boolean isDisplayView() throws RemoteException {
                return WpsOfficeService.this.mDisplayView;
            }

            // Compares the path as given, with no /sdcard/ rewrite. So "/sdcard/a.doc" can be
            // reported missing here even though getDocument finds it.
            public boolean isExist(String pPath) throws RemoteException {
                boolean containsKey;
                synchronized (WpsOfficeService.this.mWriterCallBacks) {
                    containsKey = WpsOfficeService.this.mWriterCallBacks.containsKey(pPath);
                }
                return containsKey;
            }

            // This and the next two checks also use the raw path and take no lock.
            public boolean isPDFReaderExist(String pPath) throws RemoteException {
                return WpsOfficeService.this.mPDFReaderCallbacks.containsKey(pPath);
            }

            public boolean isPresentationExist(String pPath) throws RemoteException {
                return WpsOfficeService.this.mPresentationCallbacks.containsKey(pPath);
            }

            public boolean isWorkbookExist(String pPath) throws RemoteException {
                return WpsOfficeService.this.mSpreadsheetCallbacks.containsKey(pPath);
            }

            // Replaces the entry for the old path with the saved document in the Writer
            // collection. Nothing happens if the collection has not been built yet, and the
            // callback map keys are not changed.
            public void onSaveAs(IDocument pDoc, String srcPath) throws RemoteException {
                if (WpsOfficeService.this.mDocuments != null) {
                    WpsOfficeService.this.mDocuments.remove(srcPath);
                    WpsOfficeService.this.mDocuments.add(pDoc);
                }
            }

            // Returns null when no app callback is registered.
            public IAppService openApp() throws RemoteException {
                if (WpsOfficeService.this.mAppCallBack != null) {
                    return WpsOfficeService.this.mAppCallBack.openApp();
                }
                return null;
            }

            // Clears mDisplayView only for the duration of the open, so any callback registration
            // that arrives meanwhile is dropped. The caller's previous setting is then put back.
            public IDocument openDocument(String pPath, String pPassword) throws RemoteException {
                boolean isDisplayView = WpsOfficeService.this.mDisplayView;
                WpsOfficeService.this.mDisplayView = false;
                IDocument pDoc = WpsOfficeService.this.mBinder.getDocuments().openDocument(pPath, pPassword, null);
                WpsOfficeService.this.mDisplayView = isDisplayView;
                return pDoc;
            }

            // Holds a single callback; a new registration replaces the old one.
            public void registerAppCallback(AppCallback cb) {
                WpsOfficeService.this.mAppCallBack = cb;
            }

            // Forwarded only to the first non-null Writer callback met while iterating; false when
            // none is registered.
            public boolean registerOleControlAddOn(String pOleControlProgID, String pPartOfIID) throws RemoteException {
                for (Map.Entry<String, WriterCallback> entry : WpsOfficeService.this.mWriterCallBacks.entrySet()) {
                    WriterCallback callback = entry.getValue();
                    if (callback != null) {
                        return callback.registerOleControlAddOn(pOleControlProgID, pPartOfIID);
                    }
                }
                return false;
            }

            // Ignored when the callback is null or mDisplayView is false. Otherwise the map is
            // updated under its own lock, and the reader is added to the PDFReaders collection
            // only if that collection already exists; getPDFReaders does not replay the map later.
            public void registerPDFReaderCallback(PdfReaderCallback callback) throws RemoteException {
                if (callback != null && WpsOfficeService.this.mDisplayView) {
                    synchronized (WpsOfficeService.this.mPDFReaderCallbacks) {
                        WpsOfficeService.this.mPDFReaderCallbacks.put(callback.getPath4AIDL(), callback);
                    }
                    if (WpsOfficeService.this.mPDFReaders != null) {
                        WpsOfficeService.this.mPDFReaders.add(callback.getPDFReader());
                    }
                }
            }

            // Same pattern for presentations: the map is updated under its lock, and the
            // presentation is added only if the collection already exists.
            public void registerPresentationCallback(PresentationCallback callback) throws RemoteException {
                if (callback != null && WpsOfficeService.this.mDisplayView) {
                    synchronized (WpsOfficeService.this.mPresentationCallbacks) {
                        WpsOfficeService.this.mPresentationCallbacks.put(callback.getPath4AIDL(), callback);
                    }
                    if (WpsOfficeService.this.mPresentations != null) {
                        WpsOfficeService.this.mPresentations.add(callback.getPresentation());
                    }
                }
            }

            // Same pattern for spreadsheets, adding the workbook to the workbooks collection when
            // it exists.
            public void registerSpreadsheetCallback(SpreadsheetCallback callback) throws RemoteException {
                if (callback != null && WpsOfficeService.this.mDisplayView) {
                    synchronized (WpsOfficeService.this.mSpreadsheetCallbacks) {
                        WpsOfficeService.this.mSpreadsheetCallbacks.put(callback.getPath4AIDL(), callback);
                    }
                    if (WpsOfficeService.this.workbooks != null) {
                        WpsOfficeService.this.workbooks.add(callback.getWorkbook());
                    }
                }
            }

            // Same pattern for Writer. If mDocuments is still null, getDocuments adds this
            // callback's document later, when it first builds the collection.
            public void registerWriterCallBack(WriterCallback callback) throws RemoteException {
                if (callback != null && WpsOfficeService.this.mDisplayView) {
                    synchronized (WpsOfficeService.this.mWriterCallBacks) {
                        WpsOfficeService.this.mWriterCallBacks.put(callback.getPath4AIDL(), callback);
                    }
                    if (WpsOfficeService.this.mDocuments != null) {
                        WpsOfficeService.this.mDocuments.add(callback.getDocument());
                    }
                }
            }

            // Lets the inner side turn registration handling on or off directly.
            public void setIsDisplayView(boolean isDisplayView) throws RemoteException {
                WpsOfficeService.this.mDisplayView = isDisplayView;
            }

            // Clears the stored callback whatever argument is passed.
            public void unRegisterAppCallback(AppCallback cb) {
                WpsOfficeService.this.mAppCallBack = null;
            }

            // Forwarded only to the first non-null Writer callback met while iterating; false when
            // none exists.
            public boolean unregisterOleControlAddOn(String pOleControlProgID) throws RemoteException {
                for (Map.Entry<String, WriterCallback> entry : WpsOfficeService.this.mWriterCallBacks.entrySet()) {
                    WriterCallback callback = entry.getValue();
                    if (callback != null) {
                        return callback.unregisterOleControlAddOn(pOleControlProgID);
                    }
                }
                return false;
            }

            // Removes the map entry keyed by getPath4AIDL() and asks the PDFReaders collection to
            // remove the entry for getPath(). Like registration, it is skipped while mDisplayView
            // is false.
            public void unregisterPDFReaderCallback(PdfReaderCallback callback) throws RemoteException {
                if (callback != null && WpsOfficeService.this.mDisplayView) {
                    synchronized (WpsOfficeService.this.mPDFReaderCallbacks) {
                        WpsOfficeService.this.mPDFReaderCallbacks.remove(callback.getPath4AIDL());
                    }
                    if (WpsOfficeService.this.mPDFReaders != null) {
                        WpsOfficeService.this.mPDFReaders.remove(callback.getPath());
                    }
                }
            }

            // Removes by getPath4AIDL() from the map and by getPath() from the presentation
            // collection, and only while mDisplayView is true.
            public void unregisterPresentationCallback(PresentationCallback callback) throws RemoteException {
                if (callback != null && WpsOfficeService.this.mDisplayView) {
                    synchronized (WpsOfficeService.this.mPresentationCallbacks) {
                        WpsOfficeService.this.mPresentationCallbacks.remove(callback.getPath4AIDL());
                    }
                    if (WpsOfficeService.this.mPresentations != null) {
                        WpsOfficeService.this.mPresentations.remove(callback.getPath());
                    }
                }
            }

            // Reads the path once and uses that same string for both the map and the workbooks
            // collection.
            public void unregisterSpreadsheetCallback(SpreadsheetCallback spreadsheetCallback) throws RemoteException {
                if (spreadsheetCallback != null && WpsOfficeService.this.mDisplayView) {
                    String path = spreadsheetCallback.getPath4AIDL();
                    synchronized (WpsOfficeService.this.mSpreadsheetCallbacks) {
                        WpsOfficeService.this.mSpreadsheetCallbacks.remove(path);
                    }
                    if (WpsOfficeService.this.workbooks != null) {
                        WpsOfficeService.this.workbooks.remove(path);
                    }
                }
            }

            // Reads the path once and uses that same string to remove from both the callback map
            // and the Writer collection.
            public void unregisterWriterCallBack(WriterCallback callback) throws RemoteException {
                if (callback != null && WpsOfficeService.this.mDisplayView) {
                    String path = callback.getPath4AIDL();
                    synchronized (WpsOfficeService.this.mWriterCallBacks) {
                        WpsOfficeService.this.mWriterCallBacks.remove(path);
                    }
                    if (WpsOfficeService.this.mDocuments != null) {
                        WpsOfficeService.this.mDocuments.remove(path);
                    }
                }
            }
        };
        this.mBinder = new OfficeService2.Stub() {
            // Calls getDocuments, so the Writer collection gets built if needed before it is
            // cleared. Only the Writer callback map is emptied; the PDF, presentation and
            // spreadsheet maps keep their entries.
            public void disconnect() throws RemoteException {
                getDocuments().clear();
                WpsOfficeService.this.mWriterCallBacks.clear();
            }

            public boolean dismissWriterDialog(DialogItem pItem) throws RemoteException {
                return WpsOfficeService.this.mInnerBinder.dismissWriterDialog(pItem);
            }

            // Returns the empty string for every path; the file is not read.
            public String extractText(String pPath) throws RemoteException {
                return "";
            }

            // mInnerBinder is final and is assigned before this stub is created, so this and the
            // similar getters below always forward.
            public IDocument getActiveDocument() throws RemoteException {
                if (WpsOfficeService.this.mInnerBinder != null) {
                    return WpsOfficeService.this.mInnerBinder.getActiveDocument();
                }
                return null;
            }

            public Presentation getActivePresentation() throws RemoteException {
                if (WpsOfficeService.this.mInnerBinder != null) {
                    return WpsOfficeService.this.mInnerBinder.getActivePresentation();
                }
                return null;
            }

            public Workbook getActiveWorkbook() throws RemoteException {
                if (WpsOfficeService.this.mInnerBinder != null) {
                    return WpsOfficeService.this.mInnerBinder.getActiveWorkbook();
                }
                return null;
            }

            // Created on the first call with the application context and the inner binder, then
            // reused.
            public Apps getApps() throws RemoteException {
                if (WpsOfficeService.this.mApps == null) {
                    WpsOfficeService.this.mApps = new OfficeAppLauncher(WpsOfficeService.this.getContext(), WpsOfficeService.this.mInnerBinder);
                }
                return WpsOfficeService.this.mApps;
            }

            // isNewDocuments is captured before any build attempt, so the back-fill at the end
            // runs only on the call that actually creates the collection. If construction fails,
            // null is returned and the next call tries again.
            public Documents getDocuments() throws RemoteException {
                boolean isNewDocuments = WpsOfficeService.this.mDocuments == null;
                if (WpsOfficeService.this.mDocuments == null) {
                    ClassLoader cl;
                    if (Platform.getMultiDexConfig()) {
                        // Module loaders come from IClassLoaderManager only when the multidex
                        // config is on and the VM cannot load multiple dex files itself. In both
                        // other cases the loader that loaded this class is used.
                        if (!ArtMode.IS_VM_MULTIDEX_CAPABLE) {
                            // Build the writer loader chain, then restore the previous parent
                            IClassLoaderManager manager = IClassLoaderManager.getInstance();
                            // Each step sets the manager's parent loader to the loader just
                            // obtained before asking for the next one. The order is Wr, then RTF,
                            // then HTML, and the aux-libs loader obtained last is used.
                            ClassLoader parentClassLoader = manager.getWrClassLoader(WpsOfficeService.this.mMoServiceCL);
                            ClassLoader lastParent = manager.getParentClassLoader();
                            manager.setParentClassLoader(parentClassLoader);
                            ClassLoader wrHtmlClassLoader = manager.getWriterRtfClassLoader();
                            manager.setParentClassLoader(wrHtmlClassLoader);
                            wrHtmlClassLoader = manager.getWriterHtmlClassLoader();
                            manager.setParentClassLoader(wrHtmlClassLoader);
                            cl = manager.getWriterAuxLibsClassLoader();
                            // Putting the earlier parent back keeps later loader requests from
                            // other modules from picking up the Writer chain.
                            manager.setParentClassLoader(lastParent);
                        } else {
                            cl = WpsOfficeService.class.getClassLoader();
                        }
                    } else {
                        cl = WpsOfficeService.class.getClassLoader();
                    }

                    // The loader must be non-null, because loadClass is called on it next.
                    Assert.assertNotNull("cl should not be null", cl);
                    Constructor constructor = null;
                    Class<?> DocumentClass = null;
                    try {
                        // A missing class is logged and leaves DocumentClass null, which makes the
                        // method return null below.
                        DocumentClass = cl.loadClass(WpsOfficeService.DocumentsClass);
                        Assert.assertNotNull("DocumentClass should not be null", WpsOfficeService.DocumentsClass);
                    } catch (ClassNotFoundException e) {
                        Log.e(WpsOfficeService.TAG, "ClassNotFoundException", e);
                    }
                    if (DocumentClass == null) {
                        return null;
                    }

                    // getConstructor finds only public constructors, so the implementation must
                    // declare a public (Context, OfficeService) constructor.
                    Class<?>[] args = new Class<?>[]{Context.class, OfficeService.class};
                    try {
                        constructor = DocumentClass.getConstructor(args);
                    } catch (SecurityException e4) {
                        Log.e(WpsOfficeService.TAG, "SecurityException", e4);
                    } catch (NoSuchMethodException e5) {
                        Log.e(WpsOfficeService.TAG, "NoSuchMethodException", e5);
                    }
                    if (constructor == null) {
                        return null;
                    }

                    // The inner binder is passed so the collection can reach the callback maps and
                    // the display flag.
                    Object[] initargs = new Object[]{WpsOfficeService.this.getContext(), WpsOfficeService.this.mInnerBinder};
                    try {
                        // Each reflective failure is logged and leaves mDocuments null, so the
                        // method falls through and returns null.
                        Object object = constructor.newInstance(initargs);
                        if (object != null) {
                            WpsOfficeService.this.mDocuments = (Documents) object;
                        }
                    } catch (IllegalArgumentException e6) {
                        Log.e(WpsOfficeService.TAG, "IllegalArgumentException", e6);
                    } catch (InstantiationException e7) {
                        Log.e(WpsOfficeService.TAG, "InstantiationException", e7);
                    } catch (IllegalAccessException e8) {
                        Log.e(WpsOfficeService.TAG, "IllegalAccessException", e8);
                    } catch (InvocationTargetException e9) {
                        Log.e(WpsOfficeService.TAG, "InvocationTargetException", e9);
                    }
                }

                // Adds the documents of Writer callbacks that registered before the collection
                // existed. The walk holds the map lock so registrations cannot change the map
                // during it.
                if (isNewDocuments && WpsOfficeService.this.mDocuments != null) {
                    synchronized (WpsOfficeService.this.mWriterCallBacks) {
                        for (WriterCallback cb : WpsOfficeService.this.mWriterCallBacks.values()) {
                            WpsOfficeService.this.mDocuments.add(cb.getDocument());
                        }
                    }
                }

                return WpsOfficeService.this.mDocuments;
            }

            // Uses the PDF module loader under the same multidex conditions as getDocuments, and
            // the same build-once, retry-on-failure pattern.
            public PDFReaders getPDFReaders() throws RemoteException {
                if (WpsOfficeService.this.mPDFReaders == null) {
                    ClassLoader cl;
                    if (Platform.getMultiDexConfig()) {
                        if (!ArtMode.IS_VM_MULTIDEX_CAPABLE) {
                            cl = IClassLoaderManager.getInstance().getPdfClassLoader(WpsOfficeService.this.mMoServiceCL);
                        } else {
                            cl = WpsOfficeService.class.getClassLoader();
                        }
                    } else {
                        cl = WpsOfficeService.class.getClassLoader();
                    }

                    Class<?> PDFreadersClass = null;
                    try {
                        PDFreadersClass = cl.loadClass(WpsOfficeService.PdfReaderClass);
                    } catch (ClassNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (ExceptionInInitializerError e2) {
                        e2.printStackTrace();
                    } catch (LinkageError e3) {
                        e3.printStackTrace();
                    }
                    if (PDFreadersClass == null) {
                        return null;
                    }
                    Constructor constructor = null;
                    Class<?>[] parameterTypes = new Class<?>[]{Context.class, OfficeService.class};
                    try {
                        constructor = PDFreadersClass.getConstructor(parameterTypes);
                    } catch (SecurityException e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodException e5) {
                        e5.printStackTrace();
                    }
                    if (constructor == null) {
                        return null;
                    }
                    // The result is cast to PDFReaders, so the class loaded must implement that
                    // interface.
                    Object[] initargs = new Object[]{WpsOfficeService.this.getContext(), WpsOfficeService.this.mInnerBinder};

                    try {
                        Object object = constructor.newInstance(initargs);
                        if (object != null) {
                            WpsOfficeService.this.mPDFReaders = (PDFReaders) object;
                        }
                    } catch (IllegalArgumentException e22) {
                        e22.printStackTrace();
                    } catch (InstantiationException e32) {
                        e32.printStackTrace();
                    } catch (IllegalAccessException e42) {
                        e42.printStackTrace();
                    } catch (InvocationTargetException e52) {
                        e52.printStackTrace();
                    } catch (ExceptionInInitializerError e23) {
                        e23.printStackTrace();
                    }
                }
                return WpsOfficeService.this.mPDFReaders;
            }

            // Shares the PDF module loader with getPDFReaders, but the class is built with only a
            // Context; this collection is not given the inner binder.
            public PdfDocuments getPdfDocuments() throws RemoteException {
                if (WpsOfficeService.this.mPdfDocuments == null) {
                    ClassLoader cl;
                    if (Platform.getMultiDexConfig()) {
                        if (!ArtMode.IS_VM_MULTIDEX_CAPABLE) {
                            cl = IClassLoaderManager.getInstance().getPdfClassLoader(WpsOfficeService.this.mMoServiceCL);
                        } else {
                            cl = WpsOfficeService.class.getClassLoader();
                        }
                    } else {
                        cl = WpsOfficeService.class.getClassLoader();
                    }

                    Class<?> PDFcls = null;
                    try {
                        PDFcls = cl.loadClass(WpsOfficeService.PdfDocumentsClass);
                    } catch (ClassNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (ExceptionInInitializerError e2) {
                        e2.printStackTrace();
                    } catch (LinkageError e3) {
                        e3.printStackTrace();
                    }
                    if (PDFcls == null) {
                        return null;
                    }
                    Constructor constructor = null;
                    Class<?>[] parameterTypes = new Class<?>[]{Context.class};
                    try {
                        constructor = PDFcls.getConstructor(parameterTypes);
                    } catch (SecurityException e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodException e5) {
                        e5.printStackTrace();
                    }
                    if (constructor == null) {
                        return null;
                    }

                    Object[] initargs = new Object[]{WpsOfficeService.this.getContext()};

                    try {
                        Object object = constructor.newInstance(initargs);
                        if (object != null) {
                            WpsOfficeService.this.mPdfDocuments = (PdfDocuments) object;
                        }
                    } catch (IllegalArgumentException e22) {
                        e22.printStackTrace();
                    } catch (InstantiationException e32) {
                        e32.printStackTrace();
                    } catch (IllegalAccessException e42) {
                        e42.printStackTrace();
                    } catch (InvocationTargetException e52) {
                        e52.printStackTrace();
                    } catch (ExceptionInInitializerError e23) {
                        e23.printStackTrace();
                    }
                }
                return WpsOfficeService.this.mPdfDocuments;
            }

            // Uses the presentation module loader. The class name is written out literally here
            // and has the same value as the PresentationsClass constant.
            public PresentationService getPresentations() throws RemoteException {
                if (WpsOfficeService.this.mPresentations == null) {
                    ClassLoader cl;
                    if (Platform.getMultiDexConfig()) {
                        if (!ArtMode.IS_VM_MULTIDEX_CAPABLE) {
                            cl = IClassLoaderManager.getInstance().getPptClassLoader(WpsOfficeService.this.mMoServiceCL);
                        } else {
                            cl = WpsOfficeService.class.getClassLoader();
                        }
                    } else {
                        cl = WpsOfficeService.class.getClassLoader();
                    }

                    Class<?> PresentationsClass = null;
                    try {
                        PresentationsClass = cl.loadClass("cn.wps.moffice.presentation.service.impl.MPresentationsImpl");
                    } catch (ClassNotFoundException ne) {
                        ne.printStackTrace();
                    } catch (ExceptionInInitializerError e2) {
                        e2.printStackTrace();
                    } catch (LinkageError e3) {
                        e3.printStackTrace();
                    }

                    if (PresentationsClass == null) {
                        return null;
                    }

                    Constructor constructor = null;
                    Class<?>[] parameterTypes = new Class<?>[]{Context.class, OfficeService.class};
                    try {
                        constructor = PresentationsClass.getConstructor(parameterTypes);
                    } catch (SecurityException e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodException e5) {
                        e5.printStackTrace();
                    }
                    if (constructor == null) {
                        return null;
                    }

                    // The inner binder lets the presentation collection reach the callbacks
                    // registered through registerPresentationCallback.
                    Object[] initargs = new Object[]{WpsOfficeService.this.getContext(), WpsOfficeService.this.mInnerBinder};

                    try {
                        Object object = constructor.newInstance(initargs);
                        if (object != null) {
                            WpsOfficeService.this.mPresentations = (PresentationService) object;
                        }
                    } catch (IllegalArgumentException e22) {
                        e22.printStackTrace();
                    } catch (InstantiationException e32) {
                        e32.printStackTrace();
                    } catch (IllegalAccessException e42) {
                        e42.printStackTrace();
                    } catch (InvocationTargetException e52) {
                        e52.printStackTrace();
                    } catch (ExceptionInInitializerError e23) {
                        e23.printStackTrace();
                    }
                }
                return WpsOfficeService.this.mPresentations;
            }

            // Uses whichever document the first active Writer callback reports; null when no
            // document is active.
            public Selection getSelection() throws RemoteException {
                IDocument pDoc = getActiveDocument();
                if (pDoc != null) {
                    return pDoc.getSelection();
                }
                return null;
            }

            public String getVersion() throws RemoteException {
                if (WpsOfficeService.this.mInnerBinder != null) {
                    return WpsOfficeService.this.mInnerBinder.getVersion();
                }
                return null;
            }

            // Uses the spreadsheet module loader and the same build-once, retry-on-failure pattern
            // as the other getters.
            public Workbooks getWorkbooks() throws RemoteException {
                if (WpsOfficeService.this.workbooks == null) {
                    ClassLoader cl;
                    if (Platform.getMultiDexConfig()) {
                        if (!ArtMode.IS_VM_MULTIDEX_CAPABLE) {
                            cl = IClassLoaderManager.getInstance().getSsClassLoader(WpsOfficeService.this.mMoServiceCL);
                        } else {
                            cl = WpsOfficeService.class.getClassLoader();
                        }
                    } else {
                        cl = WpsOfficeService.class.getClassLoader();
                    }

                    Class<?> WorkbooksClass = null;
                    try {
                        WorkbooksClass = cl.loadClass(WpsOfficeService.WorkbooksClass);
                    } catch (ClassNotFoundException ne) {
                        ne.printStackTrace();
                    } catch (ExceptionInInitializerError e2) {
                        e2.printStackTrace();
                    } catch (LinkageError e3) {
                        e3.printStackTrace();
                    }

                    if (WorkbooksClass == null) {
                        return null;
                    }

                    Constructor constructor = null;
                    Class<?>[] parameterTypes = new Class<?>[]{Context.class, OfficeService.class};
                    try {
                        constructor = WorkbooksClass.getConstructor(parameterTypes);
                    } catch (SecurityException e4) {
                        e4.printStackTrace();
                    } catch (NoSuchMethodException e5) {
                        e5.printStackTrace();
                    }
                    if (constructor == null) {
                        return null;
                    }

                    // Receives the inner binder, so spreadsheet callbacks and the display flag are
                    // reachable from the built object.
                    Object[] initargs = new Object[]{WpsOfficeService.this.getContext(), WpsOfficeService.this.mInnerBinder};

                    try {
                        Object object = constructor.newInstance(initargs);
                        if (object != null) {
                            WpsOfficeService.this.workbooks = (Workbooks) object;
                        }
                    } catch (IllegalArgumentException e22) {
                        e22.printStackTrace();
                    } catch (InstantiationException e32) {
                        e32.printStackTrace();
                    } catch (IllegalAccessException e42) {
                        e42.printStackTrace();
                    } catch (InvocationTargetException e52) {
                        e52.printStackTrace();
                    } catch (ExceptionInInitializerError e23) {
                        e23.printStackTrace();
                    }
                }
                return WpsOfficeService.this.workbooks;
            }

            // Copies the blank Word template from the service's assets to pPath and opens it with
            // an empty password. A failed copy is only printed, and the open is still attempted.
            public IDocument newDocument(String pPath, Intent pIntent) throws RemoteException {
                AssetManager assetManager = WpsOfficeService.this.mService.getAssets();
                try {
                    FileUtil.copyFile(assetManager.open("template/zh-CN/word/blank.doc"), pPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return openWordDocument(pPath, "", pIntent);
            }

            // Creates the target file if it is missing, copies the blank presentation template
            // over it, and then opens it with an empty password.
            public Presentation newPresentation(String pPath, Intent pIntent) throws RemoteException {
                AssetManager assetManager = WpsOfficeService.this.mService.getAssets();
                try {
                    InputStream stream = assetManager.open("template/zh-CN/ppt/blank.pptx");
                    if (!new File(pPath).exists()) {
                        FileUtil.newFile(pPath);
                    }
                    FileUtil.copyFile(stream, pPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return openPresentation(pPath, "", pIntent);
            }

            // Same create-if-missing and copy steps using the spreadsheet template, then opens
            // through openBookEx with an empty password.
            public Workbook newWorkbook(String pPath, Intent pIntent) throws RemoteException {
                AssetManager assetManager = WpsOfficeService.this.mService.getAssets();
                try {
                    InputStream stream = assetManager.open("template/zh-CN/xls/blank.xls");
                    if (!new File(pPath).exists()) {
                        FileUtil.newFile(pPath);
                    }
                    FileUtil.copyFile(stream, pPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return getWorkbooks().openBookEx(pPath, "", pIntent);
            }

            // Behaves like the inner binder's openDocument: registration is suppressed during the
            // open and the previous flag value is restored.
            public IDocument openDocument(String pPath, String pPassword) throws RemoteException {
                boolean isDisplayView = WpsOfficeService.this.mDisplayView;
                WpsOfficeService.this.mDisplayView = false;
                IDocument pDoc = WpsOfficeService.this.mBinder.getDocuments().openDocument(pPath, pPassword, null);
                WpsOfficeService.this.mDisplayView = isDisplayView;
                return pDoc;
            }

            // Builds or reuses the PDFReaders collection and delegates the open to it.
            public PDFReader openPDFReader(String pPath, String pPassWord, Intent pIntent) throws RemoteException {
                return getPDFReaders().openPDFReader(pPath, pPassWord, pIntent);
            }

            // Returns null instead of calling open when the PdfDocuments collection could not be
            // built.
            public PdfDocumentInterface openPdfDocument(String pPath, String pPassword) throws RemoteException {
                PdfDocuments documents = getPdfDocuments();
                if (documents != null) {
                    return documents.open(pPath, pPassword);
                }
                return null;
            }

            public Presentation openPresentation(String pPath, String pPassword, Intent pIntent) throws RemoteException {
                return getPresentations().openPresentation(pPath, pPassword, pIntent);
            }

            // Unlike openWorkbook, this leaves mDisplayView as it is, so callbacks registered
            // during the open are kept.
            public Workbook openSpreadsheet(String pPath, String pPassword, Intent pIntent) throws RemoteException {
                return getWorkbooks().openBookEx(pPath, pPassword, pIntent);
            }

            public IDocument openWordDocument(String pPath, String pPassword, Intent pIntent) throws RemoteException {
                return getDocuments().openDocument(pPath, pPassword, pIntent);
            }

            public IDocument openWordStreamDocument(String pPath, String pPassword, Intent pIntent) throws RemoteException {
                return getDocuments().openStreamDocument(pPath, pPassword, pIntent);
            }

            // Opens without a display intent and with registration suppressed, then restores the
            // previous display flag.
            public Workbook openWorkbook(String pPath, String pPassword) throws RemoteException {
                boolean isDisplayView = WpsOfficeService.this.mDisplayView;
                WpsOfficeService.this.mDisplayView = false;
                Workbook pWorkbook = getWorkbooks().openBookEx(pPath, pPassword, null);
                WpsOfficeService.this.mDisplayView = isDisplayView;
                return pWorkbook;
            }

            // The vertical flag chooses between the y-axis and x-axis pixel-to-point conversions.
            public float pixelsToPoints(float pPixels, boolean pIsVertical) throws RemoteException {
                return pIsVertical ? MetricsUtil.pixel2point_y(pPixels) : MetricsUtil.pixel2point_x(pPixels);
            }

            public boolean registerOleControlAddOn(String pOleControlProgID, String pPartOfIID) throws RemoteException {
                return WpsOfficeService.this.mInnerBinder.registerOleControlAddOn(pOleControlProgID, pPartOfIID);
            }

            // Stored for the inner binder's getFileId.
            public void setFileId(String fileId) {
                WpsOfficeService.this.mFileId = fileId;
            }

            public void setSecurityKey(byte[] key) {
                // The key itself is never written to the log
                KFileLogger.logInput(this, "setSecurityKey", new Object[]{key != null ? "[REDACTED]" : null});
                // Replaces any earlier key; passing null clears it.
                WpsOfficeService.this.mKey = key;
                KFileLogger.logReturn(this, "setSecurityKey", null);
            }

            // Delegates to the inner binder, which asks only the first non-null Writer callback.
            public boolean unregisterOleControlAddOn(String pOleControlProgID) throws RemoteException {
                return WpsOfficeService.this.mInnerBinder.unregisterOleControlAddOn(pOleControlProgID);
            }
        };
        this.mService = service;
    }

    /**
     * Every reflectively built collection and the app launcher receive the application context
     * rather than the service itself.
     */
    private Context getContext() {
        return mService.getApplicationContext();
    }

    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind(): " + hashCode() + ", " + intent.toString());
        // The base loader is fetched on the first bind and reused on later binds.
        if (this.mMoServiceCL == null) {
            this.mMoServiceCL = IClassLoaderManager.getInstance().getMoServiceClassLoader();
        }

        // On this version a bind is allowed only if the caller-package extra decrypts to text
        // whose part before the first '#' equals one fixed package name. Otherwise null is
        // returned and the bind gets no binder.
        if (VersionManager.isSzGovVersion()) {
            String callerPkgName = intent.getStringExtra("EXTRA_CALLER_PKGNAME");
            try {
                if (TextUtils.isEmpty(callerPkgName)) {
                    return null;
                }
                String str1 = AESUtils.decrypt(callerPkgName, "<AES_KEY>");
                // If the decrypted text has no '#', indexOf returns -1 and substring throws; the
                // catch below turns that into a refused bind.
                String callerPkgNameinfo = str1.substring(0, str1.indexOf("#"));
                if (TextUtils.isEmpty(callerPkgNameinfo) || !"cn.wps.moffice.zwt".equals(callerPkgNameinfo)) {
                    return null;
                }
            } catch (Exception e) {
                String str = TAG;
                Log.i(str, "onBind e=" + e.getMessage().toString());
                return null;
            }
        }
        String action = intent.getAction();
        String bindFrom = intent.getStringExtra(BindFrom);
        // This flag decides between the two routing branches below: the OEM routing when true and
        // the enterprise routing when false.
        boolean supportExternalAidlCall = VersionManager.isSupportExternalAidlCall();
        Log.i(TAG, "onBind()-isSupportExternalAidlCall: " + supportExternalAidlCall);

        // When external AIDL calls are supported, only the two OEM actions get a binder.
        // OemInnerAction needs BindFrom equal to "Inner" and otherwise yields null, and any other
        // action also yields null.
        if (action.equals(OemAction) && supportExternalAidlCall) {
            return this.mAppServiceBinder;
        } else if (action.equals(OemInnerAction) && supportExternalAidlCall) {
            return InnerBindStr.equals(bindFrom) ? mAppInnerServiceBinder : null;
        } else if (supportExternalAidlCall) {
            return null;
        } else {
            // With external calls unsupported, the enterprise and pro actions give the inner
            // binder when BindFrom is "Inner". Any other caller of those actions gets the public
            // binder after mDisplayView is set from the "DisplayView" extra, which defaults to
            // false when the extra is absent.
            if (action.equals(EnterpriseAction) || action.equals("cn.wps.moffice.service.ProOfficeService")) {
                Log.i(TAG, "onBind(): " + hashCode() + ", " + intent.toString());
                String pBindFrom = intent.getStringExtra(BindFrom);
                if (InnerBindStr.equals(pBindFrom)) {
                    return this.mInnerBinder;
                }
                this.mDisplayView = intent.getBooleanExtra("DisplayView", false);
                return this.mBinder;
            } else {
                // Other actions also receive the public binder, and for them the current display
                // flag is left unchanged.
                return this.mBinder;
            }
        }
    }
}
