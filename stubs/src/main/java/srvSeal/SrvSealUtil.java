/*
 * Stand-in for srvSeal.SrvSealUtil, the JNI bridge of the vendor's electronic-seal engine
 * (PDF/OFD/AIP documents, seals, notes, licences), which ships only as a native library with no
 * public artifact. The engine is not rebuilt: no document can be opened. openFile and
 * openTempFile return -1 and leave objID at 0; the other calls report failure as the engine would
 * with no open document (0 or -1, "" for strings, null for data). The blank page bitmap a caller
 * hands in is left as it is.
 */
package srvSeal;

import android.graphics.Bitmap;

public class SrvSealUtil {

    /** Handle of the open document; 0 while none is open, which is always the case here. */
    public int objID;

    /** Page count cached by the caller. */
    public int numPages;

    /** Result of every call that needs the missing engine. */
    private static final int NO_ENGINE = -1;

    public SrvSealUtil() {
    }

    public int openFile(String path) {
        objID = 0;
        return NO_ENGINE;
    }

    public int openFile(byte[] data) {
        objID = 0;
        return NO_ENGINE;
    }

    public int openTempFile(String path) {
        objID = 0;
        return NO_ENGINE;
    }

    public int openTempFile(byte[] data) {
        objID = 0;
        return NO_ENGINE;
    }

    public int saveFile(int objID, String path) {
        return 0;
    }

    public int saveFileEx(int objID, String path, int type) {
        return 0;
    }

    public int mergeFile(int objID, String srcFile, int insertPage) {
        return 0;
    }

    public byte[] getData(int objID) {
        return null;
    }

    public byte[] getAIPData(int objID) {
        return null;
    }

    public byte[] getSignSHAData(int objID) {
        return null;
    }

    public int getSignPos(int objID) {
        return 0;
    }

    public String getValue(int objID, String name) {
        return "";
    }

    public String getValueEx(int objID, String name, int valueType, String defValue, int index, String sIndexValue) {
        return "";
    }

    public int setValue(int objID, String name, String value) {
        return 0;
    }

    public int setValueEx(int objID, String name, int valueType, int index, String sIndexValue) {
        return 0;
    }

    public int getPageCount(int objID) {
        return 0;
    }

    public int gotoPage(int pageNo) {
        return 0;
    }

    public int gotoPageNew(int pageNo) {
        return 0;
    }

    public float getPageWidth(int objID) {
        return 0f;
    }

    public float getPageHeight(int objID) {
        return 0f;
    }

    public int setAndroidPageInfo(int objID, float xScale, float yScale, int left, int top, int width, int height) {
        return 0;
    }

    public int attachPageBmp(Bitmap bitmap, int objID) {
        return 0;
    }

    public int detachPageBmp(Bitmap bitmap, int objID) {
        return 0;
    }

    public int drawAndroidPage(int objID) {
        return 0;
    }

    public int drawDraftPageEx(int objID, int x, int y) {
        return 0;
    }

    public int cancelDrawPage(int objID) {
        return 0;
    }

    public int delNode(int objID, String nodeName) {
        return 0;
    }

    public int delPage(int objID, int page) {
        return 0;
    }

    public String copyNodes(int objID) {
        return "";
    }

    public String copyNodesEx(int objID, int fromPage, String pages) {
        return "";
    }

    public int pasteNodes(int objID, String nodes) {
        return 0;
    }

    public String getNoteByIndex(int objID, int index, int indexOrPos) {
        return "";
    }

    public String getNextNote(int objID, String userName, int type, String previous) {
        return "";
    }

    public int insertNote(int objID, String text, int page, int xLeft, int width, int height, int xWidth, int yHeight) {
        return 0;
    }

    public int insertEmbFile(int objID, String node, String file, int yTop, int xLeft, int style) {
        return 0;
    }

    public int login(int objID, String userName, int userType, String password) {
        return 0;
    }

    public int verifyLic(String machineInfo, String licence) {
        return 0;
    }

    public int setSealMode(int objID, int mode) {
        return 0;
    }

    public int setSealBmpData(int objID, String sealData, int sealPath) {
        return 0;
    }

    public int addSeal(int objID, String cmd, String reserved, String name) {
        return 0;
    }

    /** Seals are enumerated until "" comes back; with no document there are none. */
    public String getNextSeal(int objID, String previous) {
        return "";
    }

    public String verifySeal(int objID, String sealName) {
        return "";
    }
}
