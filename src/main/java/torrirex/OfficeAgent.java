/*
 * Forwards document operations to a single authorized client through AgentConnectionManager. Each
 * operation calls forceConnect, reads the authorized clients, takes the only client's
 * OfficeEventListener and calls the matching remote method on it. A RemoteException from the
 * listener is rethrown as AgentException with code 1. encrypt and decrypt stream a file through
 * OfficeFileInputStream or OfficeFileOutputStream, and they turn listener results 1 and -1 into
 * AgentException. A non-null Context is required to build the instance, and after dispose any
 * method that reads the manager fails with a NullPointerException.
 */
package torrirex;

import android.content.Context;
import android.os.RemoteException;

import cn.wps.base.log.Log;
import cn.wps.moffice.agent.AgentException;
import cn.wps.moffice.client.ActionType;
import cn.wps.moffice.client.ViewType;
import cn.wps.moffice.define.VersionManager;
import cn.wps.moffice.util.SecondryDevelopmentParam;
import cn.wps.moffice.util.entlog.KFileLogger;

import java.io.FileNotFoundException;

public class OfficeAgent {
   private static final String TAG = "pa7";
   /**
    * Used only to build the connection manager; dispose sets it to null.
    */
   Context mContext;
   /**
    * Created once in the constructor and used by every operation; dispose disposes it and sets it
    * to null.
    */
   AgentConnectionManager mConnectionManager;

   /**
    * Rejects a null context with IllegalArgumentException before any field is set, and passes a
    * null agent class name to the manager.
    */
   public OfficeAgent(Context context) {
      Log.d("pa7", "OfficeAgent()");
      KFileLogger.main("OfficeAgent(Context context) context:" + context);
      if (context == null) {
         throw new IllegalArgumentException("Invalid Context");
      } else {
         this.mContext = context;
         this.mConnectionManager = new AgentConnectionManager(this.mContext, (String)null);
      }
   }

   /**
    * Same checks as the one-argument constructor, but hands agentClassName on to
    * AgentConnectionManager.
    */
   public OfficeAgent(Context context, String agentClassName) {
      Log.d("pa7", "OfficeAgent()");
      KFileLogger.main("OfficeAgent(Context context, String agentClassName) context:" + context + " agentClassName:" + agentClassName);
      if (context == null) {
         throw new IllegalArgumentException("Invalid Context");
      } else {
         this.mContext = context;
         this.mConnectionManager = new AgentConnectionManager(this.mContext, agentClassName);
      }
   }

   // For a third-party or Huawei package, connects and waits until the connection is really up.
   private void forceConnect() {
      // isDefaultPackage becomes false when thirdPackage is set to something other than "default",
      // or when isHuaweiSDKVersion is true. Only in that case does forceConnect try to connect;
      // for the default package it does nothing, so any earlier connect call decides which clients
      // are present.
      boolean isDefaultPackage;
      if ((SecondryDevelopmentParam.thirdPackage != null && !"default".equals(SecondryDevelopmentParam.thirdPackage) || this.isHuaweiSDKVersion())) {
         isDefaultPackage = false;
      } else {
         isDefaultPackage = true;
      }

      // Short-circuit evaluation means connect() runs only for non-default packages.
      // waitConnectLock is called only when connectAll reports success but isRealConnected is
      // still false. If connect returns false, the caller goes on and reads whatever client list
      // the manager has.
      if (!isDefaultPackage && this.connect()) {
         boolean realConnected = this.mConnectionManager.isRealConnected();
         if (!realConnected) {
            AgentConnectionManager.waitConnectLock();
         }
      }

   }

