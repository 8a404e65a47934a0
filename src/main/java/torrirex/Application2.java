/*
 * Defines a Binder remote interface for an application-level object, plus the two halves that
 * carry its calls between processes. A caller gets an Application2 from asInterface. When the
 * binder lives in the same process, that is the local Stub subclass. Otherwise it is a Proxy2,
 * which writes the interface token and the arguments into a Parcel, sends them with a numbered
 * transact call and reads the result back. On the receiving side, Stub.onTransact switches on the
 * same number, checks the token, reads the arguments in the order the proxy wrote them, calls the
 * abstract method a subclass implements, and writes a no-exception marker followed by any result.
 * The two halves share no state. They agree only on the descriptor string, the transaction numbers
 * and the exact sequence of values in each Parcel, so a change to one side needs the same change
 * on the other.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.Variant;
import cn.wps.moffice.service.doc.SpellingSuggestions;
import cn.wps.moffice.service.doc.WdCompareDestination;
import cn.wps.moffice.service.doc.WdDocumentMedium;
import cn.wps.moffice.service.doc.WdGranularity;
import cn.wps.moffice.service.doc.WdHelpType;
import cn.wps.moffice.service.doc.WdKey;
import cn.wps.moffice.service.doc.WdMergeFormatFrom;
import cn.wps.moffice.service.doc.WdOrganizerObject;
import cn.wps.moffice.service.doc.WdOriginalFormat;
import cn.wps.moffice.service.doc.WdPrintOutItem;
import cn.wps.moffice.service.doc.WdPrintOutPages;
import cn.wps.moffice.service.doc.WdPrintOutRange;
import cn.wps.moffice.service.doc.WdSaveOptions;
import cn.wps.moffice.service.doc.WdSpellingWordType;

import java.util.List;

/**
 * Every method is declared to throw RemoteException because a call through Proxy2 crosses a
 * process boundary and the transport itself can fail, so callers must handle it even when
 * asInterface returned a local object. Extending IInterface obliges each implementation to supply
 * asBinder: Stub answers with itself, Proxy2 with the remote binder it wraps.
 */
public abstract interface Application2 extends IInterface
{
  /**
   * Sent as transaction 15 with a long followed by a string. The reply carries only the exception
   * marker, so the call returns nothing but still blocks until the remote side has finished.
   */
  public abstract void DDEExecute(long value, String text)
    throws RemoteException;

  /**
   * Sent as transaction 16 with two strings. The long in the reply is the value the remote
   * implementation returned, passed through unchanged by the transport.
   */
  public abstract long DDEInitiate(String text1, String text2)
    throws RemoteException;

  /**
   * Transaction 17 writes two longs and then a string, in parameter order, and the stub reads them
   * back in that same order. Swapping the longs in only one of the two places would silently
   * exchange their meaning.
   */
  public abstract void DDEPoke(long value1, long value2, String text)
    throws RemoteException;

  /**
   * Transaction 18 sends a long and a string and returns a string. The result may come back as
   * null, because Parcel string encoding keeps null distinct from the empty string.
   */
  public abstract String DDERequest(long value, String text)
    throws RemoteException;

  /**
   * Transaction 19 carries a single long and returns no value.
   */
  public abstract void DDETerminate(long value)
    throws RemoteException;

  /**
   * Transaction 20 has no arguments after the interface token and returns nothing.
   */
  public abstract void DDETerminateAll()
    throws RemoteException;

  /**
   * The float methods each send one float and get one float back. Their transaction numbers are 4,
   * 9, 29, 34, 39, 47 and 48 to 53 rather than one ordered block, and the two pixel variants add a
   * boolean sent as an int.
   */
  public abstract float InchesToPoints(float value)
    throws RemoteException;

  public abstract float LinesToPoints(float value)
    throws RemoteException;

  public abstract void ListCommands(boolean flag)
    throws RemoteException;

  /**
   * The result crosses the process boundary as a binder, not as data. The stub writes asBinder of
   * the returned object and the proxy rebuilds it with Application2.Stub.asInterface, so a null
   * result stays null and a non-null one becomes either the local object or a new Proxy2.
   */
  public abstract Application2 LoadMasterList(String text)
    throws RemoteException;

  /**
   * Transaction 38 parcels the sixteen arguments strictly in declaration order: two document
   * binders, two presence-flagged parcelables, nine booleans as ints, two strings and a final
   * presence-flagged parcelable. Adding or moving a parameter means changing the proxy writes and
   * the stub reads together.
   */
  public abstract IDocument MergeDocuments(IDocument document1, IDocument document2, WdCompareDestination destination, WdGranularity granularity, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9, String text1, String text2, WdMergeFormatFrom formatFrom)
    throws RemoteException;

  public abstract float MillimetersToPoints(float value)
    throws RemoteException;

  public abstract float PicasToPoints(float value)
    throws RemoteException;

  /**
   * The boolean is written as 1 or 0 after the float, and on the stub side any nonzero int is read
   * back as true.
   */
  public abstract float PixelsToPoints(float value, boolean flag)
    throws RemoteException;

  public abstract float PointsToCentimeters(float value)
    throws RemoteException;

  public abstract float PointsToInches(float value)
    throws RemoteException;

  public abstract float PointsToLines(float value)
    throws RemoteException;

  public abstract float PointsToMillimeters(float value)
    throws RemoteException;

  public abstract float PointsToPicas(float value)
    throws RemoteException;

  public abstract float PointsToPixels(float value, boolean flag)
    throws RemoteException;

  public abstract void activate()
    throws RemoteException;

  /**
   * Transaction 6 sends two string arrays back to back. Either may be null, because the array
   * encoding carries its own null marker.
   */
  public abstract void addAddress(String[] array1, String[] array2)
    throws RemoteException;

  public abstract void automaticChange()
    throws RemoteException;

  /**
   * Any of the four keys may be null. Every key is preceded by a 1 or 0 presence int, so a null
   * key costs one int and arrives as null on the other side.
   */
  public abstract long buildKeyCode(WdKey key1, WdKey key2, WdKey key3, WdKey key4)
    throws RemoteException;

  public abstract float centimetersToPoints(float value)
    throws RemoteException;

  public abstract void changeFileOpenDirectory(String text)
    throws RemoteException;

  public abstract boolean checkGrammar(String text)
    throws RemoteException;

  /**
   * Transaction 12 sends the string, then variant1, then the boolean, then variant2 to variant11.
   * The boolean sits between the first and second Variants, and both ends must keep it there.
   */
  public abstract boolean checkSpelling(String text, Variant variant1, boolean flag, Variant variant2, Variant variant3, Variant variant4, Variant variant5, Variant variant6, Variant variant7, Variant variant8, Variant variant9, Variant variant10, Variant variant11)
    throws RemoteException;

  public abstract String cleanString(String text)
    throws RemoteException;

  /**
   * The first thirteen parameters are parcelled exactly as in MergeDocuments. The tail differs:
   * this call ends with one string and a tenth boolean and uses transaction 14, while
   * MergeDocuments ends with two strings and a format parcelable and uses 38.
   */
  public abstract IDocument compareDocuments(IDocument document1, IDocument document2, WdCompareDestination destination, WdGranularity granularity, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9, String text, boolean flag10)
    throws RemoteException;

