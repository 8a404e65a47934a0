/*
 * A checked Throwable, not an Exception, carrying no message or cause.
 */
package cn.jalroren.axchat.im.util.websocket;

public class ImproperCloseException extends Throwable{
    public ImproperCloseException(){
        super();
    }
}