   /**
    * True when thirdPackage is "com.huawei.svn.hiwork". Otherwise it is true only when
    * VersionManager reports the Huawei eSDK and svnUserName is non-null and passes the comparison
    * with "default".
    */
   private boolean isHuaweiSDKVersion() {
      if ("com.huawei.svn.hiwork".equals(SecondryDevelopmentParam.thirdPackage)) {
         return true;
      } else {
         boolean huaweiEsdk = VersionManager.instance().isHuaweiEsdk();
         boolean result = true;
         return huaweiEsdk && SecondryDevelopmentParam.svnUserName != null && "default" != SecondryDevelopmentParam.svnUserName ? result : false;
      }
   }

   /**
    * Unlike most methods here, a null or empty client list also ends in the "only one client"
    * RuntimeException, not the timeout message. With exactly one client, it tells the listener
    * through onCloseFile.
    */
   public void close() {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length == 1) {
         AuthorizedClient client = clients[0];

         try {
            OfficeEventListener listener = client.getOfficeEventListener();
            KFileLogger.main("OfficeAgent.close OfficeEventListener.onCloseFile()");
            listener.onCloseFile();
         } catch (RemoteException e) {
            e.printStackTrace();
            throw new AgentException(1, e.getMessage());
         }
      } else {
         throw new RuntimeException("Currently, there should be only one client");
      }
   }

   /**
    * Returns the result of connectAll(0) unchanged. forceConnect uses that result to decide
    * whether it needs to wait for the real connection.
    */
   public boolean connect() {
      return this.mConnectionManager.connectAll(0);
   }

   public void decrypt(String srcPath, String destPath) {
      KFileLogger.main("OfficeAgent.decrypt(String srcPath, String destPath) srcPath:" + srcPath + " destPath:" + destPath);
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      // A null or empty list means no client is connected and gives the timeout RuntimeException.
      // More than one client gives the "only one client" RuntimeException. This pattern repeats in
      // every listener call except close, encrypt and printEncrypt.
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               OfficeEventListener listener = client.getOfficeEventListener();
               // The package check runs before the destination file is opened, with thirdPackage
               // and checkPackage from SecondryDevelopmentParam.
               listener.isValidPackage(SecondryDevelopmentParam.thirdPackage, SecondryDevelopmentParam.checkPackage);
               KFileLogger.main("OfficeAgent.decrypt OfficeEventListener.isValidPackage(String originalPackage, String thirdPackage)  originalPackage:" + SecondryDevelopmentParam.thirdPackage + " thirdPackage:" + SecondryDevelopmentParam.checkPackage);
               OfficeOutputStream output;
               try {
                  // If destPath cannot be opened, the stack trace is printed and an
                  // AgentException with code 1 is thrown without calling onOpenFile.
                  output = new OfficeFileOutputStream(destPath);
               } catch (FileNotFoundException fileNotFound) {
                  fileNotFound.printStackTrace();
                  output = null;
                  throw new AgentException(1, fileNotFound.getMessage());
               }

               if (output != null) {
                  // The listener reads srcPath itself and writes the result into the stream opened
                  // on destPath.
                  int result = listener.onOpenFile(srcPath, output);
                  KFileLogger.main("OfficeAgent.decrypt OfficeEventListener.onOpenFile(String srcPath, String output)  srcPath:" + srcPath + " output:" + output + " re:" + result);
                  // The stream is closed before the result is checked, so a failing result still
                  // releases the destination file.
                  output.close();
                  // Results 1 and -1 become an AgentException that carries that code. Any other
                  // value, for example 0, returns normally.
                  if (result == 1 || result == -1) {
                     throw new AgentException(result);
                  }
               }
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }

   public void disconnect() {
      // Delegates to the manager; it does not call forceConnect.
      this.mConnectionManager.disconnectAll();
   }

   public void dispose() {
      // The context is cleared first. The manager is disposed only when non-null, so a second
      // dispose call does nothing more.
      this.mContext = null;
      if (this.mConnectionManager != null) {
         this.mConnectionManager.dispose();
         this.mConnectionManager = null;
      }

   }

   /**
    * Reads srcPath locally and passes the stream to the listener's onSaveFile with destPath. Like
    * close, it requires exactly one client and reports a null or empty list as "only one client".
    */
   public void encrypt(String srcPath, String destPath) {
      KFileLogger.main("OfficeAgent.encrypt(String srcPath, String destPath) srcPath:" + srcPath + " destPath:" + destPath);
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length == 1) {
         AuthorizedClient client = clients[0];

         try {
            OfficeEventListener listener = client.getOfficeEventListener();
            OfficeInputStream input;
            try {
               // A missing source file is logged with a stack trace. The method then throws an
               // AgentException with code 1 without calling onSaveFile.
               input = new OfficeFileInputStream(srcPath);
            } catch (FileNotFoundException fileNotFound) {
               fileNotFound.printStackTrace();
               input = null;
               throw new AgentException(1, fileNotFound.getMessage());
            }

            if (input != null) {
               int result = listener.onSaveFile(input, destPath);
               KFileLogger.main("OfficeAgent.encrypt OfficeEventListener.onSaveFile(OfficeInputStream input, String dstPath)  input:" + input + " destPath:" + destPath + " re:" + result);
               // Closed before the result check, so the source file is released on failing results
               // too.
               input.close();
               // Same mapping as decrypt: 1 or -1 throws AgentException with that code, and any
               // other result returns normally.
               if (result == 1 || result == -1) {
                  throw new AgentException(result);
               }
            }
         } catch (RemoteException e) {
            e.printStackTrace();
            throw new AgentException(1, e.getMessage());
         }

      } else {
         throw new RuntimeException("Currently, there should be only one client");
      }
   }

   /**
    * Returns the listener's string unchanged. The log line is written before the remote call, so
    * it appears even when the call fails.
    */
   public String getMenuText(String path, String id) {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               OfficeEventListener listener = client.getOfficeEventListener();
               KFileLogger.main("OfficeAgent.getMenuText OfficeEventListener.getMenuText(String path, String id)  path:" + path + " id:" + id);
               return listener.getMenuText(path, id);
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }

   /**
    * Returns the listener's text as is and logs it after the call.
    */
   public CharSequence getText() {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               CharSequence text = client.getOfficeEventListener().getText();
               KFileLogger.main("OfficeAgent.getText OfficeEventListener.getText()  :" + text);
               return text;
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }

   /**
    * Returns the listener's answer and logs it after the call.
    */
   public boolean hasText() {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               boolean hasText = client.getOfficeEventListener().hasText();
               KFileLogger.main("OfficeAgent.hasText OfficeEventListener.hasText()  :" + hasText);
               return hasText;
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }

   /**
    * Calls isValidPackage first, as decrypt does, then returns the listener's int unchanged.
    * Unlike encrypt and decrypt, results 1 and -1 are not turned into exceptions here.
    */
   public int invoke(String actionId, String args) {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               OfficeEventListener listener = client.getOfficeEventListener();
               listener.isValidPackage(SecondryDevelopmentParam.thirdPackage, SecondryDevelopmentParam.checkPackage);
               KFileLogger.main("OfficeAgent.invoke OfficeEventListener.invoke((String actionID, String args)  actionID:" + actionId + " args:" + args);
               return listener.invoke(actionId, args);
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }

   /**
    * Returns the listener's decision and logs path, type and result.
    */
   public boolean isActionAllowed(String path, ActionType type) {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               OfficeEventListener listener = client.getOfficeEventListener();
               boolean allowed = listener.isActionAllowed(path, type);
               KFileLogger.main("OfficeAgent.isActionAllowed(String path, ActionType type) path:" + path + " type:" + type + " isAllowed:" + allowed);
               return allowed;
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }

   /**
    * Reads the manager's state only; it does not call forceConnect, so it never triggers a
    * connection.
    */
   public boolean isAgentConnect() {
      return this.mConnectionManager.isConnectSuccess();
   }

   public boolean isViewEnable(String path, ViewType type) {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               OfficeEventListener listener = client.getOfficeEventListener();
               boolean enabled;
               // The listener answers the opposite question. For example, isViewForbidden true
               // gives enabled false.
               if (!listener.isViewForbidden(path, type)) {
                  enabled = true;
               } else {
                  enabled = false;
               }

               // enabled ^ true logs the listener's original isViewForbidden value, not the
               // returned one.
               KFileLogger.main("OfficeAgent.isViewEnable(String path, ViewType type) path:" + path + " type:" + type + " isViewForbidden:" + (enabled ^ true));
               return enabled;
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }

   public boolean isViewVisible(String path, ViewType type) {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               OfficeEventListener listener = client.getOfficeEventListener();
               boolean visible;
               // Inverts isViewInVisible in the same way: an invisible view gives visible false.
               if (!listener.isViewInVisible(path, type)) {
                  visible = true;
               } else {
                  visible = false;
               }

               // visible ^ true logs the listener's original isViewInVisible value.
               KFileLogger.main("OfficeAgent.isViewVisible(String path, ViewType type) path:" + path + " type:" + type + " isViewInVisible:" + (visible ^ true));
               return visible;
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }

   public void onMenuAtion(String path, String id) {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               OfficeEventListener listener = client.getOfficeEventListener();
               // The log line comes after the call, so it is written only when the listener
               // returns without a RemoteException.
               listener.onMenuAtion(path, id);
               KFileLogger.main("OfficeAgent.onMenuAtion OfficeEventListener.onMenuAtion(String path, String id)  path:" + path + " id:" + id);
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }

   /**
    * Requires exactly one client, like encrypt. The printFileSave result is only written to the
    * log and is never turned into an AgentException, so the method returns normally for any
    * result.
    */
   public void printEncrypt(String srcPath, String dstPath) {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length == 1) {
         AuthorizedClient client = clients[0];

         try {
            OfficeEventListener listener = client.getOfficeEventListener();
            int result = listener.printFileSave(srcPath, dstPath);
            KFileLogger.main("OfficeAgent.printEncrypt OfficeEventListener.printFileSave(String srcPath, String dstPath)  srcPath:" + srcPath + " dstPath:" + dstPath + " re:" + result);
         } catch (RemoteException e) {
            e.printStackTrace();
            throw new AgentException(1, e.getMessage());
         }

      } else {
         throw new RuntimeException("Currently, there should be only one client");
      }
   }

   /**
    * Passes the callback to the listener of the single client.
    */
   public void setAllowChangeCallBack(AllowChangeCallBack callBack) {
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               OfficeEventListener listener = client.getOfficeEventListener();
               listener.setAllowChangeCallBack(callBack);
               KFileLogger.main("OfficeAgent.setAllowChangeCallBack OfficeEventListener.setAllowChangeCallBack(AllowChangeCallBackImpl allowChangeCallBack)  allowChangeCallBack:" + callBack);
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }

   public void setConnectNotify(ConnectNotifier notifier) {
      // Only stores the notifier in the manager; no connection is made.
      this.mConnectionManager.setConnectNotify(notifier);
   }

   public void setText(CharSequence text) {
      // Passes the text to the listener and logs it after the call.
      this.forceConnect();
      AuthorizedClient[] clients = this.mConnectionManager.getAuthorizedClients();
      if (clients != null && clients.length > 0) {
         if (clients.length > 1) {
            throw new RuntimeException("Currently, there should be only one client");
         } else {
            AuthorizedClient client = clients[0];

            try {
               OfficeEventListener listener = client.getOfficeEventListener();
               listener.setText(text);
               KFileLogger.main("OfficeAgent.setText OfficeEventListener.setText(String text)  text:" + text);
            } catch (RemoteException e) {
               e.printStackTrace();
               throw new AgentException(1, e.getMessage());
            }
         }
      } else {
         throw new RuntimeException("connection of office agent or client timeout");
      }
   }
}