  /**
   * Returns a binder-backed object that the proxy rebuilds through WebOptions.Stub.asInterface.
   */
  public abstract WebOptions defaultWebOptions()
    throws RemoteException;

  /**
   * Transaction 1, the lowest code. The result travels as a binder rather than as parcelled data.
   */
  public abstract IDocument getActiveDocument()
    throws RemoteException;

  /**
   * Transaction 22 interleaves types: a string, a presence-flagged Variant, a boolean, two plain
   * ints and three more booleans. Everything except the string and the Variant body is written as
   * an int.
   */
  public abstract String getAddress(String text, Variant variant, boolean flag1, int number1, int number2, boolean flag2, boolean flag3, boolean flag4)
    throws RemoteException;

  public abstract String getDefaultTheme(WdDocumentMedium medium)
    throws RemoteException;

  public abstract Selection getSelection()
    throws RemoteException;

  /**
   * The only method returning a list. The stub writes it with writeTypedList and the proxy reads
   * it with createTypedArrayList, so a null list comes back null and a non-null one as a new
   * ArrayList filled through SpellingSuggestions.CREATOR. The WdSpellingWordType argument sits
   * fifth, between variant2 and variant3.
   */
  public abstract List<SpellingSuggestions> getSpellingSuggestions(String text, Variant variant1, boolean flag, Variant variant2, WdSpellingWordType wordType, Variant variant3, Variant variant4, Variant variant5, Variant variant6, Variant variant7, Variant variant8, Variant variant9, Variant variant10, Variant variant11)
    throws RemoteException;

  public abstract String getVersion()
    throws RemoteException;

  public abstract void goBack()
    throws RemoteException;

  public abstract void goForward()
    throws RemoteException;

  public abstract void help(WdHelpType helpType)
    throws RemoteException;

  public abstract void helpTool()
    throws RemoteException;

  /**
   * Transaction 33 writes the long before the key's presence int, and the reply is a single
   * string.
   */
  public abstract String keyString(long value, WdKey key)
    throws RemoteException;

  /**
   * Returns a Variant by value rather than as a binder. The reply holds a 1 followed by the
   * Variant's fields, or a single 0 for null, and the caller receives an object built from the
   * reply by Variant.CREATOR.
   */
  public abstract Variant keyboard(long value)
    throws RemoteException;

  public abstract void keyboardBidi()
    throws RemoteException;

  public abstract void keyboardLatin()
    throws RemoteException;

  public abstract void lookupNameProperties(String text)
    throws RemoteException;

  public abstract void move(long value1, long value2)
    throws RemoteException;

  public abstract Window2 newWindow()
    throws RemoteException;

  public abstract void nextLetter()
    throws RemoteException;

  /**
   * Transaction 43 places the string between two presence-flagged Variants, and either Variant may
   * be null.
   */
  public abstract void onTime(Variant variant1, String text, Variant variant2)
    throws RemoteException;

  /**
   * The organizer methods share one layout: the strings come first and a presence-flagged
   * WdOrganizerObject comes last. Copy and rename send three strings, delete sends two.
   */
  public abstract void organizerCopy(String text1, String text2, String text3, WdOrganizerObject organizerObject)
    throws RemoteException;

  public abstract void organizerDelete(String text1, String text2, WdOrganizerObject organizerObject)
    throws RemoteException;

  public abstract void organizerRename(String text1, String text2, String text3, WdOrganizerObject organizerObject)
    throws RemoteException;

  /**
   * Transaction 54 is the widest mixed layout here: nineteen values in declaration order. The
   * three enum-like parcelables and the two Variants each carry a presence int, and the two floats
   * are written last.
   */
  public abstract void printOut(boolean flag1, boolean flag2, WdPrintOutRange range, boolean flag3, int number1, int number2, WdPrintOutItem item, int number3, int number4, WdPrintOutPages pages, boolean flag4, boolean flag5, Variant variant1, Variant variant2, boolean flag6, int number5, int number6, float value1, float value2)
    throws RemoteException;

  public abstract String productCode()
    throws RemoteException;

  public abstract void putFocusInMailHeader()
    throws RemoteException;

  /**
   * Both parcelable arguments may be null. Each is preceded by a presence int, and the boolean
   * follows them.
   */
  public abstract void quit(WdSaveOptions saveOptions, WdOriginalFormat originalFormat, boolean flag)
    throws RemoteException;

  /**
   * The int is sent unchanged, and the boolean result returns as an int in which any nonzero value
   * means true.
   */
  public abstract boolean repeat(int number)
    throws RemoteException;

  public abstract void resetIgnoreAll()
    throws RemoteException;

  public abstract void resize(long value1, long value2)
    throws RemoteException;

  /**
   * Transaction 61 sends the string followed by thirty Variants, each as a presence int plus, when
   * present, its own fields. With every Variant null, the body after the token is the string and
   * thirty zeros.
   */
  public abstract void run(String text, Variant variant1, Variant variant2, Variant variant3, Variant variant4, Variant variant5, Variant variant6, Variant variant7, Variant variant8, Variant variant9, Variant variant10, Variant variant11, Variant variant12, Variant variant13, Variant variant14, Variant variant15, Variant variant16, Variant variant17, Variant variant18, Variant variant19, Variant variant20, Variant variant21, Variant variant22, Variant variant23, Variant variant24, Variant variant25, Variant variant26, Variant variant27, Variant variant28, Variant variant29, Variant variant30)
    throws RemoteException;

  public abstract void screenRefresh()
    throws RemoteException;

  /**
   * The string precedes the medium, and the medium may be null, sent as a single 0.
   */
  public abstract void setDefaultTheme(String text, WdDocumentMedium medium)
    throws RemoteException;

  public abstract void showClipboard()
    throws RemoteException;

  public abstract void showMe()
    throws RemoteException;

  /**
   * Two strings in parameter order under transaction 66, with no reply value.
   */
  public abstract void substituteFont(String text1, String text2)
    throws RemoteException;

  public abstract void toggleKeyboard()
    throws RemoteException;

