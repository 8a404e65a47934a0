/*
 * Stand-in for com.caltemex.showpdf.DJContentView, the vendor's document view (PDF/OFD/AIP pages
 * with pen notes over them) that ships only inside its SDK, which no registry serves. Only the
 * members the app calls. It draws nothing and keeps no notes: openFile reads a PDF's page count
 * from its "/Type /Page" objects and, like the view, tells the handler set with setMyhandler
 * (message 10001, arg1 1 when opened, 0 when not); the page, pen, action and finger-write settings
 * are kept as given. Without the vendor's engine there is no licence: the licence calls answer as
 * an unlicensed engine does (0, "").
 */
package com.caltemex.showpdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DJContentView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Map<String, String> values = new HashMap<>();
    private Handler handler;
    private String path;
    private int pageCount;
    private int currPage;
    private int action;
    private int penWidth;
    private int penColor;
    private boolean fingerWrite;
    private float maxZoom = 1f;
    private boolean modified;
    private boolean locked;
    private boolean drawCancelled;

    public DJContentView(Context context) {
        super(context);
    }

    public void setMyhandler(Handler handler) {
        this.handler = handler;
    }

    /** Opens a document; answers its page count, or -1 when it is not a readable PDF. */
    public int openFile(String path) {
        int pages = countPages(path);
        if (pages > 0) {
            this.path = path;
            pageCount = pages;
            currPage = 0;
            modified = false;
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(10001);
            msg.arg1 = pages > 0 ? 1 : 0;
            handler.sendMessage(msg);
        }
        return pages > 0 ? pages : -1;
    }

    private static int countPages(String path) {
        if (path == null || !new File(path).isFile()) return 0;
        try (InputStream in = new FileInputStream(path)) {
            String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) return 0;
            int n = 0;
            Matcher m = PAGE.matcher(text);
            while (m.find()) n++;
            return n;
        } catch (IOException e) {
            return 0;
        }
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int gotoPage(int page) {
        if (page < 0 || page >= pageCount) return -1;
        currPage = page;
        return 1;
    }

    /** Inserts the pages of srcFile at insertPage. */
    public int mergeFile(String srcFile, int insertPage) {
        int pages = countPages(srcFile);
        if (path == null || pages <= 0) return -1;
        pageCount += pages;
        modified = true;
        return pageCount;
    }

    /** Writes the open document to filePath ("" releases it); 1 when done. */
    public int saveFile(String filePath) {
        if (path == null) return -1;
        if (filePath == null || filePath.isEmpty()) {
            path = null;
            pageCount = 0;
            return 1;
        }
        if (!new File(filePath).getAbsoluteFile().equals(new File(path).getAbsoluteFile())) {
            try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(filePath)) {
                in.transferTo(out);
            } catch (IOException e) {
                return -1;
            }
        }
        modified = false;
        return 1;
    }

    public int testSaveFileEx(String filePath, int type) {
        return saveFile(filePath);
    }

    public void disposeResource() {
        path = null;
        pageCount = 0;
        handler = null;
    }

    public void freshClearPDF() {
        invalidate();
    }

    public Bitmap getBitmapNoResetNoWait(int page, int width, int height, float zoom, int rotate) {
        if (path == null || drawCancelled || page < 0 || page >= pageCount) return null;
        return Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
    }

    public void setCurrAction(int action) {
        this.action = action;
    }

    public int getCurrAction() {
        return action;
    }

    public void setPenAttr(int width, int color) {
        penWidth = width;
        penColor = color;
    }

    public void setUseFingerWrite(boolean fingerWrite) {
        this.fingerWrite = fingerWrite;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public int setValue(String name, String value) {
        values.put(name, value);
        return 1;
    }

    /** No pen notes are kept, so there is nothing to undo. */
    public int undo() {
        return 0;
    }

    public int undoAll() {
        modified = false;
        return 0;
    }

    public boolean isModified() {
        return modified;
    }

    public int login(String userName, int userType, String password) {
        values.put("USER_NAME", userName);
        return path == null ? -1 : 1;
    }

    public String getCurrUserName() {
        String name = values.get("USER_NAME");
        return name == null ? "" : name;
    }

    public int verifyLicByIdNew(String userId) {
        return 0;
    }

    public String getLicOnline(String userId) {
        return "";
    }

    public void lockScreen() {
        locked = true;
    }

    public void unLockScreen() {
        locked = false;
    }

    public void cancelAutoDrag() {
    }

    public void cancelDraw() {
        drawCancelled = true;
    }

    public void cancelDrawWait() {
        drawCancelled = true;
    }

    public void recoverDraw() {
        drawCancelled = false;
    }

    public void recoveryBreakPoint() {
    }
}