  /**
   * Receiving half of the interface. A subclass implements the Application2 methods, and Stub
   * registers itself under the descriptor, unpacks incoming transactions in onTransact and
   * dispatches to those methods. It stays abstract because, of the interface's methods, it
   * implements only asBinder.
   */
  public static abstract class Stub extends Binder
    implements Application2
  {
    /**
     * Every descriptor literal in this file must equal this string: the one in attachInterface,
     * queryLocalInterface, each enforceInterface, each writeInterfaceToken and
     * getInterfaceDescriptor. The descriptor, not the Java class name torrirex.Application2, is what
     * peers match on.
     */
    private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.Application";
    /**
     * Each TRANSACTION_ constant equals the case label the stub switches on and the literal the
     * matching Proxy2 method passes to transact. The numbers run from 1, the value of
     * IBinder.FIRST_CALL_TRANSACTION, to 67 with no gaps or repeats, and renumbering one means
     * changing all three places.
     */
    static final int TRANSACTION_DDEExecute = 15;
    static final int TRANSACTION_DDEInitiate = 16;
    static final int TRANSACTION_DDEPoke = 17;
    static final int TRANSACTION_DDERequest = 18;
    static final int TRANSACTION_DDETerminate = 19;
    static final int TRANSACTION_DDETerminateAll = 20;
    static final int TRANSACTION_InchesToPoints = 29;
    static final int TRANSACTION_LinesToPoints = 34;
    static final int TRANSACTION_ListCommands = 35;
    static final int TRANSACTION_LoadMasterList = 36;
    static final int TRANSACTION_MergeDocuments = 38;
    static final int TRANSACTION_MillimetersToPoints = 39;
    static final int TRANSACTION_PicasToPoints = 47;
    /**
     * PixelsToPoints is numbered 4, among the getters at the start, while most of the conversions
     * sit from 29 upward. Dispatch depends only on the number, not on where the method appears.
     */
    static final int TRANSACTION_PixelsToPoints = 4;
    static final int TRANSACTION_PointsToCentimeters = 48;
    static final int TRANSACTION_PointsToInches = 49;
    static final int TRANSACTION_PointsToLines = 50;
    static final int TRANSACTION_PointsToMillimeters = 51;
    static final int TRANSACTION_PointsToPicas = 52;
    static final int TRANSACTION_PointsToPixels = 53;
    static final int TRANSACTION_activate = 5;
    static final int TRANSACTION_addAddress = 6;
    static final int TRANSACTION_automaticChange = 7;
    static final int TRANSACTION_buildKeyCode = 8;
    static final int TRANSACTION_centimetersToPoints = 9;
    static final int TRANSACTION_changeFileOpenDirectory = 10;
    static final int TRANSACTION_checkGrammar = 11;
    static final int TRANSACTION_checkSpelling = 12;
    static final int TRANSACTION_cleanString = 13;
    static final int TRANSACTION_compareDocuments = 14;
    static final int TRANSACTION_defaultWebOptions = 21;
    /**
     * The three getters take codes 1 to 3.
     */
    static final int TRANSACTION_getActiveDocument = 1;
    static final int TRANSACTION_getAddress = 22;
    static final int TRANSACTION_getDefaultTheme = 23;
    static final int TRANSACTION_getSelection = 2;
    static final int TRANSACTION_getSpellingSuggestions = 24;
    static final int TRANSACTION_getVersion = 3;
    static final int TRANSACTION_goBack = 25;
    static final int TRANSACTION_goForward = 26;
    static final int TRANSACTION_help = 27;
    static final int TRANSACTION_helpTool = 28;
    static final int TRANSACTION_keyString = 33;
    static final int TRANSACTION_keyboard = 30;
    static final int TRANSACTION_keyboardBidi = 31;
    static final int TRANSACTION_keyboardLatin = 32;
    static final int TRANSACTION_lookupNameProperties = 37;
    static final int TRANSACTION_move = 40;
    static final int TRANSACTION_newWindow = 41;
    static final int TRANSACTION_nextLetter = 42;
    static final int TRANSACTION_onTime = 43;
    static final int TRANSACTION_organizerCopy = 44;
    static final int TRANSACTION_organizerDelete = 45;
    static final int TRANSACTION_organizerRename = 46;
    static final int TRANSACTION_printOut = 54;
    static final int TRANSACTION_productCode = 55;
    static final int TRANSACTION_putFocusInMailHeader = 56;
    static final int TRANSACTION_quit = 57;
    static final int TRANSACTION_repeat = 58;
    static final int TRANSACTION_resetIgnoreAll = 59;
    static final int TRANSACTION_resize = 60;
    static final int TRANSACTION_run = 61;
    static final int TRANSACTION_screenRefresh = 62;
    static final int TRANSACTION_setDefaultTheme = 63;
    static final int TRANSACTION_showClipboard = 64;
    static final int TRANSACTION_showMe = 65;
    static final int TRANSACTION_substituteFont = 66;
    /**
     * 67 is the highest code and the one the switch handles after its closing brace.
     */
    static final int TRANSACTION_toggleKeyboard = 67;

    /**
     * Constructing any subclass is enough to make it answer queryLocalInterface for this
     * descriptor.
     */
    public Stub()
    {
      // attachInterface records this object as the local owner of the descriptor. asInterface
      // depends on that record to hand back the object itself when caller and implementation share
      // a process.
      attachInterface(this, "cn.wps.moffice.service.doc.Application");
    }

    /**
     * Turns a raw binder into an Application2, with three outcomes. A null binder gives null. A
     * binder whose local owner is an Application2 gives that owner directly, so calls run as plain
     * Java calls without parcelling. Anything else, including a binder from another process, is
     * wrapped in a new Proxy2.
     */
    public static Application2 asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      // queryLocalInterface finds an owner only when the binder object lives in this process and
      // was registered with the same descriptor. For a remote binder it yields null, and control
      // falls through to the proxy.
      IInterface localInterface = binder.queryLocalInterface("cn.wps.moffice.service.doc.Application");
      // The instanceof test covers a local owner registered under this descriptor that is not an
      // Application2; such an owner is wrapped in a proxy instead of being cast.
      if ((localInterface != null) && ((localInterface instanceof Application2)))
        return ((Application2)localInterface);
      // Nothing is cached: each call with a remote binder creates a fresh Proxy2, and separate
      // proxies for one binder share only the target they send to.
      return new Proxy2(binder);
    }

    @Override
    public IBinder asBinder()
    {
      // The stub is itself the Binder, so it returns itself, whereas Proxy2 returns the remote
      // binder it wraps.
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Case order in this switch does not affect dispatch. default appears first but is taken
      // only when no other label matches.
      switch (code)
      {
      default:
        // Codes this interface does not define go to Binder's own handling, which answers its
        // system codes and returns false for the rest.
        return super.onTransact(code, data, reply, flags);
      // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION, the standard query for a
      // binder's descriptor. It is answered without enforceInterface, and the reply holds the bare
      // descriptor with no exception marker in front.
      case 1598968902:
        reply.writeString("cn.wps.moffice.service.doc.Application");
        return true;
      case 1:
        // enforceInterface consumes the token written by writeInterfaceToken and throws
        // SecurityException when it names another descriptor. Without it, the stub would treat the
        // caller's token as the first argument.
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        IDocument activeDocument = getActiveDocument();
        // The marker goes before the result because the proxy calls readException before reading
        // any value. Writing them the other way round would make the proxy read the result as an
        // exception header.
        reply.writeNoException();
        // A null document is sent as a null binder so the caller receives null. Otherwise the
        // implementation's binder is sent, and the caller builds an IDocument around it.
        reply.writeStrongBinder(activeDocument != null ? activeDocument.asBinder() : null);
        return true;
      case 2:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        Selection selection = getSelection();
        reply.writeNoException();
        reply.writeStrongBinder(selection != null ? selection.asBinder() : null);
        return true;
      case 3:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        String version = getVersion();
        reply.writeNoException();
        reply.writeString(version);
        return true;
      case 4:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // The float is read before the int because Java evaluates arguments left to right, which
        // matches the proxy's write order. Any int other than 0 counts as true.
        float pixelsInPoints = PixelsToPoints(data.readFloat(), data.readInt() != 0);
        reply.writeNoException();
        reply.writeFloat(pixelsInPoints);
        return true;
      case 5:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        activate();
        reply.writeNoException();
        return true;
      case 6:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Each createStringArray returns a new array, or null when the proxy wrote a null array,
        // so either argument may arrive as null.
        addAddress(data.createStringArray(), data.createStringArray());
        reply.writeNoException();
        return true;
      case 7:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        automaticChange();
        reply.writeNoException();
        return true;
      case 8:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Four key slots, each a presence int followed, when it is nonzero, by the key's own
        // fields read through WdKey.CREATOR. The slots are consumed left to right, so the first
        // int read belongs to key1.
        long keyCode = buildKeyCode(
            data.readInt() != 0 ? WdKey.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? WdKey.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? WdKey.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? WdKey.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        // The long result is written after the marker, where the proxy's readLong expects it.
        reply.writeLong(keyCode);
        return true;
      case 9:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        float centimetersInPoints = centimetersToPoints(data.readFloat());
        reply.writeNoException();
        reply.writeFloat(centimetersInPoints);
        return true;
      case 10:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        changeFileOpenDirectory(data.readString());
        reply.writeNoException();
        return true;
      case 11:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        boolean grammarResult = checkGrammar(data.readString());
        reply.writeNoException();
        // Booleans go back as 1 or 0, and the proxy tests for nonzero.
        reply.writeInt(grammarResult ? 1 : 0);
        return true;
      case 12:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Thirteen values in a fixed sequence: the string, variant1, the bare boolean int, then
        // ten more presence-flagged Variants. The boolean has no presence int, so treating it as a
        // Variant slot would shift every later read by one.
        boolean spellingResult = checkSpelling(data.readString(),
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        reply.writeInt(spellingResult ? 1 : 0);
        return true;
      case 13:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        String cleanedString = cleanString(data.readString());
        reply.writeNoException();
        reply.writeString(cleanedString);
        return true;
      case 14:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Two document binders come first, each turned into an IDocument through
        // IDocument.Stub.asInterface. They are followed by two presence-flagged parcelables, nine
        // booleans, a string and a tenth boolean.
        IDocument comparedDocument = compareDocuments(IDocument.Stub.asInterface(data.readStrongBinder()),
            IDocument.Stub.asInterface(data.readStrongBinder()),
            data.readInt() != 0 ? WdCompareDestination.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? WdGranularity.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0, data.readInt() != 0, data.readInt() != 0,
            data.readInt() != 0, data.readInt() != 0, data.readInt() != 0,
            data.readInt() != 0, data.readInt() != 0, data.readInt() != 0,
            data.readString(), data.readInt() != 0);
        reply.writeNoException();
        // Same convention as the other binder-valued results: null stays null, and anything else
        // is sent as its binder.
        reply.writeStrongBinder(comparedDocument != null ? comparedDocument.asBinder() : null);
        return true;
      case 15:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        DDEExecute(data.readLong(), data.readString());
        reply.writeNoException();
        return true;
      case 16:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // The long the implementation returns is written back as is; the stub does not inspect it.
        long channel = DDEInitiate(data.readString(), data.readString());
        reply.writeNoException();
        reply.writeLong(channel);
        return true;
      case 17:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // The first readLong becomes the first parameter and the second the second, matching the
        // proxy's writeLong order.
        DDEPoke(data.readLong(), data.readLong(), data.readString());
        reply.writeNoException();
        return true;
      case 18:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        String requested = DDERequest(data.readLong(), data.readString());
        reply.writeNoException();
        reply.writeString(requested);
        return true;
      case 19:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        DDETerminate(data.readLong());
        reply.writeNoException();
        return true;
      case 20:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        DDETerminateAll();
        reply.writeNoException();
        return true;
      case 21:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        WebOptions webOptions = defaultWebOptions();
        reply.writeNoException();
        reply.writeStrongBinder(webOptions != null ? webOptions.asBinder() : null);
        return true;
      case 22:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Eight values in declaration order. The two plain ints at positions four and five carry
        // no presence flag and are passed through unchanged, so zero or negative values reach the
        // implementation as sent.
        String address = getAddress(data.readString(),
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0, data.readInt(), data.readInt(), data.readInt() != 0,
            data.readInt() != 0, data.readInt() != 0);
        reply.writeNoException();
        reply.writeString(address);
        return true;
      case 23:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // A 0 presence int gives the implementation a null medium, and any nonzero value means a
        // WdDocumentMedium follows.
        String defaultTheme = getDefaultTheme(data.readInt() != 0
            ? WdDocumentMedium.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        reply.writeString(defaultTheme);
        return true;
      case 24:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Fourteen values: the string, a Variant, a boolean, a Variant, the WdSpellingWordType,
        // then nine Variants. Only the word type uses a different CREATOR; every other
        // presence-flagged slot uses Variant.CREATOR.
        List<SpellingSuggestions> suggestions = getSpellingSuggestions(data.readString(),
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? WdSpellingWordType.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        // writeTypedList writes the element count and then each element's fields, or -1 for a null
        // list, which createTypedArrayList on the proxy turns back into null.
        reply.writeTypedList(suggestions);
        return true;
      case 25:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        goBack();
        reply.writeNoException();
        return true;
      case 26:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        goForward();
        reply.writeNoException();
        return true;
      case 27:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // A null help type is allowed and is signalled by a 0 presence int.
        help(data.readInt() != 0 ? WdHelpType.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      case 28:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        helpTool();
        reply.writeNoException();
        return true;
      case 29:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        float inchesInPoints = InchesToPoints(data.readFloat());
        reply.writeNoException();
        reply.writeFloat(inchesInPoints);
        return true;
      case 30:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // This result is a Parcelable value, not a binder, so it is flattened into the reply
        // instead of being passed with writeStrongBinder.
        Variant keyboardVariant = keyboard(data.readLong());
        reply.writeNoException();
        // The result is framed like an argument, with 1 followed by the Variant's fields or a
        // single 0 for null, which is exactly what the proxy's keyboard method reads.
        if (keyboardVariant != null)
        {
          reply.writeInt(1);
          // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which tells writeToParcel the
          // object is being written as a return value. Arguments on the proxy side use 0.
          keyboardVariant.writeToParcel(reply, 1);
          return true;
        }
        reply.writeInt(0);
        return true;
      case 31:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        keyboardBidi();
        reply.writeNoException();
        return true;
      case 32:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        keyboardLatin();
        reply.writeNoException();
        return true;
      case 33:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // The long is read before the key's presence int, matching the proxy, which writes the
        // long first.
        String keyText = keyString(data.readLong(),
            data.readInt() != 0 ? WdKey.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        reply.writeString(keyText);
        return true;
      case 34:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        float linesInPoints = LinesToPoints(data.readFloat());
        reply.writeNoException();
        reply.writeFloat(linesInPoints);
        return true;
      case 35:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // The single boolean travels as an int.
        ListCommands(data.readInt() != 0);
        reply.writeNoException();
        return true;
      case 36:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        Application2 masterList = LoadMasterList(data.readString());
        reply.writeNoException();
        // This method returns another Application2, so its binder is sent and the caller wraps it
        // with the same asInterface logic that produced the first one.
        reply.writeStrongBinder(masterList != null ? masterList.asBinder() : null);
        return true;
      case 37:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        lookupNameProperties(data.readString());
        reply.writeNoException();
        return true;
      case 38:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Parcelled like compareDocuments up to the ninth boolean, then two strings and a
        // presence-flagged WdMergeFormatFrom. The code also differs, 38 instead of 14, so the two
        // requests land in different cases.
        IDocument mergedDocument = MergeDocuments(IDocument.Stub.asInterface(data.readStrongBinder()),
            IDocument.Stub.asInterface(data.readStrongBinder()),
            data.readInt() != 0 ? WdCompareDestination.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? WdGranularity.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0, data.readInt() != 0, data.readInt() != 0,
            data.readInt() != 0, data.readInt() != 0, data.readInt() != 0,
            data.readInt() != 0, data.readInt() != 0, data.readInt() != 0,
            data.readString(), data.readString(),
            data.readInt() != 0 ? WdMergeFormatFrom.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        reply.writeStrongBinder(mergedDocument != null ? mergedDocument.asBinder() : null);
        return true;
      case 39:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        float millimetersInPoints = MillimetersToPoints(data.readFloat());
        reply.writeNoException();
        reply.writeFloat(millimetersInPoints);
        return true;
      case 40:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Two longs, first parameter first, and no return value.
        move(data.readLong(), data.readLong());
        reply.writeNoException();
        return true;
      case 41:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Window2 results go back as binders and are rebuilt by Window2.Stub.asInterface on the
        // proxy side.
        Window2 window = newWindow();
        reply.writeNoException();
        reply.writeStrongBinder(window != null ? window.asBinder() : null);
        return true;
      case 42:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        nextLetter();
        reply.writeNoException();
        return true;
      case 43:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // The string sits between two presence-flagged Variants, and either Variant may be null.
        onTime(data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readString(),
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      case 44:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Three strings, then one presence-flagged parcelable. organizerRename uses the same
        // layout under code 46, while organizerDelete at 45 carries one string fewer.
        organizerCopy(data.readString(), data.readString(), data.readString(),
            data.readInt() != 0 ? WdOrganizerObject.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      case 45:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        organizerDelete(data.readString(), data.readString(),
            data.readInt() != 0 ? WdOrganizerObject.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      case 46:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        organizerRename(data.readString(), data.readString(), data.readString(),
            data.readInt() != 0 ? WdOrganizerObject.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      case 47:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        float picasInPoints = PicasToPoints(data.readFloat());
        reply.writeNoException();
        reply.writeFloat(picasInPoints);
        return true;
      case 48:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        float pointsInCentimeters = PointsToCentimeters(data.readFloat());
        reply.writeNoException();
        reply.writeFloat(pointsInCentimeters);
        return true;
      case 49:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        float pointsInInches = PointsToInches(data.readFloat());
        reply.writeNoException();
        reply.writeFloat(pointsInInches);
        return true;
      case 50:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        float pointsInLines = PointsToLines(data.readFloat());
        reply.writeNoException();
        reply.writeFloat(pointsInLines);
        return true;
      case 51:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        float pointsInMillimeters = PointsToMillimeters(data.readFloat());
        reply.writeNoException();
        reply.writeFloat(pointsInMillimeters);
        return true;
      case 52:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        float pointsInPicas = PointsToPicas(data.readFloat());
        reply.writeNoException();
        reply.writeFloat(pointsInPicas);
        return true;
      case 53:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // As with PixelsToPoints, the boolean follows the float and any nonzero int reads as true.
        float pointsInPixels = PointsToPixels(data.readFloat(), data.readInt() != 0);
        reply.writeNoException();
        reply.writeFloat(pointsInPixels);
        return true;
      case 54:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Nineteen reads in the order the proxy wrote them. Booleans and ints are plain ints; the
        // range, item, pages and the two Variants each have a presence int; and the two floats
        // come last. number1 to number4 carry no flag, so a layout mismatch here would shift
        // values silently rather than throw.
        printOut(data.readInt() != 0, data.readInt() != 0,
            data.readInt() != 0 ? WdPrintOutRange.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0, data.readInt(), data.readInt(),
            data.readInt() != 0 ? WdPrintOutItem.CREATOR.createFromParcel(data) : null,
            data.readInt(), data.readInt(),
            data.readInt() != 0 ? WdPrintOutPages.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0, data.readInt() != 0,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0, data.readInt(), data.readInt(), data.readFloat(),
            data.readFloat());
        reply.writeNoException();
        return true;
      case 55:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // The returned string, possibly null, is written after the marker.
        String code55 = productCode();
        reply.writeNoException();
        reply.writeString(code55);
        return true;
      case 56:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        putFocusInMailHeader();
        reply.writeNoException();
        return true;
      case 57:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Two presence-flagged parcelables and then the boolean, in declaration order.
        quit(data.readInt() != 0 ? WdSaveOptions.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? WdOriginalFormat.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0);
        reply.writeNoException();
        return true;
      case 58:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // The count is passed through unchanged: the stub performs no range check, so zero or
        // negative values reach the implementation as sent.
        int repeatCount = data.readInt();
        boolean repeated = repeat(repeatCount);
        reply.writeNoException();
        reply.writeInt(repeated ? 1 : 0);
        return true;
      case 59:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        resetIgnoreAll();
        reply.writeNoException();
        return true;
      case 60:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Reading the first long into a local before the call makes the read order explicit. It is
        // the same order argument evaluation would give, first parameter first.
        long width = data.readLong();
        resize(width, data.readLong());
        reply.writeNoException();
        return true;
      case 61:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Thirty-one reads: the string, then thirty Variant slots, each a presence int and, when
        // nonzero, the Variant's fields. The count must match the thirty writes in the proxy
        // exactly: one slot too few would leave data unread, and one too many would read past what
        // the caller sent.
        run(data.readString(),
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null,
            data.readInt() != 0 ? Variant.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      case 62:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        screenRefresh();
        reply.writeNoException();
        return true;
      case 63:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // The string is read into a local first, keeping the proxy's order of string then medium.
        String themeName = data.readString();
        setDefaultTheme(themeName,
            data.readInt() != 0 ? WdDocumentMedium.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      case 64:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        showClipboard();
        reply.writeNoException();
        return true;
      case 65:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        showMe();
        reply.writeNoException();
        return true;
      case 66:
        data.enforceInterface("cn.wps.moffice.service.doc.Application");
        // Two strings in parameter order; the local makes the first read happen before the second.
        String fontName = data.readString();
        substituteFont(fontName, data.readString());
        reply.writeNoException();
        return true;
      // Case 67 has no body of its own, so control leaves the switch and runs the statements below
      // it. Every other label returns inside the switch, which makes 67 the only code that reaches
      // this point.
      case 67:
      }
      // The same token check every case performs, done here after the switch for toggleKeyboard.
      data.enforceInterface("cn.wps.moffice.service.doc.Application");
      toggleKeyboard();
      reply.writeNoException();
      return true;
    }

    /**
     * Sending half of the interface. Each method packs its arguments into a Parcel, sends it with
     * the matching transaction code and unpacks the reply. It holds no state beyond the target
     * binder, and every call obtains its own pair of Parcels.
     */
    public static class Proxy2
      implements Application2
    {
      /**
       * Target of every transact: set once by the constructor and never reassigned in this class.
       */
      private IBinder mRemote;

      public Proxy2(IBinder remote)
      {
        // The binder is stored without any check; asInterface constructs a Proxy2 only for a
        // non-null binder.
        this.mRemote = remote;
      }

      @Override
      public void DDEExecute(long value, String text)
        throws RemoteException
      {
        // Every proxy method obtains two pooled Parcels, one for the request and one for the
        // reply, and returns both to the pool in the finally block whether the call succeeds or
        // throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // The token must be written first, since the stub's enforceInterface reads it before any
          // argument.
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeLong(value);
          data.writeString(text);
          // Flags 0 makes this a synchronous call: transact blocks until the stub has written its
          // reply, and a dead remote process surfaces here as a RemoteException.
          this.mRemote.transact(15, data, reply, 0);
          // readException consumes the marker written by writeNoException and, if the remote side
          // reported an exception instead, rethrows it on this side, so no result is read after a
          // failure.
          reply.readException();
        }
        finally
        {
          // The reply is recycled before the request. Both are released even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long DDEInitiate(String text1, String text2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text1);
          data.writeString(text2);
          this.mRemote.transact(16, data, reply, 0);
          reply.readException();
          // The return value is read inside try, so it is taken from the reply before the finally
          // block recycles that Parcel.
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void DDEPoke(long value1, long value2, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeLong(value1);
          data.writeLong(value2);
          data.writeString(text);
          this.mRemote.transact(17, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String DDERequest(long value, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeLong(value);
          data.writeString(text);
          this.mRemote.transact(18, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void DDETerminate(long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeLong(value);
          this.mRemote.transact(19, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void DDETerminateAll()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(20, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float InchesToPoints(float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          this.mRemote.transact(29, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float LinesToPoints(float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          this.mRemote.transact(34, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void ListCommands(boolean flag)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // true is sent as 1 and false as 0, and the stub treats any nonzero int as true.
          data.writeInt(flag ? 1 : 0);
          this.mRemote.transact(35, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public Application2 LoadMasterList(String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text);
          this.mRemote.transact(36, data, reply, 0);
          reply.readException();
          // This uses the file's own asInterface: a returned binder that lives in the caller's
          // process comes back as the local object, and a null binder comes back as null.
          return Application2.Stub.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IDocument MergeDocuments(IDocument document1, IDocument document2, WdCompareDestination destination, WdGranularity granularity, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9, String text1, String text2, WdMergeFormatFrom formatFrom)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // The document is sent by reference: only its binder crosses the boundary, and a null
          // document is written as a null binder.
          data.writeStrongBinder(document1 != null ? document1.asBinder() : null);
          data.writeStrongBinder(document2 != null ? document2.asBinder() : null);
          // Every nullable parcelable is framed by a presence int: 1 and its fields when present,
          // a single 0 when null. The stub's matching readInt decides whether to call
          // CREATOR.createFromParcel, so dropping this int on one side would misalign every later
          // value.
          if (destination != null)
          {
            data.writeInt(1);
            // Flag 0 marks a plain argument write, as opposed to the return-value flag the stub
            // uses for keyboard.
            destination.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (granularity != null)
          {
            data.writeInt(1);
            granularity.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The nine booleans go out as ints in order flag1 to flag9. Example: flag1 true and the
          // rest false writes 1, 0, 0, 0, 0, 0, 0, 0, 0.
          data.writeInt(flag1 ? 1 : 0);
          data.writeInt(flag2 ? 1 : 0);
          data.writeInt(flag3 ? 1 : 0);
          data.writeInt(flag4 ? 1 : 0);
          data.writeInt(flag5 ? 1 : 0);
          data.writeInt(flag6 ? 1 : 0);
          data.writeInt(flag7 ? 1 : 0);
          data.writeInt(flag8 ? 1 : 0);
          data.writeInt(flag9 ? 1 : 0);
          // Two strings, each possibly null, come before the last parcelable.
          data.writeString(text1);
          data.writeString(text2);
          if (formatFrom != null)
          {
            data.writeInt(1);
            formatFrom.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Code 38 selects the MergeDocuments case. Code 14 would reach compareDocuments, whose
          // read sequence ends differently.
          this.mRemote.transact(38, data, reply, 0);
          reply.readException();
          // The merged document arrives as a binder and is wrapped by IDocument.Stub.asInterface,
          // the same way compareDocuments handles its result.
          return IDocument.Stub.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float MillimetersToPoints(float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          this.mRemote.transact(39, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float PicasToPoints(float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          this.mRemote.transact(47, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float PixelsToPoints(float value, boolean flag)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          data.writeInt(flag ? 1 : 0);
          // Code 4 is not adjacent to the other conversion codes, but it must still equal the
          // stub's case for PixelsToPoints.
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float PointsToCentimeters(float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          this.mRemote.transact(48, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float PointsToInches(float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          this.mRemote.transact(49, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float PointsToLines(float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          this.mRemote.transact(50, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float PointsToMillimeters(float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          this.mRemote.transact(51, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float PointsToPicas(float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          this.mRemote.transact(52, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float PointsToPixels(float value, boolean flag)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          data.writeInt(flag ? 1 : 0);
          this.mRemote.transact(53, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void activate()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void addAddress(String[] array1, String[] array2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // writeStringArray writes a length followed by each string, or -1 for a null array,
          // which the stub's createStringArray turns back into null. The two arrays go out back to
          // back.
          data.writeStringArray(array1);
          data.writeStringArray(array2);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IBinder asBinder()
      {
        // Returns the remote binder, so passing this proxy into another call sends the original
        // binder rather than wrapping the wrapper.
        return this.mRemote;
      }

      @Override
      public void automaticChange()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long buildKeyCode(WdKey key1, WdKey key2, WdKey key3, WdKey key4)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // Worked layout: with key1 present and key2 to key4 null, the request holds the token,
          // 1, key1's fields, 0, 0, 0. The stub reads the 1 and builds key1, then reads three
          // zeros and passes null three times.
          if (key1 != null)
          {
            data.writeInt(1);
            key1.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (key2 != null)
          {
            data.writeInt(1);
            key2.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (key3 != null)
          {
            data.writeInt(1);
            key3.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (key4 != null)
          {
            data.writeInt(1);
            key4.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
          // The long result follows the exception marker in the reply.
          return reply.readLong();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public float centimetersToPoints(float value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeFloat(value);
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          return reply.readFloat();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void changeFileOpenDirectory(String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text);
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean checkGrammar(String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text);
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          // The reply int is compared with 0, so the stub's 1 becomes true.
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean checkSpelling(String text, Variant variant1, boolean flag, Variant variant2, Variant variant3, Variant variant4, Variant variant5, Variant variant6, Variant variant7, Variant variant8, Variant variant9, Variant variant10, Variant variant11)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text);
          // The first Variant precedes the boolean, and every remaining Variant follows it, each
          // with its own presence int.
          if (variant1 != null)
          {
            data.writeInt(1);
            variant1.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // This boolean has no presence int, matching the stub, which reads it with a bare
          // readInt between the first and second Variant slots.
          data.writeInt(flag ? 1 : 0);
          if (variant2 != null)
          {
            data.writeInt(1);
            variant2.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant3 != null)
          {
            data.writeInt(1);
            variant3.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant4 != null)
          {
            data.writeInt(1);
            variant4.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant5 != null)
          {
            data.writeInt(1);
            variant5.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant6 != null)
          {
            data.writeInt(1);
            variant6.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant7 != null)
          {
            data.writeInt(1);
            variant7.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant8 != null)
          {
            data.writeInt(1);
            variant8.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant9 != null)
          {
            data.writeInt(1);
            variant9.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant10 != null)
          {
            data.writeInt(1);
            variant10.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant11 != null)
          {
            data.writeInt(1);
            variant11.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The request for code 12 holds thirteen values after the token: the string, one Variant
          // slot, the boolean and ten more Variant slots.
          this.mRemote.transact(12, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String cleanString(String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text);
          this.mRemote.transact(13, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IDocument compareDocuments(IDocument document1, IDocument document2, WdCompareDestination destination, WdGranularity granularity, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9, String text, boolean flag10)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeStrongBinder(document1 != null ? document1.asBinder() : null);
          data.writeStrongBinder(document2 != null ? document2.asBinder() : null);
          if (destination != null)
          {
            data.writeInt(1);
            destination.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (granularity != null)
          {
            data.writeInt(1);
            granularity.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeInt(flag1 ? 1 : 0);
          data.writeInt(flag2 ? 1 : 0);
          data.writeInt(flag3 ? 1 : 0);
          data.writeInt(flag4 ? 1 : 0);
          data.writeInt(flag5 ? 1 : 0);
          data.writeInt(flag6 ? 1 : 0);
          data.writeInt(flag7 ? 1 : 0);
          data.writeInt(flag8 ? 1 : 0);
          data.writeInt(flag9 ? 1 : 0);
          // Here compareDocuments departs from MergeDocuments: it writes one string and then a
          // tenth boolean, where MergeDocuments writes two strings and a parcelable.
          data.writeString(text);
          data.writeInt(flag10 ? 1 : 0);
          this.mRemote.transact(14, data, reply, 0);
          reply.readException();
          return IDocument.Stub.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public WebOptions defaultWebOptions()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(21, data, reply, 0);
          reply.readException();
          // The reply binder is wrapped by WebOptions.Stub.asInterface, giving the caller an
          // object it can make further calls on.
          return WebOptions.Stub.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IDocument getActiveDocument()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          // The active document arrives as a binder and is wrapped by IDocument.Stub.asInterface.
          return IDocument.Stub.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getAddress(String text, Variant variant, boolean flag1, int number1, int number2, boolean flag2, boolean flag3, boolean flag4)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text);
          if (variant != null)
          {
            data.writeInt(1);
            variant.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // flag1, number1, number2 and the last three flags are all plain ints. Example: flag1
          // true, number1 3, number2 0 and three false flags write 1, 3, 0, 0, 0, 0.
          data.writeInt(flag1 ? 1 : 0);
          data.writeInt(number1);
          data.writeInt(number2);
          data.writeInt(flag2 ? 1 : 0);
          data.writeInt(flag3 ? 1 : 0);
          data.writeInt(flag4 ? 1 : 0);
          this.mRemote.transact(22, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getDefaultTheme(WdDocumentMedium medium)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          if (medium != null)
          {
            data.writeInt(1);
            medium.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(23, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getInterfaceDescriptor()
      {
        return "cn.wps.moffice.service.doc.Application";
      }

      @Override
      public Selection getSelection()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          // The selection is returned as a binder and wrapped by Selection.Stub.asInterface.
          return Selection.Stub.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public List<SpellingSuggestions> getSpellingSuggestions(String text, Variant variant1, boolean flag, Variant variant2, WdSpellingWordType wordType, Variant variant3, Variant variant4, Variant variant5, Variant variant6, Variant variant7, Variant variant8, Variant variant9, Variant variant10, Variant variant11)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text);
          if (variant1 != null)
          {
            data.writeInt(1);
            variant1.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeInt(flag ? 1 : 0);
          if (variant2 != null)
          {
            data.writeInt(1);
            variant2.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The word type is fifth in the request, after variant2 and before variant3, and is
          // framed like the Variants with a presence int.
          if (wordType != null)
          {
            data.writeInt(1);
            wordType.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant3 != null)
          {
            data.writeInt(1);
            variant3.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant4 != null)
          {
            data.writeInt(1);
            variant4.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant5 != null)
          {
            data.writeInt(1);
            variant5.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant6 != null)
          {
            data.writeInt(1);
            variant6.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant7 != null)
          {
            data.writeInt(1);
            variant7.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant8 != null)
          {
            data.writeInt(1);
            variant8.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant9 != null)
          {
            data.writeInt(1);
            variant9.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant10 != null)
          {
            data.writeInt(1);
            variant10.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant11 != null)
          {
            data.writeInt(1);
            variant11.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(24, data, reply, 0);
          reply.readException();
          // createTypedArrayList reads the count the stub wrote and builds each element through
          // SpellingSuggestions.CREATOR. A count of -1 yields null rather than an empty list.
          return reply.createTypedArrayList(SpellingSuggestions.CREATOR);
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getVersion()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void goBack()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(25, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void goForward()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(26, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void help(WdHelpType helpType)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          if (helpType != null)
          {
            data.writeInt(1);
            // A null help type costs only the 0 presence int, which the stub maps back to null.
            helpType.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(27, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void helpTool()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(28, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String keyString(long value, WdKey key)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeLong(value);
          // The long is written before the key's presence int, the order in which the stub reads
          // them.
          if (key != null)
          {
            data.writeInt(1);
            key.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(33, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public Variant keyboard(long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeLong(value);
          this.mRemote.transact(30, data, reply, 0);
          reply.readException();
          // This mirrors the stub's framing of the result: a nonzero int means a Variant follows
          // and is built from the reply, and 0 means the method returned null.
          return reply.readInt() != 0 ? Variant.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void keyboardBidi()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(31, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void keyboardLatin()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(32, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void lookupNameProperties(String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text);
          this.mRemote.transact(37, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void move(long value1, long value2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeLong(value1);
          data.writeLong(value2);
          this.mRemote.transact(40, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public Window2 newWindow()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(41, data, reply, 0);
          reply.readException();
          // The new window arrives as a binder and is wrapped by Window2.Stub.asInterface.
          return Window2.Stub.asInterface(reply.readStrongBinder());
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void nextLetter()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(42, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onTime(Variant variant1, String text, Variant variant2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // Layout for code 43: a presence-framed variant1, the string, then a presence-framed
          // variant2.
          if (variant1 != null)
          {
            data.writeInt(1);
            variant1.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeString(text);
          if (variant2 != null)
          {
            data.writeInt(1);
            variant2.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(43, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void organizerCopy(String text1, String text2, String text3, WdOrganizerObject organizerObject)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text1);
          data.writeString(text2);
          data.writeString(text3);
          // The organizer object, framed by a presence int, follows the three strings.
          // organizerDelete below writes only two strings before it.
          if (organizerObject != null)
          {
            data.writeInt(1);
            organizerObject.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(44, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void organizerDelete(String text1, String text2, WdOrganizerObject organizerObject)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text1);
          data.writeString(text2);
          if (organizerObject != null)
          {
            data.writeInt(1);
            organizerObject.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(45, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void organizerRename(String text1, String text2, String text3, WdOrganizerObject organizerObject)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text1);
          data.writeString(text2);
          data.writeString(text3);
          if (organizerObject != null)
          {
            data.writeInt(1);
            organizerObject.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(46, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void printOut(boolean flag1, boolean flag2, WdPrintOutRange range, boolean flag3, int number1, int number2, WdPrintOutItem item, int number3, int number4, WdPrintOutPages pages, boolean flag4, boolean flag5, Variant variant1, Variant variant2, boolean flag6, int number5, int number6, float value1, float value2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // The first two booleans precede the range. From here on, values alternate between plain
          // ints and presence-framed objects, exactly as the stub's nineteen reads expect.
          data.writeInt(flag1 ? 1 : 0);
          data.writeInt(flag2 ? 1 : 0);
          if (range != null)
          {
            data.writeInt(1);
            range.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeInt(flag3 ? 1 : 0);
          data.writeInt(number1);
          data.writeInt(number2);
          if (item != null)
          {
            data.writeInt(1);
            item.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // number3 and number4 follow the item slot and precede the pages slot.
          data.writeInt(number3);
          data.writeInt(number4);
          if (pages != null)
          {
            data.writeInt(1);
            pages.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeInt(flag4 ? 1 : 0);
          data.writeInt(flag5 ? 1 : 0);
          if (variant1 != null)
          {
            data.writeInt(1);
            variant1.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant2 != null)
          {
            data.writeInt(1);
            variant2.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeInt(flag6 ? 1 : 0);
          data.writeInt(number5);
          data.writeInt(number6);
          // The two floats are the last values, read by the stub's final two readFloat calls.
          data.writeFloat(value1);
          data.writeFloat(value2);
          this.mRemote.transact(54, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String productCode()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(55, data, reply, 0);
          reply.readException();
          return reply.readString();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void putFocusInMailHeader()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(56, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void quit(WdSaveOptions saveOptions, WdOriginalFormat originalFormat, boolean flag)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // Either parcelable may be null, and the boolean goes last, after both presence-framed
          // slots.
          if (saveOptions != null)
          {
            data.writeInt(1);
            saveOptions.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (originalFormat != null)
          {
            data.writeInt(1);
            originalFormat.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeInt(flag ? 1 : 0);
          this.mRemote.transact(57, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean repeat(int number)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // The count is sent as is; a zero or negative value is not rejected here.
          data.writeInt(number);
          this.mRemote.transact(58, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void resetIgnoreAll()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(59, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void resize(long value1, long value2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeLong(value1);
          data.writeLong(value2);
          this.mRemote.transact(60, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void run(String text, Variant variant1, Variant variant2, Variant variant3, Variant variant4, Variant variant5, Variant variant6, Variant variant7, Variant variant8, Variant variant9, Variant variant10, Variant variant11, Variant variant12, Variant variant13, Variant variant14, Variant variant15, Variant variant16, Variant variant17, Variant variant18, Variant variant19, Variant variant20, Variant variant21, Variant variant22, Variant variant23, Variant variant24, Variant variant25, Variant variant26, Variant variant27, Variant variant28, Variant variant29, Variant variant30)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // After the string come thirty identical blocks, one per Variant. Example: with variant1
          // present and the rest null, the request holds the string, 1, variant1's fields and then
          // twenty-nine zeros.
          data.writeString(text);
          if (variant1 != null)
          {
            data.writeInt(1);
            variant1.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant2 != null)
          {
            data.writeInt(1);
            variant2.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant3 != null)
          {
            data.writeInt(1);
            variant3.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant4 != null)
          {
            data.writeInt(1);
            variant4.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant5 != null)
          {
            data.writeInt(1);
            variant5.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant6 != null)
          {
            data.writeInt(1);
            variant6.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant7 != null)
          {
            data.writeInt(1);
            variant7.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant8 != null)
          {
            data.writeInt(1);
            variant8.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant9 != null)
          {
            data.writeInt(1);
            variant9.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant10 != null)
          {
            data.writeInt(1);
            variant10.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant11 != null)
          {
            data.writeInt(1);
            variant11.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant12 != null)
          {
            data.writeInt(1);
            variant12.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant13 != null)
          {
            data.writeInt(1);
            variant13.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant14 != null)
          {
            data.writeInt(1);
            variant14.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant15 != null)
          {
            data.writeInt(1);
            variant15.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant16 != null)
          {
            data.writeInt(1);
            variant16.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant17 != null)
          {
            data.writeInt(1);
            variant17.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant18 != null)
          {
            data.writeInt(1);
            variant18.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant19 != null)
          {
            data.writeInt(1);
            variant19.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant20 != null)
          {
            data.writeInt(1);
            variant20.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant21 != null)
          {
            data.writeInt(1);
            variant21.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant22 != null)
          {
            data.writeInt(1);
            variant22.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant23 != null)
          {
            data.writeInt(1);
            variant23.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant24 != null)
          {
            data.writeInt(1);
            variant24.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant25 != null)
          {
            data.writeInt(1);
            variant25.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant26 != null)
          {
            data.writeInt(1);
            variant26.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant27 != null)
          {
            data.writeInt(1);
            variant27.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant28 != null)
          {
            data.writeInt(1);
            variant28.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant29 != null)
          {
            data.writeInt(1);
            variant29.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          if (variant30 != null)
          {
            data.writeInt(1);
            variant30.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Code 61 selects the stub's run case, which performs the matching thirty-one reads.
          this.mRemote.transact(61, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void screenRefresh()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(62, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setDefaultTheme(String text, WdDocumentMedium medium)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          data.writeString(text);
          // The medium follows the string and may be null, in which case it is sent as a single 0.
          if (medium != null)
          {
            data.writeInt(1);
            medium.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(63, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void showClipboard()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(64, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void showMe()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          this.mRemote.transact(65, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void substituteFont(String text1, String text2)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // Both strings go out in parameter order, and either may be null.
          data.writeString(text1);
          data.writeString(text2);
          this.mRemote.transact(66, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void toggleKeyboard()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.Application");
          // Code 67 is the one the stub handles after its switch, reached by leaving the switch
          // from its empty case.
          this.mRemote.transact(67, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
